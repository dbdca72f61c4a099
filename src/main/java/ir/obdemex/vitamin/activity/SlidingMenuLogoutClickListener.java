/*
 * Runs the log-out choice from the sliding menu's confirmation dialog. With a network connection
 * it posts the stored user id to the log-out endpoint and leaves the dialog open;
 * SlidingMenuLogoutCallback cancels the dialog once a reply or an error arrives. Without a
 * connection it toasts the no-connectivity message and cancels the dialog at once. The layout and
 * progress bar are held for the callback, which toggles them.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

class SlidingMenuLogoutClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DialogTwoBtn dialog;
    final LinearLayout layout;
    final ProgressBar progressBar;

    SlidingMenuLogoutClickListener(SlidingMenuActivity activity, LinearLayout layout, ProgressBar progressBar, DialogTwoBtn dialog) {
        this.activity = activity;
        this.layout = layout;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            new WebService(this.activity, Request.Method.POST, "http://app-server.example/users/log-out", WebServiceType.WEBSERVICE_RESPONSE, new SlidingMenuLogoutCallback(this)).addParams("id", String.valueOf(this.activity.dbHandler.get_user_id())).start();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
        this.dialog.cancel();
    }
}
