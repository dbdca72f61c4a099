/*
 * Handles the download button of a dialog. It starts a DownloadHelper that fetches the owner row's
 * track into App.DIR_DUB_SOUND and marks that row as active in the owner's adapter. It then closes
 * the dialog. When the download finishes, DownloadFinishedListener resets the row.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.helper.DownloadHelper;

class DownloadClickListener implements View.OnClickListener {
    final MusicThumbnailClickListener owner;
    final DialogTwoBtn dialog;
    final View view;

    DownloadClickListener(MusicThumbnailClickListener listener, View v, DialogTwoBtn dialogTwoBtn) {
        owner = listener;
        view = v;
        dialog = dialogTwoBtn;
    }

    @Override
    public void onClick(View v) {
        // The download URL is music_url with music_filename appended. The file name and size come
        // from the same musics entry, at the owner's position.
        new DownloadHelper(App.currentActivity, owner.adapter.musics.get(owner.position).music_name, owner.adapter.musics.get(owner.position).music_filename, owner.adapter.musics.get(owner.position).music_url + owner.adapter.musics.get(owner.position).music_filename, owner.adapter.musics.get(owner.position).music_size, App.DIR_DUB_SOUND, new DownloadFinishedListener(this)).execute();
        owner.adapter.updateItemState(owner.view, owner.view, true);
        // previousView is the view that DownloadFinishedListener later passes to resetItemState
        // when the download ends.
        owner.adapter.previousView = view;
        owner.adapter.playingPosition = owner.position;
        owner.adapter.playingStates.set(owner.position, true);
        dialog.cancel();
    }
}
