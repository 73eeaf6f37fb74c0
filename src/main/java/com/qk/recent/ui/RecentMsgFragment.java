/*
 * Shows the stored conversations and links the event channels to RecentMsgPresenter. The presenter
 * is injected in onCreate, and onCreateView supplies the list and the empty text. LiveDataBus
 * observers bound to the view lifecycle pass new messages, read marks, delete flags and sign-in
 * changes to the presenter. Each resume reloads the list and starts polling, and each pause stops
 * it; the presenter answers through noteDataChanged and makeMsgReadFlag. A row tap opens the chat
 * and marks it read; the menu hides the row.
 */
package com.qk.recent.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qk.common.base.BaseFragment;
import com.qk.common.constant.Constant;
import com.qk.common.utils.LiveDataBus;
import com.qk.contact.FriendInfo;
import com.qk.recent.R;
import com.qk.recent.adapter.RecentMsgListAdapter;
import com.qk.recent.mvp.DaggerRecentMsgComponent;
import com.qk.recent.mvp.RecentMsgModule;
import com.qk.recent.mvp.constract.RecentMsgContract;
import com.qk.recent.mvp.model.entity.RecentMsg;
import com.qk.recent.mvp.presenter.RecentMsgPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息: the recent conversations, newest first, with their unread counts; a tap opens the chat, the
 * swipe menu's "删除" removes the conversation.
 */
public class RecentMsgFragment extends BaseFragment<RecentMsgPresenter> implements RecentMsgContract.View {
    private RecentMsgListAdapter adapter;
    private View emptyTxt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which uses mPresenter; the module receives this fragment as
        // the view.
        DaggerRecentMsgComponent.builder().recentMsgModule(new RecentMsgModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_msg_fragment, container, false);
        RecyclerView list = view.findViewById(R.id.recent_msg_list);
        emptyTxt = view.findViewById(R.id.empty_txt);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; noteDataChanged replaces the rows.
        adapter = new RecentMsgListAdapter(this, mContext, new ArrayList<RecentMsg>());
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again when a new view is made.
        listenMsgs();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.loadRecentMsgs();
        // Polling runs only between resume and pause.
        mPresenter.startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopPolling();
    }

    @SuppressWarnings("unchecked")
    private void listenMsgs() {
        LiveDataBus.get().getChannel("alarm_new_msg", List.class).observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List msgs) {
                mPresenter.saveAlarmMsgs(msgs);
            }
        }, false);
        LiveDataBus.get().getChannel("save_recent_msg", Map.class).observe(getViewLifecycleOwner(), new Observer<Map>() {
            @Override
            public void onChanged(Map byFriend) {
                mPresenter.saveP2PMsgs(byFriend);
            }
        }, false);
        LiveDataBus.get().getChannel("chat_make_msg_read", Pair.class).observe(getViewLifecycleOwner(), new Observer<Pair>() {
            @Override
            public void onChanged(Pair pair) {
                // Only the pair's first element, the friend, is used.
                mPresenter.makeMsgRead((FriendInfo) pair.first);
            }
        }, false);
        LiveDataBus.get().getChannel("update_friend_delete_status", Pair.class).observe(getViewLifecycleOwner(), new Observer<Pair>() {
            @Override
            public void onChanged(Pair pair) {
                // The second element is the deleted flag and must not be null, since it is unboxed
                // to boolean.
                mPresenter.setChatDeleted((FriendInfo) pair.first, (Boolean) pair.second);
            }
        }, false);
        LiveDataBus.get().getChannel("user_info", Boolean.class).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value is ignored; the reload reads the current user and, with none, shows an
                // empty list.
                mPresenter.loadRecentMsgs();
            }
        }, false);
    }

    @Override
    public void makeMsgReadFlag(RecentMsg recentMsg, boolean mark) {
        // Matches rows by friend id, so every row for that friend is updated.
        List<RecentMsg> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getFriendId().equals(recentMsg.getFriendId())) {
                // A mark of true clears the count; false copies the given row's count.
                rows.get(i).setUnReadMsgCount(mark ? "" : recentMsg.getUnReadMsgCount());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void noteDataChanged(List<RecentMsg> recentMsgList) {
        adapter.update(recentMsgList);
        // The empty text shows only when the list has no rows.
        emptyTxt.setVisibility(recentMsgList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void itemShortClick(View view, RecentMsg item) {
        FriendInfo info = item.getFriendInfo();
        // The alarm conversation opens the chat with presenter 0 and no account; any other friend
        // uses presenter 2 and passes the account and the friend info.
        if (Constant.SOS_POLICE_INFO.equals(info)) {
            ARouter.getInstance().build("/chat/ChatActivity")
                    .withString("presenter", "0")
                    .navigation();
        } else {
            ARouter.getInstance().build("/chat/ChatActivity")
                    .withString("presenter", "2")
                    .withString("chat_account", info.getAccount())
                    .withParcelable("chat_friend_info", info)
                    .navigation();
        }
        // Posts to a channel this fragment observes, so its own observer then calls makeMsgRead
        // and the row's count is cleared.
        LiveDataBus.get().getChannel("chat_make_msg_read", Pair.class).setValue(new Pair<>(info, null));
    }

    @Override
    public void removeChat(View view, RecentMsg item) {
        // Hides the stored row rather than deleting it; setChatDeleted then reloads the list.
        mPresenter.setChatDeleted(item.getFriendInfo(), true);
    }
}
