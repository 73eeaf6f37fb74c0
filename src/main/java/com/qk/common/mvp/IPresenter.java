package com.qk.common.mvp;

/**
 * What BaseActivity and BaseFragment hold as their presenter.
 */
public interface IPresenter {
}
