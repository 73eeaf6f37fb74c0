// Stand-in for AVChatKit (the NIM demo's audio/video call module, not served): it keeps what the
// app sets on it; an outgoing call is kept as the call placed (no device rings).
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

public class AVChatKit {
    private static Context context;
    private static AVChatOptions options;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;
    private static String account;
    private static String calledAccount;
    private static int callType;

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static void init(AVChatOptions options) {
        AVChatKit.options = options;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    /** Places a call (type 1 voice, 2 video): kept as the call in progress. */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        // No call screen is started, unlike AVChatKit, which opens its call activity.
        calledAccount = account;
        AVChatKit.callType = callType;
    }

    /** The account of the call placed last, or null. */
    public static String getCalledAccount() {
        return calledAccount;
    }

    public static int getCallType() {
        return callType;
    }
}
