/*
 * Collects free-text feedback from the current user (SysPar.sm_ui_ID) and submits it through
 * WebApi. Clicks on the send button are throttled to one submission attempt per five seconds.
 */
package com.evlevia.sos.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.WebApi;

public class Activity_CustomerFeedBack extends AppCompatActivity {

    private static final String TAG = "用户反馈";

    private EditText editContent;
    private Button btn_send;
    private LinearLayout linearLayouttop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerfeedback);
        InitView();
    }

    private void InitView() {
        editContent = findViewById(R.id.editContent);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long pressTime = System.currentTimeMillis();// 记录本次点击发送的时间
                // 距上次发送不足5秒则忽略本次点击
                if (pressTime - lastSendTime > 5000) {
                    sendMessage();
                    lastSendTime = pressTime; // 更新lastSendTime
                }
            }
        });
        linearLayouttop = findViewById(R.id.linearLayouttop);
        linearLayouttop.setBackgroundColor(SysPar.backColor);
    }

    //上次发送的时间
    private long lastSendTime = 0;

    private void sendMessage() {
        // Blank or whitespace-only input is rejected, but the untrimmed text is what gets sent.
        if ( editContent.getText().toString().trim().equals(""))
        {
            toastShow("请输入内容哦");
            return;
        }
        try {
            // The returned string is stored in the shared SysPar.webStr and shown as the toast.
            // The screen closes only when the call does not throw.
            SysPar.webStr = WebApi.insertCustomerFeedBack(SysPar.sm_ui_ID,editContent.getText().toString());
            toastShow(SysPar.webStr);
            finish();
        } catch (Exception e)
        {
            toastShow("提交失败，请稍后重试");
        }
    }

    public void toastShow(String msg)
    {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
}
