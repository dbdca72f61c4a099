/*
 * Finish callback that MusicPrepareTask receives on the start path. If a row is still marked
 * playing, it resets that row's look and clears its playingStates flag. It then sets playingView
 * to null and playingPosition to -1.
 */
package ir.obdemex.vitamin.adapter;

class PlayFinishResetListener implements newListViewMusicList.onMusicFinish {
    final MusicItemClickListener owner;

    PlayFinishResetListener(MusicItemClickListener listener) {
        owner = listener;
    }

    @Override
    public void finish(boolean isFinished) {
        if (owner.list.playingView != null) {
            owner.list.resetItemState(owner.list.playingView, owner.view, false);
            owner.list.playingStates.set(owner.list.playingPosition, false);
            owner.list.playingView = null;
            owner.list.playingPosition = -1;
        }
    }
}
