package ir.obdemex.vitamin.view.tagview;

/**
 * OnTagClickListener is an interface that can be used for handling tag-click
 * event.
 */
public interface OnTagClickListener {
    /**
     * Position is the value the click listener was built with, not looked up at click time.
     */
    void onTagClick(Tag  tag, int position);
}
