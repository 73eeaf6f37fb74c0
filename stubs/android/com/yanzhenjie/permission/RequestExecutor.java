// Stands in for AndPermission (com.yanzhenjie.permission), not served here: goes on with or drops
// a permission request after its rationale was shown.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
