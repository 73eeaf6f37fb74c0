/*
 * Defines the two sides of the recent-conversation screen: View is what the screen offers to the
 * code that drives it, and Model is the data source behind it. Model hands back the stored recent
 * list and the newest local or remote messages for a recent id through InfoCallback. It merges a
 * local and a remote list into an Observable of RecentMsg rows, which View then receives through
 * noteDataChanged.
 */
package com.qk.recent.mvp.constract;

import android.content.Context;

import com.evlevia.sos.model.ChatMsg;
import com.qk.common.base.InfoCallback;
import com.qk.common.mvp.IModel;
import com.qk.common.mvp.IView;
import com.qk.recent.mvp.model.entity.RecentMsg;

import io.reactivex.Observable;

import java.util.List;

/**
 * 约定Presenter和View的交互
 */
public interface RecentMsgContract {

    interface View extends IView {

        Context getContext();

        void showLoading();

        void closeLoading();

        /**
         * 针对最近会话中的未读信息做出已读标记的回应
         * @param recentMsg
         */
        void makeMsgReadFlag(RecentMsg recentMsg, boolean mark);

        void noteDataChanged(List<RecentMsg> recentMsgList);

        void itemShortClick(android.view.View view, RecentMsg item);

        void removeChat(android.view.View view, RecentMsg item);
    }

    interface Model extends IModel {

        void loadLocalRecentMsg(InfoCallback<List<RecentMsg>> callback);

        void getLocalNewestMsg(String recentId, InfoCallback<List<ChatMsg>> callback);

        void getRemoteNewestMsg(String recentId, InfoCallback<List<ChatMsg>> callback);

        /**
         * Takes both newest-message lists so that local and server copies can be merged into a
         * single recent list.
         */
        Observable<List<RecentMsg>> computeNewestRecentMsg(List<ChatMsg> newestLocalMsg, List<ChatMsg> newestRemoteMsg);
    }
}
