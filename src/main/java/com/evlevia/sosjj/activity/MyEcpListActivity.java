/*
 * A screen listing emergency contacts with their request status, loaded from the presenter when it
 * is created. showSelectECP binds the list through an anonymous MyEcpAdapter that labels and
 * colours each status button by type and loads head images with Glide. Tapping the button on a
 * type "3" row opens a confirm dialog. Confirming sends the record's ids to updateECP, and
 * showUpdateECP then reloads the list so the new status appears.
 */
package com.evlevia.sosjj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.BaseAnimatorSet;
import com.evlevia.sosjj.common.NormalDialog;
import com.evlevia.sosjj.common.OnBtnClickL;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.model.EmergencyContactPerson.sos_EmergencyContactPerson;
import com.evlevia.sosjj.mvp.mvp.MyECPListPresenter;
import com.evlevia.sosjj.mvp.mvp.MyECPListView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

public class MyEcpListActivity extends MvpActivity<MyECPListPresenter> implements MyECPListView{
	private static final String TAG = "紧急联系人列表";

	private ListView listView;
	private MyEcpAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myecplist);
		initView();//初始化控件
		
        // initView runs first, so listView exists when showSelectECP binds the result.
        mvpPresenter.selectECP();
	}
	
	@Override
    protected MyECPListPresenter createPresenter() {
        // Supplies mvpPresenter and passes this activity, the MyECPListView whose callbacks
        // follow.
        return new MyECPListPresenter(this);
    }

    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    
    private void initView() {
    	listView=findViewById(R.id.listView);

    }

	/**
	 * ecp is final so both button listeners can capture it. The first listener sends the record's
	 * ID, UserID and ECPID to updateECP, and the second only shows a toast. Each listener
	 * dismisses the dialog itself.
	 */
	public void NormalDialogStyleTwo(String dlg_content, final sos_EmergencyContactPerson ecp) {
        final NormalDialog dialog = new NormalDialog(MyEcpListActivity.this);
        	dialog.content(dlg_content)
                .title("再次添加为紧急联系人")
                .style(1)
        		.btnText("确定", "取消")
                .titleTextSize(23)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();

        // The listeners are attached after show(), which works because they run only when a button
        // is tapped.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The refreshed data comes back through showUpdateECP, which reloads the
                        // list.
                        mvpPresenter.updateECP(ecp.getSos_ecp_ID(),ecp.getSos_ecp_UserID(),ecp.getSos_ecp_ECPID());
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        toastShow(getString(R.string.jj_cancel_btn_clicked));
                        dialog.dismiss();
                    }
                });
    }

	@Override
	public void getDataFail(String s) {
		// The failure text is shown exactly as received.
		toastShow(s);
	}

	@Override
	public void showSelectECP(List<sos_EmergencyContactPerson> ecps) {
		// Each result builds and sets a new adapter, so a reload replaces the whole list.
		adapter=new MyEcpAdapter(this,ecps) {
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	      	  // model is final so the click listener created below captures this row's record;
	      	  // because the listener is set again on each bind, a recycled row never acts on its
	      	  // old record.
	      	  final sos_EmergencyContactPerson model=ecpecp.get(position);
	          ViewHolder holder;
	          if (convertView == null)
	          {
	              convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecp_content, parent,false);
	              holder = new ViewHolder(convertView);
	
	              convertView.setTag(holder);
	          } else
	          {
	              holder = (ViewHolder) convertView.getTag();
	          }

	          holder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {
		
	  			@Override
	  			public void onClick(View v) {
	  				// Only type "3" rows open the dialog, and taps on other types do nothing. The
	  				// content joins name and code with "|", so name "A" and code "123" give
	  				// "A|123".
	  				if ("3".equals(model.getSos_ecp_type())) {
	  					NormalDialogStyleTwo(model.getSos_ecp_ECPName()+"|"+model.getSos_ecp_ECPCode(),model);
	                }
	
	              }
	          });
	          
	          
			holder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
			holder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());
	          // The label and colour come only from these three type values: "1" is grey with
	          // jj_appling, "2" is green with jj_agreed, and "3" is red with jj_rejected.
	          if ("1".equals(model.getSos_ecp_type())) {
				holder.sos_ecp_typeName.setBackgroundColor(Color.parseColor("#dad7d7"));
				holder.sos_ecp_typeName.setText(getString(R.string.jj_appling));
			}
	          if ("2".equals(model.getSos_ecp_type())) {
				holder.sos_ecp_typeName.setBackgroundColor(Color.parseColor("#49d87f"));
				holder.sos_ecp_typeName.setText(getString(R.string.jj_agreed));
			}
			if ("3".equals(model.getSos_ecp_type())) {
				holder.sos_ecp_typeName.setBackgroundColor(Color.parseColor("#ed5151"));
				holder.sos_ecp_typeName.setText(getString(R.string.jj_rejected));
			}
			// Glide replaces any pending load on this ImageView, so a recycled row does not show
			// the previous record's image.
			Glide.with(mContext).load(model.getSos_ecp_ECPHeadImage()).into(holder.sos_ecp_ECPHeadImage);
	          return convertView;
	        }
	    };
	    listView.setAdapter(adapter);
	}

	@Override
	public void showUpdateECP(CommonResult model) {
		// Any update result triggers a full reload; the returned CommonResult itself is not read.
		mvpPresenter.selectECP();
	}
}
