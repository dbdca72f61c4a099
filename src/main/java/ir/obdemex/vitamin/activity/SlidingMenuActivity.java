/*
 * Sets up a navigation drawer for a layout that contains the drawer and menu ids; it loads
 * preferences and the local database on creation but sets no content view itself. setParentViews
 * wires the drawer listener, the toggle and back views and each menu entry to its own click
 * listener, then styles the menu text and shows the stored username. showLogoutDialog opens a
 * confirm dialog whose buttons are handled by the logout and cancel listeners. enableDisableView
 * switches a view and all of its descendants on or off.
 */
package ir.obdemex.vitamin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;

public class SlidingMenuActivity extends Activity {

    Typeface font;
    SharedPreferences prefs;
    Dbhandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dbHandler = new Dbhandler(getApplicationContext());
    }

    /**
     * Applies the app font to every menu label and puts the stored username into the user entry,
     * which btn_user names twice here.
     */
    private void setupMenuViews() {
        font = Typeface.createFromAsset(getAssets(), "font/BYekan.ttf");
        TextView title = findViewById(R.id.txt_app);
        title.setTypeface(font);

        TextView user = findViewById(R.id.btn_user);
        user.setTypeface(font);

        TextView my_profile = findViewById(R.id.btn_my_profile);
        my_profile.setTypeface(font);

        TextView upload = findViewById(R.id.btn_upload);
        upload.setTypeface(font);

        TextView music = findViewById(R.id.btn_music);
        music.setTypeface(font);

        TextView help = findViewById(R.id.btn_help);
        help.setTypeface(font);

        TextView contact_us = findViewById(R.id.btn_contact_us);
        contact_us.setTypeface(font);

        String username = dbHandler.get_username();
        TextView tvUsername = findViewById(R.id.btn_user);
        tvUsername.setText(username);
    }

    /**
     * Must run after a content view holding these ids is set, since every findViewById result is
     * used at once.
     */
    protected void setParentViews() {
        setDrawerActions();
    }

    protected void setDrawerActions() {
        // Each listener gets the drawer so it can open or close it while handling its click.
        final DrawerLayout draw = findViewById(R.id.drawer_layout);
        draw.setDrawerListener(new DrawerStateListener(this));

        View toggle = findViewById(R.id.close);
        toggle.setOnClickListener(new SlidingMenuDrawerToggleClickListener(this, draw));

        View back = findViewById(R.id.txt_back);
        back.setOnClickListener(new SlidingMenuDrawerSwitchClickListener(this, draw));

        View account = findViewById(R.id.menu_account);
        account.setOnClickListener(new SlidingMenuOpenAccountClickListener(this, draw));

        View btnUpload = findViewById(R.id.menu_upload);
        btnUpload.setOnClickListener(new SlidingMenuOpenUploadClickListener(this, draw));

        View btnMusic = findViewById(R.id.menu_music);
        btnMusic.setOnClickListener(new SlidingMenuOpenMusicClickListener(this, draw));

        View btnHelp = findViewById(R.id.menu_help);
        btnHelp.setOnClickListener(new SlidingMenuOpenHelpClickListener(this, draw));

        View btnContactUs = findViewById(R.id.menu_contact_us);
        btnContactUs.setOnClickListener(new SlidingMenuOpenContactUsClickListener(this, draw));

        View btnExit = findViewById(R.id.linear_layout_btn_exit);
        btnExit.setOnClickListener(new SlidingMenuExitClickListener(this, draw));

        // Styling runs last, after every listener is attached.
        setupMenuViews();

    }

    /**
     * Recurses through the whole tree: disabling a layout with a button inside a nested layout
     * disables all three views.
     */
    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }


    void showLogoutDialog() {
        DialogTwoBtn dialogTwoBtn = new DialogTwoBtn(SlidingMenuActivity.this);
        dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close the dialog, so only its two buttons end it.
        dialogTwoBtn.setCanceledOnTouchOutside(false);
        dialogTwoBtn.show();
        Button back = dialogTwoBtn.findViewById(R.id.btn_back_alert);
        Button accept = dialogTwoBtn.findViewById(R.id.btn_ok_alert);

        TextView title = dialogTwoBtn.findViewById(R.id.txt_alert_title);
        title.setText(getResources().getString(R.string.logout));

        TextView msg = dialogTwoBtn.findViewById(R.id.txt_alert_msg);
        msg.setText(getResources().getString(R.string.msg_logout));

        // The error layout and progress bar are looked up inside the dialog and passed to the
        // logout listener with the dialog.
        LinearLayout layout = dialogTwoBtn.findViewById(R.id.error_internet);
        ProgressBar progressBar = dialogTwoBtn.findViewById(R.id.username_loading);
        accept.setOnClickListener(new SlidingMenuLogoutClickListener(this, layout, progressBar, dialogTwoBtn));

        back.setOnClickListener(new SlidingMenuCancelClickListener(this, dialogTwoBtn));
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
