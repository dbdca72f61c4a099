/*
 * Opens the upload screen from the sliding menu. It shuts the right-hand drawer, then starts the
 * upload activity through an explicit intent while the menu screen stays underneath it.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class SlidingMenuOpenUploadClickListener implements View.OnClickListener {
    final SlidingMenuActivity activity;
    final DrawerLayout drawerLayout;

    SlidingMenuOpenUploadClickListener(SlidingMenuActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        Intent intent = new Intent(this.activity, UploadFileActivity.class);
        this.activity.startActivity(intent);
    }
}
