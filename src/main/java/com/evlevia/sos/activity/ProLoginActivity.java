/*
 * Login screen for professionals, with username and password fields, a clear button for each, a
 * show/hide password toggle, and buttons for login, registration and a forgotten-password notice.
 * Text watchers keep each clear button hidden while its field is blank. login checks that both
 * fields are filled, asks WebApi for the professional record, registers the device MAC with the
 * server, and then opens the alarm list with the record attached.
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sos.model.sos_Professionals;

/**
 * Login screen for professionals. A successful login passes the sos_Professionals object on to
 * MyProAlarmActivity and closes this screen.
 */
public class ProLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout prodingbu;

    private EditText prousername, propassword;

    private TextView procontry_sn;

    private Button prologin, proregister, proforgive_pwd, bt_prousername_clear, bt_propwd_clear, bt_propwd_eye;

    private sos_Professionals proinfo = null;

    /**
     * Whether the password is shown as plain text; it starts false to match the masked field.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prologin);
        InitView();
    }

    private void InitView() {
        prodingbu = findViewById(R.id.prodingbu);
        prousername = findViewById(R.id.prousername);
        // The watcher reads bt_prousername_clear, which is only assigned further down in this
        // method; this works because no text change is delivered before InitView returns.
        prousername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text hides the clear button. INVISIBLE keeps the
                // button's space in the layout, so the field does not shift.
                String user = prousername.getText().toString().trim();
                if ("".equals(user)) {
                    bt_prousername_clear.setVisibility(View.INVISIBLE);
                } else {
                    bt_prousername_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        propassword = findViewById(R.id.propassword);
        propassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = propassword.getText().toString().trim();
                if ("".equals(pwd)) {
                    bt_propwd_clear.setVisibility(View.INVISIBLE);
                } else {
                    bt_propwd_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        procontry_sn = findViewById(R.id.procontry_sn);
        bt_prousername_clear = findViewById(R.id.bt_prousername_clear);
        bt_prousername_clear.setOnClickListener(this);
        bt_propwd_clear = findViewById(R.id.bt_propwd_clear);
        bt_propwd_clear.setOnClickListener(this);
        bt_propwd_eye = findViewById(R.id.bt_propwd_eye);
        bt_propwd_eye.setOnClickListener(this);
        prologin = findViewById(R.id.prologin);
        prologin.setOnClickListener(this);
        proregister = findViewById(R.id.proregister);
        proregister.setOnClickListener(this);
        proforgive_pwd = findViewById(R.id.proforgive_pwd);
        proforgive_pwd.setOnClickListener(this);
        // Background and text colors come from the shared SysPar values rather than from the
        // layout.
        prodingbu.setBackgroundColor(SysPar.backColor);
        propassword.setBackgroundColor(SysPar.backColor);
        prousername.setBackgroundColor(SysPar.backColor);
        prousername.setTextColor(SysPar.textColor);
        propassword.setTextColor(SysPar.textColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_prousername_clear:
                prousername.setText("");
                break;
            case R.id.bt_propwd_clear:
                propassword.setText("");
                break;
            case R.id.bt_propwd_eye:
                // Flips isOpen and then applies it, so each tap alternates between masked and
                // plain text.
                if (isOpen) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }
                changePwdOpenOrClose(isOpen);
                break;
            case R.id.prologin:
                login();
                break;
            case R.id.proforgive_pwd:
                // No reset flow is started; this button only shows a toast.
                toastShow("忘记密码");
                break;
            case R.id.proregister:
                Intent intent = new Intent();
                intent.setClass(this, Activity_UserSignUp.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    private void login() {
        // Blank or whitespace-only input is rejected here, but the untrimmed text is what the
        // request below sends.
        if (prousername.getText().toString().trim().equals("")) {
            toastShow("账号不能为空");
            return;
        }
        if (propassword.getText().toString().trim().equals("")) {
            toastShow("密码不能为空");
            return;
        }
        try {
            // The server response is parsed as JSON into a sos_Professionals. A null result counts
            // as a failed login, while any thrown exception is only printed and shows no toast.
            proinfo = JSONObject.parseObject(WebApi.proLogin(prousername.getText().toString(), propassword.getText().toString()), sos_Professionals.class);
            if (proinfo != null) {
                toastShow("登录成功" + proinfo.getSos_pr_Code() + proinfo.getSos_pr_Name());
                // A failure to record the device MAC is printed and ignored, so the login still
                // goes ahead.
                try {
                    WebApi.insertSosMacPhone(proinfo.getSos_pr_ID(), SysPar.MAC, proinfo.getSos_pr_Code());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClass(this, MyProAlarmActivity.class);
                //用Bundle携带数据
                Bundle bundle = new Bundle();
                //传递对象参数到下一个Activity
                bundle.putSerializable("proinfo", proinfo);
                // The record travels as a Serializable extra under "proinfo", the key that
                // MyProAlarmActivity reads.
                intent.putExtras(bundle);
                // Reorders an existing MyProAlarmActivity to the front rather than starting a second
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();//关闭登录界面
            } else {
                toastShow("登录失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 明文密文切换
     */
    private void changePwdOpenOrClose(boolean isOpen) {
        // HideReturnsTransformationMethod shows the characters as typed and
        // PasswordTransformationMethod masks them; the eye icon's background is switched to match.
        if (isOpen) {
            bt_propwd_eye.setBackgroundResource(R.drawable.open_eye);
            propassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            bt_propwd_eye.setBackgroundResource(R.drawable.close_eye);
            propassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 弹框显示
     */
    public void toastShow(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
