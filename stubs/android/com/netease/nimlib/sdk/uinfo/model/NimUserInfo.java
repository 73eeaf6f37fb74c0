// Stand-in for the NIM SDK's NimUserInfo (not served): an IM user's profile, named by its account.
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo implements UserInfo {
    private final String account;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return account;
    }
}
