/*
 * Volley success callback for delete requests. It reads the body as a JSON array and shows a short
 * "deleted" toast only when the first object's "Result" field is exactly "true"; any other value
 * shows nothing.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.Toast;

import com.android.volley.Response;

import ir.obdemex.vitamin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener implements Response.Listener {

    final ListViewUserData adapter;

    DeleteResponseListener(ListViewUserData adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires a String body, as a StringRequest delivers; any other type throws
        // ClassCastException.
        parseResult((String) response);
    }

    public void parseResult(String response) {
        try {
            if (response != null) {
                JSONArray jArray = new JSONArray(response);
                // An empty array, a non-array body or a missing "Result" key each throws
                // JSONException, which is only printed below.
                JSONObject jObject = jArray.getJSONObject(0);
                String result = jObject.getString("Result");

                if (result.equals("true")) {
                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.dialog_delete_item_deleted), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
