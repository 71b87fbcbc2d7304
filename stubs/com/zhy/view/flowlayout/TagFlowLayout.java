// Stand-in for the flow-layout library's TagFlowLayout: lays its tags out in rows that wrap,
// makes one view a tag through its TagAdapter and reports taps to its OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        /**
         * Returns void in this stub, while the library's listener returns a boolean.
         */
        void onTagClick(View view, int position, TagFlowLayout parent);
    }

    private OnTagClickListener tagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int k = 0; k < adapter.getCount(); k++) {
            final int position = k;
            final View tag = adapter.getView(this, k, adapter.getItem(k));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Puts the tags in wrapping rows; returns the height they take. */
    private int place(int width, boolean layout) {
        // Rows start at 0,0 and ignore padding and child margins, unlike the library's FlowLayout,
        // which honours both.
        int x = 0, y = 0, rowHeight = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
