/*
 * Plays the first help entry's url as an mp4 video in an app that handles ACTION_VIEW, started
 * from the handler's activity.
 */
package ir.obdemex.vitamin.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.obdemex.vitamin.model.Help;

import java.util.ArrayList;

class HelpVideoClickListener implements View.OnClickListener {
    final HelpResponseHandler parent;
    final ArrayList<Help> helpList;

    HelpVideoClickListener(HelpResponseHandler parent, ArrayList<Help> helpList) {
        this.parent = parent;
        this.helpList = helpList;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(helpList.get(0).url));
        // setDataAndType replaces the data given to the constructor and adds the video/mp4 type
        // used to choose a player.
        intent.setDataAndType(Uri.parse(helpList.get(0).url), "video/mp4");
        parent.activity.startActivity(intent);
    }
}
