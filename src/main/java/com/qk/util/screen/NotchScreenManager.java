/*
 * Handles display cutouts through the platform's own API, as one shared instance.
 * setDisplayInNotch lets the window lay out into short-edge cutouts. hasNotch, getNotchRect and
 * getNotchInfo each read the cutout's bounding rectangles through cutoutRects. That list is empty
 * below API 28, while the decor view has no root insets yet, or when the display has no cutout.
 * getNotchInfo alone posts its read to the decor view, so it runs on a later pass of the main
 * loop; the other two read at once.
 */
package com.qk.util.screen;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Notch (display cutout) handling on Android's own API; before Android P there is no notch.
 */
public class NotchScreenManager implements INotchScreen {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    @Override
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // setAttributes is the step that applies the changed cutout mode to the window.
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public boolean hasNotch(Activity activity) {
        return !cutoutRects(activity).isEmpty();
    }

    @Override
    public void getNotchRect(Activity activity, NotchSizeCallback callback) {
        callback.onResult(cutoutRects(activity));
    }

    public void getNotchInfo(final Activity activity, final NotchScreenCallback callback) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                NotchScreenInfo info = new NotchScreenInfo();
                info.notchRects = cutoutRects(activity);
                info.hasNotch = !info.notchRects.isEmpty();
                callback.onResult(info);
            }
        });
    }

    private List<Rect> cutoutRects(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            // Root insets are null until the decor view is attached; that case, like a missing
            // cutout, falls through to the empty list.
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                return cutout.getBoundingRects();
            }
        }
        return new ArrayList<>();
    }
}
