/*
 * Keeps one stored conversation row per friend for the signed-in user and pushes sorted lists to
 * the view. startPolling runs the alarm and friend fetches through RecentChatPresenter every ten
 * seconds. saveAlarmMsgs and saveP2PMsgs take in fetched batches, move the time fields kept on
 * that presenter forward and merge the messages into rows on an io thread. Saving and hiding end
 * in loadRecentMsgs, which reads, sorts and shows the rows on the main thread; marking read
 * updates a single row in the view instead. All database work is skipped while no user is signed
 * in.
 */
package com.qk.recent.mvp.presenter;

import android.text.TextUtils;

import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.constant.Constant;
import com.qk.common.http.SimpleObserver;
import com.qk.common.mvp.BasePresenter;
import com.qk.contact.FriendInfo;
import com.qk.contact.db.ContactDao;
import com.qk.contact.http.GetFriendsRep;
import com.qk.recent.db.RecentMsgDao;
import com.qk.recent.mvp.constract.RecentMsgContract;
import com.qk.recent.mvp.model.entity.RecentMsg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The signed-in user's conversations kept in Room: each holds the newest message with a friend (or
 * the alarm service) and the count of that friend's messages not yet read.
 */
public class RecentMsgPresenter extends BasePresenter<RecentMsgContract.Model, RecentMsgContract.View> {
    /**
     * Seconds between two asks for new messages.
     */
    private static final int POLL_SECONDS = 10;

    @Inject
    RecentMsgDao recentMsgDao;
    @Inject
    ContactDao contactDao;

    /**
     * Its getAlarmMsgs and getP2PMsgs run on each poll; its mLastAlarmMsgTime and mLastP2PMsgTime
     * fields are moved forward by this class after each batch.
     */
    private final RecentChatPresenter recentChatPresenter = new RecentChatPresenter();
    /**
     * Null until startPolling runs; stopPolling disposes it but keeps the reference.
     */
    private Disposable polling;

    @Inject
    public RecentMsgPresenter(RecentMsgContract.Model model, RecentMsgContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Null while no user info is set, which every caller treats as signed out.
     */
    private static String myId() {
        return SysPar.userInfo == null ? null : SysPar.userInfo.getTxl_ID();
    }

    /**
     * Shows the stored conversations, newest first; none while signed out.
     */
    public void loadRecentMsgs() {
        final String me = myId();
        if (me == null) {
            mRootView.noteDataChanged(new ArrayList<RecentMsg>());
            return;
        }
        Observable.fromCallable(new Callable<List<RecentMsg>>() {
            @Override
            public List<RecentMsg> call() {
                // The signed-in id is passed as both query arguments.
                List<RecentMsg> list = recentMsgDao.loadAllRecentMsgs(me, me);
                Collections.sort(list, new Comparator<RecentMsg>() {
                    @Override
                    public int compare(RecentMsg a, RecentMsg b) {
                        // Sorts newest first by comparing the times as text, which orders them by
                        // time only when every time is written in the same fixed-width form.
                        return String.valueOf(b.getChatMessage().getTime()).compareTo(String.valueOf(a.getChatMessage().getTime()));
                    }
                });
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<RecentMsg>>() {
                    @Override
                    public void call(List<RecentMsg> list) {
                        mRootView.noteDataChanged(list);
                    }
                });
    }

    /**
     * Asks the server for the alarm service's and the friends' new messages now and then every
     * POLL_SECONDS, until stopPolling.
     */
    public void startPolling() {
        // A running subscription is kept, so a repeated call from onResume does not start a second
        // timer.
        if (polling != null && !polling.isDisposed()) {
            return;
        }
        // With an initial delay of 0, the first tick runs at once and then one follows every
        // POLL_SECONDS on the main thread; each tick runs both fetches.
        polling = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        recentChatPresenter.getAlarmMsgs();
                        recentChatPresenter.getP2PMsgs();
                    }
                });
    }

    public void stopPolling() {
        if (polling != null) {
            // The field stays set, but isDisposed then lets startPolling create a new timer.
            polling.dispose();
        }
    }

