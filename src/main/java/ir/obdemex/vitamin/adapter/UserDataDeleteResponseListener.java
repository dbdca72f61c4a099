/*
 * Handles the server's answer to a media deletion request for one row. A 200 status whose
 * data.result is "true" removes the item from the adapter and shows a confirmation toast; any
 * other answer shows the server's message, and network errors show a generic server error.
 */
package ir.obdemex.vitamin.adapter;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.model.WebServiceResponse;
import ir.obdemex.vitamin.webservice.OnRequestStateChange;

class UserDataDeleteResponseListener implements OnRequestStateChange {
    final newListViewUserData adapter;
    final int position;

    UserDataDeleteResponseListener(newListViewUserData adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onStart() {}

    @Override
    public void onResponse(Object data) {
        handleResponse(((WebServiceResponse) data));
    }

    public void handleResponse(WebServiceResponse response) {
        int statusCode = response.statusCode;
        String message = response.message;
        if (statusCode == 200) {
            // result is compared as text, so only the exact string "true" counts as success.
            if (response.data.result.equals("true")) {
                // Drops the item from the adapter's lists at the position captured when the request
                // was made, and its row from the list.
                adapter.medias.remove(position);
                // medias and statuses lose the same index so the two parallel lists stay aligned.
                adapter.statuses.remove(position);
                adapter.remove(adapter.getItem(position));
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.tv_media_deleted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A null error is logged as "null".
        Log.d("SERVER_LOG", "" + error);
        // String.valueOf gives only the class name when the error has no message, so only timeouts
        // without a message are suppressed.
        if (error != null) {
            // timeouts are not shown to the user
            if (!(String.valueOf(error).equals("com.android.volley.TimeoutError")))
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }
}
