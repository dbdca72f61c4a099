/*
 * Captures the MyData type as a Gson TypeToken for WebServiceType.MYDATA.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.MyData;

final class MyDataType extends TypeToken<MyData> {
}
