/*
 * Lets the user set or change their username, prefilled from the local database. Submit needs a
 * network and a non-empty name. An unchanged name goes straight to MainActivity, while a new one
 * is posted with the stored user id and handled by SetUsernameResponseCallback. Problems appear in
 * a top warning dialog that closes after 1.5 seconds.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogWarning;
import ir.obdemex.vitamin.model.User;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

public class SetUsernameActivity extends Activity implements View.OnClickListener {
    Dbhandler dbHandler;
    Typeface font;
    EditText usernameInput;
    String username;
    String pendingUsername = null;
    int step = 1;
    String savedUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_username);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    AnimationDrawable animation = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_username:
                // The network is checked before the input, so without a connection even an empty
                // name shows the connection warning.
                if (isNetworkAvailable()) {
                    username = usernameInput.getText().toString();
                    if (!username.equals("")) {
                        // Comparing with the stored name avoids a server call when nothing
                        // changed; that case goes directly to MainActivity and closes this screen.
                        if (!username.equals(savedUsername)) {
                            updateUsername();
                        } else {
                            Intent intent = new Intent(SetUsernameActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // The hint text doubles as the warning for an empty name.
                        AlertFailedUsername(getResources().getString(R.string.hint_username));
                    }
                } else {
                    AlertFailedUsername(getResources().getString(R.string.communication_failed));
                }

                break;
        }

    }

    private void initViews() {
        dbHandler = new Dbhandler(getApplicationContext());
        font = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");
        TextView help = findViewById(R.id.txt_username);
        help.setTypeface(font);

        usernameInput = findViewById(R.id.input_username);
        usernameInput.setHint(getResources().getString(R.string.hint_username));
        usernameInput.setTypeface(font);
        // The stored username is read once here; onClick compares the input against this value.
        savedUsername = dbHandler.get_username();

        // An empty stored name leaves the field empty so the hint shows.
        if (!savedUsername.equals("")) {
            usernameInput.setText(savedUsername);
        }
        Button btnSubmitUsername = findViewById(R.id.btn_submit_username);
        btnSubmitUsername.setOnClickListener(this);
        btnSubmitUsername.setTypeface(font);

    }

    private void updateUsername() {
        Button btnSubmitUsername = findViewById(R.id.btn_submit_username);
        final ProgressBar loading = findViewById(R.id.username_loading);

        Log.d("SERVER_LOG", "http://api.example/users/edit" + "");
        final WebService<User> changeUsernameWebService = new WebService<>(
                this, 1, "http://api.example/users/edit", WebServiceType.WEBSERVICE_RESPONSE,
                new SetUsernameResponseCallback(this, btnSubmitUsername, loading));

        // The user id comes from the local database; the loading view and button go to the
        // callback so it can update them when the reply arrives.
        changeUsernameWebService.
                addParams("id", String.valueOf(dbHandler.get_user_id())).
                addParams("username", username).
                start();

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    private class DismissRunnable implements Runnable {
        Dialog dialog;

        private DismissRunnable(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Dismisses the dialog when run, 1.5 seconds after it was shown.
            dialog.dismiss();
        }
    }


    public void AlertFailedUsername(String content) {
        DialogWarning dialog = new DialogWarning(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        dialog.show();
        TextView warning = dialog.findViewById(R.id.txt_warning);
        warning.setTypeface(font);
        warning.setText(content);

        Handler hand = new Handler();
        hand.postDelayed(new DismissRunnable(dialog), 1500);
    }
}
