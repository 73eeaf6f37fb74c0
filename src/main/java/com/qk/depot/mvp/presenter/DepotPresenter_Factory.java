/*
 * Builds DepotPresenter for injection from one model provider and one view provider. get()
 * delegates to provideInstance, which constructs the presenter and then sets its model and view
 * fields again through BasePresenter_MembersInjector. create() wraps the two providers, and
 * newDepotPresenter builds a presenter directly without the field step.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.mvp.constract.DepotContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepotPresenter_Factory implements Factory<DepotPresenter> {
  /**
   * Feeds both the constructor argument and the model field setter in provideInstance.
   */
  private final Provider<DepotContract.Model> mModelAndModelProvider;

  private final Provider<DepotContract.View> mRootViewAndRootViewProvider;

  public DepotPresenter_Factory(
      Provider<DepotContract.Model> mModelAndModelProvider,
      Provider<DepotContract.View> mRootViewAndRootViewProvider) {
    this.mModelAndModelProvider = mModelAndModelProvider;
    this.mRootViewAndRootViewProvider = mRootViewAndRootViewProvider;
  }

  @Override
  public DepotPresenter get() {
    return provideInstance(mModelAndModelProvider, mRootViewAndRootViewProvider);
  }

  public static DepotPresenter provideInstance(
      Provider<DepotContract.Model> mModelAndModelProvider,
      Provider<DepotContract.View> mRootViewAndRootViewProvider) {
    // Each provider's get() is called twice per build, once for this constructor and once for the
    // setters below; the setters run last, so their values are the ones written last to the
    // fields.
    DepotPresenter instance =
        new DepotPresenter(mModelAndModelProvider.get(), mRootViewAndRootViewProvider.get());
    BasePresenter_MembersInjector.injectMModel(instance, mModelAndModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewAndRootViewProvider.get());
    return instance;
  }

  /**
   * Each call returns a new factory bound to the given providers; nothing is cached.
   */
  public static DepotPresenter_Factory create(
      Provider<DepotContract.Model> mModelAndModelProvider,
      Provider<DepotContract.View> mRootViewAndRootViewProvider) {
    return new DepotPresenter_Factory(mModelAndModelProvider, mRootViewAndRootViewProvider);
  }

  /**
   * Uses only the constructor, so the BasePresenter_MembersInjector setters are not applied on
   * this path.
   */
  public static DepotPresenter newDepotPresenter(
      DepotContract.Model mModelAndModel, DepotContract.View mRootViewAndRootView) {
    return new DepotPresenter(mModelAndModel, mRootViewAndRootView);
  }
}
