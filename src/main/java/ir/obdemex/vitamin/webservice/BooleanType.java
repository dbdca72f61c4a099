/*
 * Captures the Boolean type as a Gson TypeToken for WebServiceType.BOOLEAN.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

final class BooleanType extends TypeToken<Boolean> {
}
