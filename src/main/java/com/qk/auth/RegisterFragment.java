/*
 * Runs the sign-up screen: phone entry, a verification code request with a 60-second resend
 * countdown, password and invite fields, and an optional unit picked from a list fetched for the
 * device's location. Clicks from all bound views land in onViewClicked, which hands off to
 * getValCode, register, waitLocation or navigation. Network calls run on the io scheduler and
 * report back on the main thread; the loading indicator opens before a call and closes in
 * doFinally or on failure. After registering, a dialog offers to log in through LoginPresenter
 * with the typed phone and password, and onDestroy stops the countdown, the pending location retry
 * and the unit request.
 */
package com.qk.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.util.ValidatorUtil;
import com.qk.auth.http.AreaRep;
import com.qk.auth.http.AreaReq;
import com.qk.auth.http.AuthRetrofitUtil;
import com.qk.auth.http.GetValCodeReq;
import com.qk.auth.http.SosLoginReq;
import com.qk.auth.http.SosUserRegisterReq;
import com.qk.auth.mvp.LoginPresenter;
import com.qk.common.base.BaseFragment;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.widget.AwesomeView;
import com.qk.common.widget.CounterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The presenter is created in onCreate and used only for the optional login after registering.
 */
public class RegisterFragment extends BaseFragment<LoginPresenter> {

    @BindView(R2.id.tell_input)
    EditText tellInput;
    @BindView(R2.id.val_code_input)
    EditText valCodeInput;
    @BindView(R2.id.get_val_code_btn)
    TextView getValCodeBtn;
    @BindView(R2.id.pwd_input)
    EditText pwdInput;
    @BindView(R2.id.invite_code_input)
    EditText inviteCodeInput;
    @BindView(R2.id.invite_unit_input)
    TextView inviteUnitInput;
    @BindView(R2.id.register_btn)
    TextView registerBtn;
    @BindView(R2.id.goto_login_btn)
    TextView gotoLoginBtn;
    /**
     * Shown only once a unit is chosen; clicking it clears the choice and hides itself again.
     */
    @BindView(R2.id.del_chose_btn)
    AwesomeView delChoseBtn;

    /**
     * Kept across view recreation, so the layout, bindings and countdown are built only once per
     * fragment instance.
     */
    private View rootView;
    /**
     * Main-thread handler used for the single delayed location retry; onDestroy clears its
     * callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Set in the unit request's onSubscribe so onDestroy can dispose a request still in flight;
     * only the most recent request is held.
     */
    private Disposable areaDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view skips re-inflating and re-binding, so the bindings and the
        // countdown set up below are not created a second time.
        if (rootView != null) {
            return rootView;
        }
        // Inflated without a parent; ButterKnife then fills the annotated fields and wires click
        // handling from this view.
        rootView = inflater.inflate(R.layout.auth_register_fragment, null);
        ButterKnife.bind(this, rootView);
        // Gives the clear button its icon text and a dark color.
        delChoseBtn.setText("\uf057");
        delChoseBtn.setTextColor(Color.parseColor("#181818"));
        // Counts down 60000 ms on the code button, using the format text on each tick and the
        // reset text at the end. Each tick keeps the phone field and button disabled, and the
        // finish re-enables them without changing the button text, because the one-argument switch
        // passes an empty label.
        mCounterView = new CounterView(getValCodeBtn, "已发送(%d),请查收",
                "重新获取验证码",
                60000, new CounterView.CounterCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                valCodeWidgetSwitch(false);
            }

