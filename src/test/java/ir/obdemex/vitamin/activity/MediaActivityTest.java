/*
 * Drives the media screen under Robolectric against the backend that BackendTestBase provides.
 * Most tests reach the screen by tapping a cell on MainActivity's grid; the others start it
 * directly with the extras a grid cell passes. The photo test is one chain (like, report, return
 * to the grid, reopen, unlike, tag search), so each step depends on the server state the step
 * before it left. Some tests call response handlers directly with hand-built WebServiceResponse
 * objects to reach states the backend does not produce, and the last test checks that Media
 * survives a Parcel round trip.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogReport;
import ir.obdemex.vitamin.model.Media;
import ir.obdemex.vitamin.model.MyData;
import ir.obdemex.vitamin.model.WebServiceResponse;

import java.io.IOException;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class MediaActivityTest extends BackendTestBase {

    @Test
    public void photoFromGridIsLikedViewedReportedAndTagged() {
        MainActivity main = launchToMain();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_view);
        // Cells exist only once the adapter holds its 30 items; clicking earlier would find no
        // child view at index 1.
        await(() -> main.gridAdapter != null && main.gridAdapter.getCount() == 30);
        // The second cell is media 34: a photo with 8 likes, 59 views and the group #آشپزی.
        mediaActivity media = open(main, grid, 1);
        assertEquals("8", media.tvLike.getText().toString());
        // The count is 60, not 59: opening the screen records one view, so the shown count is one
        // above the 59 the cell carried.
        assertEquals("60", media.tvView.getText().toString());
        // The date shows an age in days followed by the txt_date_fa suffix; the exact number
        // depends on the clock, so only the suffix is checked.
        assertTrue(media.tvDate.getText().toString().endsWith(media.getString(R.string.txt_date_fa)));
        assertEquals(View.VISIBLE, media.ivImage.getVisibility());
        assertEquals(View.GONE, media.btnVideo.getVisibility());

        // The count and the heart change on the click itself, before the server answers; only the
        // success toast waits for the reply.
        media.btnLike.performClick();
        assertEquals("9", media.tvLike.getText().toString());
        assertEquals(R.drawable.ic_heart_red, shadowOf(media.btnLike.getDrawable()).getCreatedFromResId());
        await(() -> media.getString(R.string.success_save).equals(ShadowToast.getTextOfLatestToast()));

        // The report button shows a DialogReport at once, with no server round trip.
        media.findViewById(R.id.btn_report).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogReport);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back on the grid the like is applied to the cell, once.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Resuming twice is what proves "once": if the like were applied on each resume, the cell
        // would read 10.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(9, main.mediaList.get(1).like_number);

        // Opened again, the server's check-like sets the heart; unliking counts down.
        mediaActivity again = open(main, grid, 1);
        assertEquals("9", again.tvLike.getText().toString());
        assertEquals(R.drawable.ic_heart_red, shadowOf(again.btnLike.getDrawable()).getCreatedFromResId());
        again.btnLike.performClick();
        assertEquals("8", again.tvLike.getText().toString());
        assertEquals(R.drawable.ic_heart, shadowOf(again.btnLike.getDrawable()).getCreatedFromResId());
        // The like's success toast is still the latest one, so without the reset the await below
        // would pass before the unlike is saved.
        ShadowToast.reset();
        await(() -> again.getString(R.string.success_save).equals(ShadowToast.getTextOfLatestToast()));

        // The #tag opens the search list, where the server's counts show both recorded views.
        again.tvTag.performClick();
        // next returns the activity that the tag tap started from this screen.
        SearchListActivity list = next(again, SearchListActivity.class);
        // The tag is passed on with its leading '#'.
        assertEquals("#آشپزی", list.tag);
        await(() -> list.adapter != null && list.adapter.getCount() == 7);
        assertEquals(34, list.mediaList.get(0).media_id);
        assertEquals(8, list.mediaList.get(0).like_number);
        // 61 = the cell's 59 plus one view for each of the two openings; the likes are back to 8
        // after the like and the unlike.
        assertEquals(61, list.mediaList.get(0).view_number);
    }

    @Test
    public void videoFromGridGetsItsPlayerAndWatchButton() {
        MainActivity main = launchToMain();
        GridView grid = (GridView) main.findViewById(R.id.main_grid_view);
        // Same wait as in the photo test: the cell at index 0 must exist before open taps it.
        await(() -> main.gridAdapter != null && main.gridAdapter.getCount() == 30);
        // The first cell is media 35, the video v2.mp4.
        mediaActivity media = open(main, grid, 0);
        assertEquals(View.VISIBLE, media.videoPlayer.getVisibility());
        assertEquals(View.VISIBLE, media.btnVideo.getVisibility());
        // The expected address is the cell's url base followed by "media/v2.mp4"; the player and
        // the watch intent below must both use it.
        String url = main.mediaList.get(0).url + "media/v2.mp4";
        ShadowVideoView player = shadowOf(media.videoPlayer);
        assertEquals(url, player.getVideoURIString());
        // The loading bar stays visible until the player reports it is prepared.
        View loading = media.findViewById(R.id.linear_progress_bar);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The test fires the prepared callback itself, with a null player, to mark preparation as
        // done; the bar then hides.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, loading.getVisibility());

        // The watch button hands the same address to another app as a video/mp4 ACTION_VIEW
        // intent.
        media.btnVideo.performClick();
        Intent watch = shadowOf(media).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals(url, watch.getDataString());
        assertEquals("video/mp4", watch.getType());
    }

    @Test
    public void likeCountStaysAtZeroAndAgeReadsTodayOrDays() {
        signedIn();
        // A date equal to App.Now, whatever the time of day, is shown as txt_today instead of a
        // day count.
        mediaActivity today = start(23, 0, App.Now + " 09:00:00");
        assertEquals(today.getString(R.string.txt_today), today.tvDate.getText().toString());
        // The server says liked while the count the grid passed is 0: unliking keeps 0.
        WebServiceResponse liked = new WebServiceResponse();
        liked.statusCode = 200;
        liked.data = new MyData();
        liked.data.result = "true";
        // The handler is fed a reply whose result is "true", so the screen shows the item as liked
        // even though the grid passed 0 likes.
        new MediaFavoriteResponseHandler(today).handleFavoriteResponse(liked);
        today.tvLike.performClick();
        assertEquals("0", today.tvLike.getText().toString());
        // The like_status preference is checked because it also stores the count as "0"; it never
        // goes to -1.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(today).getString("like_status", ""));

        // LocalDate.parse(App.Now).minusDays(3) gives a date three days before App.Now, so the
        // screen shows "3" followed by the suffix.
        mediaActivity older = start(23, 0, LocalDate.parse(App.Now).minusDays(3) + " 23:59:00");
        assertEquals("3" + older.getString(R.string.txt_date_fa), older.tvDate.getText().toString());
    }

    @Test
    public void failedLikeCheckStillShowsThePhotoAndSaysSo() throws IOException {
        signedIn();
        // With the backend unreachable, the screen still uses the extras: 4 likes, a visible
        // image, a hidden progress bar and a server_error toast.
        withServerDown(() -> {
            mediaActivity media = start(23, 4, App.Now + " 09:00:00");
            assertEquals("4", media.tvLike.getText().toString());
            assertEquals(View.VISIBLE, media.ivImage.getVisibility());
            assertEquals(View.GONE, media.progressBar.getVisibility());
            assertEquals(media.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void mediaSurvivesAParcel() {
        // Gson maps the JSON key "id" to media_id and "created_at" to date, so those two are
        // compared by the field name.
        Media media = new Gson().fromJson("{\"id\":34,\"filename\":\"p3\",\"url\":\"http://127.0.0.1/files/\","
                + "\"title\":\"کیک\",\"like_number\":8,\"view_number\":59,\"image_type\":1,\"video_type\":0,"
                + "\"created_at\":\"2024-11-07 10:34:00\",\"user_id\":2,\"username\":\"امیر\",\"category_id\":1}",
                Media.class);
        Parcel parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        // After writing, the parcel's position is at the end; without rewinding to 0,
        // createFromParcel would read past the data.
        parcel.setDataPosition(0);
        Media back = Media.CREATOR.createFromParcel(parcel);
        assertEquals(34, back.media_id);
        assertEquals("p3", back.filename);
        assertEquals(media.url, back.url);
        assertEquals(media.title, back.title);
        assertEquals(8, back.like_number);
        assertEquals(59, back.view_number);
        assertEquals(1, back.image_type);
        // date is compared with the value Gson produced, so the check does not depend on how
        // created_at is parsed.
        assertEquals(media.date, back.date);
        assertEquals(2, back.user_id);
        assertEquals(media.username, back.username);
        assertEquals(1, back.category_id);
    }

    /** Clicks a grid cell as the user does and waits for the media screen's check-like reply. */
    private static mediaActivity open(MainActivity main, GridView grid, int cell) {
        // The tap goes to the thumbnail inside the cell, because that view carries the click
        // listener the test relies on.
        grid.getChildAt(cell).findViewById(R.id.new_gridview_thumbnail).performClick();
        mediaActivity media = next(main, mediaActivity.class);
        await(() -> media.tvLike.getText().length() > 0);
        return media;
    }

    /** Starts the media screen with the extras a grid cell passes for a photo. */
    private static mediaActivity start(int id, int likes, String date) {
        // These are the extras for a photo (TYPE "photo", one view, a fixed tag); only the id, the
        // like count and the date vary between callers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mediaActivity.class)
                .putExtra("POSITION", 0).putExtra("ID", id).putExtra("URL", "http://127.0.0.1/files/")
                .putExtra("NAME", "p1").putExtra("MIME_TYPE", "jpg").putExtra("LIKE", likes).putExtra("VIEW", 1)
                .putExtra("TAG", "#ورزش").putExtra("DATE", date).putExtra("TYPE", "photo");
        // setup() runs create, start and resume, so the check-like request has been sent before
        // the wait below.
        mediaActivity media = Robolectric.buildActivity(mediaActivity.class, intent).setup().get();
        await(() -> media.tvLike.getText().length() > 0);
        return media;
    }
}
