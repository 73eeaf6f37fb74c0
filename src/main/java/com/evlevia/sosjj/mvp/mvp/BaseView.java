/*
 * Loading-indicator hooks that each view interface here extends.
 */
package com.evlevia.sosjj.mvp.mvp;

public interface BaseView {
    void showLoading();

    void hideLoading();
}
