/*
 * Captures the String type as a Gson TypeToken for WebServiceType.STRING.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

final class StringType extends TypeToken<String> {
}
