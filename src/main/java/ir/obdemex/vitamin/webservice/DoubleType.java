/*
 * Captures the Double type as a Gson TypeToken for WebServiceType.DOUBLE.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

final class DoubleType extends TypeToken<Double> {
}
