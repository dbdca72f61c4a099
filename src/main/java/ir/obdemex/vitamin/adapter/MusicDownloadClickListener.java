/*
 * Starts the download of the music at the owner's position, marks that row playing and records it
 * as the list's current row, then closes the dialog.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.helper.DownloadHelper;

class MusicDownloadClickListener implements View.OnClickListener {
    final MusicItemClickListener owner;
    final View view;
    final DialogTwoBtn dialog;

    MusicDownloadClickListener(MusicItemClickListener owner, View view, DialogTwoBtn dialog) {
        this.owner = owner;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The full URL is music_url followed by music_filename; the finish listener keeps this
        // object so the row captured here can be reset when the download ends.
        new DownloadHelper(
                App.currentActivity,
                owner.list.musics.get(owner.position).music_name,
                owner.list.musics.get(owner.position).music_filename,
                owner.list.musics.get(owner.position).music_url + owner.list.musics.get(owner.position).music_filename,
                owner.list.musics.get(owner.position).music_size, App.DIR_DUB_SOUND, new MusicDownloadFinishListener(this)
        ).execute();
        // The row state is set only after execute() is called, and the completion path resets it
        // through MusicDownloadFinishListener.
        owner.list.updateItemState(owner.view, owner.view, true);
        owner.list.playingView = view;
        owner.list.playingPosition = owner.position;
        // playingStates is indexed by list position, so the entry for this position records the
        // row as active.
        owner.list.playingStates.set(owner.position, true);
        dialog.cancel();
    }
}
