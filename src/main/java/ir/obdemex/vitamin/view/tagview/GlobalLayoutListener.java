package ir.obdemex.vitamin.view.tagview;

import android.view.ViewTreeObserver;

/**
 * GlobalLayoutListener is a class that implement the
 * OnGlobalLayoutListener interface for handling layout change events
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A target object for this class.
     */
    final TagView tagView;

    /**
     * Constructor of GlobalLayoutListener.
     *
     * @param tagView A target object for this class.
     */
    GlobalLayoutListener(TagView tagView) {
        this.tagView = tagView;
    }

    /**
     * When layout changes, states in TagView must be updated.
     * Only executed once when the view tree is ready.
     */
    @Override
    public void onGlobalLayout() {
        // The flag is set before drawTags, so any layout pass caused by drawing, and every later
        // one, skips redrawing. Tags are drawn once per reset of the flag.
        if (!tagView.initialized) {
            tagView.initialized = true;
            tagView.drawTags();
        }
    }
}
