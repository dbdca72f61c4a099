package ir.obdemex.vitamin.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Turns the screen behind the drawer off while the drawer is open, and on again once it closes.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
    final SlidingMenuActivity activity;

    DrawerStateListener(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        SlidingMenuActivity.enableDisableView(((DrawerLayout) drawerView.getParent()).getChildAt(0), false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        SlidingMenuActivity.enableDisableView(((DrawerLayout) drawerView.getParent()).getChildAt(0), true);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
