/*
 * Robolectric tests of the splash screen's startup against the backend set up by BackendTestBase.
 * They cover the category sync into the local database, the APK version check with its update
 * dialog, and the download and hand-off to the installer. They also cover the notification dialogs
 * and the choice of next screen from the stored user. Most tests build SplashActivity with
 * setup(), click the shown dialog's buttons, then read the next started activity. Tests that raise
 * the served APK version put it back to 1 in a finally block, so later tests see no pending
 * update.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogOneBtn;
import ir.obdemex.vitamin.dialog.DialogProgress;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.Notification;
import ir.obdemex.vitamin.model.WebServiceResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends BackendTestBase {

    @Test
    public void freshInstallShowsNotificationThenHandsOverToPhoneSignUp() {
        // setup() runs the activity through resume, so the startup requests are already under way
        // when the checks begin.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView version = (TextView) splash.findViewById(R.id.txtVersion);
        assertNotNull(version.getTypeface());
        assertEquals(splash.getString(R.string.app_NAME), version.getText().toString());

        // The notification comes as a DialogOneBtn, and the splash only moves on after its button
        // is clicked.
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogOneBtn);
        Dialog notification = ShadowDialog.getLatestDialog();
        notification.findViewById(R.id.btnDialog).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SetPhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        // The five shown categories of the seed are in the local database, the hidden one is not.
        List<Contacts> categories = new Dbhandler(splash).Select_category();
        assertEquals(5, categories.size());
        assertEquals(1, categories.get(0).getCatId());
        // One fresh start must leave the backend's install count at exactly 1.
        assertEquals(1, backend.installs());
    }

    @Test
    public void newerApkIsOfferedDownloadedAndHandedToTheInstaller() {
        // Serving version 2 makes the check offer an update; the finally block sets it back to 1.
        backend.setApkVersion(2);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            await(() -> ShadowDialog.getLatestDialog() instanceof DialogTwoBtn);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(R.string.app_update_title), text(update, R.id.txtbtwDialog_title));
            // The right button of the DialogTwoBtn accepts the update and starts the download.
            update.findViewById(R.id.btwDialog_btnRight).performClick();

            // The wait needs both the dialog type and a visible close button, because the progress
            // dialog appears before the download has ended.
            await(() -> ShadowDialog.getLatestDialog() instanceof DialogProgress
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).getVisibility() == View.VISIBLE);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertEquals("100%", text(progress, R.id.txtProgres));
            progress.findViewById(R.id.btnClose).performClick();

            // Closing the progress dialog starts a VIEW intent with the APK MIME type. Its file
            // has the same length as the stub APK, and the splash finishes.
            Intent install = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(new File("stubs/files/vitamin_kh.apk").length(), new File(install.getData().getPath()).length());
            assertTrue(splash.isFinishing());
        } finally {
            backend.setApkVersion(1);
        }
    }

    @Test
    public void failedApkDownloadIsNotOfferedForInstallAndGoesOn() throws Exception {
        backend.setApkVersion(2);
        try {
            // Removing any APK kept by an earlier test means the download has to run, and it fails
            // while the server is down.
            new File(App.DIR_APK + "/vitamin_kh.apk").delete();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            await(() -> ShadowDialog.getLatestDialog() instanceof DialogTwoBtn);
            // With the server down, accepting the update leads to the failure toast and on to
            // SetPhoneNumberActivity rather than the installer.
            withServerDown(() -> {
                ShadowDialog.getLatestDialog().findViewById(R.id.btwDialog_btnRight).performClick();
                next(splash, SetPhoneNumberActivity.class);
            });
            assertEquals(splash.getString(R.string.progress_dialog_function_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            backend.setApkVersion(1);
        }
    }

    @Test
    public void declinedUpdateGoesOnAndIsOfferedAgainAtNextStart() {
        backend.setApkVersion(2);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            await(() -> ShadowDialog.getLatestDialog() instanceof DialogTwoBtn);
            // The left button declines the update.
            ShadowDialog.getLatestDialog().findViewById(R.id.btwDialog_btnLeft).performClick();
            next(splash, SetPhoneNumberActivity.class);

            // The pending update is asked for at once, before any request.
            Robolectric.buildActivity(SplashActivity.class).setup();
            // No await here: the DialogTwoBtn is already showing right after setup, before any
            // version request could answer.
            assertTrue(ShadowDialog.getLatestDialog() instanceof DialogTwoBtn);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.setApkVersion(1);
        }
    }

    @Test
    public void routesByStoredUserAndShowsEachNotificationOnlyOnce() {
        // A stored phone number and user id without the user check send the splash to
        // SetActiveCodeActivity. After update_user_check, the next start goes to MainActivity.
        Dbhandler db = new Dbhandler(RuntimeEnvironment.getApplication());
        db.set_phone_number("09120000001");
        db.update_user_id(1);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogOneBtn);
        Dialog notification = ShadowDialog.getLatestDialog();
        // The start of the text is matched against the seed's first notification.
        assertTrue(text(notification, R.id.txtDialog).startsWith("به ویتامین خوش آمدید"));
        notification.findViewById(R.id.btnDialog).performClick();
        next(first, SetActiveCodeActivity.class);

        db.update_user_check();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(second, MainActivity.class);
        // The latest dialog is still the one from the first start, so the second start showed no
        // notification again.
        assertEquals(notification, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedRequestsEachGoOnToTheNextStep() throws Exception {
        withServerDown(() -> {
            // category/show, check-version and notification/show all fail: on to the phone screen.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            next(splash, SetPhoneNumberActivity.class);
            // Because category/show failed, nothing was stored, and no dialog was shown at all.
            assertEquals(0, new Dbhandler(splash).Select_category().size());
            assertNull(ShadowDialog.getLatestDialog());
        });

        // A failed version check alone still fetches and shows the notifications.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.dbHandler = new Dbhandler(splash);
        // Calling onError directly stands for a failed version check, with the other requests left
        // to run.
        new ApkUpdateResponseHandler(splash).onError(new VolleyError());
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogOneBtn);

        // A 400 from notification/show is shown and the app goes on.
        WebServiceResponse refused = new WebServiceResponse();
        refused.statusCode = 400;
        refused.message = "خطا";
        refused.data = new MyData();
        // Status 400 with a message: the handler toasts the message and still moves on.
        new NotificationResponseHandler(splash).handleResponse(refused);
        assertEquals("خطا", ShadowToast.getTextOfLatestToast());
        next(splash, SetPhoneNumberActivity.class);
    }

    @Test
    public void notificationsLeadOnOnceAndOnlyFromTheirButton() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.dbHandler = new Dbhandler(splash);
        // Two notifications, ids 7 and 8, with no other fields set.
        WebServiceResponse two = new WebServiceResponse();
        two.statusCode = 200;
        two.data = new MyData();
        two.data.notification = new ArrayList<>();
        for (int id = 7; id <= 8; id++) {
            Notification n = new Notification();
            n.notif_id = id;
            two.data.notification.add(n);
        }
        // Two new ones: a touch outside closes neither, and the app goes on when both are read.
        new NotificationResponseHandler(splash).handleResponse(two);
        // Both dialogs are listed in the order they were shown; the second one, shown last, is
        // read first here.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size());
        // An ACTION_OUTSIDE touch leaves the dialog showing.
        shown.get(1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(shown.get(1).isShowing());
        shown.get(1).findViewById(R.id.btnDialog).performClick();
        // Advancing 2000 ms after only one of the two is read shows that no delayed start is
        // pending.
        advance(2000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shown.get(0).findViewById(R.id.btnDialog).performClick();
        next(splash, SetPhoneNumberActivity.class);

        // Both stored now: the next screen is opened once.
        new NotificationResponseHandler(splash).handleResponse(two);
        // Handling the same two ids again moves on once; the extra 2000 ms then shows that no
        // second start was queued.
        next(splash, SetPhoneNumberActivity.class);
        advance(2000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /**
     * Reads the text of a TextView inside a dialog, found by its view id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
