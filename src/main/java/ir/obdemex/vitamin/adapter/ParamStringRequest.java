/*
 * Volley StringRequest whose form parameters come from a map given at construction; getParams
 * returns that same map reference, so it reflects the map's contents when Volley asks for it.
 */
package ir.obdemex.vitamin.adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamStringRequest extends StringRequest {
    final ListViewUserData adapter;
    final Map params;

    ParamStringRequest(ListViewUserData adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
