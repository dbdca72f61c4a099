package ir.obdemex.vitamin.adapter;

import ir.obdemex.vitamin.helper.DownloadHelper;

/**
 * When the download ends, returns the downloaded row, which the click marked playing, to its
 * normal state. It is the row the click captured, since taps meanwhile may have cleared playingView.
 */
class MusicDownloadFinishListener implements DownloadHelper.Finished {
    final MusicDownloadClickListener adapter;

    MusicDownloadFinishListener(MusicDownloadClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinished() {
        adapter.adapter.list.resetItemState(adapter.view, adapter.adapter.view, false);
    }
}
