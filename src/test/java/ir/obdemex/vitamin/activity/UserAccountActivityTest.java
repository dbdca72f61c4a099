/*
 * Robolectric tests of the account screen, reached by clicking menu_account on MainActivity. They
 * cover the media lists for the video and photo tabs, the details dialog with an item's approval
 * status, and deletion through a confirmation dialog. They also cover the scroll position kept
 * over a pause and resume, and the info tab showing the stored profile and saving edits. Tests
 * that pause and resume build UserAccountActivity from the started intent with an
 * ActivityController; the others take it with next.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Contacts;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogDetails;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserAccountActivityTest extends BackendTestBase {

    /**
     * Returns the main screen rather than the account screen, so callers take the started intent
     * themselves.
     */
    private static MainActivity openAccountFromDrawer() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.menu_account).performClick();
        return main;
    }

    private static View row(UserAccountActivity account, int position) {
        ListView list = account.mediaListView;
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible one. A row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static TextView showDetails(UserAccountActivity account, int position) {
        row(account, position).findViewById(R.id.user_data_more_icon).performClick();
        // The more icon opens a DialogDetails, and the helper returns that dialog's details text
        // view.
        return (TextView) ((DialogDetails) ShadowDialog.getLatestDialog()).findViewById(R.id.fragment_user_media_more_dialog_txt_details);
    }

    @Test
    public void videoTabListsOwnUploadsAndDeleteRemovesOneOnTheServer() {
        UserAccountActivity account = next(openAccountFromDrawer(), UserAccountActivity.class);
        await(() -> account.mediaAdapter != null && account.mediaListView.getChildCount() > 0);
        // Seed user 1 has nine videos; the newest (42, a lip-sync on track 3) comes first.
        assertEquals(9, account.mediaAdapter.getCount());
        View first = row(account, 0);
        assertEquals("18", text(first, R.id.user_data_title));
        assertEquals("66", text(first, R.id.user_data_date));
        assertEquals("ملودی آرام", text(first, R.id.user_data_status));
        // The time label counts whole days from the seed item's date to today, followed by the
        // ago_days suffix.
        long days = ChronoUnit.DAYS.between(LocalDate.parse("2024-07-15"), LocalDate.now());
        assertEquals(days + account.getString(R.string.ago_days), text(first, R.id.user_data_count_time));
        // A visible status_player marks a video row; photo rows have it GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.user_data_status_player).getVisibility());
        // Picasso's fit() waits for a frame after layout; the list is redrawn as a device keeps doing.
        await(() -> {
            account.mediaListView.invalidate();
            return ((ImageView) row(account, 0).findViewById(R.id.user_data_cover_thumbnail)).getDrawable() != null;
        });

        TextView details = showDetails(account, 0);
        assertEquals(account.getString(R.string.media_is) + account.getString(R.string.media_accepted), details.getText().toString());
        // Delete is asked for in the details dialog and confirmed with the yes button of the
        // DialogTwoBtn.
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_user_media_btn_delete).performClick();
        DialogTwoBtn confirm = (DialogTwoBtn) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_delete_media_btn_yes).performClick();
        await(() -> account.getString(R.string.tv_media_deleted).equals(ShadowToast.getTextOfLatestToast()));

        // The row leaves the list at once (scrolling to its end must not fail), and the server too.
        account.mediaListView.setSelection(7);
        await(() -> account.mediaListView.getLastVisiblePosition() == 7);
        assertEquals(8, account.mediaAdapter.getCount());
        // Keeping the old adapter means the wait ends only after the video tab reloads from the
        // server. 8 entries with 41 first show that 42 was deleted there too.
        Object shown = account.mediaAdapter;
        account.findViewById(R.id.vidTab).performClick();
        await(() -> account.mediaAdapter != shown && account.mediaListView.getChildCount() > 0);
        assertEquals(8, account.mediaAdapter.getCount());
        assertEquals(41, (int) account.mediaAdapter.getItem(0));
    }

    @Test
    public void photoTabShowsWaitingStatusAndKeepsScrollPositionOnReturn() {
        MainActivity main = openAccountFromDrawer();
        ActivityController<UserAccountActivity> controller =
                Robolectric.buildActivity(UserAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        UserAccountActivity account = controller.get();
        account.findViewById(R.id.imageTab).performClick();
        await(() -> "photo".equals(account.mediaType) && account.mediaAdapter != null
                && account.mediaAdapter.getCount() == 16 && account.mediaListView.getChildCount() > 0);
        View first = row(account, 0);
        assertEquals(View.GONE, first.findViewById(R.id.user_data_status_player).getVisibility());
        // 49 waits for approval.
        assertEquals(account.getString(R.string.media_is) + account.getString(R.string.media_check),
                showDetails(account, 0).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        account.mediaListView.setSelection(10);
        // scrollPosition records the scroll. After the pause and resume, the list must be visible
        // again at position 10.
        await(() -> account.scrollPosition == 10);
        controller.pause().resume();
        await(() -> account.mediaListView.getVisibility() == View.VISIBLE && account.mediaListView.getFirstVisiblePosition() == 10
                && account.mediaListView.getChildCount() > 0);
    }

    @Test
    public void infoTabShowsStoredProfileAndSaveStoresIt() {
        ActivityController<UserAccountActivity> controller = Robolectric.buildActivity(
                UserAccountActivity.class, shadowOf(openAccountFromDrawer()).getNextStartedActivity()).setup();
        UserAccountActivity account = controller.get();
        account.findViewById(R.id.imageTab).performClick();
        // The photo tab is loaded first, so the save below happens from the photo tab.
        await(() -> account.mediaAdapter != null && account.mediaAdapter.getCount() == 16);
        account.findViewById(R.id.infoTab).performClick();
        assertEquals(View.VISIBLE, account.infoContainer.getVisibility());
        assertEquals("sara", account.userNameInput.getText().toString());
        assertEquals("09120000001", account.cellNumberInput.getText().toString());
        // The sign-up's number is shown, not offered for an edit that users/edit would not carry.
        assertFalse(account.cellNumberInput.isEnabled());
        // The age field is shown empty while the stored age is 0, as checked after the save.
        assertEquals("", account.ageInput.getText().toString());

        account.cityInput.setText("شیراز");
        account.emailInput.setText("sara@example.com");
        // A successful save toasts, shows the media container again and stores city and email
        // locally, leaving the age at 0.
        account.findViewById(R.id.adSave).performClick();
        await(() -> account.getString(R.string.success_save).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, account.mediaContainer.getVisibility());
        Contacts stored = new Dbhandler(account).get_user_info().get(0);
        assertEquals("شیراز", stored.getCity());
        assertEquals("sara@example.com", stored.getEmail());
        assertEquals(0, stored.getAge());
        // Saved from the photo tab, the screen goes on with the videos, drawn as videos, also on a return.
        controller.pause().resume();
        // A count other than 16 means the videos were reloaded, and the first row is drawn with
        // the player icon.
        await(() -> account.mediaAdapter.getCount() != 16 && account.mediaListView.getChildCount() > 0);
        assertEquals(View.VISIBLE, row(account, 0).findViewById(R.id.user_data_status_player).getVisibility());

        // An empty user name is refused by the server: its message shows and nothing is stored.
        account.findViewById(R.id.infoTab).performClick();
        // An empty name sent with age 31 is refused by the server, so the stored age stays 0.
        account.userNameInput.setText("");
        account.ageInput.setText("31");
        account.findViewById(R.id.adSave).performClick();
        await(() -> "نام کاربری را وارد کنید".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new Dbhandler(account).get_user_info().get(0).getAge());
    }
}
