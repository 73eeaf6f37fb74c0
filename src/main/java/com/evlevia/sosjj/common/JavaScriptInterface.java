package com.evlevia.sosjj.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * The page's "imagelistner": a tapped image of the page opens in the system's viewer. rawX/rawY
 * hold the screen position of the last touch on the screen that shows the page.
 */
public class JavaScriptInterface {
    public static int rawX;
    public static int rawY;

    private final Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    /**
     * Called from page script through the "imagelistner" name.
     */
    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
        // Needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
