/*
 * Handles the download button of the missing-file dialog: starts downloading the selected music
 * into App.DIR_DUB_SOUND, marks the tapped row as selected and playing, then closes the dialog.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.App;
import ir.obdemex.vitamin.dialog.DialogTwoBtn;
import ir.obdemex.vitamin.helper.DownloadHelper;

class MusicDownloadConfirmListener implements View.OnClickListener {
    final MusicListThumbnailClickListener parent;
    final View v;
    final DialogTwoBtn dialogTwoBtn;

    MusicDownloadConfirmListener(MusicListThumbnailClickListener parent, View v, DialogTwoBtn dialogTwoBtn) {
        this.parent = parent;
        this.v = v;
        this.dialogTwoBtn = dialogTwoBtn;
    }

    @Override
    public void onClick(View v) {
        // The download source is the list's soundDirectory followed by the item's pathName.
        new DownloadHelper(
                App.currentActivity, "",
                parent.list.musicObjects.get(parent.position).title,
                parent.list.soundDirectory + parent.list.musicObjects.get(parent.position).pathName,
                200000, App.DIR_DUB_SOUND, new MusicDownloadCompleteListener(this)
        ).execute();
        parent.list.setRowPlaying(parent.view, parent.view, true);
        // this.v is the thumbnail view captured in the constructor; the onClick parameter v, the
        // dialog button, shadows it.
        parent.list.playingView = this.v;
        // selectedIndex and selectedStates are updated so that a later thumbnail tap resets this
        // row.
        parent.list.selectedIndex = parent.position;
        parent.list.selectedStates.set(parent.position, true);
        dialogTwoBtn.cancel();
    }
}
