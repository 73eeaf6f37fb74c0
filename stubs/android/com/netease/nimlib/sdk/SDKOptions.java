// Stand-in for the NIM SDK's SDKOptions (not served): the option the app sets.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
