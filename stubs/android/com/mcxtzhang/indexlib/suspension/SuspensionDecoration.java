// Stand-in for SuspensionIndexBar (not served): a RecyclerView decoration that puts each group's
// index letter above the group's first row, after the list's header rows.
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
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private List<? extends ISuspensionInterface> mDatas;
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** The title over the row at this data position, or null when it continues a group. */
    private String titleAt(int position) {
        if (position < 0 || mDatas == null || position >= mDatas.size()) {
            return null;
        }
        ISuspensionInterface item = mDatas.get(position);
        String tag = item.getSuspensionTag();
        if (tag == null || !item.isShowSuspension()) {
            return null;
        }
        return position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag()) ? tag : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        outRect.set(0, titleAt(position) != null ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent.getChildAdapterPosition(child) - mHeaderViewCount);
            if (title == null) {
                continue;
            }
            mPaint.setColor(Color.parseColor("#EEEEEE"));
            c.drawRect(parent.getPaddingLeft(), child.getTop() - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), mPaint);
            mPaint.setColor(Color.DKGRAY);
            c.drawText(title, parent.getPaddingLeft() + mTitleHeight / 2f, child.getTop() - (mTitleHeight + mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }
}
