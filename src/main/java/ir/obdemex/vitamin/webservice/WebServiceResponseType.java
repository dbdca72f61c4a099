/*
 * Captures WebServiceResponse as a Gson TypeToken for WEBSERVICE_RESPONSE.
 */
package ir.obdemex.vitamin.webservice;

import com.google.gson.reflect.TypeToken;

import ir.obdemex.vitamin.model.WebServiceResponse;

final class WebServiceResponseType extends TypeToken<WebServiceResponse> {
}
