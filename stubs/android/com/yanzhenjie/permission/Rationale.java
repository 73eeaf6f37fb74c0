// Stands in for AndPermission (com.yanzhenjie.permission), not served here: the rationale a
// screen shows before the permissions are asked again.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
