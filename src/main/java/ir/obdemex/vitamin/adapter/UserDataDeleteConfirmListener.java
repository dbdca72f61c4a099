/*
 * Confirms a deletion: asks the adapter to delete the media whose id sits at the position captured
 * by the details listener, then closes the confirmation dialog.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class UserDataDeleteConfirmListener implements View.OnClickListener {
    final UserDataDeleteClickListener deleteListener;
    final DialogTwoBtn dialog;

    UserDataDeleteConfirmListener(UserDataDeleteClickListener deleteListener, DialogTwoBtn dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        deleteListener.detailsListener.adapter.deleteMedia(deleteListener.detailsListener.adapter.medias.get(deleteListener.detailsListener.position).media_id, deleteListener.detailsListener.position);
        dialog.cancel();
    }
}
