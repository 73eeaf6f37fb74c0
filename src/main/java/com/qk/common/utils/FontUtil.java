package com.qk.common.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon font of AwesomeView.
 */
public class FontUtil {
    private static Typeface iconTypeFace;

    /**
     * The Font Awesome face from assets/fonts/fontawesome-webfont.ttf; the default face when the
     * app carries no such asset.
     */
    public static Typeface getIconTypeFace(Context context) {
        // Loaded once and cached. Later calls ignore their context.
        if (iconTypeFace == null) {
            try {
                iconTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf");
            } catch (RuntimeException e) {
                iconTypeFace = Typeface.DEFAULT;
            }
        }
        return iconTypeFace;
    }
}
