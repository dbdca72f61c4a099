/*
 * Plays a row's media by starting an ACTION_VIEW intent on its url, so an installed app that
 * handles video/mp4 opens it.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PlayVideoListener implements View.OnClickListener {
    final ListViewUserData adapter;
    final int position;

    PlayVideoListener(ListViewUserData adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).url));
        // setDataAndType is needed because setType alone would clear the data set by the
        // constructor.
        intent.setDataAndType(Uri.parse(adapter.items.get(position).url), "video/mp4");
        adapter.context.startActivity(intent);
    }
}
