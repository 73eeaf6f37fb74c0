/*
 * A Dagger factory that creates RecentMsgPresenter. It calls the constructor with the model and
 * view from their providers, then fills the base presenter fields and the two DAO fields. get and
 * provideInstance do the full job; newRecentMsgPresenter only runs the constructor. Each provider
 * is asked again for the field values, so unscoped bindings may give the fields different objects
 * from the constructor arguments.
 */
package com.qk.recent.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.contact.db.ContactDao;
import com.qk.recent.db.RecentMsgDao;
import com.qk.recent.mvp.constract.RecentMsgContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentMsgPresenter_Factory implements Factory<RecentMsgPresenter> {
  /**
   * Supplies both the constructor argument and the injected model field.
   */
  private final Provider<RecentMsgContract.Model> mModelAndModelProvider;

  private final Provider<RecentMsgContract.View> mRootViewAndRootViewProvider;

  private final Provider<RecentMsgDao> recentMsgDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  public RecentMsgPresenter_Factory(
      Provider<RecentMsgContract.Model> mModelAndModelProvider,
      Provider<RecentMsgContract.View> mRootViewAndRootViewProvider,
      Provider<RecentMsgDao> recentMsgDaoProvider,
      Provider<ContactDao> contactDaoProvider) {
    this.mModelAndModelProvider = mModelAndModelProvider;
    this.mRootViewAndRootViewProvider = mRootViewAndRootViewProvider;
    this.recentMsgDaoProvider = recentMsgDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  @Override
  public RecentMsgPresenter get() {
    // Delegates to provideInstance with the providers stored by the constructor.
    return provideInstance(
        mModelAndModelProvider, mRootViewAndRootViewProvider, recentMsgDaoProvider, contactDaoProvider);
  }

  public static RecentMsgPresenter provideInstance(
      Provider<RecentMsgContract.Model> mModelAndModelProvider,
      Provider<RecentMsgContract.View> mRootViewAndRootViewProvider,
      Provider<RecentMsgDao> recentMsgDaoProvider,
      Provider<ContactDao> contactDaoProvider) {
    RecentMsgPresenter instance =
        new RecentMsgPresenter(mModelAndModelProvider.get(), mRootViewAndRootViewProvider.get());
    // Field injection runs after the constructor returns, so recentMsgDao and contactDao are still
    // null inside the constructor.
    BasePresenter_MembersInjector.injectMModel(instance, mModelAndModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewAndRootViewProvider.get());
    RecentMsgPresenter_MembersInjector.injectRecentMsgDao(instance, recentMsgDaoProvider.get());
    RecentMsgPresenter_MembersInjector.injectContactDao(instance, contactDaoProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers; no presenter is built until get is called.
   */
  public static RecentMsgPresenter_Factory create(
      Provider<RecentMsgContract.Model> mModelAndModelProvider,
      Provider<RecentMsgContract.View> mRootViewAndRootViewProvider,
      Provider<RecentMsgDao> recentMsgDaoProvider,
      Provider<ContactDao> contactDaoProvider) {
    return new RecentMsgPresenter_Factory(
        mModelAndModelProvider, mRootViewAndRootViewProvider, recentMsgDaoProvider, contactDaoProvider);
  }

  /**
   * Runs the constructor only, so the two DAO fields stay null.
   */
  public static RecentMsgPresenter newRecentMsgPresenter(
      RecentMsgContract.Model mModelAndModel, RecentMsgContract.View mRootViewAndRootView) {
    return new RecentMsgPresenter(mModelAndModel, mRootViewAndRootView);
  }
}
