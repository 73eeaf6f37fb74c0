// Stand-in for the NIM SDK's UserInfo (not served).
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();
}
