/*
 * Captures WebServiceTemporaryResponse as a Gson TypeToken for WEBSERVICE_TEMPORARY_RESPONSE.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.WebServiceTemporaryResponse;

final class WebServiceTemporaryResponseType extends TypeToken<WebServiceTemporaryResponse> {
}
