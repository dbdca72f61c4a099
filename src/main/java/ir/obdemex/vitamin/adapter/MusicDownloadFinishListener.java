package ir.obdemex.vitamin.adapter;

import ir.obdemex.vitamin.helper.DownloadHelper;

/**
 * When the download ends, returns the downloaded row, which the click marked playing, to its
 * normal state. It is the row the click captured, since taps meanwhile may have cleared playingView.
 */
class MusicDownloadFinishListener implements DownloadHelper.Finished {
    final MusicDownloadClickListener parent;

    MusicDownloadFinishListener(MusicDownloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished() {
        parent.owner.list.resetItemState(parent.view, parent.owner.view, false);
    }
}
