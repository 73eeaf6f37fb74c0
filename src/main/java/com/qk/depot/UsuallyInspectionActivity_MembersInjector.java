/*
 * Injects a UsuallyInspectionActivity with its presenter, taking one from the held provider on
 * each injectMembers call and assigning it through the shared base-activity injector, so
 * mPresenter is ready before onCreate calls getCheckList.
 */
package com.qk.depot;

import com.qk.common.base.BaseActivity_MembersInjector;
import com.qk.depot.mvp.presenter.UsualCheckPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsuallyInspectionActivity_MembersInjector implements MembersInjector<UsuallyInspectionActivity> {
  private final Provider<UsualCheckPresenter> mPresenterProvider;

  public UsuallyInspectionActivity_MembersInjector(
      Provider<UsualCheckPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory wrapping the provider; equivalent to calling the constructor.
   */
  public static MembersInjector<UsuallyInspectionActivity> create(
      Provider<UsualCheckPresenter> mPresenterProvider) {
    return new UsuallyInspectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UsuallyInspectionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
