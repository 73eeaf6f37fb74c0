/*
 * Shows the people the current user guards, as a list fetched through MyGuardListPresenter.
 * onCreate binds the ListView and asks the presenter for the records; the presenter answers with
 * showSelectECP, which builds an adapter whose rows open TAlarmListActivity for that person or,
 * for type "1" records, call updateECP. A successful update comes back through showUpdateECP,
 * which runs selectECP again so the whole list is rebuilt from fresh data. Failures from either
 * call reach getDataFail and are shown as a toast.
 */
package com.evlevia.sosjj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.model.EmergencyContactPerson;
import com.evlevia.sosjj.mvp.mvp.MyGuardListPresenter;
import com.evlevia.sosjj.mvp.mvp.MyGuardListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

/**
 * @description: 我守护人的人
 */
@Route(path = "/sosjj/MyGuardListActivity")
public class MyGuardListActivity extends MvpActivity<MyGuardListPresenter> implements MyGuardListView {
    private static final String TAG = "我守护人的人";

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myguardlist);
        // initView must run before selectECP, because showSelectECP sets the adapter on listView
        // and needs that view already bound.
        initView();
        mvpPresenter.selectECP();
    }

    @Override
    protected MyGuardListPresenter createPresenter() {
        return new MyGuardListPresenter(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        listView = findViewById(R.id.listView);
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    /**
     * Replaced on every showSelectECP call, so a refresh after an update installs a new adapter
     * rather than changing the old one.
     */
    private MyGuardAdapter adapter;

    @Override
    public void showSelectECP(List<EmergencyContactPerson.sos_EmergencyContactPerson> ecpbjhs) {
        // Overrides MyGuardAdapter's getView in place so row clicks can reach mvpPresenter and
        // this activity's startActivity; ecpbjhs is the same list handed to the adapter, so a
        // position indexes both alike.
        adapter = new MyGuardAdapter(MyGuardListActivity.this, ecpbjhs) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final EmergencyContactPerson.sos_EmergencyContactPerson model = ecpbjhs.get(position);
                MyGuardAdapter.ViewHolder viewHolder;
                // Rows are recycled: a view is inflated only when the ListView offers none to
                // reuse, and the ViewHolder kept as the tag saves repeated findViewById lookups.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bjhr_content, parent, false);
                    viewHolder = new MyGuardAdapter.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (MyGuardAdapter.ViewHolder) convertView.getTag();
                }

                // Listeners are set again on every bind because a recycled row may have shown
                // another record; each captures this row's model, so the user ID passed on is the
                // one displayed.
                viewHolder.sos_ecp_bjhHeadImage.setOnClickListener(new View.OnClickListener() { //点击查看Ta的报警信息
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyGuardListActivity.this, TAlarmListActivity.class);
                        // TAlarmListActivity reads this extra under the same key and loads that
                        // user's alarms.
                        intent.putExtra("sm_ui_ID", model.getSos_ecp_UserID());
                        startActivity(intent);
                    }
                });

                viewHolder.sos_ecp_bjhName.setOnClickListener(new View.OnClickListener() { //点击查看Ta的报警信息
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyGuardListActivity.this, TAlarmListActivity.class);
                        intent.putExtra("sm_ui_ID", model.getSos_ecp_UserID());
                        startActivity(intent);
                    }
                });

                viewHolder.sos_ecp_bjhCode.setOnClickListener(new View.OnClickListener() { //点击查看Ta的报警信息
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyGuardListActivity.this, TAlarmListActivity.class);
                        intent.putExtra("sm_ui_ID", model.getSos_ecp_UserID());
                        startActivity(intent);
                    }
                });

                viewHolder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击接受
                        if ("1".equals(model.getSos_ecp_type())) {
                            // The answer arrives in showUpdateECP, which reloads the list.
                            mvpPresenter.updateECP(model.getSos_ecp_ID(), model.getSos_ecp_UserID(), model.getSos_ecp_ECPID());
                        }
                    }
                });

                viewHolder.sos_ecp_bjhName.setText(model.getSos_ecp_bjhName());
                viewHolder.sos_ecp_bjhCode.setText(getString(R.string.jj_user_code) + model.getSos_ecp_bjhCode());

                // Only types "1" and "2" set the label; a row of any other type leaves the label's
                // colours and text as they were.
                if ("1".equals(model.getSos_ecp_type())) {
                    viewHolder.sos_ecp_typeName.setBackgroundColor(Color.BLUE);
                    viewHolder.sos_ecp_typeName.setTextColor(SysPar.backColor);
                    viewHolder.sos_ecp_typeName.setText(getString(R.string.jj_accept));
                }

                if ("2".equals(model.getSos_ecp_type())) {
                    viewHolder.sos_ecp_typeName.setBackgroundColor(SysPar.backColor);
                    viewHolder.sos_ecp_typeName.setTextColor(Color.BLACK);
                    viewHolder.sos_ecp_typeName.setText(getString(R.string.jj_added));
                }

                // Glide loads the head image asynchronously into this row's ImageView, replacing
                // any earlier request made on that view.
                Glide.with(mContext).load(model.getSos_ecp_bjhHeadImage()).into(viewHolder.sos_ecp_bjhHeadImage);
                return convertView;
            }
        };

        listView.setAdapter(adapter);
    }

    @Override
    public void showUpdateECP(CommonResult result) {
        // Reloads the full list instead of patching one row, so the changed record shows its new
        // type label.
        mvpPresenter.selectECP();
    }

}
