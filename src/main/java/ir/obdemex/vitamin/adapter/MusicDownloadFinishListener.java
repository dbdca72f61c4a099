package ir.obdemex.vitamin.adapter;

import ir.obdemex.vitamin.helper.DownloadHelper;

/**
 * When the download ends, returns the row that was marked playing to its normal state.
 */
class MusicDownloadFinishListener implements DownloadHelper.Finished {
    final MusicDownloadClickListener adapter;

    MusicDownloadFinishListener(MusicDownloadClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFinished() {
        adapter.adapter.list.resetItemState(adapter.adapter.list.playingView, adapter.adapter.view, false);
    }
}
