/*
 * Handles a tap on the delete button of a row's details dialog. Unless the row's entry in the
 * adapter's okManagers list is "cancel", it closes the details dialog and opens a two-button
 * confirm dialog. The confirm dialog's OK button goes to ConfirmDeleteListener, which deletes the
 * row's item by id, and its cancel button goes to DialogCancelListener. Both get this object so
 * they can reach host.adapter and host.position.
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

class DeleteConfirmListener implements Button.OnClickListener{
    final UserListDetailsClickListener host;
    final DialogDetails dialog;

    DeleteConfirmListener(UserListDetailsClickListener host, DialogDetails dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // okManagers is indexed by the host row's position, so a row whose entry is "cancel" gets
        // no confirm dialog and its details dialog stays open.
        if (!host.adapter.okManagers.get(host.position).equals("cancel")) {
            dialog.cancel();

            final DialogTwoBtn confirmDialog = new DialogTwoBtn(App.currentActivity);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.show();

            final Button ok = confirmDialog.findViewById(R.id.delete_item_ok_btn);
            final Button cancel = confirmDialog.findViewById(R.id.delete_item_cancel_btn);

            ok.setOnClickListener(new ConfirmDeleteListener(this, confirmDialog));
            cancel.setOnClickListener(new DialogCancelListener(this, confirmDialog));
        }
    }
}
