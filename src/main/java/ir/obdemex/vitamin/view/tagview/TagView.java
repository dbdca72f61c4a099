package ir.obdemex.vitamin.view.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag cloud: each tag is a clickable text, laid out in rows that wrap at the view's width.
 * Tags are drawn once the view has been laid out (see GlobalLayoutListener).
 */
public class TagView extends ViewGroup {

    final List<Tag> tags = new ArrayList<Tag>();
    boolean initialized = false;
    OnTagClickListener tagClickListener;
    OnTagDeleteListener tagDeleteListener;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    /**
     * Adds the texts from the given position on, in their order.
     */
    public void addTags(List<String> texts, int from) {
        for (int i = from; i < texts.size(); i++) {
            tags.add(new Tag(texts.get(i)));
        }
        if (initialized) {
            drawTags();
        }
    }

    void drawTags() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView view = new TextView(getContext());
            view.setText(tags.get(i).text);
            view.setPadding(16, 8, 16, 8);
            view.setOnClickListener(new TagClickListener(this, tags.get(i), i));
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /**
     * Puts the children in rows that wrap at width, placing them when place is set, and returns
     * the height the rows take.
     */
    private int flow(int width, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        return y + rowHeight;
    }
}
