/*
 * Sets the model and view fields of an existing UsualCheckPresenter through
 * BasePresenter_MembersInjector, taking values from the providers it was created with, apart from
 * construction.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.mvp.constract.UsualCheckContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsualCheckPresenter_MembersInjector implements MembersInjector<UsualCheckPresenter> {
  private final Provider<UsualCheckContract.Model> mModelProvider;

  private final Provider<UsualCheckContract.View> mRootViewProvider;

  public UsualCheckPresenter_MembersInjector(
      Provider<UsualCheckContract.Model> mModelProvider,
      Provider<UsualCheckContract.View> mRootViewProvider) {
    this.mModelProvider = mModelProvider;
    this.mRootViewProvider = mRootViewProvider;
  }

  public static MembersInjector<UsualCheckPresenter> create(
      Provider<UsualCheckContract.Model> mModelProvider,
      Provider<UsualCheckContract.View> mRootViewProvider) {
    return new UsualCheckPresenter_MembersInjector(mModelProvider, mRootViewProvider);
  }

  /**
   * Asks each provider again on every call and sets the model before the view.
   */
  @Override
  public void injectMembers(UsualCheckPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewProvider.get());
  }
}
