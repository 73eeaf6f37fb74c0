/*
 * Edits the logged-in user's profile, which is held in SysPar.userInfo. onCreate fills the form
 * from that object, and the button runs submit. submit validates the ID number and the name, maps
 * the sex text back to a code, sends everything through WebApi.updateUser, and then reads the JSON
 * reply. Only a "200" result code copies the edited values back into SysPar.userInfo. In every
 * case where the reply parses, a toast shows its text and the screen closes.
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.util.ValidateIdCardUtil;
import com.evlevia.sos.common.WebApi;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_UpdateUserInFo extends AppCompatActivity {
    private static final String TAG = "用户信息修改";
    private LinearLayout wkj;
    private TextView tv_useraccount;
    private EditText ev_usercertno,ev_name,ev_phone,ev_sex,ev_email;
    private Button btn_update;
    private String sextyp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfoupdate);
        InitView();

        tv_useraccount.setText(SysPar.userInfo.getSm_ui_UserCode());
        ev_name.setText(SysPar.userInfo.getSm_ui_Name());
        ev_usercertno.setText(SysPar.userInfo.getSm_ui_CertNo());
        ev_phone.setText(SysPar.userInfo.getSm_ui_Phone());
        // Sex is stored as "0" for 女 and "1" for 男; any other value, or none, leaves the field blank.
        if("0".equals(SysPar.userInfo.getSm_ui_Sex())) {
            ev_sex.setText("女");
        }
        if("1".equals(SysPar.userInfo.getSm_ui_Sex())) {
            ev_sex.setText("男");
        }
        ev_email.setText(SysPar.userInfo.getSm_ui_Email());
    }

    private void InitView()
    {
        wkj= findViewById(R.id.wkj);

        tv_useraccount= findViewById(R.id.tv_useraccount);
        ev_name= findViewById(R.id.ev_name);
        ev_usercertno= findViewById(R.id.ev_usercertno);
        ev_phone= findViewById(R.id.ev_phone);
        ev_sex= findViewById(R.id.ev_sex);
        ev_email= findViewById(R.id.ev_email);

        // Gives focus to the container so that no EditText holds focus when the screen opens.
        wkj.requestFocus();

        btn_update= findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void submit(){
        // The ID check runs before the name check, so a form with both a bad ID and an empty name
        // reports only the ID problem.
        if(!ValidateIdCardUtil.isIDCard(ev_usercertno.getText().toString()))
        {
            toastShow("你的身份证信息有误,避免在危急时不能正常使用，请尽快完善身份信息");
            return;
        }
        if (ev_name.getText().toString().isEmpty()) {
            toastShow("用户名不能为空");
            return;
        }

        // Only the exact texts "女" and "男" set sextyp. Any other text leaves sextyp at its
        // previous value, which is null on the first submit.
        if(ev_sex.getText().toString().equals("女"))
        {
            sextyp="0";
        }

        if(ev_sex.getText().toString().equals("男"))
        {
            sextyp="1";
        }

        try {
            // The head image and birthday are sent back unchanged from SysPar.userInfo. The raw
            // reply is kept in the shared SysPar.webStr.
            SysPar.webStr = WebApi.updateUser(SysPar.userInfo.getSm_ui_ID()
                    ,ev_name.getText().toString()
                    ,SysPar.userInfo.getSm_ui_HeadImage()
                    ,ev_phone.getText().toString()
                    ,SysPar.userInfo.getSm_ui_Birthday()
                    ,sextyp
                    ,ev_email.getText().toString()
                    ,ev_usercertno.getText().toString());
            try {
                JSONObject jsonObject = new JSONObject(SysPar.webStr);
                String resultcode = jsonObject.optString("resultcode");
                String resultcontent = jsonObject.optString("resultcontent");
                // Only on "200" is the local copy updated. If the reply has no resultcode,
                // optString returns an empty string and this branch is skipped.
                if (resultcode.equals("200")) {
                    SysPar.userInfo.setSm_ui_Name(ev_name.getText().toString());
                    SysPar.userInfo.setSm_ui_Phone(ev_phone.getText().toString());
                    SysPar.userInfo.setSm_ui_Sex(sextyp);
                    SysPar.userInfo.setSm_ui_CertNo(ev_usercertno.getText().toString());
                    SysPar.userInfo.setSm_ui_Email(ev_email.getText().toString());
                }
                // The toast and finish run whatever the result code is. If the JSON does not
                // parse, the exception is only printed and the screen stays open.
                Toast.makeText(this, resultcontent, Toast.LENGTH_LONG).show();
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return;
    }

    public void toastShow(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

}
