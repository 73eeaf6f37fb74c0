/*
 * Builds OutDepotPresenter for injection from a model provider and a view provider. get()
 * delegates to provideInstance, which constructs the presenter and then sets its model and view
 * fields again through BasePresenter_MembersInjector. create() wraps the providers, and
 * newOutDepotPresenter builds a presenter directly without the field step.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.mvp.constract.OutDepotCheckContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutDepotPresenter_Factory implements Factory<OutDepotPresenter> {
  private final Provider<OutDepotCheckContract.Model> mModelAndModelProvider;

  private final Provider<OutDepotCheckContract.View> mRootViewAndRootViewProvider;

  public OutDepotPresenter_Factory(
      Provider<OutDepotCheckContract.Model> mModelAndModelProvider,
      Provider<OutDepotCheckContract.View> mRootViewAndRootViewProvider) {
    this.mModelAndModelProvider = mModelAndModelProvider;
    this.mRootViewAndRootViewProvider = mRootViewAndRootViewProvider;
  }

  @Override
  public OutDepotPresenter get() {
    return provideInstance(mModelAndModelProvider, mRootViewAndRootViewProvider);
  }

  public static OutDepotPresenter provideInstance(
      Provider<OutDepotCheckContract.Model> mModelAndModelProvider,
      Provider<OutDepotCheckContract.View> mRootViewAndRootViewProvider) {
    // Each provider's get() runs twice per build, once for the constructor and once for the
    // setters below, which write their values after the constructor has finished.
    OutDepotPresenter instance =
        new OutDepotPresenter(mModelAndModelProvider.get(), mRootViewAndRootViewProvider.get());
    BasePresenter_MembersInjector.injectMModel(instance, mModelAndModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewAndRootViewProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on every call, bound to the given providers.
   */
  public static OutDepotPresenter_Factory create(
      Provider<OutDepotCheckContract.Model> mModelAndModelProvider,
      Provider<OutDepotCheckContract.View> mRootViewAndRootViewProvider) {
    return new OutDepotPresenter_Factory(mModelAndModelProvider, mRootViewAndRootViewProvider);
  }

  /**
   * Skips the field setters and relies on the constructor alone.
   */
  public static OutDepotPresenter newOutDepotPresenter(
      OutDepotCheckContract.Model mModelAndModel, OutDepotCheckContract.View mRootViewAndRootView) {
    return new OutDepotPresenter(mModelAndModel, mRootViewAndRootView);
  }
}
