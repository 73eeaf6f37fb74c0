package com.evlevia.sosjj.mvp.other;

import android.os.Bundle;

import com.qk.common.base.BaseActivity;

/**
 * Activity on a sosjj presenter, made by createPresenter and detached when the screen goes.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    public void toastShow(String msg) {
        toast(msg);
    }

    public void hideLoading() {
        closeLoading();
    }
}
