/*
 * Spinner item handler that stores the picked track's id from musicIds into
 * UploadFileActivity.musicId, then selects that row and closes the dropdown.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.interfaces.SpinnerItemClickListener;

class MusicSpinnerListener implements SpinnerItemClickListener {
    final UploadFileActivity activity;

    MusicSpinnerListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is ignored, which leaves musicId unchanged.
        if (position != 0) {
            activity.musicId = activity.musicIds.get(position);

            activity.spinner.setSelection(position);
            // closes the spinner's dropdown
            activity.spinner.onDetachedFromWindow();
        }
    }
}
