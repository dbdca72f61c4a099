/*
 * Opens the user account screen from the sliding menu. It closes the right-hand drawer first and
 * then starts the account activity on top, so the menu screen stays underneath it on the back
 * stack.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class SlidingMenuOpenAccountClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DrawerLayout drawerLayout;

    SlidingMenuOpenAccountClickListener(SlidingMenuActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {
        this.drawerLayout.closeDrawer(Gravity.RIGHT);
        this.activity.startActivity(new Intent(this.activity, UserAccountActivity.class));
    }
}
