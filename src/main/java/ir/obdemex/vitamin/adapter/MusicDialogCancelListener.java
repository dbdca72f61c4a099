/*
 * Closes the download dialog that MusicListThumbnailClickListener shows for a missing file,
 * leaving the list's selection and the player untouched and starting no download.
 */
package ir.obdemex.vitamin.adapter;

import android.view.View;

import ir.obdemex.vitamin.dialog.DialogTwoBtn;

class MusicDialogCancelListener implements View.OnClickListener {
    final MusicListThumbnailClickListener parent;
    final DialogTwoBtn dialogTwoBtn;

    MusicDialogCancelListener(MusicListThumbnailClickListener parent, DialogTwoBtn dialogTwoBtn) {
        this.parent = parent;
        this.dialogTwoBtn = dialogTwoBtn;
    }

    @Override
    public void onClick(View v) {
        dialogTwoBtn.cancel();
    }
}
