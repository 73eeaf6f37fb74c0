/*
 * Lists emergency contact records fetched with SysPar.sm_ui_ID as the third filter argument of
 * WebApi.selectEmergencyContactPerson, not the second as in Activity_MyECPList. It reuses that
 * screen's activity_myecplist layout but inflates item_bjhr_content rows. Each row shows a name, a
 * prefixed code and a head image. Tapping the picture, name or code opens Activity_AlarmList for
 * the row's user ID. A row of type "1" shows an accept button, which updates the record to type
 * "2", toasts the server's message and reloads the list through List2show. The update reply goes
 * through the shared SysPar.webStr.
 */
package com.evlevia.sos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sos.model.sos_EmergencyContactPerson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Activity_MyGuardList extends Activity implements View.OnClickListener {

    private  static  final  String TAG="被守护人列表";
    private ListView listView;
    private MyGuardAdapter adapter;
    private List<sos_EmergencyContactPerson> bjhrList = new ArrayList<>();
    private List<String> strsSelect = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myecplist);

        InitView();
        try {
            // Any failure in the fetch, parse or binding is printed and reported with a short 加载失败
            // ("load failed") toast, leaving the list without an adapter.
            bjhrList = JSONObject.parseArray(WebApi.selectEmergencyContactPerson("", "", SysPar.sm_ui_ID,""), sos_EmergencyContactPerson.class);
            List2show(bjhrList);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void InitView() {
        listView= findViewById(R.id.listView);
    }
    @Override
    public void onClick(View v){
    }

    /**
     * Builds and sets a new adapter each call; the accept handler calls this again with the
     * freshly fetched list instead of changing the current adapter's data.
     */
    private void List2show(List<sos_EmergencyContactPerson> modellist) throws ParseException {
        adapter = new MyGuardAdapter(Activity_MyGuardList.this, modellist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row's model is final so the listeners below can capture the record shown at
                // this position.
                final sos_EmergencyContactPerson model = ecpbjhs.get(position);
                MyGuardAdapter.ViewHolder viewHolder;
                // View-holder reuse: a row is inflated only when no recycled view is offered, and
                // its holder is kept as the tag for later binds.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bjhr_content, parent, false);
                    viewHolder = new MyGuardAdapter.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (MyGuardAdapter.ViewHolder) convertView.getTag();
                }
                // Picture, name and code all open the same alarm list, keyed by the requesting
                // user's ID under the extra "sm_ui_ID". These listeners are set again on every bind so
                // recycled views point at the current row.
                viewHolder.sos_ecp_bjhHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(Activity_MyGuardList.this,Activity_AlarmList.class);
                        i.putExtra("sm_ui_ID",model.getSos_ecp_UserID());
                        startActivity(i);
                    }
                });
                viewHolder.sos_ecp_bjhName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(Activity_MyGuardList.this,Activity_AlarmList.class);
                        i.putExtra("sm_ui_ID",model.getSos_ecp_UserID());
                        startActivity(i);
                    }
                });
                viewHolder.sos_ecp_bjhCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i=new Intent(Activity_MyGuardList.this,Activity_AlarmList.class);
                        i.putExtra("sm_ui_ID",model.getSos_ecp_UserID());
                        startActivity(i);
                    }
                });
                viewHolder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accept a pending request, then reload the list
                        if(model.getSos_ecp_type().equals("1")){
                            try{
                                // Moves this record to type "2" using its ID, user ID and contact
                                // ID; the raw reply lands in the shared SysPar.webStr.
                                SysPar.webStr = WebApi.updateEmergencyContactPerson(model.getSos_ecp_ID(),model.getSos_ecp_UserID(),model.getSos_ecp_ECPID(),"2");
                                try {
                                    org.json.JSONObject jsonObject=new org.json.JSONObject(SysPar.webStr);
                                    String code=jsonObject.optString("resultcode");
                                    // The server's resultcontent text is shown as is, whatever the
                                    // result code; optString gives an empty string when the key is
                                    // missing.
                                    String msg=jsonObject.optString("resultcontent");
                                    Toast.makeText(Activity_MyGuardList.this,msg,Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //添加到紧急联系人
                                try {
                                    // The reload runs whatever the reply said, in its own try, so
                                    // a failed fetch keeps the current adapter on screen.
                                    bjhrList = JSONObject.parseArray(WebApi.selectEmergencyContactPerson("", "", SysPar.sm_ui_ID,""), sos_EmergencyContactPerson.class);
                                    List2show(bjhrList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
                viewHolder.sos_ecp_bjhName.setText(model.getSos_ecp_bjhName());
                // The code gets a 用户编码： ("user code") prefix; for example, code 1001 shows as
                // 用户编码：1001.
                viewHolder.sos_ecp_bjhCode.setText("用户编码："+model.getSos_ecp_bjhCode());

                // Type "1" renders an accept button (接受) with a blue background and
                // SysPar.backColor text. Type "2" uses SysPar.backColor as the background with
                // black text and 已添加 ("added").
                if(model.getSos_ecp_type().equals("1")){
                    viewHolder.sos_ecp_typeName.setBackgroundColor(Color.BLUE);
                    viewHolder.sos_ecp_typeName.setTextColor(SysPar.backColor);
                    viewHolder.sos_ecp_typeName.setText("接受");
                }
                if(model.getSos_ecp_type().equals("2")){
                    viewHolder.sos_ecp_typeName.setBackgroundColor(SysPar.backColor);
                    viewHolder.sos_ecp_typeName.setTextColor(Color.BLACK);
                    viewHolder.sos_ecp_typeName.setText("已添加");
                }
                Glide.with(mContext).load(model.getSos_ecp_bjhHeadImage()).into(viewHolder.sos_ecp_bjhHeadImage);
                return convertView;
            }
        };

        listView.setAdapter(adapter);
    }

}
