/*
 * Signs a user in through two steps: the app's login API, then the instant-messaging SDK login
 * with the account id and token that API returns. Only after both succeed does it store the user
 * in SysPar and Preferences, register the device MAC, notify the user_info channel, set the
 * audio/video account, route by real-name status and create a chat team. A failure at either step
 * only shows a toast, so the stored user is left untouched.
 */
package com.qk.auth.mvp;

import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlevia.sosjj.common.Preferences;
import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sosjj.model.UserInfo;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.qk.auth.AuthStepActivity;
import com.qk.auth.RealNameAuditingActivity;
import com.qk.auth.http.AddMacReq;
import com.qk.auth.http.AuthRetrofitUtil;
import com.qk.auth.http.SosLoginReq;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.mvp.BasePresenter;
import com.qk.common.mvp.BaseView;
import com.qk.common.mvp.IModel;
import com.qk.common.utils.LiveDataBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

import timber.log.Timber;

public class LoginPresenter extends BasePresenter<IModel, BaseView> {

    public LoginPresenter(BaseView rootView) {
        super(rootView);
    }

    /**
     * The password is carried from req into third163Login because saveInfo stores the password
     * given in the request.
     */
    public void login(final SosLoginReq req) {
        mRootView.showLoading();

        AuthRetrofitUtil.getService()
                .userLogin(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.closeLoading();
                    }
                })
                .subscribe(new SimpleObserver<UserInfo>() {
                    @Override
                    public void call(UserInfo rep) {
                        if (rep == null) {
                            mRootView.toast("登录失败,请重试");
                            return;
                        }

                        // A "200" code means the app login passed and starts the SDK login; any
                        // other code shows the server's resultcontent.
                        if ("200".equals(rep.getResultcode())) {
                            third163Login(rep.getData(), req.password);
                        } else {
                            mRootView.toast(rep.getResultcontent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.toast("登录失败,请重试");
                    }
                });
    }

    /**
     * Registers the device MAC with the user's id and user code; it does nothing until saveInfo
     * has set SysPar.userInfo, or while the MAC is empty. The response is ignored.
     */
    public void insertSosMacPhone() {
        if (SysPar.userInfo == null) {
            return;
        }

        if (SysPar.MAC.isEmpty()) {
            return;
        }

        AddMacReq addMacReq = new AddMacReq();
        addMacReq.data.sos_mp_UserID = SysPar.userInfo.getSm_ui_ID();
        addMacReq.data.sos_mp_Mac = SysPar.MAC;
        addMacReq.data.sos_mp_Phone = SysPar.userInfo.getSm_ui_UserCode();

        AuthRetrofitUtil.getService().insertSosMacPhone(addMacReq)
                .subscribe(new SimpleObserver<BaseRep>() {
                    @Override
                    public void call(BaseRep rep) {
                    }
                });
    }

    /**
     * SysPar is filled from repInfo first and then persisted through Preferences, so later code
     * can read the user both from memory and from storage.
     */
    private void saveInfo(UserInfo.sm_UserInfo repInfo, String password) {
        SysPar.userInfo = repInfo;

        SysPar.sm_ui_ID = SysPar.userInfo.getSm_ui_ID();
        SysPar.sm_ui_UserCode = SysPar.userInfo.getSm_ui_UserCode();
        SysPar.sm_ui_Password = password;

        Preferences.saveUserId(SysPar.sm_ui_ID);
        Preferences.saveUserCode(SysPar.sm_ui_UserCode);
        Preferences.savePassword(SysPar.sm_ui_Password);
    }


    private void third163Login(final UserInfo.sm_UserInfo repInfo, final String password) {
        mRootView.showLoading();

        LoginInfo info = new LoginInfo(repInfo.getImAccid(), repInfo.getImToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        mRootView.closeLoading();
                        mRootView.toast("登陆成功！");
                        // saveInfo must run before insertSosMacPhone and navigateAfterLogin, since
                        // both read SysPar.userInfo.
                        saveInfo(repInfo, password);
                        insertSosMacPhone();
                        LiveDataBus.get().getChannel("user_info").setValue(true);//登录成功，通知个人中心

                        AVChatKit.setAccount(param.getAccount());//初始化音视频
                        navigateAfterLogin(SysPar.userInfo.getRealNameStatus());//根据认证级别跳转

                        // Team creation runs after navigation and its result is only logged, so
                        // its failure does not affect the login.
                        third163CreateChatTeam();
                    }

                    @Override
                    public void onFailed(int code) {
                        Timber.e("登陆失败，错误码：" + code);
                        mRootView.toast("登陆失败,请重试！");
                        mRootView.closeLoading();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Timber.e("登陆异常，" + exception.toString());
                        mRootView.toast("登陆异常,请重试！");
                        mRootView.closeLoading();
                    }
                };

        // 调用登陆接口
        AuthService authService = NIMClient.getService(AuthService.class);
        // The callback's success path does all remaining login work; failure and exception only
        // log, toast and close loading.
        authService.login(info).setCallback(callback);

    }

    /**
     * Routes by real-name status: "1" and unknown values go to AuthStepActivity, "2" to
     * RealNameAuditingActivity, "3" to the main screen via ARouter with single-top; the current
     * activity is then finished in every case. The status must not be null, since switching on a
     * null String throws NullPointerException.
     */
    private void navigateAfterLogin(String realNameStatus) {
        switch (realNameStatus) {
            case "1":
                mRootView.startActivity(AuthStepActivity.class);
                break;
            case "2":
                mRootView.startActivity(RealNameAuditingActivity.class);
                break;
            case "3": {
                ARouter.getInstance().build("/main/MainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mRootView.getActivity());
            }
            break;
            default:
                mRootView.startActivity(AuthStepActivity.class);
                break;
        }
        mRootView.getActivity().finish();
    }

    /**
     * Creates an advanced team with a fixed name and free join verification, passing an empty
     * string and null for the remaining arguments; each outcome is only logged.
     */
    private void third163CreateChatTeam() {
        // 创建群组
        TeamTypeEnum type = TeamTypeEnum.Advanced; // 创建高级群
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>(); // 预置一些群资料

        fields.put(TeamFieldEnum.Name, "ceshi");
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        TeamService teamService = NIMClient.getService(TeamService.class);
        teamService.createTeam(fields, type, "", null)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        Log.d("创建群组", "onSuccess: 成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("创建群组", "onFailed: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.d("创建群组", "onException: " + exception.toString());
                    }
                });
    }

    private void gotoMain() {
        ARouter.getInstance().build("/main/MainActivity")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mRootView.getActivity());
        mRootView.getActivity().finish();
    }
}
