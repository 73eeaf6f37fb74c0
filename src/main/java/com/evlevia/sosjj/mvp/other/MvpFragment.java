package com.evlevia.sosjj.mvp.other;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evlevia.sosjj.base.BaseFragment;

/**
 * Fragment on a sosjj presenter, made by createPresenter and detached when the fragment goes.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    public void hideLoading() {
        closeLoading();
    }
}
