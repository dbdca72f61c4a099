package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

/**
 * Confirm button handler: deletes the host row's item by id, then closes the dialog.
 */
class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteConfirmListener parent;
    final DialogTwoBtn dialog;

    ConfirmDeleteListener(DeleteConfirmListener parent, DialogTwoBtn dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.host.adapter.deleteItem(parent.host.adapter.items.get(parent.host.position).id);
        dialog.cancel();
    }
}
