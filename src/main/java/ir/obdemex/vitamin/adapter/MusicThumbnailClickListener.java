/*
 * Handles a tap on one row's thumbnail. When the row's file exists, it moves the adapter's shared
 * playing state (playingView, playingPosition, playingStates) to or off this row. It then drives
 * the shared player by flipping isPlaying: it prepares the row's track through MusicPrepareTask
 * when enabled is set, or otherwise starts, stops or resets the player directly. When the file is
 * missing, it offers a download dialog if App.downloadQueue is empty, and otherwise shows a short
 * toast.
 */
package ir.obdemex.vitamin.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.R;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;

import java.io.File;

class MusicThumbnailClickListener implements View.OnClickListener {

    /**
     * Captured per row at bind time; position indexes both adapter.musics and
     * adapter.playingStates.
     */
    final MusicViewHolder holder;
    final int position;
    final View view;
    final File file;
    final newListViewMusicList adapter;

    MusicThumbnailClickListener(newListViewMusicList list, File file, View view, int position, MusicViewHolder holder) {
        adapter = list;
        this.file = file;
        this.view = view;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.file.exists()) {
            // The previously playing row is reset and its flag cleared before any new row is
            // marked, so the old position never stays true next to the new one.
            if (adapter.playingView != null) {
                adapter.resetItemState(adapter.playingView, this.view, true);
                adapter.playingStates.set(adapter.playingPosition, false);
            }
            // Example: row 2 is playing and row 5 is tapped, so row 2 is reset and playingPosition
            // becomes 5; tapping the same view again leaves playingPosition at -1.
            if (adapter.playingView != v) {

                adapter.updateItemState(this.view, this.view, false);
                adapter.playingView = v;
                adapter.playingPosition = this.position;
                adapter.playingStates.set(this.position, true);
            } else {
                adapter.playingView = null;
                adapter.playingPosition = -1;
            }
            // isPlaying is the adapter-wide toggle. If it is false, this tap starts playback,
            // either by preparing App.DIR_DUB_SOUND + "/" + the row's music_filename or, when
            // enabled is false, by resuming the existing player.
            if (!adapter.isPlaying) {
                if (adapter.enabled) {
                    (new MusicPrepareTask(adapter, new ItemStopListener(this))).execute(
                            App.DIR_DUB_SOUND + "/" + adapter.musics.get(this.position).music_filename
                    );
                } else if (!adapter.player.isPlaying()) {
                    adapter.player.start();
                }
                adapter.isPlaying = true;
            } else {
                if (adapter.player.isPlaying()) {
                    // The current track is stopped before the next one is prepared. A stopped
                    // player can't start again without a new prepare, so when none follows it goes
                    // back to idle and the next tap prepares the tapped row's track.
                    adapter.player.stop();
                }
                // When enabled is false, the reset plus enabled = true means the next tap, with
                // isPlaying false, goes through the prepare branch.
                if (adapter.enabled) {
                    (new MusicPrepareTask(adapter, new ItemResetListener(this))).execute(
                            App.DIR_DUB_SOUND + "/" + adapter.musics.get(this.position).music_filename
                    );
                } else {
                    adapter.player.reset();
                    adapter.enabled = true;
                }
                adapter.isPlaying = false;
            }
            // The prepared listener is attached on every tap where the file exists, after the
            // state changes above.
            adapter.player.setOnPreparedListener(new PlaybackPreparedListener(this));
        } else if (App.downloadQueue.isEmpty()) {
            final DialogTwoBtn dialog = new DialogTwoBtn(App.currentActivity);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Outside touches don't close the dialog, leaving its two buttons as the way to
            // answer.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Button navBtn = dialog.findViewById(R.id.nvBtn);
            navBtn.setText(adapter.context.getResources().getString(R.string._no));
            Button posBtn = dialog.findViewById(R.id.psBtn);
            posBtn.setText(adapter.context.getResources().getString(R.string._yes));
            TextView tvTitle = dialog.findViewById(R.id.dialogTitleTV);
            tvTitle.setText(adapter.context.getResources().getString(R.string.no_music_title));
            TextView tvDesc = dialog.findViewById(R.id.dialogDescTV);
            tvDesc.setText(adapter.context.getResources().getString(R.string.no_music_desc));
            // The yes button gets the tapped view and the dialog; the no button gets only the
            // dialog.
            dialog.findViewById(R.id.psBtn).setOnClickListener(new DownloadClickListener(this, v, dialog));
            dialog.findViewById(R.id.nvBtn).setOnClickListener(new CancelClickListener(this, dialog));
        } else {
            Toast.makeText(App.context, App.context.getResources().getString(R.string.no_music_downloading_music), Toast.LENGTH_SHORT).show();
        }
    }
}
