package ir.obdemex.vitamin.view.tagview;

import android.view.View;

/**
 * TagClickListener is a class that implement the
 * OnClickListener interface for handling click events on tag.
 */
class TagClickListener implements View.OnClickListener {

    /**
     * A target object for this class.
     */
    final TagView tagView;


    /**
     * The pressed tag.
     */
    final Tag tag;

    /**
     * Position of the pressed tag.
     */
    final int position;

    /**
     * Constructor of TagClickListener.
     *
     * @param tagView  A target object for this class.
     * @param tag      The tag of the view.
     * @param position Position of the view
     */
    TagClickListener(TagView tagView, Tag tag, int position) {
        this.tagView = tagView;
        this.tag = tag;
        this.position = position;
    }

    /**
     * Tag and position are fixed when this listener is built. If tags are reordered or removed
     * without new listeners, the reported position can be stale.
     */
    @Override
    public void onClick(View v) {
        // Users can set callback in order to use listener when the tag is clicked.
        if (tagView.tagClickListener != null) {
            // The callback field is read at click time, so a listener set after drawing still
            // receives clicks.
            tagView.tagClickListener.onTagClick(tag, position);
        }
    }
}
