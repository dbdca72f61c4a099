/*
 * Finish callback handed to MusicPrepareTask when nothing was playing at tap time; its body does
 * the same clearing of the adapter's playing row, resetting the view and setting position -1.
 */
package ir.obdemex.vitamin.adapter;

class ItemStopListener implements newListViewMusicList.onMusicFinish {

    final MusicThumbnailClickListener item ;

    ItemStopListener(MusicThumbnailClickListener listener) {
        item = listener;
    }

    @Override
    public void finish(boolean flag) {
        // The null check skips the work when another tap has already cleared the playing row,
        // which also keeps set away from index -1.
        if (item.adapter.playingView != null) {
            item.adapter.resetItemState(item.adapter.playingView, item.view, false);
            item.adapter.playingStates.set(item.adapter.playingPosition, false);
            item.adapter.playingView = null;
            item.adapter.playingPosition = -1;
        }
    }
}
