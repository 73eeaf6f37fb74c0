/*
 * Provides ContactDao from RecentMsgModule, resolving the view through a provider on each get()
 * and turning a null result from the module into an exception with a fixed message.
 */
package com.qk.recent.mvp;

import com.qk.contact.db.ContactDao;
import com.qk.recent.mvp.constract.RecentMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecentMsgModule_GetContactDaoFactory implements Factory<ContactDao> {
    private final RecentMsgModule module;

    private final Provider<RecentMsgContract.View> viewProvider;

    public RecentMsgModule_GetContactDaoFactory(RecentMsgModule module, Provider<RecentMsgContract.View> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public ContactDao get() {
        return provideInstance(module, viewProvider);
    }

    /**
     * Asks the view provider at call time rather than at construction, so each get() uses whatever
     * view the provider returns at that moment.
     */
    public static ContactDao provideInstance(RecentMsgModule module, Provider<RecentMsgContract.View> viewProvider) {
        return proxyGetContactDao(module, viewProvider.get());
    }

    public static RecentMsgModule_GetContactDaoFactory create(RecentMsgModule module, Provider<RecentMsgContract.View> viewProvider) {
        return new RecentMsgModule_GetContactDaoFactory(module, viewProvider);
    }

    /**
     * This static form lets a caller that already holds the view skip the factory object.
     */
    public static ContactDao proxyGetContactDao(RecentMsgModule instance, RecentMsgContract.View view) {
        return Preconditions.checkNotNull(instance.getContactDao(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
