/*
 * Lists directory users page by page and lets the current user add one as a friend. Three request
 * modes share getUserList: refresh re-fetches every row paged in so far, load-more appends the
 * next page and advances mPage, and search replaces the list with one large result page. The mode
 * of the last successful reply, kept in mLastMode, decides whether load-more may run. Adding a
 * friend posts on "refresh_friend_data", which FriendFragment listens to, so its list reloads.
 */
package com.qk.contact.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.utils.LiveDataBus;
import com.qk.contact.FriendInfo;
import com.qk.contact.http.AddFriendReq;
import com.qk.contact.http.ContactRetrofitUtil;
import com.qk.contact.http.UserRep;
import com.qk.contact.http.UsersReq;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class UserFragment extends AbContactFragment<UserRep> {

    private static final int REQ_MODE_REFRESH = 1;
    private static final int REQ_MODE_LOADMORE = 2;
    private static final int REQ_MODE_SEARCH = 3;

    /**
     * -1 until the first successful reply, then the mode of the latest successful request; failed
     * requests leave it unchanged.
     */
    private int mLastMode = -1;

    /**
     * Number of pages held in mDatas; starts at 1 and grows only when a load-more reply arrives.
     */
    private int mPage = 1;
    private int mPageSize = 120;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // refresh ignores its argument, so null is allowed here; getUserList finishes the
        // animations through the refreshLayout field instead.
        refresh(null);
    }

    /**
     * 获取用户列表
     */
    private void getUserList(final int mode, UsersReq req) {

        // Only search shows a dialog, since refresh and load-more already have the pull
        // animations.
        if (REQ_MODE_SEARCH == mode) {
            showLoading();
        }
        ContactRetrofitUtil.getService()
                .getUserList(req)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep<List<UserRep>>>() {

                    private String errorTip = "获取通讯录失败";

                    @Override
                    public void call(BaseRep<List<UserRep>> rep) {
                        if (rep != null) {
                            if (Objects.equals("200", rep.getResultcode()) && rep.getData() != null) {
                                // Recorded only on success, so a failed search does not block
                                // load-more.
                                mLastMode = mode;
                                switch (mode) {
                                    case REQ_MODE_REFRESH:
                                    case REQ_MODE_SEARCH:
                                        // Refresh and search both discard the current rows;
                                        // load-more keeps them and appends.
                                        mDatas.clear();
                                        mDatas.addAll(rep.getData());
                                        break;
                                    case REQ_MODE_LOADMORE:
                                        mDatas.addAll(rep.getData());
                                        // Advanced after the rows are added, so a failed load-more
                                        // asks for the same page again next time.
                                        mPage++;
                                        break;
                                }

                                updateData(mDatas);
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

    private void updateData(List<UserRep> datas) {
        mIndexBar.setmSourceDatas(datas).invalidate();
        mDecoration.setmDatas(datas);
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void clickSearch(String newText) {
        // The trimmed text is also what is sent to the server below.
        newText = newText.trim();
        if (TextUtils.isEmpty(newText.trim())) {
            return;
        }

        UsersReq req = new UsersReq();
        req.setPage("1");
        // One page large enough to hold every match, which is why load-more is stopped after a
        // search.
        req.setRows("100000");

        // Text made only of digits, e.g. "138", is sent as a phone filter; anything else,
        // including "138a", as a nickname filter.
        if (newText.matches("[0-9]+")) {
            req.setSm_al_Telephone(newText);
        } else {
            req.setSm_al_NickName(newText);
        }

        getUserList(REQ_MODE_SEARCH, req);
    }

    @Override
    protected void refresh(RefreshLayout refreshLayout) {
        UsersReq req = new UsersReq();
        req.setPage("1");
        // Asks for everything paged in so far as one page: after two successful load-mores mPage
        // is 3 and rows is 360, so the refresh keeps the list length already scrolled through.
        req.setRows("" + mPage * mPageSize);

        getUserList(REQ_MODE_REFRESH, req);
    }

    @Override
    protected void loadMore(RefreshLayout refreshLayout) {
        // Search results are a single complete page, so load-more only stops its animation until
        // a refresh succeeds.
        if (REQ_MODE_SEARCH == mLastMode) {
            // Uses the parameter, unlike getUserList, so this path needs the layout passed in.
            refreshLayout.finishLoadMore();
            return;
        }

        UsersReq req = new UsersReq();
        // mPage is advanced only when the next page arrives.
        req.setPage("" + (mPage + 1));
        // With mPage 1 this requests page 2 of 120 rows; on success mPage becomes 2.
        req.setRows("" + mPageSize);

        getUserList(REQ_MODE_LOADMORE, req);
    }

    @Override
    protected void itemClicked(final UserRep userRep, int position) {
        new MaterialDialog.Builder(mActivity)
                .title("是否添加为好友")
                .negativeText("否")
                .positiveText("是")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        addFriend(userRep);
                    }
                })
                .show();
    }

    private void addFriend(final UserRep userRep) {
        // Without a logged-in user the confirmed tap does nothing and shows no message.
        if (SysPar.userInfo == null) {
            return;
        }
        showLoading();
        AddFriendReq req = new AddFriendReq();
        req.data = req.new AddFriend();
        req.data.setSm_ual_AdressID(SysPar.userInfo.getTxl_ID());
        // The friend id is the directory user's sm_al_ID, the same value broadcast below in
        // FriendInfo and later used by FriendFragment as the chat account.
        req.data.setSm_ual_FriendID("" + userRep.getSm_al_ID());
        req.data.setSm_ual_HeadImage(userRep.getSm_al_HeadImage());
        req.data.setSm_ual_NickName(userRep.getSm_al_NickName());
        req.data.setSm_ual_Telephone(userRep.getSm_al_Telephone());

        ContactRetrofitUtil.getService()
                .addFriend(req)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep>() {

                    private String errorTip = "添加好友失败";

                    @Override
                    public void call(BaseRep rep) {
                        if (rep != null) {
                            if (Objects.equals("200", rep.getResultcode())) {

                                // 刷新好友
                                LiveDataBus.get().getChannel("refresh_friend_data", Boolean.class).setValue(true);

                                // 通知该好友未被删除
                                FriendInfo info = new FriendInfo(userRep.getNick(), userRep.getHeadUrl(), "" + userRep.getSm_al_ID());
                                // Pairs the user with false so listeners treat them as not
                                // deleted, e.g. after an earlier removal.
                                LiveDataBus.get().getChannel("update_friend_delete_status", Pair.class).setValue(new Pair<>(info, false));

                                toast("添加好友成功");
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
}
