/*
 * Runs the login screen. Text watchers show or hide each field's clear button, and the eye button
 * switches the password between plain and masked text. The login button passes the trimmed user
 * name and password to UserLoginPresenter, and the UserLoginView callbacks handle the reply. When
 * the result code is "200", SysPar.userInfo is set first and successLogin then reads it.
 * successLogin persists the user fields, mirrors them into SysPar, and either closes the screen or
 * asks the user to fix an invalid ID number.
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.BaseAnimatorSet;
import com.evlevia.sos.common.BounceTopEnter;
import com.evlevia.sos.common.IOUtil;
import com.evlevia.sosjj.common.NormalDialog;
import com.evlevia.sosjj.common.OnBtnClickL;
import com.evlevia.sos.common.SlideBottomExit;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.util.ValidateIdCardUtil;
import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sos.mvp.mvp.UserLoginPresenter;
import com.evlevia.sos.mvp.mvp.UserLoginView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

/**
 * 登录
 */
public class Activity_UserLogin extends MvpActivity<UserLoginPresenter> implements UserLoginView{
    private static final String TAG="用户登录";

    private RelativeLayout dingbu;
    private EditText username;//用户框
    private EditText password;//密码框
    private TextView contry_sn;//手机号区号
    private Button bt_username_clear;//用户框清除按钮
    private Button bt_pwd_clear;//密码框清除按钮
    private Button bt_pwd_eye;//密码眼睛（默认是关闭状态）
    /**
     * Starts false to match the closed-eye, masked state; the eye button flips it on each click.
     */
    private boolean isOpen=false;//默认为密码隐藏
    private Button forgive_pwd;
    private Button login;//登录按钮
    private Button register;//注册按钮

