/*
 * Opens a details dialog for one ListViewUserData row, describing its okManagers status and, for
 * canceled media, adding a reason line; the delete button is wired to DeleteConfirmListener with
 * this listener and the dialog.
 */
package ir.obdemex.vitamin.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogDetails;

class UserListDetailsClickListener implements View.OnClickListener {
    final ListViewUserData adapter;
    final int position;

    UserListDetailsClickListener(ListViewUserData adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogDetails dialog = new DialogDetails(App.currentActivity);
        // The window feature is requested before show(), as it can't be added once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The if-else chain below sets at most one status text on this view.
        TextView mediaDetails = dialog.findViewById(R.id.fragment_user_media_more_dialog_txt_details);
        // okManagers holds status words: "false" shows checking, "true" accepted, "cancel"
        // canceled and "delete" deleted; any other word leaves the layout's text, and a null entry
        // throws NullPointerException.
        if (adapter.okManagers.get(position).equals("false"))
            mediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_check));
        else if (adapter.okManagers.get(position).equals("true"))
            mediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_accepted));
        else if (adapter.okManagers.get(position).equals("cancel"))
            mediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_canceled));
        else if (adapter.okManagers.get(position).equals("delete"))
            mediaDetails.setText(adapter.context.getResources().getString(R.string.media_is) + adapter.context.getResources().getString(R.string.media_deleted));
        // Only canceled media also fill the reason view, with a fixed reason string rather than
        // one from the data.
        if (adapter.okManagers.get(position).equals("cancel")) {
            TextView mediaCancel = dialog.findViewById(R.id.fragment_user_media_more_dialog_reason);
            mediaCancel.setText(adapter.context.getResources().getString(R.string.media_cancel_reson));
        }
        LinearLayout btnCancel = dialog.findViewById(R.id.fragment_user_media_btn_cancel);
        LinearLayout btnDelete = dialog.findViewById(R.id.fragment_user_media_btn_delete);
        btnDelete.setOnClickListener(new DeleteConfirmListener(this, dialog));
    }
}
