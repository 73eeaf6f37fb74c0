/*
 * Final page of the wizard. Both the activity's Next button, through httpCommit, and a tap on the
 * tip text call httpCommitSuccess, which hands control to the host's nextStep; no request is sent.
 * The inflated view is cached so the layout is inflated and bound only once per fragment instance.
 */
package com.qk.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qk.auth.mvp.AuthView;
import com.qk.auth.mvp.DetectContract;
import com.qk.common.base.BaseFragment;

import timber.log.Timber;

/**
 * 实名制认证的辅助页面（完成界面）
 */
public class CompletedFragment extends BaseFragment implements DetectContract.View {

    @BindView(R2.id.tip)
    TextView tip;
    private AuthView authView;
    private View rootView; // 缓存Fragment View

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting assumes the host is AuthStepActivity; any other host throws a ClassCastException
        // here.
        authView = (AuthStepActivity) mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 已创建过的View直接复用
        if (rootView != null) {
            return rootView;
        }
        // 缓存一下当前界面布局，并绑定ButterKnife
        rootView = inflater.inflate(R.layout.auth_detect_completed_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /*------------------------------对外方法--------------------------------------*/

    @Override
    public void httpCommitSuccess() {
        authView.nextStep();
    }

    @Override
    public void httpCommit() {
        // Completing this step needs no upload, so commit goes straight to success.
        httpCommitSuccess();
    }

    @Override
    public void toast2(final String message) {
        if (mActivity == null) {// 页面已不在时不再提示
            return;
        }
        try {
            // Posting to the UI thread lets toast2 be called from a background thread, and
            // failures are only logged.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast(message);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /*---------------------------------事件处理-------------------------------*/

    @OnClick(R2.id.tip)
    public void onViewClicked() {
        //认证完成，点击了认证完成
        httpCommitSuccess();
    }
}
