/*
 * Gives an OutInspectionActivity its presenter: each injectMembers call asks the held provider for
 * a presenter and stores it through the shared base-activity injector, which is what makes
 * mPresenter non-null by the time onCreate uses it.
 */
package com.qk.depot;

import com.qk.common.base.BaseActivity_MembersInjector;
import com.qk.depot.mvp.presenter.OutDepotPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutInspectionActivity_MembersInjector implements MembersInjector<OutInspectionActivity> {
  private final Provider<OutDepotPresenter> mPresenterProvider;

  public OutInspectionActivity_MembersInjector(Provider<OutDepotPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OutInspectionActivity> create(
      Provider<OutDepotPresenter> mPresenterProvider) {
    return new OutInspectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OutInspectionActivity instance) {
    // The provider is queried on every call, so whether repeated injection yields one shared
    // presenter depends on how it is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
