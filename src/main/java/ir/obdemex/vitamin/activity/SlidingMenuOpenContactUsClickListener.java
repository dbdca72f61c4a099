/*
 * Opens the contact-us screen from the sliding menu. It closes the right-hand drawer before
 * starting the activity, so the drawer is shut when the user comes back to this screen.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class SlidingMenuOpenContactUsClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DrawerLayout drawerLayout;

    SlidingMenuOpenContactUsClickListener(SlidingMenuActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        activity.startActivity(new Intent(this.activity, ContactUsActivity.class));
    }
}
