// Stand-in for the NIM SDK's VerifyTypeEnum (not served).
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free, Apply, Private
}