            @Override
            public void onFinish() {
                valCodeWidgetSwitch(true);
            }
        });

        return rootView;
    }

    /**
     * Created in onCreateView and started only after the server accepts a code request.
     */
    CounterView mCounterView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the countdown, the location wait and the unit list request end with the screen
        if (mCounterView != null) {
            // Null when the view was never created.
            mCounterView.cancel();
        }
        // Passing null removes every pending callback, including the 3-second location retry, so
        // it cannot run and touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        if (areaDisposable != null) {
            areaDisposable.dispose();
        }
    }

    /**
     * One handler for all five clickable views; the branch is chosen by view id.
     */
    @OnClick({R2.id.get_val_code_btn, R2.id.register_btn, R2.id.goto_login_btn, R2.id.invite_unit_input, R2.id.del_chose_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.get_val_code_btn) {
            //获取验证码
            String tell = tellInput.getText().toString().trim();
            GetValCodeReq getValCodeReq = new GetValCodeReq(tell);
            // The trimmed phone is checked locally before any request; an empty or badly formed
            // number stops here with a toast.
            if (TextUtils.isEmpty(tell)) {
                toast("手机号不能为空");
                return;
            }
            if (!ValidatorUtil.isChinaPhoneLegal(tell)) {
                toast("手机号不合法");
                return;
            }
            getValCode(getValCodeReq);

        } else if (id == R.id.register_btn) {
            // isValidate returns null after showing its own toast, so nothing more is needed on
            // failure.
            SosUserRegisterReq sosUserRegisterReq = isValidate();
            if (sosUserRegisterReq != null) {
                register(sosUserRegisterReq);
            }
        } else if (id == R.id.goto_login_btn) {
            // Leaves registration for the login screen and finishes the host activity so Back does
            // not return here.
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
            mActivity.finish();
        } else if (id == R.id.invite_unit_input) {
            // The unit list depends on the device location, which may not be ready yet.
            waitLocation();
        } else if (id == R.id.del_chose_btn) {
            inviteUnitInput.setText("");
            delChoseBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows loading, then either requests the unit list at once or waits a single 3000 ms for
     * SysPar.location to appear. If it is still null after the wait, loading closes with a retry
     * toast; there is no further retry, so the user must tap again.
     */
    private void waitLocation() {
        showLoading();
        if (SysPar.location == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SysPar.location == null) {
                        closeLoading();
                        RegisterFragment.this.toast("获取位置失败,请重试");
                    } else {
                        areaListRequest();
                    }
                }
            }, 3000);
        } else {
            areaListRequest();
        }
    }

    /**
     * Builds the request from the raw field text and checks, in order, phone present, phone
     * format, password present, password at least 3 characters, and code present; the first
     * failure shows a toast and returns null. For example, a password "ab" passes the empty check
     * but fails on length 2 < 3. The invite code and unit are not checked and may be empty.
     */
    private SosUserRegisterReq isValidate() {
        SosUserRegisterReq sosUserRegisterReq = new SosUserRegisterReq(tellInput.getText().toString(),
                pwdInput.getText().toString(), valCodeInput.getText().toString(),
                inviteCodeInput.getText().toString(), inviteUnitInput.getText().toString());
        if (TextUtils.isEmpty(sosUserRegisterReq.phone)) {
            toast("手机号不能为空");
            return null;
        }
        if (!ValidatorUtil.isChinaPhoneLegal(sosUserRegisterReq.phone)) {
            toast("手机号不合法");
            return null;
        }
        if (TextUtils.isEmpty(sosUserRegisterReq.password)) {
            toast("密码不能为空");
            return null;
        }
        if (sosUserRegisterReq.password.length() < 3) {
            toast("密码不能少于3位");
            return null;
        }
        if (TextUtils.isEmpty(sosUserRegisterReq.validateNo)) {
            toast("验证码不能为空");
            return null;
        }
        return sosUserRegisterReq;
    }

    /**
     * Only result code "200" counts as success and opens the auto-login choice; any other code
     * shows the server's message, or a generic failure text when that message is empty. doFinally
     * closes loading on success, error and disposal alike.
     */
    private void register(SosUserRegisterReq sosUserRegisterReq) {
        showLoading();
        AuthRetrofitUtil.getService()
                .sosUserRegister(sosUserRegisterReq)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep>() {
                    @Override
                    public void call(BaseRep baseResult) {
                        if (baseResult == null) {
                            toast("注册时,服务器异常");
                            return;
                        }
                        if ("200".equals(baseResult.getResultcode())) {
                            showAutoLoginDlg();
                        } else {
                            String msg = baseResult.getResultcontent();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "注册时,服务器异常";
                            }
                            toast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toast("注册时,服务器异常");
                    }
                });
    }

    /**
     * Yes logs in with the phone and password still in the fields; No opens the login screen and
     * finishes the host activity.
     */
    private void showAutoLoginDlg() {
        new MaterialDialog.Builder(mContext)
                .content("您已注册成功,是否自动登录")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        login();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                        mActivity.finish();
                    }
                })
                .show();
    }

    /**
     * Reads the fields again rather than reusing the register request, so the values sent are
     * those showing when Yes is tapped.
     */
    private void login() {
        String account = tellInput.getText().toString();
        String pwd = pwdInput.getText().toString();
        mPresenter.login(new SosLoginReq(account, pwd));
    }

    /**
     * Locks the phone field and button with a waiting label before the call. Here the success code
     * is "1", unlike the "200" checked elsewhere. Success starts the countdown, which keeps them
     * locked; a null body, another code or an error unlocks them and restores the label.
     */
    private void getValCode(GetValCodeReq getValCodeReq) {
        valCodeWidgetSwitch(false, "正在获取验证码");
        AuthRetrofitUtil.getService()
                .getValCode(getValCodeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep>() {
                    @Override
                    public void call(BaseRep baseResult) {
                        if (baseResult == null) {
                            valCodeWidgetSwitch(true, "获取验证码");
                            toast("获取验证码失败,请重试");
                            return;
                        }
                        if ("1".equals(baseResult.getResultcode())) {
                            mCounterView.start();

                        } else {
                            String msg = baseResult.getResultcontent();
                            if (TextUtils.isEmpty(msg)) {
                                msg = "获取验证码失败,请重试";
                            }
                            toast(msg);
                            valCodeWidgetSwitch(true, "获取验证码");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toast("获取验证码失败,请重试");
                        valCodeWidgetSwitch(true, "获取验证码");
                    }
                });
    }

    /**
     * Toggles the phone field and code button together so the number cannot change while a code is
     * pending; an empty label leaves the current button text, which lets the countdown keep its
     * own text.
     */
    private void valCodeWidgetSwitch(boolean enable, String btnVal) {
        tellInput.setEnabled(enable);
        getValCodeBtn.setEnabled(enable);
        if(!TextUtils.isEmpty(btnVal)){
            getValCodeBtn.setText(btnVal);
        }
    }

    private void valCodeWidgetSwitch(boolean enable) {
        valCodeWidgetSwitch(enable, "");
    }

    /**
     * Needs SysPar.location to be non-null, which waitLocation checks first, and sends its ad
     * code. A "200" code with non-null data opens the picker; otherwise the server message or the
     * default tip is shown.
     */
    private void areaListRequest() {
        AreaReq areaReq = new AreaReq(SysPar.location.getAdCode());
        AuthRetrofitUtil.getService()
                .getAreaList(areaReq)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep<List<AreaRep>>>() {
                    private String error_tip = "获取单位列表失败,请重试";

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription so onDestroy can dispose it.
                        areaDisposable = d;
                    }

                    @Override
                    public void call(BaseRep<List<AreaRep>> baseRep) {
                        if (baseRep != null) {
                            if ("200".equals(baseRep.getResultcode()) && baseRep.getData() != null) {
                                showAreaList(baseRep.getData());
                            } else {
                                toast(TextUtils.isEmpty(baseRep.getResultcontent()) ? error_tip : baseRep.getResultcontent());
                            }
                        } else {
                            toast(error_tip);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        toast(error_tip);
                    }
                });
    }

    /**
     * The -1 means no item starts selected; picking one copies its text into the unit field and
     * shows the clear button.
     */
    private void showAreaList(List<AreaRep> areaReps) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("派出所列表")
                .titleColor(getContext().getResources().getColor(R.color.cm_colorPrimary))
                .items(areaReps)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        inviteUnitInput.setText(text);
                        delChoseBtn.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .negativeText("取消").show();
    }

}
