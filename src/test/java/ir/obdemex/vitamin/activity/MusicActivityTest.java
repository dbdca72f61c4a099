/*
 * Exercises the music screen: it is opened from MainActivity's menu, tracks are downloaded into
 * App.DIR_DUB_SOUND through App.downloadQueue, they are played and stopped with the screen's
 * MediaPlayer, and failures are handled. Each test first waits for the 3 rows. It then sets up the
 * track files on disk itself (deleting them, writing them, or copying them from
 * stubs/files/music), so whether a tap downloads or plays does not depend on earlier tests.
 * ShadowMediaPlayer must have media info or an exception registered for a file's path before the
 * player is given that path.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MusicActivityTest extends BackendTestBase {

    private static View icon(MusicActivity music, int position) {
        // getChildAt counts only the rows on screen, so subtracting the first visible position
        // turns a list position into a child index; for example, position 1 with row 0 scrolled
        // off is child 0.
        return music.listView.getChildAt(position - music.listView.getFirstVisiblePosition()).findViewById(R.id.music_thumbnail);
    }

    /**
     * Goes through MainActivity so the screen starts the way a user reaches it, with the signed-in
     * state that launchToMain sets up.
     */
    private static MusicActivity openMusic() {
        MainActivity main = launchToMain();
        main.findViewById(R.id.menu_music).performClick();
        return next(main, MusicActivity.class);
    }

    @Test
    public void trackIsDownloadedOnceThenPlaysAndASecondTapStopsIt() throws Exception {
        MusicActivity music = openMusic();
        await(() -> music.adapter != null && music.listView.getChildCount() == 3);
        // Titles are shown as the row number, " . " and the track title.
        assertEquals("1 . آهنگ شاد", ((TextView) music.listView.getChildAt(0).findViewById(R.id.music_title)).getText().toString());
        File track = new File(App.DIR_DUB_SOUND, "m1.wav");
        // Deleting the file makes the first tap ask to download it instead of playing it.
        track.delete();

        icon(music, 0).performClick();
        DialogTwoBtn ask = (DialogTwoBtn) ShadowDialog.getLatestDialog();
        assertEquals(music.getString(R.string.no_music_title), ((TextView) ask.findViewById(R.id.dialogTitleTV)).getText().toString());
        // psBtn confirms the download, which puts the file name on App.downloadQueue.
        ask.findViewById(R.id.psBtn).performClick();
        assertTrue(App.downloadQueue.contains("m1.wav"));
        // While a download is queued, tapping another row's icon only shows a toast; it starts
        // nothing.
        icon(music, 1).performClick();
        assertEquals(music.getString(R.string.no_music_downloading_music), ShadowToast.getTextOfLatestToast());
        await(() -> App.downloadQueue.isEmpty());
        assertTrue(Files.readAllBytes(track.toPath()).length > 0);
        // The downloaded file must match the stub file byte count for byte count, which shows that
        // the download completed.
        assertEquals(Files.size(Paths.get("stubs/files/music/m1.wav")), track.length());

        // A 10-second duration is registered so the shadow player can prepare and play this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        icon(music, 0).performClick();
        await(() -> music.mediaPlayer.isPlaying());
        // As on a device, a call the player's state does not allow is an error, not a no-op: the
        // second tap stops the track, and a third plays it again.
        shadowOf(music.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        icon(music, 0).performClick();
        // 500 ms of clock lets the stop posted by the second tap run before playing is checked.
        advance(500);
        assertFalse(music.mediaPlayer.isPlaying());
        icon(music, 0).performClick();
        await(() -> music.mediaPlayer.isPlaying());
    }

    @Test
    public void aTrackThePlayerCannotOpenIsNotStartedAndItsRowResets() throws Exception {
        MusicActivity music = openMusic();
        await(() -> music.adapter != null && music.listView.getChildCount() == 3);
        File track = new File(App.DIR_DUB_SOUND, "m2.wav");
        Files.write(track.toPath(), new byte[16]);
        // Setting this path as the data source will throw the IOException, so preparing fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(track.getPath()), new IOException("unsupported"));
        // ASSERT makes any player call in a state that does not allow it fail the test, so the
        // screen must not start a player that failed to open.
        shadowOf(music.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        icon(music, 1).performClick();
        track.delete();
        // The prepare runs on AsyncTask's own thread: the row resets once its failure is posted.
        await(() -> icon(music, 1).getVisibility() == View.VISIBLE);
        assertFalse(music.mediaPlayer.isPlaying());
    }

    @Test
    public void aTrackPlayedAndStoppedWhileAnotherDownloadsLeavesTheDownloadToEnd() throws Exception {
        MusicActivity music = openMusic();
        await(() -> music.adapter != null && music.listView.getChildCount() == 3);
        File track = new File(App.DIR_DUB_SOUND, "m1.wav");
        // Copying the stub makes row 0 playable without a download, while m3 is deleted so that
        // row 2 needs one.
        Files.copy(Paths.get("stubs/files/music/m1.wav"), track.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        new File(App.DIR_DUB_SOUND, "m3.wav").delete();
        music.listView.getChildAt(2).performClick();
        // custom_dialog_button2 accepts the download offered by the row tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button2).performClick();
        music.listView.getChildAt(0).performClick();
        // The two taps on row 0 play and then stop it while m3 is still downloading.
        music.listView.getChildAt(0).performClick();
        await(() -> App.downloadQueue.isEmpty());
        // Row 2's progress bar is hidden only when its download ends, so this shows that stopping
        // row 0 did not leave the download unfinished.
        assertEquals(View.GONE, music.listView.getChildAt(2).findViewById(R.id.music_progress).getVisibility());
    }

    @Test
    public void tappingTheRowOffersTheDownloadToo() {
        MusicActivity music = openMusic();
        await(() -> music.adapter != null && music.listView.getChildCount() == 3);
        File track = new File(App.DIR_DUB_SOUND, "m3.wav");
        track.delete();
        music.listView.getChildAt(2).performClick();
        DialogTwoBtn ask = (DialogTwoBtn) ShadowDialog.getLatestDialog();
        assertEquals(music.getString(R.string.abc_action_menu_item_shortcut_label),
                ((TextView) ask.findViewById(R.id.custom_dialog_title)).getText().toString());
        ask.findViewById(R.id.custom_dialog_button2).performClick();
        // During a download, a row tap shows JustOneDownload, a different toast from the one an
        // icon tap shows.
        music.listView.getChildAt(0).performClick();
        assertEquals(music.getString(R.string.JustOneDownload), ShadowToast.getTextOfLatestToast());
        await(() -> App.downloadQueue.isEmpty());
        assertTrue(track.length() > 0);
        assertEquals(View.GONE, music.listView.getChildAt(2).findViewById(R.id.music_progress).getVisibility());
    }

    @Test
    public void backIconClosesTheScreenAndItsPlayerIsReleased() {
        // The screen is built on its own, without MainActivity, because only its closing is
        // tested.
        ActivityController<MusicActivity> screen = Robolectric.buildActivity(MusicActivity.class).setup();
        screen.get().findViewById(R.id.header_back).performClick();
        assertTrue(screen.get().isFinishing());
        // Running the rest of the lifecycle is what releases the player; END is the shadow's state
        // after release.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.get().mediaPlayer).getState());
    }

    @Test
    public void unreachableServerLeavesTheListEmptyAndSaysSo() throws IOException {
        MainActivity main = launchToMain();
        // The server goes down only after MainActivity has loaded, so only the music request
        // fails.
        withServerDown(() -> {
            main.findViewById(R.id.menu_music).performClick();
            MusicActivity music = next(main, MusicActivity.class);
            await(() -> music.getString(R.string.txt_service_connection_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, music.listView.getVisibility());
            assertEquals(View.GONE, music.findViewById(R.id.help_load_spinner).getVisibility());
            // The list stays visible with no adapter and the spinner hidden, so the user sees an
            // empty list and the toast.
            assertEquals(null, music.adapter);
        });
    }
}
