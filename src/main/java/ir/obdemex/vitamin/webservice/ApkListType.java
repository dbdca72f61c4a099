/*
 * Captures the generic type ArrayList of APK for Gson deserialization.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.APK;

import java.util.ArrayList;

final class ApkListType extends TypeToken<ArrayList<APK>> {
}
