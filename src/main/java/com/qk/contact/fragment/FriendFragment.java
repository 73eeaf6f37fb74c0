/*
 * Shows the current user's friend list as an indexed contact list whose first row is a fixed
 * "新的朋友" entry tagged "↑". Reloads come from pull-to-refresh, load-more and two LiveDataBus
 * channels ("refresh_friend_data" and "user_info") registered in onViewCreated. Each reload
 * fetches the whole list and stores it in mDatas. It then writes a copy to the Room contact table
 * and redraws the index bar, decoration and adapter through updateData. Tapping a friend opens the
 * chat screen, the swipe menu deletes a friend after confirmation, and typing filters mDatas
 * locally without a request.
 */
package com.qk.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.utils.LiveDataBus;
import com.qk.contact.FriendInfo;
import com.qk.contact.activity.UserSearchActivity;
import com.qk.contact.db.ContactDao;
import com.qk.contact.db.ContactDbUtil;
import com.qk.contact.http.ContactRetrofitUtil;
import com.qk.contact.http.GetFriendsRep;
import com.qk.contact.http.GetFriendsReq;
import com.qk.contact.http.RemoveFriendReq;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public class FriendFragment extends AbContactFragment<GetFriendsRep> {


    /**
     * Index tag of the header row; updateData checks it to tell whether the header is already at
     * position 0.
     */
    private static final String INDEX_STRING_TOP = "↑";

    /**
     * Cleared by the first getFriends call, before the request is sent.
     */
    private boolean isFirst = true;

    /**
     * Set in onViewCreated and read by updateDB on an io thread, so it must be assigned before the
     * first friends reply arrives.
     */
    private ContactDao mContactDao;

    public FriendFragment() {
        // Seeds the header row so the list shows the way into user search before any data is
        // loaded.
        mDatas.add((GetFriendsRep) new GetFriendsRep("新的朋友").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContactDao = ContactDbUtil.getContactDb(getContext()).contactDao();

        listenUserUpdate();
        listenLogin();

        // Rows get the swipe menu that leads to menuClicked, except row 0, the header, which
        // cannot be deleted.
        mAdapter.setmEnableMenu(true);
        mAdapter.setmFirstItemHasMenu(false);
    }

    /**
     * 获取好友
     */
    private void getFriends(GetFriendsReq req) {

        // Only the first load shows the loading dialog; later ones rely on the pull animations.
        if (isFirst) {
            isFirst = false;
            showLoading();
        }
        // doFinally runs on completion, error or disposal, so the refresh and load-more animations
        // and the dialog are stopped whatever the outcome.
        ContactRetrofitUtil.getService()
                .getFriendList(req)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep<List<GetFriendsRep>>>() {

                    private String errorTip = "获取好友失败";

                    @Override
                    public void call(BaseRep<List<GetFriendsRep>> rep) {
                        if (rep != null) {
                            // A successful reply replaces the whole list; the clear also drops the
                            // header, which updateData puts back.
                            if (Objects.equals("200", rep.getResultcode()) && rep.getData() != null) {
                                mDatas.clear();
                                mDatas.addAll(rep.getData());

                                updateDB();
                                updateData(mDatas);

                                return;
                            } else {
                                // A non-200 code or null data shows the server's message instead
                                // of the default text; a null reply keeps the default.
                                errorTip = rep.getResultcontent();
                            }
                        }

                        if (!isFirst) {
                            toast(errorTip);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isFirst) {
                            toast(errorTip);
                        }
                    }
                });
    }

    /**
     * 更新本地朋友数据库
     */
    private void updateDB() {
        final List<GetFriendsRep> friends = new ArrayList<>(mDatas);
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs on the io scheduler because Room rejects database access on the main
                // thread. It writes a copy of the server rows, which updateData then changes.
                mContactDao.updateOrAdd(friends);
                return friends;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }

    /**
     * 删除好友确认
     */
    @Override
    protected void menuClicked(final GetFriendsRep friendsRep, int position) {
        // Only the positive button calls removeFriend; the negative button just dismisses the
        // dialog.
        new MaterialDialog.Builder(getContext())
                .title("是否删除为好友")
                .negativeText("否")
                .positiveText("是")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        removeFriend(friendsRep);
                    }
                })
                .show();
    }

    /**
     * 删除好友
     */
    private void removeFriend(final GetFriendsRep friendsRep) {
        showLoading();

        RemoveFriendReq req = new RemoveFriendReq();
        req.data = req.new RemoveFriend();
        // The server call identifies the friendship by sm_ual_Id, while the broadcast below uses
        // sm_ual_FriendID, the same id itemClicked passes as the chat account.
        req.data.sm_ual_Id = "" + friendsRep.getSm_ual_Id();

        ContactRetrofitUtil.getService()
                .removeFriend(req)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep>() {

                    private String errorTip = "删除好友失败";

                    @Override
                    public void call(BaseRep rep) {
                        if (rep != null) {
                            if (Objects.equals("200", rep.getResultcode())) {

                                // 通知该好友已被删除
                                FriendInfo info = new FriendInfo(friendsRep.getNick(), friendsRep.getHeadUrl(), "" + friendsRep.getSm_ual_FriendID());
                                // LiveData setValue must run on the main thread, which observeOn
                                // provides for this callback; listeners get the FriendInfo paired
                                // with true, meaning deleted.
                                LiveDataBus.get().getChannel("update_friend_delete_status", Pair.class).setValue(new Pair<>(info, true));

                                // 刷新好友
                                GetFriendsReq req = new GetFriendsReq();
                                // The list is reloaded from the server rather than dropping the
                                // row locally, so mDatas, the index bar and the database all come
                                // from the same reply.
                                req.setSm_ual_AdressID(SysPar.userInfo.getTxl_ID());
                                getFriends(req);

                                toast("删除好友成功");
                                return;
                            } else {
                                errorTip = rep.getResultcontent();
                            }
                        }

                        toast(errorTip);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toast(errorTip);
                    }
                });
    }

    private void updateData(List<GetFriendsRep> datas) {
        // Inserts the header when the list is empty or starts with any other row, e.g. a search
        // that matched only friend A turns [A] into [header, A]. The list is changed in place, so
        // when it is mDatas the header stays at index 0 there too.
        if (datas.size() <= 0 || (datas.size() > 0 && !INDEX_STRING_TOP.equals(datas.get(0).getBaseIndexTag()))) {
            datas.add(0, (GetFriendsRep) new GetFriendsRep("新的朋友").setTop(true).setBaseIndexTag(INDEX_STRING_TOP));
        }
        // All three views get the same list so index letters, section headers and rows stay
        // aligned.
        mIndexBar.setmSourceDatas(datas).invalidate();
        mDecoration.setmDatas(datas);
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void dynamicSearch(String newText) {
        if (mDatas.size() <= 0) {
            return;
        }
        List<GetFriendsRep> datas = new ArrayList<>();
        // Blank or whitespace-only text restores the full list; otherwise the untrimmed text is
        // matched case-sensitively as a substring.
        if (TextUtils.isEmpty(newText) || TextUtils.isEmpty(newText.trim())) {
            datas.addAll(mDatas);
        } else {
            for (GetFriendsRep rep : mDatas) {
                if (rep != null) {
                    String nick = rep.getNick();
                    String phone = rep.getSm_ual_Telephone();
                    // Nickname is tried before phone, and the else-if adds each row at most once
                    // even if both match. For "13", a friend with nick "Tom" and phone "13800" is
                    // kept through the phone branch.
                    if (!TextUtils.isEmpty(nick) && nick.contains(newText)) {
                        datas.add(rep);
                    } else if (!TextUtils.isEmpty(phone) && phone.contains(newText)) {
                        datas.add(rep);
                    }
                }
            }
        }

        updateData(datas);
    }

    @Override
    protected void refresh(RefreshLayout refreshLayout) {

        // Without a logged-in user no request is made, but both animations must still be finished
        // or the pull indicator would keep spinning.
        if (SysPar.userInfo == null) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            return;
        }

        GetFriendsReq req = new GetFriendsReq();
        req.setSm_ual_AdressID(SysPar.userInfo.getTxl_ID());
        getFriends(req);
    }

    @Override
    protected void loadMore(RefreshLayout refreshLayout) {
        // The server returns the whole friend list at once, so load-more repeats a full refresh.
        refresh(refreshLayout);
    }

    @Override
    protected void itemClicked(GetFriendsRep friendsRep, int position) {
        // Position 0 is the header row seeded in the constructor and restored by updateData.
        if (position == 0) {
            startActivity(new Intent(mActivity, UserSearchActivity.class));
        } else {
            FriendInfo info = new FriendInfo(friendsRep.getNick(), friendsRep.getHeadUrl(), "" + friendsRep.getSm_ual_FriendID());

            // 进入聊天页面
            ARouter.getInstance().build("/chat/ChatActivity")
                    .withString("presenter", "2")
                    .withString("chat_account", "" + friendsRep.getSm_ual_FriendID())
                    .withParcelable("chat_friend_info", info)
                    .navigation();

            // 标记为已读
            LiveDataBus.get().getChannel("chat_make_msg_read", Pair.class).setValue(new Pair<>(info, null));

            // 通知该好友未被删除
            LiveDataBus.get().getChannel("update_friend_delete_status", Pair.class).setValue(new Pair<>(info, false));
        }
    }

    /**
     * 刷新好友
     */
    private void listenUserUpdate() {

        // UserFragment posts on this channel after a friend is added, so the new friend appears
        // without a manual pull.
        LiveDataBus.get().getChannel("refresh_friend_data", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (SysPar.userInfo == null) {
                    return;
                }

                GetFriendsReq req = new GetFriendsReq();
                req.setSm_ual_AdressID(SysPar.userInfo.getTxl_ID());
                getFriends(req);
            }
        }, false);
    }

    private void listenLogin() {
        // Reloads the friend list for the account whose info was just published, using its address
        // id.
        LiveDataBus.get().getChannel("user_info", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                GetFriendsReq req = new GetFriendsReq();
                req.setSm_ual_AdressID(SysPar.userInfo.getTxl_ID());
                getFriends(req);
            }
        }, false);
    }
}
