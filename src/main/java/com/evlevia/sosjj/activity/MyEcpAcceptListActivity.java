/*
 * A screen, registered under the ARouter path on the class, that requests the emergency contact
 * list from its presenter when created. The presenter answers through showSelectECP with the list
 * or through getDataFail with a message. The list is bound through an anonymous MyEcpAcceptAdapter
 * that loads head images with Glide. Tapping the add area opens AddMyEcpActivity.
 */
package com.evlevia.sosjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.EmergencyContactPerson.sos_EmergencyContactPerson;
import com.evlevia.sosjj.mvp.mvp.MyECPAcceptListPresenter;
import com.evlevia.sosjj.mvp.mvp.MyECPAcceptListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

@Route(path = "/sosjj/MyEcpAcceptListActivity")
public class MyEcpAcceptListActivity extends MvpActivity<MyECPAcceptListPresenter> implements MyECPAcceptListView{
	private static final String TAG = "正常紧急联系人（已同意）";

	private ListView listView;
	private MyEcpAcceptAdapter adapter;
	private RelativeLayout rly_add;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myecpacceplist);
		initView();//初始化控件
		
        // initView runs first, so listView is already set when the result reaches showSelectECP.
        mvpPresenter.selectECP();
	}
	
	@Override
    protected MyECPAcceptListPresenter createPresenter() {
        // Supplies mvpPresenter and passes this activity, which implements MyECPAcceptListView, so
        // that the callbacks below receive the results.
        return new MyECPAcceptListPresenter(this);
    }
    
    private void initView() {
    	listView=findViewById(R.id.listView);
    	rly_add=findViewById(R.id.rly_add);
    	rly_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An explicit intent with no extras, so the add screen starts with nothing from
				// this list.
				Intent intent=new Intent();
				intent.setClass(MyEcpAcceptListActivity.this, AddMyEcpActivity.class);
				startActivity(intent);
			}
		});
    }

	@Override
	public void getDataFail(String s) {
		// The failure text is shown to the user exactly as received.
		toastShow(s);
	}
    
    @Override
	public void showSelectECP(List<sos_EmergencyContactPerson> ecps) {
        // Every result builds and sets a fresh adapter, so a reload replaces the whole list.
        // getView is overridden only to load the head image with Glide instead of a parsed URI.
        adapter=new MyEcpAcceptAdapter(this, ecps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
          	  sos_EmergencyContactPerson model=ecpaccept.get(position);
              ViewHolder holder;
              if (convertView == null)
              {
                  convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecpaccept_content, parent,false);
                  holder = new ViewHolder(convertView);

                  convertView.setTag(holder);
              } else
              {
                  holder = (ViewHolder) convertView.getTag();
              }

      		holder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
      		holder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());

			// Glide loads asynchronously and replaces any earlier request on the same ImageView,
			// so a recycled row does not later show the previous row's image.
			Glide.with(mContext).load(model.getSos_ecp_ECPHeadImage()).into(holder.sos_ecp_ECPHeadImage);
              return convertView;
            }
        };
        listView.setAdapter(adapter);
	}
}
