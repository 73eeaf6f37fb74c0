/*
 * Loading-indicator hooks that every view interface in this package extends.
 */
package com.evlevia.sos.mvp.mvp;

public interface BaseView {
    void showLoading();

    void hideLoading();
}
