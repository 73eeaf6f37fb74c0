/*
 * Dagger members injector that gives a BaseInpectionActivity its presenter. create wraps a
 * provider, and injectMembers takes a presenter from it and stores it through the BaseActivity
 * injector.
 */
package com.qk.depot;

import com.qk.common.base.BaseActivity_MembersInjector;
import com.qk.common.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInpectionActivity_MembersInjector<T extends IPresenter> implements MembersInjector<BaseInpectionActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseInpectionActivity_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends IPresenter> MembersInjector<BaseInpectionActivity<T>> create(Provider<T> mPresenterProvider) {
        return new BaseInpectionActivity_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseInpectionActivity<T> instance) {
        // get() is called once per injected activity; whether that returns a shared or a new
        // presenter depends on the provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
