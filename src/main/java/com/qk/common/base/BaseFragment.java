/*
 * Base fragment for MVP views: it keeps its host BaseActivity from onAttach, delegates fragment
 * transactions to it, and implements BaseView toasts, a single reusable loading dialog and
 * activity launches. The optional presenter is injected into mPresenter. On each resume it finds
 * the layout's headerView, if any, and hands it the host activity; onDestroyView clears that
 * reference so a new view is searched again.
 */
package com.qk.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evlevia.sosjj.util.WeiboDialogUtils;
import com.qk.common.R;
import com.qk.common.mvp.BaseView;
import com.qk.common.mvp.IPresenter;
import com.qk.common.utils.LocaleManageUtil;
import com.qk.common.utils.Utils;
import com.qk.common.widget.HeaderView;

import es.dmoral.toasty.Toasty;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fragment基类
 */
@Keep
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements BaseView {
    @Inject
    @Nullable
    public P mPresenter;
    protected BaseActivity mContext;
    protected BaseActivity mActivity;
    private Dialog loadingDialog;
    private HeaderView headerView;

    @Override
    public void onAttach(Context context) {
        // The context is wrapped by setLocal before the framework stores it; the cast requires the
        // host to be a BaseActivity, otherwise attaching throws ClassCastException.
        super.onAttach(LocaleManageUtil.setLocal(context));
        mActivity = (BaseActivity) context;
        mContext = mActivity;
    }

    /**
     * 获取宿主activity
     */
    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    /**
     * Add fragment to activity.
     *
     * @param container Target container view id.
     */
    protected void addFragment(BaseFragment fragment, @IdRes int container) {
        // Each transaction helper null-checks its fragment through Utils.checkNotNull, then lets
        // the host activity perform the transaction on the given container.
        Utils.checkNotNull(fragment);
        getHoldingActivity().addFragment(fragment, container);
    }

    protected void replaceFragment(BaseFragment fragment, @IdRes int container) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().replaceFragment(fragment, container);
    }

    /**
     * Hide target fragment instance.
     *
     * @param fragment Fragment instance.
     */
    protected void hideFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().hideFragment(fragment);
    }

    /**
     * Show target Fragment instance.
     *
     * @param fragment Fragment instance.
     */
    protected void showFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().showFragment(fragment);
    }

    protected void removeFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().removeFragment(fragment);
    }

    protected void popFragment() {
        getHoldingActivity().popFragment();
    }

    /**
     * 显示提示信息
     *
     * @param msg 需要显示的msg
     */
    @Override
    public void toast(String msg) {
        // Null or empty messages are skipped, so callers may pass possibly empty text without
        // checking.
        if (TextUtils.isEmpty(msg)) return;
        Toasty.normal(mContext, msg).show();
    }

    @Override
    public void toast(int res) {
        // Resolves the resource through the host activity; an empty string resource is likewise
        // skipped.
        String msg = mActivity.getString(res);
        if (TextUtils.isEmpty(msg)) return;
        Toasty.normal(mContext, msg).show();
    }

    /**
     * 语言设置更新回调
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManageUtil.setLocal(getContext());
    }

    public String stringRes(int id) {
        // Uses the host activity's resources, so it needs onAttach to have run first.
        return this.mActivity.getResources().getString(id);
    }

    @Override
    public void showLoading() {
        // Showing or cancelling a dialog over a finishing or destroyed activity can fail, so both
        // methods return early then and log any other exception instead of throwing.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        try {
            // One dialog per fragment is created lazily and reused; an already visible one is
            // cancelled first, so repeated calls leave a single dialog showing.
            if (loadingDialog == null) {
                loadingDialog = WeiboDialogUtils.createLoadingDialog(getContext(), "");
            }

            if (loadingDialog.isShowing()) loadingDialog.cancel();
            loadingDialog.show();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void closeLoading() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.cancel();
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public void startActivity(Class classObj) {
        // Starts the class with a plain explicit Intent, with no extras or flags.
        mActivity.startActivity(new Intent(mActivity, classObj));
    }

    /**
     * header左右事件
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerView == null) {
            // Looked up once per view; fragments whose layout lacks headerView simply get null
            // and skip the setup.
            headerView = getView().findViewById(R.id.headerView);
        }
        if (headerView != null) {
            headerView.setActivity(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view has its own header, looked up again on the next onResume.
        headerView = null;
    }
}
