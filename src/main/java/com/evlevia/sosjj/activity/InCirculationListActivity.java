/*
 * Lists internal circulation items fetched by the presenter and opens one in ShowicActivity when
 * it is tapped. onCreate reads the "type" and "sos_ar_ID" extras and passes them to
 * selectInCirculation. The result arrives in showInternalCirculation, which stores the list and
 * attaches a new IncAdapter. A tap sends the chosen item, serialized under the "model" key, to the
 * detail screen.
 */
package com.evlevia.sosjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.InternalCirculation;
import com.evlevia.sosjj.mvp.mvp.InCirculationPresenter;
import com.evlevia.sosjj.mvp.mvp.InCirculationView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

@Route(path = "/sosjj/InCirculationListActivity")
public class InCirculationListActivity extends MvpActivity<InCirculationPresenter> implements InCirculationView{

    private static final String TAG = "内部通告";

    private ListView listView;

    private IncAdapter adapter;

    /**
     * Stays null until showInternalCirculation runs. The click listener reads it by position,
     * which matches the adapter built from this same list.
     */
    List<InternalCirculation.sos_InternalCirculation> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.incirculation);
        this.initView();
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String sos_ar_ID = intent.getStringExtra("sos_ar_ID");
        // getStringExtra returns null for an extra the caller did not set, and that null is passed
        // on unchanged.
        mvpPresenter.selectInCirculation(type, sos_ar_ID);
    }

    @Override
    protected InCirculationPresenter createPresenter() {
        return new InCirculationPresenter(this);
    }

    private void initView(){
        listView = this.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InternalCirculation.sos_InternalCirculation modelcir = list.get(position);
                Intent intent = new Intent().setClass(InCirculationListActivity.this, ShowicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", modelcir);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void showInternalCirculation(InternalCirculation internalCirculation) {
        // Each result replaces the list and builds a fresh adapter rather than updating the old
        // one.
        list = internalCirculation.getData();
        adapter  = new IncAdapter(this, list);
        listView.setAdapter(adapter);
    }
}
