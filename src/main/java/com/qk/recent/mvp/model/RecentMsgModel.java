/*
 * Supplies the Model side of the recent-conversation contract as a class that Dagger can build
 * through its @Inject no-argument constructor, so a presenter can receive it by injection.
 */
package com.qk.recent.mvp.model;

import com.evlevia.sos.model.ChatMsg;
import com.qk.common.base.InfoCallback;
import com.qk.recent.mvp.constract.RecentMsgContract;
import com.qk.recent.mvp.model.entity.RecentMsg;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class RecentMsgModel implements RecentMsgContract.Model {


    /**
     * Nothing is stored at construction, so each instance the factory hands out starts with no
     * state.
     */
    @Inject
    public RecentMsgModel() {
    }

    @Override
    public void loadLocalRecentMsg(InfoCallback<List<RecentMsg>> callback) {

    }

    @Override
    public void getLocalNewestMsg(String recentId, InfoCallback<List<ChatMsg>> callback) {

    }

    @Override
    public void getRemoteNewestMsg(String recentId, InfoCallback<List<ChatMsg>> callback) {

    }

    @Override
    public Observable<List<RecentMsg>> computeNewestRecentMsg(List<ChatMsg> newestLocalMsg, List<ChatMsg> newestRemoteMsg) {
        return null;
    }
}
