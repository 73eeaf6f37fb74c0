/*
 * Lists the alarms for one user and opens the detail screen for a tapped row. onCreate asks
 * AlarmListPresenter for alarms, using the "sm_ui_ID" extra, and the outcome arrives in the
 * AlarmListView callbacks showAlarm or getDataFail. showAlarm replaces alarmlist and builds one
 * display string per alarm in the same order, so a row's position indexes straight back into
 * alarmlist.
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.Alarm;
import com.evlevia.sos.mvp.mvp.AlarmListPresenter;
import com.evlevia.sos.mvp.mvp.AlarmListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_AlarmList extends MvpActivity<AlarmListPresenter> implements AlarmListView {
    private static final String TAG = "报警列表";
    private ArrayAdapter<String> adapter;

    private LinearLayout selectalarmlly;
    private ListView listView;
    /**
     * showAlarm replaces this list as a whole, and item clicks read it by row position.
     */
    List<Alarm.sm_Alarm> alarmlist = new ArrayList<>();
    private List<String> strsSelect=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectmyalarm);
        InitView();
        Intent myintent = getIntent();
        mvpPresenter.getAlarm("",myintent.getStringExtra("sm_ui_ID"));
    }

    @Override
    protected AlarmListPresenter createPresenter() {
        return new AlarmListPresenter(this);

    }

    private void InitView()
    {
        selectalarmlly = findViewById(R.id.selectalarmlly);
        selectalarmlly.setBackgroundColor(SysPar.backColor);
        listView = findViewById(R.id.listView);
        //列表项的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Indexing by position works because strsSelect is built from alarmlist in the
                // same order, one row per alarm.
                Alarm.sm_Alarm alarm = alarmlist.get(position);
                Intent intent=new Intent();
                intent.setClass(Activity_AlarmList.this,Activity_AlarmDetail.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("alarm", alarm);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void showAlarm(Alarm model) {
        // resultcode is compared as the string "200". Any other code shows resultcontent as a
        // toast and leaves the current list untouched.
        if (model.getResultcode().equals("200")) {
            alarmlist = model.getData();
            strsSelect.clear();
            for (Alarm.sm_Alarm alarm : alarmlist)
            {
                // The time keeps its first 19 characters and swaps the "T" separator for a space,
                // so a value shaped yyyy-MM-ddTHH:mm:ss.fff shows as yyyy-MM-dd HH:mm:ss. It needs
                // at least 19 characters.
                strsSelect.add("用户名称："+alarm.getSm_al_UserName() +
                        "\n报警类型:"+alarm.getSm_al_Type() +"\n备        注:" + alarm.getSm_al_Remark() +
                        "\n报警时间：" +alarm.getSm_al_CreateTime().substring(0, 19).replace("T", " ") + "\n");
            }
            adapter = new ArrayAdapter<>(this, R.layout.list_item1, strsSelect);
            listView.setAdapter(adapter);
        }else {
            toastShow(model.getResultcontent());
        }
    }
}
