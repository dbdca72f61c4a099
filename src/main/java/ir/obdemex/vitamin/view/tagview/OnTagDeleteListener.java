package ir.obdemex.vitamin.view.tagview;

/**
 * OnTagDeleteListener is an interface that can be used for handling
 * delete button click event.
 */
public interface OnTagDeleteListener {
    /**
     * The owning TagView is passed along with the tag so one handler can serve several views.
     */
    void onTagDeleted(final TagView view, final Tag tag, int position);
}
