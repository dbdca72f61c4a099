/*
 * Handles the delete button of a media details dialog: unless the item's status is "cancel",
 * closes the details dialog and opens a two-button confirmation whose yes and no buttons get the
 * confirm and cancel listeners.
 */
package ir.obdemex.vitamin.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogDetails;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class UserDataDeleteClickListener implements View.OnClickListener {
    final UserDataDetailsClickListener detailsListener;
    final DialogDetails dialog;

    UserDataDeleteClickListener(UserDataDetailsClickListener detailsListener, DialogDetails dialog) {
        this.detailsListener = detailsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An item whose status is "cancel" gets no confirmation, and the details dialog stays
        // open.
        if (!detailsListener.adapter.statuses.get(detailsListener.position).equals("cancel")) {
            dialog.cancel();
            DialogTwoBtn dialogTwoBtn = new DialogTwoBtn(App.currentActivity);
            // The window feature has to be requested before show(), since Android rejects it once
            // the dialog's content is set.
            dialogTwoBtn.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogTwoBtn.setCanceledOnTouchOutside(true);
            dialogTwoBtn.show();
            Button btnYes = dialogTwoBtn.findViewById(R.id.dialog_delete_media_btn_yes);
            Button btnNo = dialogTwoBtn.findViewById(R.id.dialog_delete_media_btn_no);
            btnYes.setOnClickListener(new UserDataDeleteConfirmListener(this, dialogTwoBtn));
            btnNo.setOnClickListener(new DeleteDialogCancelListener(this, dialogTwoBtn));
        }
    }
}
