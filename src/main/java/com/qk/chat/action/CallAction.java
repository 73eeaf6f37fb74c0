/*
 * Resolves the chat partner's IM account through the container's presenter and then starts an
 * outgoing call for it. onClick does nothing here; subclasses call selectJieAccid with a call
 * type, and the presenter's callback passes the returned data to showSelectJieAccid. From there,
 * call looks the account up in the local user cache, fetching it from the server when it is
 * absent, before handing the account, display name and type to AVChatKit.
 */
package com.qk.chat.action;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evlevia.sosjj.ui.fragment.JieAccid;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.qk.common.base.AbCallback;

import java.util.Arrays;
import java.util.List;

public class CallAction extends BaseAction {

    protected CallAction(int iconResId, int title) {
        super(iconResId, title);
    }

    @Override
    public void onClick() {
    }

    /**
     * Asynchronous: nothing happens until the presenter's success callback, which is keyed by the
     * container's current account, and type is passed through unchanged.
     */
    public void selectJieAccid( int type) {
        getContainer().proxy.getPresenter().queryWangyiAccount(getContainer().account, new AbCallback<JieAccid>() {
            @Override
            public void onSuccess(JieAccid data) {
                showSelectJieAccid(data.getData(),type);
            }

        });
    }
    public void showSelectJieAccid( JieAccid.sos_JieAccid data, int type) {
        call(data.getSos_pr_ImAccid(),type);
    }


    /**
     * An empty account ends here with no feedback. When the local cache has no profile, the call
     * waits on a server fetch of that single account. An empty fetch result shows a toast instead
     * of calling.
     */
    private void call(String account,int type){

        if(!account.isEmpty()){
            NimUserInfo imUser = NIMClient.getService(UserService.class).getUserInfo(account);
            if (imUser == null) { //未获取到该用户的云团队资料
                // 本地没有资料时从云端获取
                List<String> accounts = Arrays.asList(account);
                NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) { //获取成功
                        if (!param.isEmpty()) { //获取到该用户的云团队资料
                            // Only one account was requested, so the first entry is the profile
                            // that is used.
                            NimUserInfo userInfo = param.get(0);
                            Log.d("RTSActivity", "onSuccess: 获取到" + userInfo.getAccount() + "的云端资料");

                            // 最后一个参数 1 表示从应用内部发起
                            AVChatKit.outgoingCall(getActivity().getApplicationContext(),userInfo.getAccount(), userInfo.getName(), type, 1); //发起呼叫

                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "请检查对方账号是否存在！", Toast.LENGTH_SHORT).show(); //提示用户仔细检查账号是否存在！
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        //获取失败
                        Log.e("RTSActivity", "onFailed: 获取云端好友资料失败,错误码：" + code );
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });

            } else {//获取到该用户的云团队资料
                AVChatKit.outgoingCall(getActivity().getApplicationContext(), imUser.getAccount(), getUserName(imUser), type, 1);
            }

        }
    }
    /**
     * Prefers the profile's name and falls back to its account when the name is empty; for
     * example, name "" and account "u1" give "u1". A null profile gives "".
     */
    private String getUserName(NimUserInfo imUserInfo) {
        if (imUserInfo == null) {
            return "";
        }
        if (imUserInfo != null && !TextUtils.isEmpty(imUserInfo.getName())) {
            return imUserInfo.getName();
        }

        return imUserInfo.getAccount();

    }

}
