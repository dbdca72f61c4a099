/*
 * Cancel button handler for the delete confirm dialog: it only closes that dialog, leaving the
 * details dialog already closed and the item kept.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class DialogCancelListener implements View.OnClickListener {
    final DeleteConfirmListener parent;
    final DialogTwoBtn dialog;

    DialogCancelListener(DeleteConfirmListener parent, DialogTwoBtn dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
