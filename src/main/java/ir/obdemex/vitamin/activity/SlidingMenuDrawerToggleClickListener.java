/*
 * Opens or closes the right-hand navigation drawer on each click, based on whether DrawerLayout
 * reports it open. The drawer has to sit on the right side for Gravity.RIGHT to find it.
 */
package ir.obdemex.vitamin.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class SlidingMenuDrawerToggleClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DrawerLayout drawerLayout;

    SlidingMenuDrawerToggleClickListener(SlidingMenuActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }
}
