/*
 * Looks up user info from the NIM SDK's UserService by account ID.
 */
package com.qk.chat.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class AVUserinfoProvider {
    private String TAG = "AVUserinfoProvider";

    /**
     * Returns a fresh provider on each call, so the nimUserInfo field only holds that instance's
     * last lookup.
     */
    public static AVUserinfoProvider getInstance() {
        return new AVUserinfoProvider();
    }

    private NimUserInfo nimUserInfo;

    public NimUserInfo getUserinfo(String userId) {
        nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(userId);
        return nimUserInfo;
    }


}
