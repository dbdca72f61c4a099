/*
 * Opens the row's video in an external player.
 */
package ir.obdemex.vitamin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UserDataVideoClickListener implements View.OnClickListener {
    final newListViewUserData adapter;
    final int position;

    UserDataVideoClickListener(newListViewUserData adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URI is mediaUrl plus filename plus ".mp4", so filename "clip" gives mediaUrl +
        // "clip.mp4".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.mediaUrl + adapter.medias.get(position).filename + ".mp4"));
        // setDataAndType sets the same URI again with the video/mp4 type, so activities registered
        // for that type can handle it.
        intent.setDataAndType(Uri.parse(adapter.mediaUrl + adapter.medias.get(position).filename + ".mp4"), "video/mp4");
        adapter.context.startActivity(intent);
    }
}
