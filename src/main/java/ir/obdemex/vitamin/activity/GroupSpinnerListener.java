/*
 * Spinner item handler that stores the picked group's id from groupIds into
 * UploadFileActivity.groupId, then selects that row and closes the dropdown.
 */
package ir.obdemex.vitamin.activity;

import ir.obdemex.vitamin.interfaces.SpinnerItemClickListener;

class GroupSpinnerListener implements SpinnerItemClickListener {
    final UploadFileActivity activity;

    GroupSpinnerListener(UploadFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is skipped, so tapping it leaves groupId and the selection unchanged.
        if (position != 0) {
            activity.groupId = activity.groupIds.get(position);

            activity.spinner.setSelection(position);
            // closes the spinner's dropdown
            activity.spinner.onDetachedFromWindow();
        }
    }
}
