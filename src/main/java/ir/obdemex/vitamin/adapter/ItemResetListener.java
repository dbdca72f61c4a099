/*
 * Clears the adapter's record of the playing row when a track prepared from an already-playing
 * state finishes: it resets that row's look, marks its position not playing, and sets playingView
 * to null and playingPosition to -1.
 */
package ir.obdemex.vitamin.adapter;

class ItemResetListener implements newListViewMusicList.onMusicFinish {

    final MusicThumbnailClickListener item;

    ItemResetListener(MusicThumbnailClickListener listener) {
        item = listener ;
    }

    @Override
    public void finish(boolean flag) {
        // playingView and playingPosition are cleared together, so this check also keeps
        // playingStates.set from getting -1.
        if (item.adapter.playingView != null) {
            item.adapter.resetItemState(item.adapter.playingView, item.view, false);
            item.adapter.playingStates.set(item.adapter.playingPosition, false);
            item.adapter.playingView = null;
            item.adapter.playingPosition = -1;
        }
    }
}
