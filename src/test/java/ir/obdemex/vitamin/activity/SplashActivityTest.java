package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogOneBtn;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends BackendTestBase {

    @Test
    public void freshInstallShowsNotificationThenHandsOverToPhoneSignUp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView version = (TextView) splash.findViewById(R.id.txtVersion);
        assertNotNull(version.getTypeface());
        assertEquals(splash.getString(R.string.app_NAME), version.getText().toString());

        await(() -> ShadowDialog.getLatestDialog() instanceof DialogOneBtn);
        Dialog notification = ShadowDialog.getLatestDialog();
        notification.findViewById(R.id.btnDialog).performClick();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SetPhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        // The five shown categories of the seed are in the local database, the hidden one is not.
        List<Contacts> categories = new Dbhandler(splash).Select_category();
        assertEquals(5, categories.size());
        assertEquals(1, categories.get(0).getCatId());
        assertEquals(1, backend.installs());
    }
}
