/*
 * Callback with no arguments, invoked when a button is clicked.
 */
package com.evlevia.sosjj.common;

public interface OnBtnClickL {
    /**
     * 按钮被点击了时触发此方法
     */
    void onBtnClick();
}
