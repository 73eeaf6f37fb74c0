/*
 * Lets the user reset a password. The user enters a phone number, requests a verification code,
 * then types a new password twice and submits. Text watchers show each field's clear button only
 * while the field holds non-blank text, and the eye buttons switch the password fields between
 * plain and masked display. Requesting a code starts a one-second Timer whose thread posts
 * messages to mHandler, which updates the countdown on the button using the static time counter.
 * The presenter's replies arrive through showSosSendMessage, which can cut the countdown short,
 * and showForgetPassword, which closes the screen on success.
 */
package com.evlevia.sosjj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evlevia.sosjj.R;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.mvp.ForgetPwdPresenter;
import com.evlevia.sosjj.mvp.mvp.ForgetPwdView;
import com.evlevia.sosjj.mvp.other.MvpActivity;
import com.evlevia.sosjj.util.ValidatorUtil;

import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/sosjj/ForgetPwdActivity")
public class ForgetPwdActivity extends MvpActivity<ForgetPwdPresenter> implements ForgetPwdView {

    /**
     * The only message code the timer posts. handleMessage updates the button label for any
     * message, but it counts down only for this code.
     */
    protected static final int MSG_WHAT = 0;

    private RelativeLayout sigupdingbu;

    private EditText etphone;
    private Button bt_phone_clear;

    private EditText etyzm;
    private Button bt_yzm_clear;

    private EditText password1;
    private Button bt_pwd_clear1;
    private Button bt_pwd_eye1;

    private EditText password2;
    private Button bt_pwd_clear2;
    private Button bt_pwd_eye2;

    private Button bt_getyzm;

