package com.qk.util.screen;

import android.app.Activity;
import android.graphics.Rect;

import java.util.List;

public interface INotchScreen {
    /**
     * notch screen info
     */
    class NotchScreenInfo {
        public boolean hasNotch;
        /**
         * Rectangles of the notch areas; meaningful only when hasNotch is true.
         */
        public List<Rect> notchRects;
    }

    /**
     * check whether has notch screen
     */
    interface HasNotchCallback {
        void onResult(boolean hasNotch);
    }

    /**
     * update top for notch screen
     */
    void setDisplayInNotch(Activity activity);

    /**
     * check if has notch screen
     */
    boolean hasNotch(Activity activity);

    /**
     * get notch size
     */
    interface NotchSizeCallback {
        void onResult(List<Rect> notchRects);
    }


    /**
     * get notch screen info
     */
    void getNotchRect(Activity activity, NotchSizeCallback callback);


    /**
     * callback for notch screen
     */
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }
}
