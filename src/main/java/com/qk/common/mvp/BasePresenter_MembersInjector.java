/*
 * Dagger injector for BasePresenter. injectMembers draws a model and a root view from their
 * providers and writes them into the presenter's protected fields, which code in the same package
 * can reach.
 */
package com.qk.common.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<M extends IModel, V extends IView>
    implements MembersInjector<BasePresenter<M, V>> {
  private final Provider<M> mModelProvider;

  private final Provider<V> mRootViewProvider;

  public BasePresenter_MembersInjector(Provider<M> mModelProvider, Provider<V> mRootViewProvider) {
    this.mModelProvider = mModelProvider;
    this.mRootViewProvider = mRootViewProvider;
  }

  public static <M extends IModel, V extends IView> MembersInjector<BasePresenter<M, V>> create(
      Provider<M> mModelProvider, Provider<V> mRootViewProvider) {
    return new BasePresenter_MembersInjector<M, V>(mModelProvider, mRootViewProvider);
  }

  @Override
  public void injectMembers(BasePresenter<M, V> instance) {
    // The model is set before the view. Each call fetches new values from both providers,
    // overwriting whatever a constructor stored.
    injectMModel(instance, mModelProvider.get());
    injectMRootView(instance, mRootViewProvider.get());
  }

  public static <M extends IModel, V extends IView> void injectMModel(
      BasePresenter<M, V> instance, M mModel) {
    instance.mModel = mModel;
  }

  public static <M extends IModel, V extends IView> void injectMRootView(
      BasePresenter<M, V> instance, V mRootView) {
    instance.mRootView = mRootView;
  }
}
