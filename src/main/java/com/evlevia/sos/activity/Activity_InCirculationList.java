/*
 * Lists internal circulation notices filtered by the "type" and "sos_ar_ID" extras and opens
 * Activity_Showic for a tapped one. A worker thread fetches the notices through WebApi, parses
 * them with fastjson into internalCirculationlist, then posts message 1 to mHandler, which builds
 * the rows on the main thread. Each row begins with the notice ID followed by "|", and that prefix
 * is how a click finds its record again.
 */
package com.evlevia.sos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sos.model.sos_InternalCirculation;

import java.util.ArrayList;
import java.util.List;

public class Activity_InCirculationList extends Activity implements View.OnClickListener {
    private static final String TAG = "内部通告";
    private ListView listView;
    List<sos_InternalCirculation> internalCirculationlist = new ArrayList<>();
    private List<String> strsSelect = new ArrayList<>();
    private LinearLayout linearLayout;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incirculation);
        InitView();
        Intent myintent = getIntent();
        String type = myintent.getStringExtra("type");
        String sos_ar_ID =myintent.getStringExtra("sos_ar_ID");
        // The fetch runs off the main thread. Any failure is only printed, so the list stays empty
        // and no message is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    internalCirculationlist = JSONObject.parseArray(WebApi.selectInternalCirculation("", "","", type,  sos_ar_ID), sos_InternalCirculation.class);
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void InitView()
    {
        linearLayout = findViewById(R.id.linearLayout);
        linearLayout.setBackgroundColor(SysPar.backColor);
        listView = findViewById(R.id.listView);
        //列表项的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Matching is by text, not position: the ID is the row text up to the first "|",
                // so a row "12|Title|..." matches the notice whose ID prints as "12". If no ID
                // matches, model is passed on as null.
                TextView tv = (TextView) view;
                com.evlevia.sos.model.sos_InternalCirculation model = null;
                for (int i = 0; i < internalCirculationlist.size(); i++)
                {
                    if ((""+internalCirculationlist.get(i).getSos_ic_ID()).equals(tv.getText().toString().substring(0, tv.getText().toString().indexOf("|")))) {
                        model = internalCirculationlist.get(i);
                        break;
                    }
                }
                Intent intent=new Intent();
                intent.setClass(Activity_InCirculationList.this, Activity_Showic.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("model", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * This handler is created on the main thread together with the activity, so handleMessage runs
     * there and may update the ListView. Only what == 1 is handled.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
                listToShow(internalCirculationlist);
        }
    };


    private void listToShow(List<sos_InternalCirculation> internalCirculationlist) {
        strsSelect.clear();
        for (sos_InternalCirculation model : internalCirculationlist)
        {
            // The timestamp is cut to its first 19 characters with "T" replaced by a space, and
            // each row ends in a newline.
            strsSelect.add(model.getSos_ic_ID() + "|" + model.getSos_ic_Title() + "|类型："+model.getSos_ic_type() +"|"+ model.getSos_ic_CreateTime().substring(0, 19).replace("T", " ") + "\n");
        }
        adapter = new ArrayAdapter<>(this, R.layout.list_item1, strsSelect);
        listView.setAdapter(adapter);
    }
}
