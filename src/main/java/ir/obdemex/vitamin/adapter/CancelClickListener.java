/*
 * Click handler that cancels the DialogTwoBtn it was built with, so it serves as a dialog's
 * dismiss button.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class CancelClickListener implements View.OnClickListener {
    final MusicThumbnailClickListener owner;
    final DialogTwoBtn dialog;

    CancelClickListener(MusicThumbnailClickListener listener, DialogTwoBtn dialogTwoBtn) {
        owner = listener;
        dialog = dialogTwoBtn;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
