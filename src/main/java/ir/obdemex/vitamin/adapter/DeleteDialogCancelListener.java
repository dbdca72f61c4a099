package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

/**
 * No button of the delete confirmation. It closes the dialog without deleting anything.
 */
class DeleteDialogCancelListener implements View.OnClickListener {
    final UserDataDeleteClickListener adapter;
    final DialogTwoBtn dialog_yes_no_second;

    DeleteDialogCancelListener(UserDataDeleteClickListener adapter, DialogTwoBtn dialog_yes_no_second) {
        this.adapter = adapter;
        this.dialog_yes_no_second = dialog_yes_no_second;
    }

    @Override
    public void onClick(View v) {
        dialog_yes_no_second.cancel();
    }
}
