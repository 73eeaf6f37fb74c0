// Stand-in for the NIM SDK's TeamFieldEnum (not served).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, VerifyType
}
