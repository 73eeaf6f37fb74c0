// Stand-in for SuspensionIndexBar (not served): draws each group's letter above the first item of
// the group in a RecyclerView.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private List<? extends ISuspensionInterface> mDatas;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (24 * density);
        paint.setTextSize(14 * density);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** True where the item starts a new group and so gets a title. */
    private boolean startsGroup(int position) {
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) {
            return false;
        }
        String tag = mDatas.get(position).getSuspensionTag();
        return tag != null && (position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerViewCount;
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    /**
     * Titles are drawn only above each group's first item as it scrolls past. The library also
     * pins the current group's title to the top of the list in onDrawOver, and this stub does not.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - headerViewCount;
            if (startsGroup(position)) {
                paint.setColor(Color.parseColor("#FFEEEEEE"));
                c.drawRect(parent.getPaddingLeft(), child.getTop() - titleHeight, parent.getWidth(), child.getTop(), paint);
                paint.setColor(Color.parseColor("#FF999999"));
                c.drawText(mDatas.get(position).getSuspensionTag(), parent.getPaddingLeft() + titleHeight / 2f,
                        child.getTop() - titleHeight / 3f, paint);
            }
        }
    }
}
