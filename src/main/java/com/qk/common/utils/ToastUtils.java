/*
 * Shows short toasts through the application context from Utils, so Utils.init must have run
 * before either method is called.
 */
package com.qk.common.utils;

import android.widget.Toast;

public final class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int res) {
        Toast.makeText(Utils.getContext(), res, Toast.LENGTH_SHORT).show();
    }

    private ToastUtils() {
    }
}
