/*
 * Handles a tap on a track row of newListViewMusicList. If the track file exists, it moves the
 * playing highlight and then starts or stops playback through MusicPrepareTask and the shared
 * player. If the file is missing and no download is queued, it opens a DialogTwoBtn. Its buttons
 * lead to MusicDownloadClickListener or DialogCancelClickListener. If a download is already
 * queued, it shows only the JustOneDownload toast.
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

class MusicItemClickListener implements View.OnClickListener {
    final MusicViewHolder holder;
    final newListViewMusicList list;
    final int position;
    final File file;
    final View view;

    MusicItemClickListener(newListViewMusicList musicList, File musicFile, View convertView, int itemPosition, MusicViewHolder viewHolder) {
        list = musicList;
        file = musicFile;
        view = convertView;
        position = itemPosition;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (file.exists()) {
            // The row that was marked playing is reset first. This needs playingPosition to be a
            // valid index whenever playingView is non-null.
            if (list.playingView != null) {
                list.resetItemState(list.playingView, view, false);
                list.playingStates.set(list.playingPosition, false);
            }
            // Views are compared by identity. Tapping the view already stored as playingView
            // clears the playing marks instead of setting them again, so two taps on one row
            // toggle it off.
            if (list.playingView != v) {
                list.updateItemState(view, view, false);
                list.playingView = v;
                list.playingPosition = position;
                list.playingStates.set(position, true);
            } else {
                list.playingView = null;
                list.playingPosition = -1;
            }
            // isPlaying flips on every tap. When it is false, the track is prepared with
            // PlayFinishResetListener; when it is true, the player is stopped first and
            // StopFinishResetListener is used. A stopped player can't start again without a new
            // prepare, so it goes back to idle and the next tap prepares the tapped row's track.
            if (!list.isPlaying) {
                // enabled chooses the path: true prepares the tapped row's file from
                // App.DIR_DUB_SOUND, while false only resumes the existing player if it is not
                // already playing.
                if (list.enabled) {
                    new MusicPrepareTask(list, new PlayFinishResetListener(this)).execute(App.DIR_DUB_SOUND + "/" + list.musics.get(position).music_filename);
                } else if (!list.player.isPlaying()) {
                    list.player.start();
                }
                list.isPlaying = true;
            } else {
                // stop() is called only while playing, so a paused player is not stopped a second
                // time here.
                if (list.player.isPlaying()) {
                    list.player.stop();
                }
                if (list.enabled) {
                    new MusicPrepareTask(list, new StopFinishResetListener(this)).execute(App.DIR_DUB_SOUND + "/" + list.musics.get(position).music_filename);
                } else {
                    // reset() returns the player to idle and enabled goes back to true. The next
                    // start path therefore prepares a file instead of resuming.
                    list.player.reset();
                    list.enabled = true;
                }
                list.isPlaying = false;
            }
            // The prepared callback swaps the row's progress bar back to its icon once the player
            // reports it is ready.
            list.player.setOnPreparedListener(new PreparedPlayerListener(this));
        } else if (App.downloadQueue.isEmpty()) {
            DialogTwoBtn dialogTwoBtn = new DialogTwoBtn(App.currentActivity);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside do not close the dialog, so it closes only through one of its
            // buttons.
            dialogTwoBtn.setCanceledOnTouchOutside(false);
            dialogTwoBtn.show();
            // button1 serves as cancel and button2 as download. Their labels and the title and
            // hint texts come from string resources.
            Button btnCancel = dialogTwoBtn.findViewById(R.id.custom_dialog_button1);
            btnCancel.setText(list.context.getResources().getString(R.string.abc_action_mode_done));
            Button btnDownload = dialogTwoBtn.findViewById(R.id.custom_dialog_button2);
            btnDownload.setText(list.context.getResources().getString(R.string.abc_action_bar_home_description));
            ((TextView) dialogTwoBtn.findViewById(R.id.custom_dialog_title)).setText(list.context.getResources().getString(R.string.abc_action_menu_item_shortcut_label));
            ((TextView) dialogTwoBtn.findViewById(R.id.custom_dialog_hint)).setText(list.context.getResources().getString(R.string.abc_action_menu_overflow_description));
            btnDownload.setOnClickListener(new MusicDownloadClickListener(this, v, dialogTwoBtn));
            btnCancel.setOnClickListener(new DialogCancelClickListener(this, dialogTwoBtn));
        } else {
            Toast.makeText(App.context, App.context.getResources().getString(R.string.JustOneDownload), Toast.LENGTH_SHORT).show();
        }
    }
}
