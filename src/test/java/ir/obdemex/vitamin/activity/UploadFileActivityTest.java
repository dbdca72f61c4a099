/*
 * Robolectric tests of the upload screen, opened from MainActivity's upload menu. A test chooses a
 * type option, picks a spinner row, and picks a file through a faked gallery result. It then fills
 * the form and sends it. pickVideo writes a small file and registers a duration for its path with
 * ShadowMediaMetadataRetriever. It clicks the pick button and returns a RESULT_OK intent through
 * receiveResult. The validation tests check the order of the refusals: the empty fields one by
 * one, then the missing file, then the group or track, the duration and the size. One test follows
 * the uploads to the account screen's media list.
 */
package ir.obdemex.vitamin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ir.obdemex.vitamin.BackendTestBase;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.database.Dbhandler;
import ir.obdemex.vitamin.dialog.DialogWarning;
import ir.obdemex.vitamin.utillity.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class UploadFileActivityTest extends BackendTestBase {

    private static UploadFileActivity openUpload() {
        return openUpload(launchToMain());
    }

    private static UploadFileActivity openUpload(MainActivity main) {
        // next returns the UploadFileActivity that this click started.
        main.findViewById(R.id.menu_upload).performClick();
        return next(main, UploadFileActivity.class);
    }

    /** Picks the spinner's row as a tap on its drop-down row does. */
    private static void pick(UploadFileActivity upload, int position) {
        // The row is built with a null convertView and clicked directly, so the spinner's popup
        // never has to open.
        upload.spinner.getAdapter().getDropDownView(position, null, upload.spinner)
                .findViewById(R.id.spinner_item_layout).performClick();
    }

    /** A video of the given length in the gallery, picked through the gallery button. */
    private static File pickVideo(UploadFileActivity upload, String name, long millis) throws IOException {
        File video = new File(upload.getCacheDir(), name);
        // The 2048 zero bytes are never decoded; only the duration registered for this path feeds
        // the checks.
        Files.write(video.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // playPauseBtn opens the gallery, and the request code says whether a video or an image
        // was asked for.
        upload.findViewById(R.id.playPauseBtn).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(AppConfig.PICK_VIDEO_FROM_GALLERY_CODE, pickIntent.requestCode);
        assertEquals(Intent.ACTION_PICK, pickIntent.intent.getAction());
        // The result carries a file URI, which the screen keeps as filePath.
        shadowOf(upload).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return video;
    }

    private static void fillForm(UploadFileActivity upload) {
        // userNameInput and cellNumberInput are not set here, so the form relies on what those
        // fields already hold.
        upload.titleInput.setText("دابسمش تازه");
        upload.emailInput.setText("sara@example.com");
        upload.cityInput.setText("تهران");
        upload.ageInput.setText("25");
        upload.socialNumberInput.setText("0012345678");
        upload.phoneNumberInput.setText("02112345678");
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    private static void tap(View view) {
        // Down and up share one timestamp, and advance(0) then runs whatever the click posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        advance(0);
    }

    private static String warning() {
        // Reads the title of the latest dialog, which is meaningful only when that dialog is a
        // DialogWarning.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogWarningTitle)).getText().toString();
    }

    @Test
    public void lipSyncUploadPostsTheVideoAndTheAccountListsIt() throws IOException {
        MainActivity main = launchToMain();
        UploadFileActivity upload = openUpload(main);
        // The lip-sync option loads a spinner of 4 rows, and the video and picture options load 5.
        upload.findViewById(R.id.dubsmashOption).performClick();
        await(() -> upload.spinner != null && upload.spinner.getAdapter().getCount() == 4);
        pick(upload, 2);
        // Picking row 2 sets musicId to 2.
        assertEquals(2, upload.musicId);
        File video = pickVideo(upload, "clip.mp4", 30000);
        assertEquals(video.getPath(), upload.filePath);
        assertEquals(View.VISIBLE, upload.videoView.getVisibility());
        fillForm(upload);
        upload.findViewById(R.id.uploadBtn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogWarning);
        assertEquals(upload.getString(R.string.uploadSuccess), warning());
        // After a success, the progress bar stays visible and filePath is cleared to "", so the
        // next upload needs a fresh pick.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.progressBar).getVisibility());
        assertEquals("", upload.filePath);

        // The same screen takes a second upload: the type options and the send button answer taps again.
        Object first = ShadowDialog.getLatestDialog();
        // tap is used rather than performClick, because tap does nothing on a view that is not
        // clickable. This proves the options and the send button were made clickable again.
        tap(upload.findViewById(R.id.vidOption));
        await(() -> upload.spinner.getAdapter().getCount() == 5);
        tap(upload.findViewById(R.id.dubsmashOption));
        await(() -> upload.spinner.getAdapter().getCount() == 4);
        pick(upload, 1);
        pickVideo(upload, "clip2.mp4", 20000);
        tap(upload.findViewById(R.id.uploadBtn));
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof DialogWarning);
        assertEquals(upload.getString(R.string.uploadSuccess), warning());

        // The account page lists both among the user's videos, the first waiting for approval, on track 2.
        upload.onBackPressed();
        main.findViewById(R.id.menu_account).performClick();
        UserAccountActivity account = next(main, UserAccountActivity.class);
        await(() -> account.mediaAdapter != null && account.mediaListView.getChildCount() > 0);
        // The seed user's nine videos plus these two uploads give 11 entries.
        assertEquals(11, account.mediaAdapter.getCount());
        // Row 0 holds the later upload, so the first upload is row 1. Its status names track 2,
        // and its time reads today.
        View row = account.mediaListView.getChildAt(1);
        assertEquals("ریتم تند", ((TextView) row.findViewById(R.id.user_data_status)).getText().toString());
        assertEquals(account.getString(R.string.toady), ((TextView) row.findViewById(R.id.user_data_count_time)).getText().toString());
        row.findViewById(R.id.user_data_more_icon).performClick();
        assertEquals(account.getString(R.string.media_is) + account.getString(R.string.media_check), ((TextView) ShadowDialog
                .getLatestDialog().findViewById(R.id.fragment_user_media_more_dialog_txt_details)).getText().toString());
    }

    @Test
    public void eachEmptyFieldWarnsInTurnThenAMissingFileToasts() {
        UploadFileActivity upload = openUpload();
        // The two arrays are parallel and follow the order of the screen's checks; the cell number
        // and the phone number both use warning_empty.
        EditText[] fields = {upload.titleInput, upload.userNameInput, upload.emailInput, upload.cityInput,
                upload.cellNumberInput, upload.ageInput, upload.socialNumberInput, upload.phoneNumberInput};
        int[] warnings = {R.string.upload_warning_title, R.string.upload_warning_username, R.string.upload_warning_email,
                R.string.upload_warning_city, R.string.warning_empty, R.string.upload_warning_age,
                R.string.upload_warning_social_number, R.string.warning_empty};
        for (EditText field : fields) {
            field.setText("");
        }
        // Each click stops at the first empty field, and filling it with "1" moves the next click
        // on to the following field. After all eight, the missing file is what gets refused.
        for (int i = 0; i < fields.length; i++) {
            upload.findViewById(R.id.uploadBtn).performClick();
            assertEquals(upload.getString(warnings[i]), String.valueOf(fields[i].getError()));
            fields[i].setText("1");
        }
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals(upload.getString(R.string.must_have_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoNeedsAGroupAndAnUnknownUserGetsExpire() throws IOException {
        UploadFileActivity upload = openUpload();
        upload.findViewById(R.id.pictureOption).performClick();
        await(() -> upload.spinner != null && upload.spinner.getAdapter().getCount() == 5);
        // Row 1 of the picture groups is a hashtag label from the backend.
        assertEquals("#طبیعت", upload.spinner.getAdapter().getItem(1));
        // A picked picture that cannot be decoded shows no preview.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File notAPicture = new File(upload.getCacheDir(), "broken.jpg");
        Files.write(notAPicture.toPath(), new byte[16]);
        upload.findViewById(R.id.playPauseBtn).performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notAPicture)));
        assertNull(((ImageView) upload.findViewById(R.id.uploadedImagePreview)).getDrawable());
        File photo = new File(upload.getCacheDir(), "photo.jpg");
        // A real JPEG from the stubs decodes, so the preview shows it.
        Files.copy(new File("stubs/files/media/p1.jpg").toPath(), photo.toPath());
        upload.findViewById(R.id.playPauseBtn).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(AppConfig.PICK_IMAGE_FROM_GALLERY_CODE, pickIntent.requestCode);
        shadowOf(upload).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView preview = (ImageView) upload.findViewById(R.id.uploadedImagePreview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertNotNull(preview.getDrawable());
        fillForm(upload);
        upload.findViewById(R.id.uploadBtn).performClick();
        // No group row has been picked yet, so the send is refused with a toast before any
        // request.
        assertEquals(upload.getString(R.string.spinnerUploadException), ShadowToast.getTextOfLatestToast());

        pick(upload, 3);
        assertEquals(3, upload.groupId);
        // User id 999 is unknown to the backend, which leads the screen to show the expire
        // warning.
        new Dbhandler(upload).update_user_id(999);
        upload.findViewById(R.id.uploadBtn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogWarning);
        assertEquals(upload.getString(R.string.expire), warning());
    }

    @Test
    public void anUploadTheServerNeverGetsEndsWithTheErrorWarning() throws IOException {
        UploadFileActivity upload = openUpload();
        upload.findViewById(R.id.vidOption).performClick();
        await(() -> upload.spinner != null && upload.spinner.getAdapter().getCount() == 5);
        pick(upload, 1);
        fillForm(upload);
        pickVideo(upload, "clip.mp4", 30000);
        // With the server down, the send ends on the error warning instead of the success warning.
        withServerDown(() -> {
            upload.findViewById(R.id.uploadBtn).performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof DialogWarning);
            assertEquals(upload.getString(R.string.error), warning());
        });
    }

    @Test
    public void videoOverTwoMinutesOrFiftyMegabytesOrLipSyncWithoutTrackIsRefused() throws IOException {
        UploadFileActivity upload = openUpload();
        upload.findViewById(R.id.vidOption).performClick();
        await(() -> upload.spinner != null && upload.spinner.getAdapter().getCount() == 5);
        pick(upload, 1);
        fillForm(upload);
        // 120000 ms, exactly two minutes, is refused for its duration, so the limit excludes two
        // minutes itself.
        pickVideo(upload, "long.mp4", 120000);
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals(upload.getString(R.string.notAllowUploadDuration), ShadowToast.getTextOfLatestToast());

        File big = pickVideo(upload, "big.mp4", 90000);
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 50 × 1024 × 1024 + 1 = 52428801 bytes, one byte over the limit. The 90000 ms
            // duration passes, so the size is what gets refused.
            f.setLength(50L * 1024 * 1024 + 1);
        }
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals(upload.getString(R.string.maxFileSize), ShadowToast.getTextOfLatestToast());
        // A whole minute is within the limit; a file the retriever cannot read is refused, not a crash.
        ShadowMediaMetadataRetriever.addMetadata(big.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals(upload.getString(R.string.maxFileSize), ShadowToast.getTextOfLatestToast());
        File broken = pickVideo(upload, "broken.mp4", 30000);
        // addException makes the retriever throw for this path, and the screen answers with the
        // duration toast.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken.getPath()), new IllegalArgumentException());
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals(upload.getString(R.string.notAllowUploadDuration), ShadowToast.getTextOfLatestToast());

        // After the switch to lip-sync, no track row is picked, so a valid 59000 ms video is
        // refused with spinnerFileException.
        upload.findViewById(R.id.dubsmashOption).performClick();
        await(() -> upload.spinner.getAdapter().getCount() == 4);
        pickVideo(upload, "short.mp4", 59000);
        upload.findViewById(R.id.uploadBtn).performClick();
        assertEquals(upload.getString(R.string.spinnerFileException), ShadowToast.getTextOfLatestToast());

        // dialogWarning maps "false" to the error text and "timeOut" to the timeout text.
        upload.dialogWarning("false");
        assertEquals(upload.getString(R.string.error), warning());
        upload.dialogWarning("timeOut");
        assertEquals(upload.getString(R.string.timeout), warning());
    }
}
