/*
 * Runs sign-up from SplashActivity through SetPhoneNumberActivity, SetActiveCodeActivity and
 * SetUsernameActivity against the test backend, and checks the local Dbhandler store after each
 * step. The helpers chain: phoneScreen gets past the splash, register submits a number and
 * confirms it, and activate also enters the code the backend generated for that number. Each
 * returns the next screen, so a test starts at the step it needs. Warnings appear in a
 * DialogWarning that closes itself, so awaitWarning reads the text while it shows and then moves
 * the clock past its 1.5 s.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogOneBtn;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.dialog.DialogWarning;
import ir.obdemex.vitamin.model.WebServiceResponse;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from the splash: phone number, activation code, username; and logout from the drawer. */
public class SignUpTest extends BackendTestBase {
    /**
     * Opened on the test application, so it reads the same store that the screens write.
     */
    private final Dbhandler db = new Dbhandler(RuntimeEnvironment.getApplication());

    @Test
    public void phoneNumberIsRegisteredAndStoredThenActivationFollows() {
        SetPhoneNumberActivity phone = phoneScreen();
        // The input adds the leading 0: typing 9350000002 gives 09350000002, and that full form is
        // what is confirmed and stored.
        phone.phoneInput.setText("9350000002");
        assertEquals("09350000002", phone.phoneInput.getText().toString());
        phone.findViewById(R.id.btn_phone_number).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog repeats the number so the user can check it before anything is sent.
        assertEquals("09350000002", text(confirm, R.id.txt_alert_msg));
        // Only this caller's views show, with no title strip above them.
        assertTrue(confirm.getWindow().findViewById(R.id.btn_ok_alert).isShown());
        // These are buttons of other dialogs; none of them may show in this one.
        for (int other : new int[] {R.id.btwDialog_btnRight, R.id.custom_dialog_button2, R.id.dialog_delete_media_btn_yes,
                R.id.psBtn, R.id.delete_item_ok_btn}) {
            assertFalse(confirm.getWindow().findViewById(other).isShown());
        }
        assertNull(confirm.getWindow().findViewById(android.R.id.title));
        confirm.findViewById(R.id.btn_ok_alert).performClick();

        next(phone, SetActiveCodeActivity.class);
        // Before activation the store already holds the number and the id the server gave (2),
        // with user_check still 0.
        assertEquals("09350000002", db.get_phone_number());
        assertEquals(2, db.get_user_id());
        assertEquals(0, db.get_user_check());
        // The backend has generated a code for the number, which activate later types in.
        assertNotNull(backend.activationCode("09350000002"));
    }

    @Test
    public void phoneNumberWarnings() throws Exception {
        SetPhoneNumberActivity phone = phoneScreen();
        View send = phone.findViewById(R.id.btn_phone_number);
        // This number has only 10 digits, so it is refused with error_phone_runTime and no confirm
        // dialog is shown.
        phone.phoneInput.setText("0912123456");
        send.performClick();
        assertEquals(phone.getString(R.string.error_phone_runTime), awaitWarning());

        // Back in the confirm dialog sends nothing; an unknown operator is refused before sending.
        phone.phoneInput.setText("09201234567");
        send.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_alert).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        send.performClick();
        // Confirming the 0920 number gives error_phone_type, and the send button stays visible
        // because no request was made.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_alert).performClick();
        assertEquals(phone.getString(R.string.error_phone_type), awaitWarning());
        assertEquals(View.VISIBLE, send.getVisibility());

