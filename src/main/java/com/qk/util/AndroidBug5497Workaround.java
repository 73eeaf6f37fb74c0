/*
 * Resizes the first child of a FrameLayout to the window's visible height when the soft keyboard
 * appears, and restores it when the keyboard goes away. A global layout listener on that child
 * calls possiblyResizeChildOfContent, which compares the current visible frame height with the
 * last one seen and sets the child's layout height. Each instance keeps its own state and is
 * referenced only by that listener.
 */
package com.qk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出/收起时调整内容布局高度
 */
public class AndroidBug5497Workaround {


    /**
     * Works on the activity's android.R.id.content container and does not skip the first layout
     * pass.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    public static void assistFrameLayout(FrameLayout frameLayout, boolean igNoreFirstTime){
        new AndroidBug5497Workaround(frameLayout, igNoreFirstTime);
    }




    private View mWebView;
    /**
     * Child height captured once from the first positive measurement; it is used to restore the
     * layout when the keyboard hides.
     */
    private int mWebViewHeight;
    private FrameLayout.LayoutParams mWebViewLayoutParams;
    private int mWebViewVisibleHeightPrevious;
    private FrameLayout mContainerLayout;
    private boolean igNoreFirstTime;

    private AndroidBug5497Workaround(Activity activity) {
        this((FrameLayout) activity.findViewById(android.R.id.content), false);
    }

    private AndroidBug5497Workaround(FrameLayout frameLayout, boolean igNoreFirstTime) {
        mContainerLayout = frameLayout;
        this.igNoreFirstTime = igNoreFirstTime;
        // Precondition: the container has a first child whose layout params are
        // FrameLayout.LayoutParams, otherwise this line or the cast below fails.
        mWebView = mContainerLayout.getChildAt(0);
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        mWebViewLayoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        // The first layout pass is skipped once, and the flag is then cleared so later passes are
        // handled.
        if(igNoreFirstTime){
            igNoreFirstTime = false;
            return;
        }

        if (mWebViewHeight <= 0) {
            mWebViewHeight = mWebView.getMeasuredHeight();
        }
        int usableHeightNow = computeVisibleHeight();
        // Acting only when the visible height changes avoids resetting the height and requesting
        // layout on every pass, since each requestLayout triggers this listener again.
        if (usableHeightNow != mWebViewVisibleHeightPrevious) {
            int usableHeightSansKeyboard = mWebView.getRootView().getHeight();

            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 and visible 1200 give a difference of 800, which is above 500, so
            // the height becomes 1200; visible 1950 gives 50, so the saved height is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                mWebViewLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                mWebViewLayoutParams.height = mWebViewHeight > 0 ? mWebViewHeight : usableHeightSansKeyboard;
            }
            mWebView.requestLayout();
            mWebViewVisibleHeightPrevious = usableHeightNow;
        }
    }

    private int computeVisibleHeight() {
        final Rect r = new Rect();
        mWebView.getWindowVisibleDisplayFrame(r);
        // Height in pixels of the window area left visible, which shrinks while the keyboard
        // covers part of it.
        return (r.bottom - r.top);
    }
}
