/*
 * Collects the user's mobile number, asks for confirmation and registers it with the server.
 * Typing is normalised so a number starting with 9 gets a leading 0. Submit needs a network and
 * exactly 11 characters before a two-button confirmation dialog opens, whose buttons go to
 * SetPhoneNumberConfirmClickListener and SetPhoneNumberCancelClickListener. registerPhoneNumber
 * classifies the number by prefix and posts it with that type, hiding the button behind a progress
 * bar while the request runs. Errors appear in a top warning dialog that closes after 1.5 seconds.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.dialog.DialogWarning;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.User;
import ir.obdemex.vitamin.webservice.WebService;
import ir.obdemex.vitamin.webservice.WebServiceType;

import java.util.ArrayList;

public class SetPhoneNumberActivity extends Activity implements View.OnClickListener {
    Dbhandler dbHandler;
    Typeface font;
    EditText phoneInput;
    String phoneNumber;
    MyData myData;
    ArrayList<User> users = new ArrayList<User>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.btn_phone_number:
                if (isNetworkAvailable()) {
                    validateAndConfirm();
                } else {
                    dialogWarning(getResources().getString(R.string.communication_failed));
                }
                break;
        }

    }

    private void initViews() {
        dbHandler = new Dbhandler(getApplicationContext());
        font = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");

        TextView hint = findViewById(R.id.txt_hint_phone);
        hint.setTypeface(font);

        phoneInput = findViewById(R.id.input_phone_number);
        phoneInput.setTypeface(font);

        Button btnPhoneNumber = findViewById(R.id.btn_phone_number);
        btnPhoneNumber.setTypeface(font);
        btnPhoneNumber.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher());

    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by the interface.
     */
    private class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = phoneInput.getText().toString();
            // Takes the first character, or an empty string for empty input, so the check below
            // cannot fail on an empty field.
            String numberControl = (1 <= phoneNumber.length() ? phoneNumber.substring(0, 1) : "");

            String backspacButtonErrorHandler = phoneInput.getText().toString();
            // setText re-enters this watcher, but the new text starts with 0, so the prefix is
            // added once: typing 9 gives 09.
            if (numberControl.equals("9")) {
                phoneInput.setText("0" + backspacButtonErrorHandler);
                // After the 0 is added the text has at least two characters, so the cursor always
                // goes to the end, 2 for 09.
                phoneInput.setSelection(phoneInput.getText().length() > 1 ? phoneInput.getText().length() : 1);
            }
        }
    }

    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void validateAndConfirm() {
        String input = phoneInput.getText().toString();
        phoneNumber = String.valueOf(input);
        // Only an 11-character number opens the confirmation; any other length shows the format
        // warning.
        if (!phoneNumber.equals("") && phoneNumber.length() == 11) {
            ShowAlertAccept();
        } else {
            dialogWarning(getResources().getString(R.string.error_phone_runTime));
        }
    }

    public void ShowAlertAccept() {
        DialogTwoBtn dialogTwoBtn = new DialogTwoBtn(this);
        dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Outside taps do not close the dialog, so it ends only through its two buttons.
        dialogTwoBtn.setCanceledOnTouchOutside(false);
        dialogTwoBtn.show();
        Button accept = dialogTwoBtn.findViewById(R.id.btn_ok_alert);
        accept.setText(getResources().getString(R.string.ok));
        Button back = dialogTwoBtn.findViewById(R.id.btn_back_alert);
        back.setText(getResources().getString(R.string.back));
        TextView title = dialogTwoBtn.findViewById(R.id.txt_alert_title);
        title.setText(getResources().getString(R.string.hint_phone_number));
        TextView msg = dialogTwoBtn.findViewById(R.id.txt_alert_msg);
        // The entered number is shown as the dialog message so the user can check it before
        // confirming.
        msg.setText(phoneNumber);
        back.setOnClickListener(new SetPhoneNumberCancelClickListener(this, dialogTwoBtn));
        accept.setOnClickListener(new SetPhoneNumberConfirmClickListener(this, dialogTwoBtn));
    }

    public void dialogWarning(String content) {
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

        // The warning closes itself 1.5 seconds after being shown.
        Handler hand = new Handler();
        hand.postDelayed(new DismissRunnable(dialog), 1500);
    }

    private class DismissRunnable implements Runnable {
        Dialog dialog;

        private DismissRunnable(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Skips dismissing when the dialog is no longer showing.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    final void registerPhoneNumber() {
        Button btnNumber = findViewById(R.id.btn_phone_number);
        final ProgressBar loading = findViewById(R.id.phone_loading);
        Log.d("SERVER_LOG", "http://api.example/users/register" + "");


        // The button is hidden while the progress bar runs; the response callback receives both
        // views.
        btnNumber.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        // Check for match
        String mciPattern = "(^(09|9)[1][0123456789]\\d{7}$)";
        // MCI is 09 or 9, then 1, any digit and seven more digits; MTN is 09 or 9, then 3 and one
        // of 0,3,5,6,7,8,9, or 0 and one of 1 to 3, then seven digits.
        String mtnPattern = "(^(09|9)[3][0356789]\\d{7}$)|(^(09|9)[0][123]\\d{7}$)";
        boolean mciMatch = phoneNumber.matches(mciPattern);
        boolean mtnMatch = phoneNumber.matches(mtnPattern);
        String type = "";
        // Both patterns cannot match, as the digit after the prefix is 1 for MCI and 3 or 0 for
        // MTN: 09123456789 gives MCI, 09351234567 gives MTN.
        if (mtnMatch) {
            type = "MTN";
        } else if (mciMatch) {
            type = "MCI";
        }

        // A number matching neither pattern leaves type empty and is never sent.
        if (!type.equals("")) {
            final WebService<User> registerWebService = new WebService<>(
                    this, 1, "http://api.example/users/register", WebServiceType.WEBSERVICE_RESPONSE,
                    new SetPhoneNumberResponseCallback(this, btnNumber, loading));

            registerWebService.addParams("phone_number", phoneNumber).addParams("type", type).start();
        } else {
            // no request is made, so give the button back
            btnNumber.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            dialogWarning(getResources().getString(R.string.error_phone_type));
        }

    }
}
