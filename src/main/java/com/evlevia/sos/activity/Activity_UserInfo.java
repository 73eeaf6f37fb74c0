/*
 * Shows the details of the user passed in the launching Intent under "userInfo" as one multi-line
 * block of text. InitView binds the views and applies the shared SysPar theme colours, and then
 * onCreate fills the text.
 */
package com.evlevia.sos.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.model.UserInfo.sm_UserInfo;

public class Activity_UserInfo extends Activity implements View.OnClickListener {
    private static final String TAG="用户信息";

    private TextView tvuser;   //个人信息
    private LinearLayout userinfodingbu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo);

        // InitView has to run before the text is filled, because tvuser stays null until
        // findViewById assigns it.
        InitView();

        // When the extra is missing, the block is skipped and the text view keeps whatever the
        // layout gives it.
        sm_UserInfo userInfo=(sm_UserInfo)getIntent().getSerializableExtra("userInfo");
        if (userInfo!=null){
            // Each string field is swapped for "" when it is null, so a missing name or phone
            // shows as blank rather than the word null.
            tvuser.setText("用户编码："
                    +userInfo.getSm_ui_ID()
                    +"\n用户名称："
                    +(userInfo.getSm_ui_Name()==null?"":userInfo.getSm_ui_Name())
                    +"\n用户地址："
                    +(userInfo.getSm_ui_Address()==null?"":userInfo.getSm_ui_Address())
                    +"\n用户手机号："
                    +(userInfo.getSm_ui_Phone()==null?"":userInfo.getSm_ui_Phone())
                    +"\n用户身份证："
                    +(userInfo.getSm_ui_CertNo()==null?"":userInfo.getSm_ui_CertNo())
                    +"\n注册时间："
                    +(userInfo.getSm_ui_CreateTime()==null?"":userInfo.getSm_ui_CreateTime())
            );
        }



    }

    private void InitView() {
        userinfodingbu=findViewById(R.id.userinfodingbu);
        tvuser=findViewById(R.id.tvuser);
        // The colours are read from static SysPar fields, so this screen matches the theme the
        // other screens use.
        tvuser.setBackgroundColor(SysPar.backColor);
        userinfodingbu.setBackgroundColor(SysPar.backColor);
        tvuser.setTextColor(SysPar.textColor);
    }


    @Override
    public void onClick(View v) {

    }
}
