/*
 * Captures WebServiceMusicResponse as a Gson TypeToken for WEBSERVICE_MUSIC_RESPONSE.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.WebServiceMusicResponse;

final class WebServiceMusicResponseType extends TypeToken<WebServiceMusicResponse> {
}
