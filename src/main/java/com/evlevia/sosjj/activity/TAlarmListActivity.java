/*
 * Lists the alarms of another user whose ID arrives in the Intent under "sm_ui_ID". onCreate sets
 * up the toolbar and list, then asks AlarmListPresenter for that user's alarms; showAlarm fills
 * the list when the result code equals Constants.RESULT_200 and toasts the result text otherwise.
 * Tapping a row opens Activity_AlarmDetail with the alarm as a serializable extra, and swiping a
 * row shows one delete item that only tells the user these alarms cannot be deleted. reGetAlarm
 * repeats the fetch with the same stored ID.
 */
package com.evlevia.sosjj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evlevia.sos.activity.Activity_AlarmDetail;
import com.evlevia.sosjj.R;
import com.evlevia.sos.model.Alarm;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.mvp.AlarmListPresenter;
import com.evlevia.sosjj.mvp.mvp.AlarmListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;
import com.qk.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: Ta的报警信息列表
 */
@Route(path = "/sosjj/AlarmListActivity")
public class TAlarmListActivity extends MvpActivity<AlarmListPresenter> implements AlarmListView {

    private static final String TAG = "Ta的报警信息列表";

    private Toolbar toolbar;
    private SwipeMenuListView listView;
    /**
     * Kept so reGetAlarm can fetch again for the same user.
     */
    String sm_ui_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectmyalarm);
        // initView runs before the fetch, so listView and its click listener exist by the time
        // showAlarm fills the list.
        initView();
        // getStringExtra returns null when the extra is absent, and that value goes to the
        // presenter as is.
        sm_ui_ID = getIntent().getStringExtra("sm_ui_ID");
        mvpPresenter.getAlarm(sm_ui_ID);
    }

    @Override
    protected AlarmListPresenter createPresenter() {
        return new AlarmListPresenter(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        //支持Toolbar(替代ActionBar)
        toolbar = findViewById(R.id.toolbar);
        //设置toolbar标题
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("报警信息列表");
        //支持ActionBar
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.listView);

        //给listview设置单击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //item项单击事件
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads alarmlist at click time, so it follows the latest list set by showAlarm.
                Alarm.sm_Alarm model = alarmlist.get(position);

                Intent intent = new Intent();
                intent.setClass(TAlarmListActivity.this, Activity_AlarmDetail.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the whole alarm object under "alarm", not just an ID.
                bundle.putSerializable("alarm", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    //dp与px的转换
    private int dp2px(int dp) {
        // Converts dp to pixels with the screen density, e.g. 90 dp at density 2.0 gives 180 px;
        // the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Starts empty and is replaced wholesale by showAlarm; the item click listener indexes into
     * it.
     */
    List<Alarm.sm_Alarm> alarmlist = new ArrayList<>();
    private AlarmListAdapter adapter;

    @Override
    public void showAlarm(Alarm model) {
        if (Constants.RESULT_200.equals(model.getResultcode())) {
            // Swaps in the returned list; the adapter built next and the item click listener both
            // read this same list.
            alarmlist = model.getData();
            adapter = new AlarmListAdapter(TAlarmListActivity.this, alarmlist);
            listView.setAdapter(adapter);

            // The creator and menu listener are set again on each successful result;
            // SwipeMenuListView calls create to build each row's swipe menu.
            SwipeMenuCreator creator = new SwipeMenuCreator() { //左滑删除事件
                @Override
                public void create(SwipeMenu menu) { //创建菜单
                    createMenu(menu);
                }

                private void createMenu(SwipeMenu menu) {
                    SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());

                    //设置背景色
                    item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));

                    //设置宽度
                    item.setWidth(dp2px(90));
                    // set a icon
                    item.setIcon(R.drawable.ic_action_discard);

                    //添加菜单项
                    menu.addMenuItem(item);
                }
            };

            // 设置创建者
            listView.setMenuCreator(creator);

            //左滑菜单项单击事件
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) { //根据返回值判断是否要关闭菜单
                    // Index 0 is the only item the creator adds, so every menu press lands in this
                    // case.
                    switch (index) {
                        case 0: {
                            ToastUtils.showShortToast("不能删除Ta的报警信息");
                            break;
                        }
                    }
                    //false：关闭菜单  true：不关闭菜单
                    return false;
                }
            });
        } else {
            // A non-200 result shows the server's message and leaves any earlier list in place.
            toastShow(model.getResultcontent());
        }

    }

    @Override
    public void reGetAlarm() {
        // 重新调用获得警报信息接口
        mvpPresenter.getAlarm(sm_ui_ID);
    }
}
