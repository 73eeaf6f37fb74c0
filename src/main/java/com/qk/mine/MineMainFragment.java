/*
 * Builds the personal-center screen: onCreateView inflates the layout, lets ButterKnife fill the
 * annotated view fields and wire the row clicks, then loads the two header images. The inflated
 * view is cached in rootView, so a later onCreateView returns the same tree without binding or
 * loading again. Clicks on all listed rows arrive at onViewClicked, and only the sign-out row does
 * more than show a message.
 */
package com.qk.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qk.common.base.BaseFragment;
import com.qk.common.http.ServerUrl;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 */

public class MineMainFragment extends BaseFragment {
    /**
     * These fields are null until ButterKnife.bind runs in onCreateView; the annotations use R2
     * ids while onViewClicked compares against R ids.
     */
    @BindView(R2.id.h_back)
    ImageView hBack;
    @BindView(R2.id.h_head)
    CircleImageView hHead;
    @BindView(R2.id.user_line)
    ImageView userLine;
    @BindView(R2.id.user_name)
    TextView userName;
    @BindView(R2.id.tvsignin)
    TextView tvsignin;
    @BindView(R2.id.user_cord)
    TextView userCord;
    @BindView(R2.id.rly_updateuserinfo)
    RelativeLayout rlyUpdateuserinfo;
    @BindView(R2.id.rly_updateuserpwd)
    RelativeLayout rlyUpdateuserpwd;
    @BindView(R2.id.rly_alarmrecord)
    RelativeLayout rlyAlarmrecord;
    @BindView(R2.id.rly_ecp)
    RelativeLayout rlyEcp;
    @BindView(R2.id.rly_bjhr)
    RelativeLayout rlyBjhr;
    @BindView(R2.id.ck_zuobiao)
    CheckBox ckZuobiao;
    @BindView(R2.id.ck_luyin)
    CheckBox ckLuyin;
    @BindView(R2.id.tv_currentversion)
    TextView tvCurrentversion;
    @BindView(R2.id.rly_ckupdate)
    RelativeLayout rlyCkupdate;
    @BindView(R2.id.feedback)
    TextView feedback;
    @BindView(R2.id.rly_feedback)
    RelativeLayout rlyFeedback;
    @BindView(R2.id.rly_share)
    RelativeLayout rlyShare;
    @BindView(R2.id.rly_ewm)
    RelativeLayout rlyEwm;
    @BindView(R2.id.rly_myshare)
    RelativeLayout rlyMyshare;
    @BindView(R2.id.rly_signOut)
    RelativeLayout rlySignOut;

    /**
     * Once set it is never cleared here, so binding and image loading happen only on the first
     * onCreateView call.
     */
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.mine_fragment_personalcenter, container, false);

        // Must come before processExtraData, which writes into hBack and hHead.
        ButterKnife.bind(this, rootView);

        processExtraData();
        return rootView;
    }

    /**
     * Runs only when a fresh view is inflated, after the fields are bound.
     */
    private void processExtraData() {
        // Both images load from fixed remote URLs (through the server setting), so they show only
        // once the network fetch succeeds.
        Glide.with(this).load(ServerUrl.of("http://media.example/20180824/1cb564b2f04c4dcabfcc347135fb4ba2.png")).into(hBack);
        //区间[0--255]
        hBack.setImageAlpha(102);//40%不透明
        // Glide.with(this) ties both requests to this fragment's lifecycle, so loads stop when the
        // fragment is destroyed.
        Glide.with(this).load(ServerUrl.of("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554619195&di=3f9be89994d625daa4c85683f5fc83a0&imgtype=jpg&er=1&src=http%3A%2F%2Fwww.cnhubei.com%2Fctdsb%2Fctdsbsgk%2Fctdsb36%2F200905%2FW020090527382809726109.jpg")).into(hHead);
    }

    /**
     * Each id listed here reaches this one handler through the debounced listeners set up by the
     * generated binding.
     */
    @OnClick({R2.id.rly_updateuserinfo, R2.id.rly_updateuserpwd, R2.id.rly_alarmrecord, R2.id.rly_ewm, R2.id.rly_ecp, R2.id.rly_bjhr, R2.id.rly_ckupdate, R2.id.rly_feedback, R2.id.rly_share, R2.id.rly_myshare, R2.id.rly_signOut})
    public void onViewClicked(View view) {
        // Sign-out only finishes the host activity held in mActivity; nothing else is done for it
        // here.
        if (view.getId() == R.id.rly_signOut) {  //退出登录
            mActivity.finish();
        } else {
            // Every other row shows the same string resource instead of opening a screen.
            toast(R.string.mine_function_migrating);
        }
    }
}
