/*
 * Supplies the recent-message view, the model and two database DAOs, and opens both DAOs through
 * the context of the view the module was built with.
 */
package com.qk.recent.mvp;

import com.qk.contact.db.ContactDao;
import com.qk.contact.db.ContactDbUtil;
import com.qk.recent.db.RecentMsgDao;
import com.qk.recent.db.RecentMsgDbUtil;
import com.qk.recent.mvp.constract.RecentMsgContract;
import com.qk.recent.mvp.model.RecentMsgModel;

import dagger.Provides;

@dagger.Module
public class RecentMsgModule {
    RecentMsgContract.View view;

    public RecentMsgModule(RecentMsgContract.View view) {
        this.view = view;
    }

    @Provides
    public RecentMsgContract.View getView() {
        return view;
    }

    @Provides
    public ContactDao getContactDao(RecentMsgContract.View view) {
        return ContactDbUtil.getContactDb(view.getContext()).contactDao();
    }

    @Provides
    public RecentMsgDao getRecentMsgDao(RecentMsgContract.View view) {
        return RecentMsgDbUtil.getRecentMsgDb(view.getContext()).recentMsgDao();
    }

    /**
     * Returns a new RecentMsgModel on every call, so no two consumers share one model instance.
     */
    @Provides
    public RecentMsgContract.Model getRecentMsgModel() {
        return new RecentMsgModel();
    }
}
