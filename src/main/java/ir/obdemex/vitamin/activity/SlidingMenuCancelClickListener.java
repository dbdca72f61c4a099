/*
 * Closes the sliding menu's two-button dialog when its cancel button is clicked, without starting
 * any request or leaving the screen.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class SlidingMenuCancelClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DialogTwoBtn dialog;

    SlidingMenuCancelClickListener(SlidingMenuActivity activity, DialogTwoBtn dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
