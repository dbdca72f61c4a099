/*
 * Captures ArrayList of Media, the type behind WebServiceType.MEDIA, for Gson.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.Media;

import java.util.ArrayList;

final class MediaListType extends TypeToken<ArrayList<Media>> {
}
