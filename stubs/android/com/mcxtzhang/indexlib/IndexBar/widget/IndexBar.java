// Stand-in for SuspensionIndexBar (not served): the side bar of index letters; it tags and sorts the
// list's items by the first letter of their target (Chinese by pinyin order), and a touch on a letter
// shows it in the hint view and scrolls the list to that letter's first item.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {
    private static final String[] ALL_INDEX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("(?!^)");
    /** The first characters of each pinyin initial in Chinese collation order (no I, U, V). */
    private static final String PINYIN_BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(ALL_INDEX));
    private List<? extends BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Tags each item with its index letter and sorts the list by it, in place. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            bean.setBaseIndexTag(indexOf(bean.getTarget()));
        }
        Collections.sort(sourceDatas, (a, b) -> Integer.compare(
                Arrays.asList(ALL_INDEX).indexOf(a.getBaseIndexTag()), Arrays.asList(ALL_INDEX).indexOf(b.getBaseIndexTag())));
        mIndexDatas = new ArrayList<>();
        for (String index : ALL_INDEX) {
            if (!isNeedRealIndex || getPosByTag(index) >= 0) {
                mIndexDatas.add(index);
            }
        }
        requestLayout();
        return this;
    }

    public List<String> getIndexDatas() {
        return mIndexDatas;
    }

    private static String indexOf(String target) {
        if (target == null || target.isEmpty()) {
            return "#";
        }
        char first = target.charAt(0);
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        for (int i = PINYIN_BOUNDS.length() - 1; i >= 0; i--) {
            if (collator.compare(String.valueOf(first), PINYIN_BOUNDS.substring(i, i + 1)) >= 0) {
                return PINYIN_LETTERS.substring(i, i + 1);
            }
        }
        return "#";
    }

    private int getPosByTag(String tag) {
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * (i + 0.5f) - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mPressedShowTextView != null) {
                mPressedShowTextView.setVisibility(GONE);
            }
            return true;
        }
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        int pressed = Math.max(0, Math.min(mIndexDatas.size() - 1, (int) ((event.getY() - getPaddingTop()) / gap)));
        String index = mIndexDatas.get(pressed);
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(index);
        }
        int position = getPosByTag(index);
        if (mLayoutManager != null && position >= 0) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        return true;
    }
}
