/*
 * Shows the current user's emergency contacts, fetched from WebApi with "2" as the last query
 * argument, with each row giving name, code and head image. onCreate loads and renders the list at
 * once. List2show wraps the data in an anonymous MyecpAcceptAdapter whose getView reuses rows
 * through a ViewHolder. NormalDialogStyleTwo asks to re-add a contact and sends "1" for it; on a
 * "200" result it reloads and re-renders the same list.
 */
package com.evlevia.sos.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evlevia.sos.R;
import com.evlevia.sos.common.T;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sosjj.common.BaseAnimatorSet;
import com.evlevia.sosjj.common.NormalDialog;
import com.evlevia.sosjj.common.OnBtnClickL;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.sos_EmergencyContactPerson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Activity_MyECPAcceptList extends Activity implements View.OnClickListener {

    private static final String TAG = "紧急联系人已经同意列表";

    private ListView listView;
    private MyecpAcceptAdapter adapter;
    /**
     * The list starts empty, each successful load replaces it, and the adapter is given this list
     * directly.
     */
    private List<sos_EmergencyContactPerson> ecpList= new ArrayList<>();
    private List<String> strsSelect=new ArrayList<>();
    private BaseAnimatorSet mBasIn ;
    private BaseAnimatorSet mBasOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myecplist);
        InitView();
        try {
            // Any parse or network failure leaves the list empty and says so.
            ecpList = JSONObject.parseArray(WebApi.selectEmergencyContactPerson("", SysPar.sm_ui_ID, "", "2"),sos_EmergencyContactPerson.class);
            List2show(ecpList);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void InitView()
    {
        listView = findViewById(R.id.listView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Each call builds a fresh adapter and sets it on the list, so a reload replaces the old rows
     * entirely.
     */
    private void List2show(List<sos_EmergencyContactPerson> modellist) throws ParseException {
        adapter = new MyecpAcceptAdapter(Activity_MyECPAcceptList.this, modellist) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                final sos_EmergencyContactPerson model = ecpaccept.get(position);
                // A recycled convertView already carries its ViewHolder as the tag, so child views
                // are looked up only when a row is first inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecpaccept_content, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // All three views are set on every call, so a reused row never keeps the previous
                // contact's name, code or image.
                viewHolder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
                viewHolder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());
                Glide.with(mContext).load(model.getSos_ecp_ECPHeadImage()).into(viewHolder.sos_ecp_ECPHeadImage);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Both buttons dismiss the dialog. The confirm path dismisses even after a failed call,
     * because both catch blocks sit before the dismiss.
     */
    public void NormalDialogStyleTwo(String content, sos_EmergencyContactPerson ecp) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(content)
                .title("再次添加为紧急联系人")
                .style(1)
                .btnText("确定", "取消")
                .titleTextSize(23)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        try {
                            // The reply in SysPar.webStr is parsed with org.json, not fastjson.
                            // Only resultcode "200" triggers the toast and reload; any other code
                            // or an exception just closes the dialog.
                            SysPar.webStr = WebApi.updateEmergencyContactPerson(ecp.getSos_ecp_ID(),ecp.getSos_ecp_UserID(),ecp.getSos_ecp_ECPID(),"1");
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(SysPar.webStr);
                                if (jsonObject.optString("resultcode").equals("200"))
                                {
                                    Toast.makeText(Activity_MyECPAcceptList.this, "操作成功", Toast.LENGTH_LONG).show();
                                    // This reload uses the same "2" filter as onCreate.
                                    ecpList = JSONObject.parseArray(WebApi.selectEmergencyContactPerson("", SysPar.sm_ui_ID,"", "2"),sos_EmergencyContactPerson.class);
                                    List2show(ecpList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Cancel makes no WebApi call. It only shows a short notice and closes.
                        T.showShort(Activity_MyECPAcceptList.this, "你点击了取消");
                        dialog.dismiss();
                    }
                });
    }

}