    /**
     * Created in onCreate and used only as the show and dismiss animations of the identity dialog.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userlogin);
        InitView();

        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
    }

    @Override
    protected UserLoginPresenter createPresenter() {
        // The presenter is handed this activity as its UserLoginView, so its results come back to
        // getDataFail and showUserLogin below.
        return new UserLoginPresenter(this);
    }

    private void InitView(){
        dingbu=findViewById(R.id.dingbu);
        username=findViewById(R.id.username);
        // EditText添加了文字监听器
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The text is trimmed, so input of only spaces still hides the clear button: "  "
                // becomes "" and the button goes INVISIBLE.
                String user =username.getText().toString().trim();

                if("".equals(user)){
                    // bt_username_clear is assigned later in InitView; this works because the
                    // watcher only fires on edits made after InitView returns.
                    bt_username_clear.setVisibility(View.INVISIBLE);
                }else{
                    bt_username_clear.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password=findViewById(R.id.password);
        // 密码框添加文字监听器
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the user field: blank or whitespace-only input hides the password
                // clear button.
                String pwd=password.getText().toString().trim();
                if("".equals(pwd)){
                    bt_pwd_clear.setVisibility(View.INVISIBLE);
                }else{
                    bt_pwd_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contry_sn =findViewById(R.id.contry_sn);
        bt_username_clear=findViewById(R.id.bt_username_clear);
        bt_username_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires the watcher again, which hides this button.
                username.setText("");
            }
        });
        bt_pwd_clear=findViewById(R.id.bt_pwd_clear);
        bt_pwd_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password.setText("");
            }
        });
        bt_pwd_eye=findViewById(R.id.bt_pwd_eye);
        bt_pwd_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and then applies it, so each click alternates the shown and
                // masked states.
                if (isOpen) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }
                changePwdOpenOrClose(isOpen);
            }
        });
        login=findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before sending, so leading or trailing spaces never
                // reach the presenter.
                mvpPresenter.getUserLogin(username.getText().toString().trim(),password.getText().toString().trim());
            }
        });
        register=findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens registration without finishing this screen, so pressing back returns to
                // login.
                Intent intent=new Intent();
                intent.setClass(Activity_UserLogin.this,Activity_UserSignUp.class);
                startActivity(intent);
            }
        });
        forgive_pwd=findViewById(R.id.forgive_pwd);
        forgive_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a toast; no reset flow starts from here.
                toastShow("忘记密码");
            }
        });

        // Theme colours come from the shared SysPar values, as on the user info screen.
        dingbu.setBackgroundColor(SysPar.backColor);
        password.setBackgroundColor(SysPar.backColor);
        username.setBackgroundColor(SysPar.backColor);
        username.setTextColor(SysPar.textColor);
        password.setTextColor(SysPar.textColor);
    }

    // 登录成功后,保存用户的ID，编码和登录名（密码不保存）
    private void successLogin(){
        // Reads SysPar.userInfo, so showUserLogin must assign it before calling this. ID, user
        // code and name go to files keyed by the SysPar.fsm_ names, while the password is never
        // written.
        IOUtil.writeFileData(this, SysPar.fsm_ui_ID,SysPar.userInfo.getSm_ui_ID());
        IOUtil.writeFileData(this, SysPar.fsm_ui_UserCode,SysPar.userInfo.getSm_ui_UserCode());
        IOUtil.writeFileData(this, SysPar.fsm_ui_Name,SysPar.userInfo.getSm_ui_Name());
        // Mirrors the same three values into static SysPar fields for use in the current process
        // without re-reading the files.
        SysPar.sm_ui_ID=SysPar.userInfo.getSm_ui_ID();
        SysPar.sm_ui_UserCode=SysPar.userInfo.getSm_ui_UserCode();
        SysPar.sm_ui_Name=SysPar.userInfo.getSm_ui_Name();

        // Runs on every successful login once the SysPar user fields are filled, whether or not
        // the ID check below passes.
        SysPar.insertSosMacPhone();
        // With an invalid ID number the screen stays open under the prompt; its buttons finish it.
        if (!ValidateIdCardUtil.isIDCard(SysPar.userInfo.getSm_ui_CertNo())){
            NormalDialogStyleTwo("你的身份证信息有误,避免在危急时不能正常使用，请尽快完善身份信息");
            return;
        }

        // Reached only when the ID number is valid; the screen closes at once.
        finish();
    }

    // 切换显示or隐藏密码
    private void changePwdOpenOrClose(boolean flag){
        // true shows the open-eye icon and plain text; false shows the closed eye and masks the
        // text.
        if(flag){
            bt_pwd_eye.setBackgroundResource(R.drawable.open_eye);
            // 显示文本
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            bt_pwd_eye.setBackgroundResource(R.drawable.close_eye);
            // 隐藏文本
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    /**
     * The dialog has title "完善身份信息", style 1 and title size 23, and uses the bounce-in and
     * slide-out animations set in onCreate.
     */
    public void NormalDialogStyleTwo(String message) { //正常样式
        final NormalDialog dialog = new NormalDialog(this);
        dialog.title("完善身份信息")
                .content(message)
                .style(1)
                .titleTextSize(23)
                .btnText("取消", "确定")
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();

        // The two listeners follow the btnText order. The first only closes the dialog and the
        // login screen, while the second first opens Activity_UpdateUserInFo, so login closes
        // either way.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The update screen is started before finish so it is launched from this
                        // still-live activity.
                        startActivity(new Intent().setClass(Activity_UserLogin.this,Activity_UpdateUserInFo.class));
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void getDataFail(String msg) {
        // A failure is only shown as a toast; the screen stays open with the typed values.
        toastShow(msg);
    }

    @Override
    public void showUserLogin(UserInfo model) {
        // The code is compared as the string "200". Any other value leaves SysPar untouched, and
        // only the message below is shown.
        if (model.getResultcode().equals("200")){
            SysPar.userInfo=model.getData();
            successLogin(); //将数据保存到本地
        }
        // The server's message is shown for success and failure alike.
        toastShow(model.getResultcontent());
    }
}
