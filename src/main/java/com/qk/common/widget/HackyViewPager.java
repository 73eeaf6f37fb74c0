/*
 * A ViewPager whose touch interception catches the pointer-index and array-index exceptions the
 * superclass can throw, noted below. It logs the stack trace and declines to intercept instead of
 * letting the exception escape.
 */
package com.qk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /**
         * 异常说明 :    java.lang.IllegalArgumentException: pointerIndex out of range
         */
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // Returning false leaves the event with the child views, as if no pager drag had
            // started.
            return false;
        }
    }

}
