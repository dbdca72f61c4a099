/*
 * Download-finished callback that resets the row a DownloadClickListener marked active, using the
 * adapter's previousView and the owner's view.
 */
package ir.obdemex.vitamin.adapter;

import ir.obdemex.vitamin.helper.DownloadHelper.Finished;

class DownloadFinishedListener implements Finished {
    final DownloadClickListener parent;

    DownloadFinishedListener(DownloadClickListener listener) {
        parent = listener;
    }

    @Override
    public void onFinished() {
        parent.owner.adapter.resetItemState(parent.owner.adapter.previousView, parent.owner.view, true);
    }
}
