package com.evlevia.sosjj.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the route that a click on the foreground notice carries in "data".
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("data");
        // No path, or an empty one, opens nothing.
        if (!TextUtils.isEmpty(path)) {
            ARouter.getInstance().build(path).navigation(context);
        }
    }
}
