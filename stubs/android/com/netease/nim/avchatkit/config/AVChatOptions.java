// Stand-in for AVChatKit's AVChatOptions (not served).
package com.netease.nim.avchatkit.config;

import android.content.Context;

public class AVChatOptions {
    public int notificationIconRes;

    public void logout(Context context) {
    }
}
