/*
 * Drives the sign-up screen by wiring text watchers and click handlers onto the phone,
 * verification-code, etyqm and two password fields, running a resend countdown of about 60
 * seconds, and passing checked input to the presenter. A code request checks the phone number and
 * starts a Timer that posts MSG_WHAT to mHandler every second. It then calls WebApi.sosSendMessage
 * on a worker thread, which reports back through runOnUiThread. The static time counter, timer and
 * sendResult are shared by the handler, the click handler and those threads, and a non-null timer
 * marks a countdown in progress. Registration goes through mvpPresenter.userRegister, and
 * showUserRegister moves on to the login screen when the reply text contains 成功.
 */
package com.evlevia.sos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevia.sos.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.util.ValidatorUtil;
import com.evlevia.sos.common.WebApi;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sos.mvp.mvp.UserSignUpPresenter;
import com.evlevia.sos.mvp.mvp.UserSignUpView;
import com.evlevia.sosjj.mvp.other.MvpActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc 用户注册
 */

public class Activity_UserSignUp extends MvpActivity<UserSignUpPresenter> implements UserSignUpView, View
        .OnClickListener {
    private static final String TAG = "用户注册";
    //region UI属性
    private Handler mHandler;
    /**
     * Message code the timer posts once a second to advance the countdown; the only other code
     * mHandler handles is 20, which restores the button caption.
     */
    protected static final int MSG_WHAT = 0;
    /**
     * Seconds left in the countdown. It is static, so its value is kept across instances of this
     * activity in the same process, and it is set back to 60 wherever the timer is cancelled.
     */
    private static int time = 60;
    /**
     * Non-null only while a countdown runs, and onClick relies on that to refuse a second code
     * request.
     */
    private Timer timer;
    /**
     * Written on the worker thread with the server's reply text and read inside the runOnUiThread
     * block that the same thread posts afterwards.
     */
    private String sendResult = "";
    private EditText etphone, etyzm, etyqm, password1, password2;
    private TextView tv_useragreement;
    private Button bt_getyzm, bt_yzm_clear, bt_phone_clear, bt_pwd_clear1, bt_pwd_clear2, bt_pwd_eye1, bt_pwd_eye2,
            btsignup;
    private CheckBox checkBox;
    //endregion
    private boolean isOpen1 = false, isOpen2 = false;
    /**
     * Layout whose background is given SysPar.backColor in InitView.
     */
    private RelativeLayout sigupdingbu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before InitView, because findViewById only finds views in the inflated layout.
        setContentView(R.layout.activity_usersignup);
        // 初始化控件
        InitView();
        // Created with no Looper argument on the main thread, so it binds to the main looper and
        // handleMessage runs on the UI thread. That is why the Timer thread only posts messages
        // here instead of touching views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs before the switch, so every message first shows the current seconds, and
                // the final tick and code 20 then overwrite that caption.
                bt_getyzm.setText(time + "秒后可重新发送");
                switch (msg.what) {
                    case MSG_WHAT://减1
                        // Trace: the first tick shows 60 and drops time to 59, and so on down. The
                        // 61st tick shows 0, finds time at 0, restores the caption, re-enables the
                        // phone field and its clear button, and cancels the timer.
                        if (time > 0) {
                            time--;
                        } else {
                            bt_getyzm.setText("重新获取验证码");
                            etphone.setEnabled(true);
                            bt_phone_clear.setEnabled(true);
                            // The timer can already be null here if the already-registered reply
                            // cancelled it first.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                time = 60;
                            }
                        }
                        break;
                    // Posted after the already-registered reply so the button shows its plain
                    // caption again instead of a seconds count.
                    case 20:
                        bt_getyzm.setText("获取验证码");
                        break;
                }
            }
        };
    }

    @Override
    protected UserSignUpPresenter createPresenter() {
        // The presenter receives this view, and its results come back through showUserRegister and
        // getDataFail.
        return new UserSignUpPresenter(this);
    }

    /**
     * @method 初始化action事件、工具
     */
    private void InitView() {
        sigupdingbu = findViewById(R.id.sigupdingbu);
        etyzm = findViewById(R.id.etyzm);
        // Each of the four watchers shows its clear button only while the trimmed text is
        // non-empty, so a field holding only spaces keeps the button hidden.
        etyzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String yzm = etyzm.getText().toString().trim();
                if ("".equals(yzm)) {
                    bt_yzm_clear.setVisibility(View.INVISIBLE);//设置按钮不可见
                } else {
                    bt_yzm_clear.setVisibility(View.VISIBLE);//设置按钮可见
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etphone = findViewById(R.id.etphone);
        etphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String user = etphone.getText().toString().trim();
                if ("".equals(user)) {
                    bt_phone_clear.setVisibility(View.INVISIBLE);//设置按钮不可见
                } else {
                    bt_phone_clear.setVisibility(View.VISIBLE);//设置按钮可见
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etyqm = findViewById(R.id.etyqm);
        password1 = findViewById(R.id.password1);
        password1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd1 = password1.getText().toString().trim();
                if ("".equals(pwd1)) {
                    bt_pwd_clear1.setVisibility(View.INVISIBLE);//设置按钮不可见
                } else {
                    bt_pwd_clear1.setVisibility(View.VISIBLE);//设置按钮可见
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        password2 = findViewById(R.id.password2);
        password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd2 = password2.getText().toString().trim();
                if ("".equals(pwd2)) {
                    bt_pwd_clear2.setVisibility(View.INVISIBLE);//设置按钮不可见
                } else {
                    bt_pwd_clear2.setVisibility(View.VISIBLE);//设置按钮可见
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bt_getyzm = findViewById(R.id.bt_getyzm);
        // Every button shares this activity's onClick, which dispatches on the view id.
        bt_getyzm.setOnClickListener(this);
        bt_phone_clear = findViewById(R.id.bt_phone_clear);
        bt_phone_clear.setOnClickListener(this);
        bt_yzm_clear = findViewById(R.id.bt_yzm_clear);
        bt_yzm_clear.setOnClickListener(this);
        bt_pwd_clear1 = findViewById(R.id.bt_pwd_clear1);
        bt_pwd_clear1.setOnClickListener(this);
        bt_pwd_clear2 = findViewById(R.id.bt_pwd_clear2);
        bt_pwd_clear2.setOnClickListener(this);
        bt_pwd_eye1 = findViewById(R.id.bt_pwd_eye1);
        bt_pwd_eye1.setOnClickListener(this);
        bt_pwd_eye2 = findViewById(R.id.bt_pwd_eye2);
        bt_pwd_eye2.setOnClickListener(this);
        btsignup = findViewById(R.id.btsignup);
        btsignup.setOnClickListener(this);
        tv_useragreement = findViewById(R.id.tv_useragreement);
        tv_useragreement.setOnClickListener(this);
        checkBox = findViewById(R.id.checkBox);
        //主题颜色设置
        sigupdingbu.setBackgroundColor(SysPar.backColor);
        // Theme colours from SysPar are applied only after every view has been looked up.
        etphone.setTextColor(SysPar.textColor);
        etyzm.setTextColor(SysPar.textColor);
        password1.setTextColor(SysPar.textColor);
        password2.setTextColor(SysPar.textColor);
        bt_getyzm.setTextColor(SysPar.textColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_getyzm://获取验证码
                // The field and button are locked before validation to block repeat taps, and both
                // are unlocked again if the number is rejected.
                etphone.setEnabled(false);
                bt_getyzm.setEnabled(false);
                // Validity is decided by ValidatorUtil.isChinaPhoneLegal on the trimmed text.
                if (!ValidatorUtil.isChinaPhoneLegal(etphone.getText().toString().trim())) {
                    toastShow("手机号不合法");
                    bt_getyzm.setEnabled(true);
                    etphone.setEnabled(true);
                    return;
                }
                // A new request starts only when no countdown is running; otherwise the else
                // branch just warns.
                if (timer == null) {
                    timer = new Timer();
                    // Delay 0 and period 1000 give a first tick at once and then one each second.
                    // The TimerTask runs on the Timer's own thread, so it only posts a message.
                    timer.schedule(new TimerTask() {//开一个定时器来发送信息
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(MSG_WHAT);
                        }
                    }, 0, 1000);
                    // Captured as a final local so the worker thread can use the number without
                    // reading the view.
                    final String phone = etphone.getText().toString().trim();
                    // The request runs on a worker thread, after the countdown has already
                    // started; its result is shown on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A blocking network call, which is why it runs on this worker
                                // thread; its second argument is passed as the literal "0".
                                sendResult = WebApi.sosSendMessage(phone, "0");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The button comes back after any reply while the
                                        // countdown goes on, so a later tap lands in the else
                                        // branch as long as timer is non-null.
                                        bt_getyzm.setEnabled(true);
                                        // Exact string match. On this reply the countdown is
                                        // stopped and the phone field unlocked, and time is zeroed
                                        // first and set back to 60 only when a timer was running.
                                        if (sendResult.equals("该手机已经注册")) {
                                            bt_getyzm.setEnabled(true);
                                            etphone.setEnabled(true);
                                            time = 0;
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                                time = 60;
                                            }
                                            mHandler.sendEmptyMessage(20);
                                        }
                                        toastShow(sendResult);
                                        // Disabled after every reply; mHandler's final countdown
                                        // tick is what enables it again.
                                        bt_phone_clear.setEnabled(false);
                                    }
                                });
                            } catch (Exception e) {
                                // On failure the timer keeps running, so the phone field stays
                                // locked until the countdown's last tick; only the two buttons are
                                // re-enabled here.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bt_getyzm.setEnabled(true);
                                        bt_phone_clear.setEnabled(true);
                                        toastShow("验证码发送失败");
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    // The countdown keeps the phone field disabled; only the button comes back.
                    bt_getyzm.setEnabled(true);
                    toastShow("请勿多次点击");
                }
                break;
            case R.id.bt_phone_clear://清除手机号
                etphone.setText("");
                break;
            case R.id.bt_yzm_clear://清除验证码
                etyzm.setText("");
                break;
            case R.id.bt_pwd_clear1://清除密码1
                password1.setText("");
                break;
            case R.id.bt_pwd_clear2://清除密码2
                password2.setText("");
                break;
            case R.id.bt_pwd_eye1://查看密码1
                // isOpen1 starts false, so the first tap passes true and shows the password as
                // plain text, and the next tap masks it again.
                if (isOpen1) {
                    isOpen1 = false;
                } else {
                    isOpen1 = true;
                }
                changePwdOpenOrClose1(isOpen1);
                break;
            case R.id.bt_pwd_eye2://查看密码2
                if (isOpen2) {
                    isOpen2 = false;
                } else {
                    isOpen2 = true;
                }
                changePwdOpenOrClose2(isOpen2);
                break;
            case R.id.btsignup://注册
                // The checks and the presenter call live in userRegister.
                userRegister();
                break;
            case R.id.tv_useragreement://查看用户协议
                startActivity(new Intent().setClass(this, Activity_UserAgreement.class));
                break;
        }
    }

    /**
     * @method 用户注册事件
     */
    private void userRegister() {
        // Checks run in this order, and the first one that fails shows its message and stops the
        // registration.
        if (!checkBox.isChecked()) {
            toastShow("需要勾选已阅读并同意《用户协议》才能注册");
            return;
        }
        if (etphone.getText().toString().trim().equals("")) {
            toastShow("手机号不能为空");
            return;
        }
        if (etyzm.getText().toString().trim().equals("")) {
            toastShow("验证码不能为空");
            return;
        }
        // Uses the trimmed text, so a password made only of spaces counts as empty.
        if (password1.getText().toString().trim().equals("")) {
            toastShow("密码不能为空");
            return;
        }
        // Compares the untrimmed texts, so "ab " and "ab" are rejected even though both would be
        // sent as "ab". This is the last check before the presenter call, which receives phone,
        // etyqm, password and code in that order, each trimmed; etyqm is never checked and may be
        // empty.
        if (!password1.getText().toString().equals(password2.getText().toString())) {
            toastShow("两次输入的秘密不同，请重新输入");
            return;
        }
        //MVP 注册用户
        mvpPresenter.userRegister(
                etphone.getText().toString().trim(),
                etyqm.getText().toString().trim(),
                password1.getText().toString().trim(),
                etyzm.getText().toString().trim());
    }

    /**
     * @param flag 密码1显示隐藏按钮
     */
    private void changePwdOpenOrClose1(boolean flag) {
        //显示
        if (flag) {
            // HideReturnsTransformationMethod shows the characters as typed, while
            // PasswordTransformationMethod masks them.
            bt_pwd_eye1.setBackgroundResource(R.drawable.open_eye);
            password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {//隐藏
            bt_pwd_eye1.setBackgroundResource(R.drawable.close_eye);
            password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * @param flag 密码2显示隐藏按钮
     */
    private void changePwdOpenOrClose2(boolean flag) {
        //显示
        if (flag) {
            // Same switch as for the first field, applied to password2 and its eye button.
            bt_pwd_eye2.setBackgroundResource(R.drawable.open_eye);
            password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {//隐藏
            bt_pwd_eye2.setBackgroundResource(R.drawable.close_eye);
            password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    //region MVP层展现给视图，视图实现相应的功能
    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void showUserRegister(CommonResult model) {
        // Every result is shown to the user, but only a reply containing 成功 leads to the login
        // screen.
        toastShow(model.getResultcontent());
        if (model.getResultcontent().contains("成功")) {
            Intent intent = new Intent();
            intent.setClass(this, Activity_UserLogin.class);
            // REORDER_TO_FRONT brings an existing login activity in the task to the front instead
            // of stacking a new one, and finish then drops the sign-up screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }
    //endregion
}
