/*
 * Captures the Integer type as a Gson TypeToken for WebServiceType.INTEGER.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

final class IntegerType extends TypeToken<Integer> {
}
