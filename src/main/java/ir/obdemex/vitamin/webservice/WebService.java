/*
 * Wraps a Volley StringRequest. start calls onStart, queues the request on App.queue, and on reply
 * parses the text with Gson into type before calling onResponse. Failures from Volley and from
 * Gson both go to the same ErrorResponseListener, so the listener handles a body that cannot be
 * parsed the same way as a network error.
 */
package ir.obdemex.vitamin.webservice;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ir.obdemex.vitamin.App;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the backend: the params go as form fields, the reply is parsed with Gson into
 * type and handed to the listener. Volley and parse failures reach it through
 * ErrorResponseListener.
 */
public class WebService<T> {
    final int method;
    final String url;
    final Type type;
    final OnRequestStateChange listener;
    final Map<String, String> params = new HashMap<>();

    public WebService(Context context, int method, String url, Type type, OnRequestStateChange listener) {
        this.method = method;
        this.url = url;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Returns this so calls can be chained before start.
     */
    public WebService<T> addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void start() {
        if (listener != null) {
            listener.onStart();
        }
        // Shared by the request's error path and by the parse failure below.
        final ErrorResponseListener errorListener = new ErrorResponseListener(listener);
        App.queue.add(new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String reply) {
                Object parsed;
                try {
                    parsed = new Gson().fromJson(reply, type);
                } catch (JsonParseException e) {
                    // Wrapped as a ParseError so it reaches the listener like a Volley failure;
                    // onResponse is then skipped.
                    errorListener.onErrorResponse(new ParseError(e));
                    return;
                }
                if (listener != null) {
                    listener.onResponse(parsed);
                }
            }
        }, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form body.
                return params;
            }
        });
    }
}
