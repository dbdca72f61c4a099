/*
 * Lets a user enter the activation code for their stored phone number and verifies it with the
 * server. The user id and phone number are read from the local database on creation. Submit checks
 * for a network and a non-empty code before posting id and code, and SetActiveCodeResponseCallback
 * handles the reply. loadUserInfo fetches the user by id through a second callback, and logout
 * deletes the local user row and returns to phone number entry.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogWarning;
import ir.obdemex.vitamin.model.User;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

public class SetActiveCodeActivity extends Activity implements View.OnClickListener {
    Dbhandler dbHandler;
    Typeface font;
    String phoneNumber;
    String activationCode;
    int userId;
    EditText codeInput;
    int mode = 1;
    LinearLayout layout;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_code);
        dbHandler = new Dbhandler(getApplicationContext());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    AnimationDrawable animation = null;

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Submit is only attempted with a network; the logout button needs none because it only
        // touches the local database.
        switch (vid) {
            case R.id.btn_submit_active_code:
                if (isNetworkAvailable()) {
                    submitCode();
                } else {
                    AlertReceiveFailed(getResources().getString(R.string.communication_failed));
                }
                break;
            case R.id.btn_logout:
                logoutUser();
                break;
        }
    }

    private void initViews() {
        Intent intent = getIntent();
        // Phone number and user id come from the local database, so a registered user row must
        // exist before this screen opens.
        phoneNumber = dbHandler.get_phone_number();
        userId = dbHandler.get_user_id();
        font = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");
        TextView helpTitle = findViewById(R.id.txt_active_code_help);
        helpTitle.setTypeface(font);

        TextView helpBody = findViewById(R.id.txt_active_code_help_body);
        helpBody.setTypeface(font);
        // Appends the phone number to the help text already set in the layout, so the user sees
        // where the code was sent.
        helpBody.setText(helpBody.getText() + phoneNumber);

        codeInput = findViewById(R.id.input_active_code);
        codeInput.setHint(getResources().getString(R.string.hint_active_code));
        codeInput.setTypeface(font);

        Button btnSubmitCode = findViewById(R.id.btn_submit_active_code);
        btnSubmitCode.setOnClickListener(this);
        btnSubmitCode.setTypeface(font);

        Button btnLogout = findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        btnLogout.setTypeface(font);

        layout = findViewById(R.id.error_internet);
        progressBar = findViewById(R.id.active_code_loading);
    }

    private void submitCode() {
        activationCode = String.valueOf(codeInput.getText());
        // An empty input never reaches the server; it only raises the empty-code warning.
        if (!activationCode.equals("")) {
            checkCode();
        } else {
            AlertReceiveFailed(getResources().getString(R.string.empty_active_code));
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    /**
     * Closes a dialog when run, skipping it if it is already gone, so a dialog the user dismissed
     * earlier is left alone.
     */
    private class DismissRunnable implements Runnable {
        Dialog dialog;

        private DismissRunnable(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    public void AlertSuccessActivation(String message) {

    }

    /**
     * Shows a warning pinned to the top of the screen without dimming what is behind it, then
     * closes it after 1.5 seconds.
     */
    public void AlertReceiveFailed(String content) {
        DialogWarning dialog = new DialogWarning(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        dialog.show();
        // The text and font are applied after show(), on the view found in the dialog.
        TextView warning = dialog.findViewById(R.id.txt_warning);
        warning.setTypeface(font);
        warning.setText(content);

        Handler hand = new Handler();
        hand.postDelayed(new DismissRunnable(dialog), 1500);
    }

    public void AlertResend() {
    }

    private void checkCode() {

        Log.d("SERVER_LOG", "http://api.example/users/check-code" + "");
        final WebService<User> webService = new WebService<>(
                this, 1, "http://api.example/users/check-code", WebServiceType.WEBSERVICE_RESPONSE,
                new SetActiveCodeResponseCallback(this));

        // The code is checked against the stored user id, not the phone number.
        webService.addParams("id", String.valueOf(userId)).
                addParams("activation_code", activationCode).
                start();
    }

    final void loadUserInfo() {
        // SetActiveCodeUserInfoCallback gets the error layout so it can show a connection problem
        // for this request.
        LinearLayout layout = findViewById(R.id.error_internet);

        Log.d("SERVER_LOG", "http://api.example/users/show" + "");
        final WebService<User> userWebSetvice = new WebService<>(
                this, 1, "http://api.example/users/show", WebServiceType.WEBSERVICE_RESPONSE,
                new SetActiveCodeUserInfoCallback(this, layout));

        userWebSetvice.addParams("id", String.valueOf(userId)).start();
    }

    private void logoutUser() {
        String phone_number = dbHandler.get_phone_number();

        // The local user row is deleted by the phone number read from the database just before.
        dbHandler.deleteUser(phone_number);
        Intent intent = new Intent(SetActiveCodeActivity.this, SetPhoneNumberActivity.class);
        startActivity(intent);
        // finish() removes this screen so back does not return to it after logout.
        finish();
    }
}
