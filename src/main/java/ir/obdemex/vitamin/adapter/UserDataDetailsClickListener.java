/*
 * Opens a media details dialog for the row at the captured position, describing the media's
 * status, and wires the dialog's delete button to UserDataDeleteClickListener.
 */
package ir.obdemex.vitamin.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogDetails;

class UserDataDetailsClickListener implements View.OnClickListener {
    final newListViewUserData adapter;
    final int position;

    UserDataDetailsClickListener(newListViewUserData adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogDetails dialog = new DialogDetails(App.currentActivity);
        // requestWindowFeature precedes show(), as the window feature can't be added after the
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView details_MediaDetails = dialog.findViewById(R.id.fragment_user_media_more_dialog_txt_details);
        // Status 0 shows the checking text and 1 the accepted text; any other status leaves the
        // text view as the layout defines it.
        if (adapter.statuses.get(position) == 0) {
            details_MediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_check));
        } else if (adapter.statuses.get(position) == 1) {
            details_MediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_accepted));
        }
        // Runs after the status check so that a set deleted_at date overrides it: anything but
        // "0000-00-00" shows the deleted text, even for status 1.
        if (!adapter.medias.get(position).deleted_at.equals("0000-00-00")) {
            details_MediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_deleted));
        }
        LinearLayout details_btnCancel = dialog.findViewById(R.id.fragment_user_media_btn_cancel);
        LinearLayout details_btnDelete = dialog.findViewById(R.id.fragment_user_media_btn_delete);
        details_btnDelete.setOnClickListener(new UserDataDeleteClickListener(this, dialog));
    }
}
