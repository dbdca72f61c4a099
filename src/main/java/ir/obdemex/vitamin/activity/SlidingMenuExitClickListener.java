/*
 * Exit-item handler that closes the right-hand drawer, then asks SlidingMenuActivity to show its
 * logout dialog.
 */
package ir.obdemex.vitamin.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class SlidingMenuExitClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DrawerLayout drawerLayout;

    SlidingMenuExitClickListener(SlidingMenuActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {
        // The drawer must sit on the right edge, because DrawerLayout throws if no drawer has this
        // gravity.
        drawerLayout.closeDrawer(Gravity.RIGHT);

        this.activity.showLogoutDialog();
    }
}
