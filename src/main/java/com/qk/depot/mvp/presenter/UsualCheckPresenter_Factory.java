/*
 * Builds UsualCheckPresenter for injection from a model provider and a view provider. get()
 * delegates to provideInstance, which constructs the presenter and then sets its model and view
 * fields again through BasePresenter_MembersInjector. create() wraps the providers, and
 * newUsualCheckPresenter builds one directly without the field step.
 */
package com.qk.depot.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.depot.mvp.constract.UsualCheckContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsualCheckPresenter_Factory implements Factory<UsualCheckPresenter> {
  private final Provider<UsualCheckContract.Model> mModelAndModelProvider;

  private final Provider<UsualCheckContract.View> mRootViewAndRootViewProvider;

  public UsualCheckPresenter_Factory(
      Provider<UsualCheckContract.Model> mModelAndModelProvider,
      Provider<UsualCheckContract.View> mRootViewAndRootViewProvider) {
    this.mModelAndModelProvider = mModelAndModelProvider;
    this.mRootViewAndRootViewProvider = mRootViewAndRootViewProvider;
  }

  @Override
  public UsualCheckPresenter get() {
    return provideInstance(mModelAndModelProvider, mRootViewAndRootViewProvider);
  }

  public static UsualCheckPresenter provideInstance(
      Provider<UsualCheckContract.Model> mModelAndModelProvider,
      Provider<UsualCheckContract.View> mRootViewAndRootViewProvider) {
    // Each provider's get() is called twice per build, once for this constructor and once for the
    // setters below, and the setters write after the constructor returns.
    UsualCheckPresenter instance =
        new UsualCheckPresenter(mModelAndModelProvider.get(), mRootViewAndRootViewProvider.get());
    BasePresenter_MembersInjector.injectMModel(instance, mModelAndModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewAndRootViewProvider.get());
    return instance;
  }

  /**
   * Each call creates a fresh factory holding the given providers.
   */
  public static UsualCheckPresenter_Factory create(
      Provider<UsualCheckContract.Model> mModelAndModelProvider,
      Provider<UsualCheckContract.View> mRootViewAndRootViewProvider) {
    return new UsualCheckPresenter_Factory(mModelAndModelProvider, mRootViewAndRootViewProvider);
  }

  /**
   * Constructor only; the BasePresenter_MembersInjector setters are not applied here.
   */
  public static UsualCheckPresenter newUsualCheckPresenter(
      UsualCheckContract.Model mModelAndModel, UsualCheckContract.View mRootViewAndRootView) {
    return new UsualCheckPresenter(mModelAndModel, mRootViewAndRootView);
  }
}
