// Stand-in for the NIM SDK's TeamTypeEnum (not served).
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
