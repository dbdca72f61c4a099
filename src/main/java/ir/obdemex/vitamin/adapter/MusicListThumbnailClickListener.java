/*
 * Handles a tap on a music row's thumbnail. When the sound file is on disk it moves the single
 * selected row to this one, or clears the selection when the same view is tapped again, then
 * plays, resumes or stops through the shared player and MusicListPrepareTask. When the file is
 * missing it offers a download dialog whose buttons are wired to MusicDownloadConfirmListener and
 * MusicDialogCancelListener, or only shows a toast while the download queue is busy.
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

class MusicListThumbnailClickListener implements View.OnClickListener {
    final int position;
    final View view;
    final ListViewMusicList list;
    final File file;
    final MusicListViewHolder holder;

    MusicListThumbnailClickListener(ListViewMusicList list, File file, View view, int position, MusicListViewHolder holder) {
        this.list = list;
        this.file = file;
        this.view = view;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (file.exists()) {
            // The previous selection is reset first, while selectedIndex still names its position.
            if (list.selectedView != null) {
                list.resetRow(list.selectedView, view);
                list.selectedStates.set(list.selectedIndex, false);
            }
            // Tapping a different view makes it the selected row; tapping the selected view again
            // leaves no selection, with -1 as the empty index.
            if (list.selectedView != v) {
                list.setRowPlaying(view, view, false);
                list.selectedView = v;
                list.selectedIndex = position;
                list.selectedStates.set(position, true);
            } else {
                list.selectedView = null;
                list.selectedIndex = -1;
            }

            // paused flips on every tap. When enabled is set, the player has no source and a
            // prepare task loads the file. Otherwise the already prepared player is resumed, or
            // when stopped goes back to idle, since it can't start again without a new prepare.
            if (!(list.paused)) {
                if (list.enabled) {
                    // With the player idle, the file loads from soundDirectory plus the item's
                    // pathName.
                    new MusicListPrepareTask(list).execute(list.soundDirectory + list.musicObjects.get(position).pathName);
                } else {
                    if (!(list.player.isPlaying()))
                        list.player.start();
                }
                list.paused = true;
            } else {
                if (list.player.isPlaying()) {
                    list.player.stop();
                }
                if (list.enabled) {
                    // This branch loads from App.DIR_DUB_SOUND joined with a slash to the
                    // pathName, not from soundDirectory.
                    new MusicListPrepareTask(list).execute(App.DIR_DUB_SOUND + "/" + list.musicObjects.get(position).pathName);
                } else {
                    list.player.reset();
                    list.enabled = true;
                }
                list.paused = false;
            }
            // The prepared listener is replaced on each tap, so it refers to the holder of the row
            // tapped last.
            list.player.setOnPreparedListener(new MusicPreparedListener(this));
        } else {
            // A download is offered only when App.downloadQueue is empty; touching outside the
            // dialog does not close it.
            if (App.downloadQueue.isEmpty()) {
                DialogTwoBtn dialogTwoBtn = new DialogTwoBtn(App.currentActivity);
                dialogTwoBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogTwoBtn.setCanceledOnTouchOutside(false);
                dialogTwoBtn.show();
                // The layout's yes button is relabelled cancel and its no button download, so
                // btnNo and btnYes name the roles they get here.
                Button btnNo = dialogTwoBtn.findViewById(R.id.dialog_delete_media_btn_yes);
                btnNo.setText(list.context.getResources().getString(R.string.cancel));
                Button btnYes = dialogTwoBtn.findViewById(R.id.dialog_delete_media_btn_no);
                btnYes.setText(list.context.getResources().getString(R.string.download));
                TextView txtConfirm = dialogTwoBtn.findViewById(R.id.dialog_delete_media_txt_confirm_mag);
                txtConfirm.setText(list.context.getResources().getString(R.string.confirm_download));
                TextView txtConfirmMag = dialogTwoBtn.findViewById(R.id.dialog_delete_media_txt_confirm);
                txtConfirmMag.setText(list.context.getResources().getString(R.string.download_disabled));

                btnYes.setOnClickListener(new MusicDownloadConfirmListener(this, v, dialogTwoBtn));
                btnNo.setOnClickListener(new MusicDialogCancelListener(this, dialogTwoBtn));
            } else {
                Toast.makeText(App.context, App.context.getResources().getString(R.string.tv_download_queue_busy), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
