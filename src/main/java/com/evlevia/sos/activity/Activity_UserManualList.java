/*
 * Lists the user manuals by title and opens the detail screen for the one tapped. onCreate binds
 * the list and asks UserManualListPresenter for the manuals, and showUserManual fills the view
 * from the reply. strsSelect holds the titles in the same order as list, so a tapped row's
 * position picks the matching sos_UserManual to pass on under "model".
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.model.UserManual;
import com.evlevia.sosjj.mvp.mvp.UserManualListPresenter;
import com.evlevia.sosjj.mvp.mvp.UserManualListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_UserManualList extends MvpActivity<UserManualListPresenter> implements UserManualListView {
    private static final String TAG="用户手册列表";

    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Titles kept in step with list, one entry per manual and in the same order.
     */
    private List<String> strsSelect =new ArrayList<>();
    /**
     * Stays null until the first reply with code "200"; it is then replaced by each new reply.
     */
    List<UserManual.sos_UserManual> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermanuallist);
        InitView();
        // Asked after InitView so that listView exists by the time showUserManual fills it.
        mvpPresenter.selectUserManual();
    }

    @Override
    protected UserManualListPresenter createPresenter() {
        return new UserManualListPresenter(this);
    }

    private void InitView(){
        listView=findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes list directly, since row n of the adapter holds the title
                // of list entry n.
                UserManual.sos_UserManual model=list.get(position);
                Intent intent= new Intent().setClass(Activity_UserManualList.this,Activity_UserManualDetail.class);
                Bundle bundle=new Bundle();
                // The key "model" is the one Activity_UserManualDetail reads back.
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
    public void showUserManual(UserManual model) {
        if (model.getResultcode().equals("200")){
            // Titles are cleared before the refill, so a second reply replaces the rows rather
            // than adding to them.
            strsSelect.clear();
            list=model.getData();
            for (UserManual.sos_UserManual manual: list){
                strsSelect.add(manual.getSos_um_Title());
            }
            // Each reply builds a new adapter over strsSelect, with one list_item1 row per title.
            adapter = new ArrayAdapter<String>(this, R.layout.list_item1, strsSelect);
            listView.setAdapter(adapter);
        }else {
            // Any code other than "200" only shows the server message and leaves the current rows
            // and list in place.
            toastShow(model.getResultcontent());
        }
    }
}
