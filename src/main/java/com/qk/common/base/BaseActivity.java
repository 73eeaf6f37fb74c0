/*
 * Base of the app's activities. It gives each one the BaseView calls a presenter uses: toasts, a
 * loading dialog, starting screens and returning itself. The presenter arrives in mPresenter by
 * field injection and stays null when no injection runs. Fragment helpers wrap the support
 * FragmentManager. The locale is applied to the base context before anything reads resources.
 */
package com.qk.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evlevia.sosjj.util.WeiboDialogUtils;
import com.qk.common.mvp.BaseView;
import com.qk.common.mvp.IPresenter;
import com.qk.common.utils.LocaleManageUtil;

import es.dmoral.toasty.Toasty;

import javax.inject.Inject;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements BaseView {
    /**
     * Public, so the members injector can assign it directly.
     */
    @Inject
    @Nullable
    public P mPresenter;
    protected BaseActivity mContext;
    private Dialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before super, so this activity's resources and strings use the
        // chosen locale.
        super.attachBaseContext(LocaleManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void addFragment(Fragment fragment, @IdRes int container) {
        // The back-stack entry is named after the fragment's class, so popFragment undoes the
        // latest add or replace. commitAllowingStateLoss lets the change run after state is saved,
        // but it may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(container, fragment)
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, @IdRes int container) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment)
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    /**
     * Hide, show and remove are not put on the back stack, so going back does not undo them.
     */
    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void toast(String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) return;
        Toasty.normal(this, msg).show();
    }

    @Override
    public void toast(int res) {
        toast(getString(res));
    }

    @Override
    public void showLoading() {
        // A dialog cannot be shown on a finishing or destroyed activity, so the call is dropped.
        if (isFinishing() || isDestroyed()) return;
        // The first call hands creation to WeiboDialogUtils. Later calls reuse that dialog and
        // show it only when it is hidden.
        if (loadingDialog == null) {
            loadingDialog = WeiboDialogUtils.createLoadingDialog(this, "");
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void closeLoading() {
        WeiboDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void startActivity(Class classObj) {
        startActivity(new Intent(this, classObj));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** Colours the status bar. */
    protected void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
