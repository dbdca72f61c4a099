package ir.obdemex.vitamin.adapter;

/**
 * Single callback method; what b means is left to the implementer.
 */
public interface newListViewMusicList$onMusicFinish {
	public void finish(boolean b);
}
