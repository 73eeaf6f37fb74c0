/*
 * Fills the model and view fields of an already constructed DepotPresenter through
 * BasePresenter_MembersInjector, reading both from the providers given at creation; it is the
 * field step on its own, apart from construction.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.mvp.constract.DepotContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepotPresenter_MembersInjector implements MembersInjector<DepotPresenter> {
  private final Provider<DepotContract.Model> mModelProvider;

  private final Provider<DepotContract.View> mRootViewProvider;

  public DepotPresenter_MembersInjector(
      Provider<DepotContract.Model> mModelProvider,
      Provider<DepotContract.View> mRootViewProvider) {
    this.mModelProvider = mModelProvider;
    this.mRootViewProvider = mRootViewProvider;
  }

  public static MembersInjector<DepotPresenter> create(
      Provider<DepotContract.Model> mModelProvider,
      Provider<DepotContract.View> mRootViewProvider) {
    return new DepotPresenter_MembersInjector(mModelProvider, mRootViewProvider);
  }

  /**
   * Calls each provider afresh on every injection and writes the model before the view.
   */
  @Override
  public void injectMembers(DepotPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewProvider.get());
  }
}
