/*
 * Builds a two-tab messages screen: a pager holding a recent-messages list and a friends list,
 * with a tab strip above it whose titles switch pages when tapped. onCreate sets the titles.
 * onCreateView inflates the layout, binds views, then sets up the pages, the tab strip and the
 * pager in that order, because the adapter is built from fragmentList and the tab views read
 * titles. A login prompt shows while SysPar.userInfo is null and is hidden the first time any
 * value arrives on the "user_info" channel of LiveDataBus.
 */
package com.qk.msg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.adapter.CommonFragmentAdapter;
import com.qk.common.base.BaseFragment;
import com.qk.common.utils.LiveDataBus;
import com.qk.common.widget.CustomViewPager;
import com.qk.common.widget.HeaderView;
import com.qk.contact.fragment.FriendFragment;
import com.qk.recent.ui.RecentMsgFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MsgMainFragment extends BaseFragment {
    private View rootView;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R2.id.headerView)
    HeaderView headerView;

    @BindView(R2.id.login_layout)
    RelativeLayout loginLayout;
    /**
     * Unselected and selected tab text colors; SELECTED_COLOR also colors the underline indicator.
     */
    public static final int NORMAL_COLOR = Color.parseColor("#848484");
    public static final int SELECTED_COLOR = Color.parseColor("#388BFF");
    private String[] titles;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Tab titles; their order must match fragmentList, with index 0 for the recent-messages
      // fragment and index 1 for the friends fragment.
      titles = new String[]{"消息", "通讯录"};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls, such as when the view is recreated, return the cached view, so binding,
        // pager setup and the login observer run only once per fragment instance.
        if (null != rootView) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.msg_main_fragment, null);
        // Binding must come before loginLayout or headerView is read, since those fields are null
        // until then.
        ButterKnife.bind(this,rootView);
        // The login prompt is visible only when no user info is present.
        loginLayout.setVisibility(SysPar.userInfo==null ?View.VISIBLE:View.GONE);
        headerView.setHeaderLayoutVisibible(false);
        // initPagerData must run before initViewPager, because the pager adapter is built from
        // fragmentList.
        initPagerData();
        initIndicator();
        initViewPager();
        listenLogin();
        return rootView;
    }

    private void initPagerData() {
        // Position 0 is the recent-messages list and position 1 the friends list, matching the
        // order of titles.
        fragmentList.add(new RecentMsgFragment());
        fragmentList.add(new FriendFragment());
    }

    private void initViewPager() {
        // Links the tab strip to pager scrolling so the indicator follows the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new CommonFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(false);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not fragmentList; with two titles and two
                // fragments they agree.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(NORMAL_COLOR);
                colorTransitionPagerTitleView.setSelectedColor(SELECTED_COLOR);
                // index stays within titles because getCount bounds it.
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager to the page with the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(SELECTED_COLOR);
                indicator.setMode(LinePagerIndicator.MODE_NO_FIXED);
                return indicator;
            }
        });
        // Adjust mode lets the two tabs share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
    }

    @BindView(R2.id.go_to_login_btn)
    TextView goToLoginBtn;
    @OnClick(R2.id.go_to_login_btn)
    public void onViewClicked() {
        // Opens whatever activity is registered with ARouter under this path.
        ARouter.getInstance().build("/auth/LoginActivity").navigation();
    }

    private void listenLogin() {
        //获取Channel的时候以泛型的方式指定Channel中为某一类型数据
        LiveDataBus.get().getChannel("user_info", Boolean.class)
                //注册一个观察者，获取由上一行代码传递过来的参数
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        // Any value, true or false, hides the prompt; nothing in this class shows
                        // it again.
                        loginLayout.setVisibility(View.GONE);
                    }
                },false);

    }
}
