/*
 * Upload-finished callback with the same reset as the dubsmash one. It shows the response in a
 * warning dialog, empties filePath and descriptionParts, hides the video view and its frame, and
 * makes the upload button and the source options clickable again.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.helper.UploadHelper;

class GroupUploadFinishListener implements UploadHelper.UploadListener {
    final UploadFileActivity activity;

    GroupUploadFinishListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String response) {
        activity.dialogWarning(response);

        activity.filePath = "";
        // Clearing descriptionParts here keeps the previous upload's descriptions out of the next
        // one.
        activity.descriptionParts.clear();
        activity.videoView.setVisibility(View.GONE);

        activity.findViewById(R.id.player_frame).setVisibility(View.GONE);

        final Button upload = activity.findViewById(R.id.uploadBtn);
        upload.setClickable(true);

        LinearLayout gallery = activity.findViewById(R.id.pictureOption);
        gallery.setClickable(true);

        LinearLayout camera = activity.findViewById(R.id.vidOption);
        camera.setClickable(true);

        final LinearLayout dubsmash = activity.findViewById(R.id.dubsmashOption);
        dubsmash.setClickable(true);
    }
}
