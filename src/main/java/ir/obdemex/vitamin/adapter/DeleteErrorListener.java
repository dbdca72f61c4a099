/*
 * Volley error callback for delete requests made through ListViewUserData: any failure, whatever
 * its cause, shows the no-connection string as a short toast in the adapter's context.
 */
package ir.obdemex.vitamin.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.obdemex.vitamin.R;

class DeleteErrorListener implements Response.ErrorListener {

    final ListViewUserData adapter;

    DeleteErrorListener(ListViewUserData adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.noconnection), Toast.LENGTH_SHORT).show();
    }
}
