/*
 * Captures the Long type as a Gson TypeToken for WebServiceType.LONG.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

final class LongType extends TypeToken<Long> {
}
