package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class UserDataDeleteConfirmListener implements View.OnClickListener {
    final UserDataDeleteClickListener adapter;
    final DialogTwoBtn dialog_yes_no_second;

    UserDataDeleteConfirmListener(UserDataDeleteClickListener adapter, DialogTwoBtn dialog_yes_no_second) {
        this.adapter = adapter;
        this.dialog_yes_no_second = dialog_yes_no_second;
    }

    @Override
    public void onClick(View v) {
        // Requests deletion by the item's media_id and list position, then closes the
        // confirmation.
        adapter.adapter.adapter.deleteMedia(adapter.adapter.adapter.medias.get(adapter.adapter.position).media_id, adapter.adapter.position);
        dialog_yes_no_second.cancel();
    }
}
