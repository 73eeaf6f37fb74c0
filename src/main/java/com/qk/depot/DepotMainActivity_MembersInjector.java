/*
 * Dagger members injector for DepotMainActivity. Each injectMembers call takes a DepotPresenter
 * from the provider and stores it through the BaseActivity injector, and create is its factory.
 */
package com.qk.depot;

import com.qk.common.base.BaseActivity_MembersInjector;
import com.qk.depot.mvp.presenter.DepotPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepotMainActivity_MembersInjector implements MembersInjector<DepotMainActivity> {
  private final Provider<DepotPresenter> mPresenterProvider;

  public DepotMainActivity_MembersInjector(Provider<DepotPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DepotMainActivity> create(Provider<DepotPresenter> mPresenterProvider) {
    return new DepotMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DepotMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
