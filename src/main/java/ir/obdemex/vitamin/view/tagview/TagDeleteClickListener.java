package ir.obdemex.vitamin.view.tagview;

import android.view.View;

/**
 * TagDeleteClickListener is a class that implement the
 * OnClickListener interface for handling click events on a tag's delete button.
 */
class TagDeleteClickListener implements View.OnClickListener {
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
     * Constructor of TagDeleteClickListener.
     *
     * @param tagView  A target object for this class.
     * @param tag      The tag of the view.
     * @param position Position of the view
     */
    TagDeleteClickListener(TagView tagView, Tag tag, int position) {
        this.tagView = tagView;
        this.tag = tag;
        this.position = position;
    }

    /**
     * This only reports the press. No view or tag is removed here, and with no listener set the
     * press is ignored.
     */
    @Override
    public void onClick(View v) {
        // Users can set callback in order to use listener when the tag is deleted.
        if (tagView.tagDeleteListener != null) {
            // Position is the value captured at construction. After a deletion, other tags'
            // listeners keep their old positions unless new listeners are made.
            tagView.tagDeleteListener.onTagDeleted(tagView, tag, position);
        }
    }
}
