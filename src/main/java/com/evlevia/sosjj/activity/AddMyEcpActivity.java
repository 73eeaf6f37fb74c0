/*
 * Looks up a user by the code typed into et_userCode through the main presenter (mvpPresenter),
 * shows the returned name and phone, and only then enables the add button. Adding goes through a
 * second presenter, UserInfoPresenter, which the activity creates in onCreate and detaches itself
 * in onDestroy. A reply to the insert closes the screen, and failures from either presenter show
 * as a toast.
 */
package com.evlevia.sosjj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.model.EmergencyContactPerson;
import com.evlevia.sosjj.model.UserInfoL;
import com.evlevia.sosjj.mvp.mvp.AddMyEcpPresenter;
import com.evlevia.sosjj.mvp.mvp.AddMyEcpView;
import com.evlevia.sosjj.mvp.mvp.UserInfoPresenter;
import com.evlevia.sosjj.mvp.mvp.UserInfoView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.List;

/**
 * 添加紧急联系人：按用户标识查找用户，再按其手机号添加
 */
public class AddMyEcpActivity extends MvpActivity<AddMyEcpPresenter> implements AddMyEcpView, UserInfoView {

    private EditText et_userCode;
    private TextView tv_name;
    private TextView tv_phone;
    private Button btn_add;
    private UserInfoPresenter userInfoPresenter;
    /**
     * The last user the lookup returned. It stays null until showUserInfo runs, and the add click
     * reads its phone.
     */
    private UserInfoL.sm_UserInfo found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmyecp);
        userInfoPresenter = new UserInfoPresenter(this);
        et_userCode = findViewById(R.id.et_userCode);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        btn_add = findViewById(R.id.btn_add);
        // Stays disabled until a lookup succeeds, so the add click can't read found while it is
        // still null.
        btn_add.setEnabled(false);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed first, so " abc " is sent as "abc".
                mvpPresenter.selectUserInfo(et_userCode.getText().toString().trim());
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the user by phone number. A later search that finds someone else replaces
                // found, so the user shown last is the one added.
                userInfoPresenter.insertECP(found.getSm_ui_Phone());
            }
        });
    }

    @Override
    protected AddMyEcpPresenter createPresenter() {
        return new AddMyEcpPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPresenter.detachView();
    }

    @Override
    public void showUserInfo(UserInfoL.sm_UserInfo data) {
        found = data;
        tv_name.setText(data.getSm_ui_Name());
        tv_phone.setText(data.getSm_ui_Phone());
        btn_add.setEnabled(true);
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void showInsertECP(CommonResult data) {
        // Any insert reply closes the screen; the CommonResult is not inspected here.
        finish();
    }

    @Override
    public void showSelectECP(List<EmergencyContactPerson.sos_EmergencyContactPerson> data) {
    }
}
