/*
 * Closes the given two-button dialog on click and does nothing else, so no download starts and the
 * music list's playing state stays unchanged.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class DialogCancelClickListener implements View.OnClickListener {
    final MusicItemClickListener owner;
    final DialogTwoBtn dialog;

    DialogCancelClickListener(MusicItemClickListener owner, DialogTwoBtn dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
