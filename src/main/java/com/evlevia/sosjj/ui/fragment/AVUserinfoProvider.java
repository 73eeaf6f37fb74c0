/*
 * Looks up a user profile by IM account through the SDK's UserService. The result, which may be
 * null, is also kept in nimUserInfo.
 */
package com.evlevia.sosjj.ui.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class AVUserinfoProvider {
    private NimUserInfo nimUserInfo;
    private String TAG="AVUserinfoProvider";
    /**
     * Builds a new provider on every call, so callers never share the stored nimUserInfo.
     */
    public static AVUserinfoProvider getInstance(){
        return new AVUserinfoProvider();
    }

    public NimUserInfo getUserinfo(String account) {
         nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        return nimUserInfo;
    }
}
