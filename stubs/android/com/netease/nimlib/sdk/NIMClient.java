// Stand-in for the NIM SDK's NIMClient (NetEase IM, not served): the IM cloud it talks to is
// kept in memory; only accounts the app's backend created there (putAccount) can sign in.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NIMClient {
    /** NIM's error code for a wrong account or token. */
    public static final int CODE_WRONG_ACCOUNT = 302;
    /** NIM's error code when the SDK was not initialised. */
    public static final int CODE_NOT_INIT = 1000;

    private static final Map<String, String> accounts = new ConcurrentHashMap<>();
    private static boolean initialised;
    private static String account;

    /**
     * The info and options are ignored here; the real SDK signs in on its own when init is given a
     * LoginInfo.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        initialised = true;
    }

    /** Creates an IM account in the stand-in's cloud, as NIM's server API does for the backend. */
    public static void putAccount(String accid, String token) {
        accounts.put(accid, token);
    }

    /** The account signed in now, or null. */
    public static String getAccount() {
        return account;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == AuthService.class) {
            return (T) (AuthService) info -> {
                InvocationFuture<LoginInfo> future = new InvocationFuture<>();
                if (!initialised) {
                    future.fail(CODE_NOT_INIT);
                } else if (info.getToken() != null && info.getToken().equals(accounts.get(info.getAccount()))) {
                    account = info.getAccount();
                    future.succeed(info);
                } else {
                    future.fail(CODE_WRONG_ACCOUNT);
                }
                return future;
            };
        }
        if (type == TeamService.class) {
            // The fields, type and members are ignored and the result holds no team, unlike the
            // real SDK.
            return (T) (TeamService) (fields, teamType, postscript, members) -> {
                InvocationFuture<CreateTeamResult> future = new InvocationFuture<>();
                if (account == null) {
                    future.fail(CODE_WRONG_ACCOUNT);
                } else {
                    future.succeed(new CreateTeamResult());
                }
                return future;
            };
        }
        if (type == UserService.class) {
            return (T) new UserService() {
                @Override
                public NimUserInfo getUserInfo(String accid) {
                    return accounts.containsKey(accid) ? new NimUserInfo(accid) : null;
                }

                @Override
                public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accids) {
                    InvocationFuture<List<NimUserInfo>> future = new InvocationFuture<>();
                    List<NimUserInfo> found = new ArrayList<>();
                    for (String accid : accids) {
                        if (accounts.containsKey(accid)) {
                            found.add(new NimUserInfo(accid));
                        }
                    }
                    future.succeed(found);
                    return future;
                }
            };
        }
        throw new IllegalArgumentException("no such service in the stand-in: " + type);
    }
}
