/*
 * Lists usage scenarios through the MVP base class. createPresenter supplies a
 * UsageScenarioPresenter, and onCreate asks it to load the data. The presenter calls
 * showUsageScenario back, which stores the list and binds an adapter whose rows show the title,
 * creation time and a thumbnail loaded by Glide. Tapping a row opens Activity_UsageScenarioDetail
 * with that scenario under the key "model".
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.evlevia.sos.R;
import com.evlevia.sosjj.model.UsageScenario;
import com.evlevia.sosjj.mvp.mvp.UsageScenarioPresenter;
import com.evlevia.sosjj.mvp.mvp.UsageScenarioView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

public class Activity_UsageScenarioList extends MvpActivity<UsageScenarioPresenter> implements UsageScenarioView {
    private static final String TAG = "SOS适用场景列表";
    private ListView listView;
    /**
     * This stays null until showUsageScenario runs, and the click handler indexes into it.
     */
    List<UsageScenario.sos_UsageScenario> list=null;
    private MyUsageScenarioAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usagescenariollist);
        InitView();
        // The presenter asks for every scenario.
        mvpPresenter.selectUsageScenario();
    }
    @Override
    protected UsageScenarioPresenter createPresenter() {
        return new UsageScenarioPresenter(this);
    }

    private void InitView() {
        listView = findViewById(R.id.listView);
        // The position matches the list index because the adapter is built over this same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 创建Intent对象
                UsageScenario.sos_UsageScenario model=list.get(position);
                Intent intent = new Intent().setClass(Activity_UsageScenarioList.this, Activity_UsageScenarioDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model",model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void showUsageScenario(UsageScenario model) {
        list=model.getData();
        // A new adapter is built on every callback, so a repeated result replaces the old rows
        // rather than adding to them.
        adapter = new MyUsageScenarioAdapter(Activity_UsageScenarioList.this, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final UsageScenario.sos_UsageScenario model = modelList.get(position);
                ViewHolder viewHolder;
                // Rows are inflated only when no recycled view is passed in. Recycled rows reuse
                // the ViewHolder kept in their tag, and every field is reset each time.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_usagescenario_content, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.sos_us_Title.setText(model.getSos_us_Title());
                viewHolder.sos_us_CreateTime.setText(model.getSos_us_CreateTime());
                Glide.with(mContext).load(model.getSos_us_LittleImage()).into(viewHolder.sos_us_LittleImage);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
    }

}
