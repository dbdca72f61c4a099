package ir.obdemex.vitamin.adapter;

import ir.obdemex.vitamin.helper.DownloadHelper.Finished;

class DownloadFinishedListener implements Finished {
    final DownloadClickListener parent;

    DownloadFinishedListener(DownloadClickListener listener) {
        parent = listener;
    }

    @Override
    public void onFinished() {
        parent.owner.owner.resetItemState(parent.owner.owner.previousView, parent.owner.view, true);
    }
}
