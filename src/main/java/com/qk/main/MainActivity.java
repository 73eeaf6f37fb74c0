/*
 * Sets up the main screen. Each addTab call appends one fragment page and a matching text tab, so
 * the order of the calls fixes both the tab order and the page index. The page-change listener and
 * the tab clicks keep the tab colours in step with the page that is shown. Once the screen is
 * built, it starts NotificationService.
 */
package com.qk.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.fragment.AppFragment;
import com.evlevia.sosjj.fragment.SosJJMainFragment;
import com.qk.common.R;
import com.qk.common.adapter.CommonFragmentAdapter;
import com.qk.common.base.BaseActivity;
import com.qk.common.widget.CustomViewPager;
import com.qk.mine.MineMainFragment;
import com.qk.msg.MsgMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the modules' main tab fragments under a bar of text tabs; it starts the
 * foreground notice that the app is running.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private CustomViewPager mainPager;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        mainPager = findViewById(R.id.main_pager);
        tabBar = findViewById(R.id.main_tab_bar);

        // Pages 0 to 3 follow the order of these four calls.
        addTab(new SosJJMainFragment(), com.evlevia.sosjj.R.string.jj_tab_home);
        addTab(new AppFragment(), com.evlevia.sosjj.R.string.jj_tab_app);
        addTab(new MsgMainFragment(), com.qk.msg.R.string.msg_main_tab);
        addTab(new MineMainFragment(), R.string.mine_tab);

        mainPager.setScanScroll(false);
        mainPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        // Keeps every page alive while it is hidden: with four pages the limit is 4, which covers
        // all three other pages; max(1, ...) keeps the limit at ViewPager's minimum of one.
        mainPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        mainPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the first tab is coloured here.
        selectTab(0);
        startService(new Intent(this, NotificationService.class));
    }

    private void addTab(Fragment fragment, int titleRes) {
        // Read before the add, so index equals this fragment's page position; for example, the
        // third call gets 2.
        final int index = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPager.setCurrentItem(index);
            }
        });
        // Zero width with weight 1 splits the bar evenly among the tabs.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Only the tab at position gets the primary colour; the rest get the plain tab colour.
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == position ? R.color.cm_colorPrimary : R.color.cm_tab_text));
        }
    }
}
