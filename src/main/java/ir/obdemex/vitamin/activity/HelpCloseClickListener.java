/*
 * Closes the help screen from its close control; it calls finish just as the back listener does.
 */
package ir.obdemex.vitamin.activity;

import android.view.View;

class HelpCloseClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    };
};
