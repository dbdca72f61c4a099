/*
 * Captures ArrayList of Music, the type behind WebServiceType.MUSIC, for Gson.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.Music;

import java.util.ArrayList;

final class MusicListType extends TypeToken<ArrayList<Music>> {
}
