/*
 * When a download ends, resets the list's playingView row as stored at that moment, along with the
 * row whose thumbnail was tapped.
 */
package ir.obdemex.vitamin.adapter;

import ir.obdemex.vitamin.helper.DownloadHelper;

class MusicDownloadCompleteListener implements DownloadHelper.Finished {
    final MusicDownloadConfirmListener parent;

    MusicDownloadCompleteListener(MusicDownloadConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished() {
        parent.parent.list.resetRow(parent.parent.list.playingView, parent.parent.view);
    }
}
