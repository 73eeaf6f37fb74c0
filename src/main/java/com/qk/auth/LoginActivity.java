package com.qk.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qk.auth.http.SosLoginReq;
import com.qk.auth.mvp.LoginContract;
import com.qk.auth.mvp.LoginPresenter;
import com.qk.common.base.BaseActivity;

/**
 * 登录: phone and password; the register link shows RegisterFragment over the form.
 */
@Route(path = "/auth/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    private EditText tellInput;
    private EditText pwdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_login_activity);
        mPresenter = new LoginPresenter(this);
        tellInput = findViewById(R.id.login_tell_input);
        pwdInput = findViewById(R.id.login_pwd_input);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.goto_register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(new RegisterFragment(), R.id.register_container);
            }
        });
    }

    private void login() {
        String account = tellInput.getText().toString().trim();
        String pwd = pwdInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        mPresenter.login(new SosLoginReq(account, pwd));
    }
}
