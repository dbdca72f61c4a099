package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.helper.DownloadHelper;

/**
 * Download button of the confirm dialog for a music row. It starts the download, marks the row as
 * playing and selected, then closes the dialog.
 */
class MusicDownloadClickListener implements View.OnClickListener {
    final MusicItemClickListener adapter;
    final View view;
    final DialogTwoBtn dialog;

    MusicDownloadClickListener(MusicItemClickListener adapter, View view, DialogTwoBtn dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The remote address is the item's base URL with its file name appended. The file is saved
        // under App.DIR_DUB_SOUND.
        new DownloadHelper(
                App.currentActivity,
                adapter.list.musics.get(adapter.position).music_name,
                adapter.list.musics.get(adapter.position).music_filename,
                adapter.list.musics.get(adapter.position).music_url + adapter.list.musics.get(adapter.position).music_filename,
                adapter.list.musics.get(adapter.position).music_size, App.DIR_DUB_SOUND, new MusicDownloadFinishListener(this)
        ).execute();
        adapter.list.updateItemState(adapter.view, adapter.view, true);
        adapter.list.playingView = view;
        adapter.list.playingPosition = adapter.position;
        adapter.list.playingStates.set(adapter.position, true);
        dialog.cancel();
    }
}