    private Button btsignup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgetpwd);
        // initView must run after setContentView, because every findViewById call searches that
        // layout and would find nothing before it is set.
        this.initView();
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        // Passes this activity, which implements ForgetPwdView, to the presenter as the view it
        // reports to.
        return new ForgetPwdPresenter(this);
    }


    private void initView(){
        sigupdingbu = this.findViewById(R.id.sigupdingbu);

        etyzm = this.findViewById(R.id.etyzm);
        // The watchers below use clear buttons that are looked up further down in this method, so
        // they rely on no text change arriving before initView finishes.
        etyzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes a field that holds only spaces count as empty, so "  " keeps the
                // clear button hidden. INVISIBLE still reserves the button's space in the layout.
                if ("".equals(ForgetPwdActivity.this.etyzm.getText().toString().trim())) {
                    ForgetPwdActivity.this.bt_yzm_clear.setVisibility(View.INVISIBLE);
                } else {
                    ForgetPwdActivity.this.bt_yzm_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etphone = this.findViewById(R.id.etphone);
        etphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(ForgetPwdActivity.this.etphone.getText().toString().trim())) {
                    ForgetPwdActivity.this.bt_phone_clear.setVisibility(View.INVISIBLE);
                } else {
                    ForgetPwdActivity.this.bt_phone_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password1 = this.findViewById(R.id.password1);
        password1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(ForgetPwdActivity.this.password1.getText().toString().trim())) {
                    ForgetPwdActivity.this.bt_pwd_clear1.setVisibility(View.INVISIBLE);
                } else {
                    ForgetPwdActivity.this.bt_pwd_clear1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password2 = this.findViewById(R.id.password2);
        password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(ForgetPwdActivity.this.password2.getText().toString().trim())) {
                    ForgetPwdActivity.this.bt_pwd_clear2.setVisibility(View.INVISIBLE);
                } else {
                    ForgetPwdActivity.this.bt_pwd_clear2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bt_getyzm = this.findViewById(R.id.bt_getyzm);
        bt_getyzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getyzm validates the number before any request is made.
                getyzm();
            }
        });

        bt_phone_clear = this.findViewById(R.id.bt_phone_clear);
        bt_phone_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the phone watcher, which then hides this same button.
                ForgetPwdActivity.this.etphone.setText("");
            }
        });

        bt_yzm_clear = this.findViewById(R.id.bt_yzm_clear);
        bt_yzm_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.this.etyzm.setText("");
            }
        });

        bt_pwd_clear1 = this.findViewById(R.id.bt_pwd_clear1);
        bt_pwd_clear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.this.password1.setText("");
            }
        });

        bt_pwd_clear2 = this.findViewById(R.id.bt_pwd_clear2);
        bt_pwd_clear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPwdActivity.this.password2.setText("");
            }
        });


        bt_pwd_eye1 = this.findViewById(R.id.bt_pwd_eye1);
        bt_pwd_eye1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag. It starts false, so the first tap reveals the password.
                if (ForgetPwdActivity.this.isOpen1) {
                    ForgetPwdActivity.this.isOpen1 = false;
                } else {
                    ForgetPwdActivity.this.isOpen1 = true;
                }
                changePwdOpenOrClose1(isOpen1);
            }
        });

        bt_pwd_eye2 = this.findViewById(R.id.bt_pwd_eye2);
        bt_pwd_eye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the confirmation field, with its own independent flag.
                if (ForgetPwdActivity.this.isOpen2) {
                    ForgetPwdActivity.this.isOpen2 = false;
                } else {
                    ForgetPwdActivity.this.isOpen2 = true;
                }
                changePwdOpenOrClose2(isOpen2);
            }
        });

        btsignup = this.findViewById(R.id.btsignup);
        btsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword();
            }
        });

        // Colours come from the shared SysPar values. They are applied only after every view has
        // been found, because each call needs its view reference.
        sigupdingbu.setBackgroundColor(SysPar.backColor);
        etphone.setTextColor(SysPar.textColor);
        etyzm.setTextColor(SysPar.textColor);
        password1.setTextColor(SysPar.textColor);
        password2.setTextColor(SysPar.textColor);
        bt_getyzm.setTextColor(SysPar.textColor);
    }

    /**
     * Non-null while a countdown runs. getyzm uses it to refuse a second code request, and every
     * reset path cancels it and sets it back to null.
     */
    private Timer timer;
    /**
     * True while the first password field shows plain text.
     */
    private boolean isOpen1 = false;
    /**
     * True while the confirmation field shows plain text.
     */
    private boolean isOpen2 = false;
    /**
     * Countdown seconds. The field is static, so its value is shared by every instance and
     * outlives the activity. Each reset path, onDestroy included, puts it back to 60.
     */
    private static int time = 60;
    /**
     * The handler is created on the main thread while the activity is constructed, so
     * handleMessage runs there and can touch views, even though the Timer posts from its own
     * thread. Trace: ticks start at 0 ms and repeat every 1000 ms. Tick 1 shows 60 and drops time
     * to 59, tick 60 shows 1 and drops it to 0, and tick 61 shows 0 and takes the else branch,
     * about 60 s after the request.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            // The label is set before the check, so it shows the value from before this tick's
            // decrement.
            ForgetPwdActivity.this.bt_getyzm.setText(time + getString(R.string.jj_send_again_second));
            if (msg.what == MSG_WHAT) {
                if (time > 0) {
                    time--;
                } else {
                    // At zero the label switches back and the phone field and its clear button can
                    // be used again.
                    ForgetPwdActivity.this.bt_getyzm.setText(getString(R.string.jj_get_validate_code_again));
                    ForgetPwdActivity.this.etphone.setEnabled(true);
                    ForgetPwdActivity.this.bt_phone_clear.setEnabled(true);
                    // The reset of time sits inside this guard, so it happens only while a timer
                    // exists.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        time = 60;
                    }
                }
            }
        }
    };

    /**
     * Validates the phone number in order: first the empty check, then the format check in
     * ValidatorUtil. Only a number that passes both locks the phone field and the button and
     * starts the countdown.
     */
    private void getyzm() {
        String phone = etphone.getText().toString().trim();

        if (phone.isEmpty()) {
            toastShow(getString(R.string.jj_phone_empty_tip));
        }else if (!ValidatorUtil.isChinaPhoneLegal(phone)) {
            toastShow(getString(R.string.jj_illegal_phone_number));
        }else {
            etphone.setEnabled(false);
            bt_getyzm.setEnabled(false);
            // A live timer means a code was already requested, so this second request is refused
            // with a toast. The fields above are disabled in either branch.
            if (timer == null) {
                timer = new Timer();
                // A delay of 0 makes the first tick fire at once, so the button shows 60
                // immediately. Each later tick comes 1000 ms apart.
                timer.schedule(new TimerTask() {
                    @Override public void run() {
                        mHandler.sendEmptyMessage(MSG_WHAT);
                    }
                }, 0, 1000);
                // The request goes out after the timer is set, so showSosSendMessage can find the
                // timer and cancel it.
                mvpPresenter.sosSendMessage(phone);
            }else {
                toastShow(getString(R.string.jj_no_click_multi_time));
            }
        }
    }

    /**
     * Compares the two password fields exactly, spaces included, so "abc" and "abc " count as
     * different. Only on a match does it send the trimmed phone, the trimmed code and the trimmed
     * first password to the presenter.
     */
    private void forgetPassword() {
        if (password1.getText().toString().equals(password2.getText().toString())) {
            mvpPresenter.forgetPassword(etphone.getText().toString().trim(), etyzm.getText().toString().trim(), password1.getText().toString()
                    .trim());
        }else {
            toastShow(getString(R.string.jj_unequal_in_twice_input));
        }
    }

    /**
     * HideReturnsTransformationMethod shows the characters as typed and
     * PasswordTransformationMethod masks them. The eye drawable is swapped to match.
     */
    private void changePwdOpenOrClose1(boolean isOpen) {
        if (isOpen) {
            bt_pwd_eye1.setBackgroundResource(R.drawable.open_eye);
            password1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            bt_pwd_eye1.setBackgroundResource(R.drawable.close_eye);
            password1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Mirror of changePwdOpenOrClose1 for the confirmation field and its eye button.
     */
    private void changePwdOpenOrClose2(boolean isOpen) {
        if (isOpen) {
            bt_pwd_eye2.setBackgroundResource(R.drawable.open_eye);
            password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            bt_pwd_eye2.setBackgroundResource(R.drawable.close_eye);
            password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Any presenter error text is shown as a toast, with no change to the fields or the timer.
     */
    @Override
    public void getDataFail(String str) {
        toastShow(str);
    }

    @Override
    public void showSosSendMessage(CommonResult commonResult) {
        ForgetPwdActivity.this.bt_getyzm.setEnabled(true);
        if (commonResult.getResultcontent().contains("未注册") || commonResult.getResultcontent().contains("格式不正确")) {
            ForgetPwdActivity.this.etphone.setEnabled(true);
            time = 0;
            if (timer != null) {
                timer.cancel();
                timer = null;
                time = 60;
            }
            ForgetPwdActivity.this.bt_getyzm.setText(getString(R.string.jj_get_validate_code));
            ForgetPwdActivity.this.bt_phone_clear.setEnabled(false);
        }
    }

    @Override
    public void showForgetPassword(CommonResult commonResult) {
        // Only the result code RESULT_200 closes the screen. Any other code leaves the form as it
        // is, and this method shows no message.
        if (Constants.RESULT_200.equals(commonResult.getResultcode())) {
            ForgetPwdActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the Timer thread from posting to mHandler after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            time = 60;
        }
    }

}