    /**
     * The alarm service's messages, oldest first, go into its conversation.
     */
    public void saveAlarmMsgs(List<ChatMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }
        // Lists arrive oldest first, so the last element is the newest, and its time becomes the
        // alarm fetch time.
        recentChatPresenter.mLastAlarmMsgTime = msgs.get(msgs.size() - 1).getSos_cm_CreateTime();
        Map<FriendInfo, List<ChatMessage>> byFriend = new java.util.HashMap<>();
        // All alarm messages share the one conversation keyed by Constant.SOS_POLICE_INFO.
        byFriend.put(Constant.SOS_POLICE_INFO, msgs);
        save(byFriend);
    }

    /**
     * The friends' messages, oldest first per friend, go into their conversations.
     */
    public void saveP2PMsgs(Map<FriendInfo, List<ChatMessage>> byFriend) {
        for (List<ChatMessage> msgs : byFriend.values()) {
            // The P2P time only moves forward: the newest time of each friend's batch is compared
            // as text and the largest is kept. For example, a stored T5 with batches ending in T4
            // and T7 leaves T7.
            String newest = msgs.get(msgs.size() - 1).getSos_cm_CreateTime();
            if (newest != null && newest.compareTo(recentChatPresenter.mLastP2PMsgTime) > 0) {
                recentChatPresenter.mLastP2PMsgTime = newest;
            }
        }
        save(byFriend);
    }

    /**
     * Counts each friend's incoming messages newer than the stored newest one as unread, keeps the
     * newest message and shows the conversation again if it was removed.
     */
    private void save(final Map<FriendInfo, List<ChatMessage>> byFriend) {
        final String me = myId();
        if (me == null) {
            return;
        }
        // The writes run on an io thread; the reload runs on the main thread after every entry has
        // been written.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Map.Entry<FriendInfo, List<ChatMessage>> entry : byFriend.entrySet()) {
                    saveConversation(me, entry.getKey(), entry.getValue());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void call(Boolean saved) {
                        loadRecentMsgs();
                    }
                });
    }

    /**
     * Merges one friend's batch into the stored row and writes only if some message is newer than
     * the stored newest one.
     */
    private void saveConversation(String me, FriendInfo friend, List<ChatMessage> msgs) {
        RecentMsg recent = recentMsgDao.getRecentMsg(me, friend.getAccount());
        ChatMessage newest = recent == null ? null : recent.getChatMessage();
        // With no stored message the threshold is the empty string, so every message time, which
        // is non-empty text, counts as newer.
        String since = newest == null ? "" : String.valueOf(newest.getSos_cm_CreateTime());
        // Starts from the stored count, or from zero for a new conversation.
        int unread = recent == null ? 0 : Integer.parseInt(recent.getUnReadMsgCount());
        for (ChatMessage msg : msgs) {
            // Worked case: a stored newest of T5 with count 1 and a batch of T3, T6 and T7, where
            // T6 has type "0" and T7 another type, gives count 2 and newest T7; T3 is skipped.
            if (String.valueOf(msg.getSos_cm_CreateTime()).compareTo(since) > 0) {
                if ("0".equals(msg.getSos_cm_Type())) {
                    unread++;
                }
                newest = msg;
            }
        }
        // If no message passed the filter, newest is still the stored object, so the row is left
        // untouched, including its hidden flag.
        if (recent != null && newest == recent.getChatMessage()) {
            return;
        }
        // A friend without a nick is looked up in the contacts table; if none is found, the
        // account stands in as the nick, with an empty head url.
        if (TextUtils.isEmpty(friend.getNick())) {
            GetFriendsRep contact = contactDao.getFriend(friend.getAccount());
            friend = contact != null ? new FriendInfo(contact.getNick(), contact.getHeadUrl(), friend.getAccount())
                    : new FriendInfo(friend.getAccount(), "", friend.getAccount());
        }
        if (recent == null) {
            recent = new RecentMsg(me, newest, friend);
        } else {
            recent.setChatMessage(newest);
            recent.setFriendInfo(friend);
        }
        // A count of zero is stored as the empty string.
        recent.setUnReadMsgCount(unread > 0 ? "" + unread : "");
        // New messages bring a hidden conversation back.
        recent.setIsDeleted(false);
        recentMsgDao.updateOrAdd(recent);
    }

    /**
     * Marks the conversation with the friend as read.
     */
    public void makeMsgRead(final FriendInfo friend) {
        final String me = myId();
        if (me == null || friend == null) {
            return;
        }
        Observable.fromCallable(new Callable<List<RecentMsg>>() {
            @Override
            public List<RecentMsg> call() {
                // Empty when the friend has no row, so the view is not touched.
                List<RecentMsg> found = new ArrayList<>();
                RecentMsg recent = recentMsgDao.getRecentMsg(me, friend.getAccount());
                if (recent != null) {
                    // Read means an empty count, the same form that save uses for zero.
                    recent.setUnReadMsgCount("");
                    recentMsgDao.update(recent);
                    found.add(recent);
                }
                return found;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<RecentMsg>>() {
                    @Override
                    public void call(List<RecentMsg> found) {
                        for (RecentMsg recent : found) {
                            // true tells the view to clear that row's count.
                            mRootView.makeMsgReadFlag(recent, true);
                        }
                    }
                });
    }

    /**
     * Hides the conversation (removed by the user, or the friend deleted) or shows it again.
     */
    public void setChatDeleted(final FriendInfo friend, final boolean deleted) {
        final String me = myId();
        if (me == null || friend == null) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecentMsg recent = recentMsgDao.getRecentMsg(me, friend.getAccount());
                if (recent != null) {
                    recent.setIsDeleted(deleted);
                    // Hiding also clears the unread count; showing the row again keeps whatever
                    // count it has.
                    if (deleted) {
                        recent.setUnReadMsgCount("");
                    }
                    recentMsgDao.update(recent);
                }
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void call(Boolean done) {
                        // Reloads the list from the table after the flag is written.
                        loadRecentMsgs();
                    }
                });
    }
}
