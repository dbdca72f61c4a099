/*
 * Handles the cancel button of the delete confirmation dialog that UserDataDeleteClickListener
 * opens: it only closes that dialog, so the media stays and no deletion request is made.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class DeleteDialogCancelListener implements View.OnClickListener {
    final UserDataDeleteClickListener deleteListener;
    final DialogTwoBtn dialog;

    DeleteDialogCancelListener(UserDataDeleteClickListener deleteListener, DialogTwoBtn dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
