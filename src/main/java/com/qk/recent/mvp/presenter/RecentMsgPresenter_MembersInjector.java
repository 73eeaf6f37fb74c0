/*
 * Fills the injectable fields of a RecentMsgPresenter that has already been built. It sets the
 * model and view fields declared on BasePresenter through that class's own injector, then the two
 * DAO fields. RecentMsgPresenter_Factory uses the same static inject methods, so both creation
 * paths set the same fields.
 */
package com.qk.recent.mvp.presenter;

import com.qk.common.mvp.BasePresenter_MembersInjector;
import com.qk.contact.db.ContactDao;
import com.qk.recent.db.RecentMsgDao;
import com.qk.recent.mvp.constract.RecentMsgContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentMsgPresenter_MembersInjector implements MembersInjector<RecentMsgPresenter> {
  private final Provider<RecentMsgContract.Model> mModelProvider;

  private final Provider<RecentMsgContract.View> mRootViewProvider;

  private final Provider<RecentMsgDao> recentMsgDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  public RecentMsgPresenter_MembersInjector(
      Provider<RecentMsgContract.Model> mModelProvider,
      Provider<RecentMsgContract.View> mRootViewProvider,
      Provider<RecentMsgDao> recentMsgDaoProvider,
      Provider<ContactDao> contactDaoProvider) {
    this.mModelProvider = mModelProvider;
    this.mRootViewProvider = mRootViewProvider;
    this.recentMsgDaoProvider = recentMsgDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  /**
   * Wraps the four providers in an injector; nothing is injected until injectMembers is called.
   */
  public static MembersInjector<RecentMsgPresenter> create(
      Provider<RecentMsgContract.Model> mModelProvider,
      Provider<RecentMsgContract.View> mRootViewProvider,
      Provider<RecentMsgDao> recentMsgDaoProvider,
      Provider<ContactDao> contactDaoProvider) {
    return new RecentMsgPresenter_MembersInjector(
        mModelProvider, mRootViewProvider, recentMsgDaoProvider, contactDaoProvider);
  }

  /**
   * Sets the base class fields first, then this class's fields; each step asks its provider anew.
   */
  @Override
  public void injectMembers(RecentMsgPresenter instance) {
    BasePresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    BasePresenter_MembersInjector.injectMRootView(instance, mRootViewProvider.get());
    injectRecentMsgDao(instance, recentMsgDaoProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
  }

  /**
   * Assigns the field directly, which requires recentMsgDao to stay non-private and this class to
   * stay in the presenter's package.
   */
  public static void injectRecentMsgDao(RecentMsgPresenter instance, RecentMsgDao recentMsgDao) {
    instance.recentMsgDao = recentMsgDao;
  }

  /**
   * The same rule holds for contactDao.
   */
  public static void injectContactDao(RecentMsgPresenter instance, ContactDao contactDao) {
    instance.contactDao = contactDao;
  }
}
