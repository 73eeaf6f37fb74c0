/*
 * Gives each row a bottom offset of the divider size and paints a rectangle in the paint's colour
 * into that gap. Both steps ask hasDivider, so a row that gets no space also gets no line.
 */
package com.qk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the rows of a vertical list.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mDividerSize;
    private final boolean mShowLast;

    private CommItemDecoration(int color, int dividerSize, boolean showLast) {
        mPaint.setColor(color);
        mDividerSize = dividerSize;
        mShowLast = showLast;
    }

    /**
     * A line of the given colour and size (px) under each row; under the last row too when
     * showLast is set.
     */
    public static CommItemDecoration createVertical(Context context, int color, int dividerSize, boolean showLast) {
        return new CommItemDecoration(color, dividerSize, showLast);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // True for all rows when showLast is set or no adapter is attached; otherwise all but the
        // last position, so with 5 items positions 0 to 3 get a line and 4 doesn't.
        return mShowLast || parent.getAdapter() == null || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so each line sits under its row and nothing is drawn above
        // the first row.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mDividerSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks the laid-out children, not adapter items, so only rows on screen are painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // Spans the width inside the horizontal padding and starts at the child's bottom,
                // filling its offset: size 2 under a child ending at y 100 paints y 100 to 102.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mDividerSize, mPaint);
            }
        }
    }
}
