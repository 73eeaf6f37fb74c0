/*
 * Fills the model and view fields of an existing OutDepotPresenter through
 * BasePresenter_MembersInjector, taking values from the providers it was created with, apart from
 * construction.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.mvp.constract.OutDepotCheckContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutDepotPresenter_MembersInjector implements MembersInjector<OutDepotPresenter> {
  private final Provider<OutDepotCheckContract.Model> mModelProvider;

  private final Provider<OutDepotCheckContract.View> mRootViewProvider;

  public OutDepotPresenter_MembersInjector(
      Provider<OutDepotCheckContract.Model> mModelProvider,
      Provider<OutDepotCheckContract.View> mRootViewProvider) {
    this.mModelProvider = mModelProvider;
    this.mRootViewProvider = mRootViewProvider;
  }

  public static MembersInjector<OutDepotPresenter> create(
      Provider<OutDepotCheckContract.Model> mModelProvider,
      Provider<OutDepotCheckContract.View> mRootViewProvider) {
    return new OutDepotPresenter_MembersInjector(mModelProvider, mRootViewProvider);
  }

  /**
   * Both providers are queried on every call; the model field is set before the view field.
   */
  @Override
  public void injectMembers(OutDepotPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewProvider.get());
  }
}
