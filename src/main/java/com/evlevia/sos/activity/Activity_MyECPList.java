/*
 * Shows a list of emergency contact records fetched from WebApi.selectEmergencyContactPerson with
 * SysPar.sm_ui_ID as the second filter argument, parsed by fastjson into
 * sos_EmergencyContactPerson objects. onCreate first finds the ListView in InitView, then fetches
 * and hands the list to List2show. List2show builds a fresh MyecpAdapter whose getView binds name,
 * code, head image and a status label for each row. For a row of type "3", the status label opens
 * a confirmation dialog. Confirming sends the record back as type "1" and, on result code "200",
 * fetches and rebinds the whole list.
 */
package com.evlevia.sos.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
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

public class Activity_MyECPList extends AppCompatActivity implements  View.OnClickListener {

    private  static  final  String TAG="紧急联系人列表";
    private ListView listView;
    private MyecpAdapter adapter;
    private List<sos_EmergencyContactPerson> ecpList = new ArrayList<>();
    private List<String> strsSelect = new ArrayList<>();

    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myecplist);

        InitView();
        try {
            // Only the second argument is filled. Any exception from the call, the parse or the
            // binding is printed and swallowed, so the screen stays empty instead of closing.
            ecpList = JSONObject.parseArray(WebApi.selectEmergencyContactPerson("", SysPar.sm_ui_ID, "",""), sos_EmergencyContactPerson.class);
            List2show(ecpList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void InitView() {
        listView= findViewById(R.id.listView);
    }
    @Override
    public void onClick(View v){
    }

    /**
     * Each call builds and sets a new adapter over the given list rather than updating data in
     * place; the dialog's confirm handler relies on this to show a reloaded list.
     */
    private void List2show(List<sos_EmergencyContactPerson> modellist) throws ParseException {
        adapter = new MyecpAdapter(Activity_MyECPList.this, modellist) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row's model is final so the click listener below can capture the record at
                // this position.
                final sos_EmergencyContactPerson model = ecpecp.get(position);
                MyecpAdapter.ViewHolder viewHolder;
                // View-holder reuse: a row layout is inflated only when no recycled view is
                // offered, and its holder is stored as the tag so later binds reuse it.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecp_content, parent, false);
                    viewHolder = new MyecpAdapter.ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (MyecpAdapter.ViewHolder) convertView.getTag();
                }
                // The listener is set again on every bind, so a recycled view acts on the record
                // it now shows, not the one it was first built for.
                viewHolder.sos_ecp_typeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A refused request can be sent again
                        if(model.getSos_ecp_type().equals("3")){
                            // The dialog body joins name and code with a pipe; for example, name X
                            // and code 1001 give "X|1001".
                            NormalDialogStyleTwo((model.getSos_ecp_ECPName()+"|"+model.getSos_ecp_ECPCode()),model);
                        }
                    }
                });
                viewHolder.sos_ecp_ECPName.setText(model.getSos_ecp_ECPName());
                viewHolder.sos_ecp_ECPCode.setText(model.getSos_ecp_ECPCode());

                // Status codes map to labels, each with its own background: "1" pending (申请中), "2"
                // agreed (已同意), "3" refused (已拒绝).
                if(model.getSos_ecp_type().equals("1")){
                    viewHolder.sos_ecp_typeName.setBackgroundColor(Color.parseColor("#dad7d7"));
                    viewHolder.sos_ecp_typeName.setText("申请中");
                }
                if(model.getSos_ecp_type().equals("2")){
                    viewHolder.sos_ecp_typeName.setBackgroundColor(Color.parseColor("#49d87f"));
                    viewHolder.sos_ecp_typeName.setText("已同意");
                }
                if(model.getSos_ecp_type().equals("3")){
                    viewHolder.sos_ecp_typeName.setBackgroundColor(Color.parseColor("#ed5151"));
                    viewHolder.sos_ecp_typeName.setText("已拒绝");
                }
                Glide.with(mContext).load(model.getSos_ecp_ECPHeadImage()).into(viewHolder.sos_ecp_ECPHeadImage);
                return convertView;
            }
        };

        listView.setAdapter(adapter);
    }
    /**
     * The dialog is built and shown first, then the confirm and cancel handlers are attached; both
     * handlers end by dismissing it.
     */
    public void NormalDialogStyleTwo(String message, final sos_EmergencyContactPerson ecp) {
        final NormalDialog dialog = new NormalDialog(Activity_MyECPList.this);
        dialog.content(message)//
                .title("再次添加为紧急联系人")
                .style(1)//
                .btnText("确定", "取消")//
                .titleTextSize(23)//
                .showAnim(mBasIn)//
                .dismissAnim(mBasOut)//
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        try{
                            // Confirm sends type "1" with this record's ID, user ID and contact
                            // ID, and keeps the raw reply in the shared SysPar.webStr.
                            SysPar.webStr = WebApi.updateEmergencyContactPerson(ecp.getSos_ecp_ID(),ecp.getSos_ecp_UserID(),ecp.getSos_ecp_ECPID(),"1");

                            try {
                                org.json.JSONObject jsonObject=new org.json.JSONObject(SysPar.webStr);
                                String code=jsonObject.optString("resultcode");
                                // Only result code "200" triggers the success toast and the
                                // reload; any other code closes the dialog and leaves the list as
                                // it was.
                                if(code.equals("200")){
                                    Toast.makeText(Activity_MyECPList.this,"操作成功",Toast.LENGTH_LONG).show();
                                    ecpList = JSONObject.parseArray(WebApi.selectEmergencyContactPerson("", SysPar.sm_ui_ID, "",""), sos_EmergencyContactPerson.class);
                                    List2show(ecpList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //添加到紧急联系人
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Dismissal comes after both try blocks, so the dialog closes whether the
                        // request succeeded, returned another code or threw.
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Cancel shows a short toast (你点击了取消, "you clicked cancel") and closes the
                        // dialog without any request.
                        T.showShort(Activity_MyECPList.this,"你点击了取消");
                        dialog.dismiss();
                    }
                }
        );
    }
}
