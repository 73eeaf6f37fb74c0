/*
 * Reserves one pixel after each list row and paints a line in it: below the rows for VERTICAL_LIST
 * and to the right of them otherwise.
 */
package com.qk.contact.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line between the rows of a list: under each row (VERTICAL_LIST) or right of it
 * (HORIZONTAL_LIST).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private final Paint paint = new Paint();
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than VERTICAL_LIST, not only HORIZONTAL_LIST, takes the horizontal
        // branches below.
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#FFE5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL_LIST) {
            // This one-pixel bottom offset is the space onDraw paints; without it the line would
            // overlap the next row.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL_LIST) {
                // Spans the list's width inside its left and right padding, from the child's
                // bottom edge to one pixel below it.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }
}
