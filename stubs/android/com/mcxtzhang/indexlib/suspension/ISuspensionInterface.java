// Stand-in for SuspensionIndexBar (not served): an item that can head a group in an indexed list.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
