/*
 * A Spinner with a background setter that works on every API level. Each constructor passes its
 * arguments unchanged to the matching Spinner constructor and then calls initAttributes. It passes
 * the attribute set when there is one and null otherwise.
 */
package ir.obdemex.vitamin.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner with a backwards compatible background setter.
 */
public class SpinnerTextView extends Spinner {

    public SpinnerTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * Spinner has the mode constructors only from Honeycomb on, so this one cannot run on older
     * devices.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpinnerTextView(Context context, int mode) {
        super(context, mode);
        initAttributes(null);
    }

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        initAttributes(attrs);
    }

    /**
     * Spinner has the defStyleRes variant only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
        initAttributes(attrs);
    }

    /**
     * Returns at once in the layout editor preview. attrs is null when the view is built in code
     * rather than inflated from XML.
     */
    private void initAttributes(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * setBackground exists only from Jelly Bean (API 16). Below that, the older
     * setBackgroundDrawable sets the same drawable.
     */
    @Override
    public void setBackground(Drawable background) {
        // override in case we have backwards compability
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
