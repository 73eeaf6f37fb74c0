package com.qk.common.mvp;

import android.app.Activity;

/**
 * The UI calls every screen offers its presenter; BaseActivity and BaseFragment implement them.
 */
public interface BaseView extends IView {
    void toast(String msg);

    void toast(int res);

    void showLoading();

    void closeLoading();

    /**
     * Takes a raw Class; BaseActivity starts it with a plain Intent that carries no extras.
     */
    void startActivity(Class classObj);

    Activity getActivity();
}