        phone.phoneInput.setText("09121234567");
        send.performClick();
        // The number is valid, so only the confirm inside the block reaches the unreachable
        // server, which gives connection_to_server_failed.
        withServerDown(() -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_alert).performClick();
            assertEquals(phone.getString(R.string.connection_to_server_failed), awaitWarning());
        });
        assertEquals(View.VISIBLE, send.getVisibility());
        // A 400 from users/register, while the request has the button hidden, gives it back.
        View loading = phone.findViewById(R.id.phone_loading);
        send.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        WebServiceResponse refused = new WebServiceResponse();
        refused.statusCode = 400;
        refused.message = "شماره تلفن همراه معتبر نیست";
        // The callback is called directly with the views it hides and restores; the refusal must
        // restore them, store no user and start no screen.
        new SetPhoneNumberResponseCallback(phone, (Button) send, (ProgressBar) loading).handleResponse(refused);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(0, db.check_user_size());
        assertEquals(null, shadowOf(phone).getNextStartedActivity());
    }

    @Test
    public void activationCodeFromTheSmsMarksTheUserSyncedAndFillsTheProfile() {
        // The backend already has a profile for this number, so activation fills the city and the
        // username from it.
        SetUsernameActivity username = activate("09120000001");
        // user_check becomes 1 only after a correct code.
        assertEquals(1, db.get_user_check());
        Contacts profile = db.get_user_info().get(0);
        assertEquals("تهران", profile.getCity());
        assertEquals("نیلوفر", username.usernameInput.getText().toString());
    }

    @Test
    public void activationCodeWarningsAndLogoutBackToThePhoneScreen() throws Exception {
        SetActiveCodeActivity code = register("09121112233");
        View submit = code.findViewById(R.id.btn_submit_active_code);
        submit.performClick();
        // An empty code is refused locally with empty_active_code, before any request.
        assertEquals(code.getString(R.string.empty_active_code), awaitWarning());

        // A code that is sure to be wrong: if the real code is 00000 the test enters 11111,
        // otherwise it enters 00000.
        code.codeInput.setText(backend.activationCode("09121112233").equals("00000") ? "11111" : "00000");
        submit.performClick();
        assertEquals(code.getString(R.string.invalid_code), awaitWarning());
        // After a wrong code the code layout stays visible so the user can try again.
        assertEquals(View.VISIBLE, code.layout.getVisibility());

        withServerDown(() -> {
            submit.performClick();
            assertEquals(code.getString(R.string.connection_to_server_failed), awaitWarning());
        });
        // Neither failure marked the user as activated.
        assertEquals(0, db.get_user_check());

        // Logging out from the code screen deletes the stored user and returns to the phone
        // screen.
        code.findViewById(R.id.btn_logout).performClick();
        next(code, SetPhoneNumberActivity.class);
        assertEquals(0, db.check_user_size());
    }

    @Test
    public void newUsernameIsSavedOnTheServerAndLocally() {
        SetUsernameActivity username = activate("09131234567");
        username.usernameInput.setText("نیما");
        username.findViewById(R.id.btn_submit_username).performClick();
        // A new name is saved on the server, then stored locally, and the user goes on to
        // MainActivity.
        next(username, MainActivity.class);
        assertEquals("نیما", db.get_username());

        // Signing up again on this phone brings the name back from the server.
        db.deleteUser("09131234567");
        // deleteUser clears only the local store, so the name here can only come from the server.
        assertEquals("نیما", activate("09131234567").usernameInput.getText().toString());
    }

    @Test
    public void usernameUnchangedGoesOnAndEmptyOrRefusedStays() {
        SetUsernameActivity username = activate("09120000001");
        View submit = username.findViewById(R.id.btn_submit_username);
        username.usernameInput.setText("");
        submit.performClick();
        // An empty name is refused locally with hint_username as the warning.
        assertEquals(username.getString(R.string.hint_username), awaitWarning());

        // The server refuses a blank name: its message is shown and the button comes back.
        username.usernameInput.setText(" ");
        submit.performClick();
        await(() -> submit.getVisibility() == View.VISIBLE);
        assertEquals("نام کاربری را وارد کنید", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the stored name as it was.
        assertEquals("نیلوفر", db.get_username());

        username.usernameInput.setText("نیلوفر");
        submit.performClick();
        // Resubmitting the stored name goes straight on to MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(username).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerDeletesTheUserAndReturnsToThePhoneScreen() {
        MainActivity main = launchToMain();
        // The drawer's exit item asks first with a DialogTwoBtn that shows msg_logout.
        main.findViewById(R.id.linear_layout_btn_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DialogTwoBtn);
        assertEquals(main.getString(R.string.msg_logout), text(confirm, R.id.txt_alert_msg));
        confirm.findViewById(R.id.btn_ok_alert).performClick();

        next(main, SetPhoneNumberActivity.class);
        // Confirming deletes the stored user and returns to the phone screen.
        assertEquals(0, db.check_user_size());
    }

    @Test
    public void logoutRefusedOrDeclinedKeepsTheUser() {
        MainActivity main = launchToMain();
        View exit = main.findViewById(R.id.linear_layout_btn_exit);
        exit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Declining only closes the dialog; no request is sent.
        confirm.findViewById(R.id.btn_back_alert).performClick();
        assertFalse(confirm.isShowing());

        db.update_user_id(99); // unknown to the server: 400
        exit.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_ok_alert).performClick();
        // The dialog closes once the server's refusal arrives; its message is shown, the user is
        // kept and no screen starts.
        await(() -> !again.isShowing());
        assertEquals("کاربر یافت نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.check_user_size());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** The phone screen the splash hands over to when no user is stored. */
    private static SetPhoneNumberActivity phoneScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash either shows a DialogOneBtn first or moves straight to the next screen, so
        // the test waits for whichever happens.
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogOneBtn
                || shadowOf(splash).peekNextStartedActivity() != null);
        if (ShadowDialog.getLatestDialog() instanceof DialogOneBtn) {
            // btnDialog dismisses that dialog, after which the splash starts the phone screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnDialog).performClick();
        }
        return next(splash, SetPhoneNumberActivity.class);
    }

    private static SetActiveCodeActivity register(String phoneNumber) {
        SetPhoneNumberActivity phone = phoneScreen();
        phone.phoneInput.setText(phoneNumber);
        phone.findViewById(R.id.btn_phone_number).performClick();
        // btn_ok_alert confirms the number, which sends the registration request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_alert).performClick();
        return next(phone, SetActiveCodeActivity.class);
    }

    private static SetUsernameActivity activate(String phoneNumber) {
        SetActiveCodeActivity code = register(phoneNumber);
        // The code comes from the backend for this number, so activation always succeeds here.
        code.codeInput.setText(backend.activationCode(phoneNumber));
        code.findViewById(R.id.btn_submit_active_code).performClick();
        return next(code, SetUsernameActivity.class);
    }

    /** Text of the warning now shown; read before its 1.5 s are up, then let it go. */
    private static String awaitWarning() {
        // A one-element array lets the lambda record the text, because it cannot assign a local
        // variable.
        String[] shown = new String[1];
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof DialogWarning && d.isShowing()) {
                shown[0] = text(d, R.id.txt_warning);
            }
            return shown[0] != null;
        });
        // Once its 1.5 s have passed the warning must be closed, so the next awaitWarning cannot
        // read a stale dialog.
        advance(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shown[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
