/*
 * Opens SearchActivity on click, starting it from the main activity with a plain intent and no
 * extras.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.view.View;

class MainSearchClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainSearchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
