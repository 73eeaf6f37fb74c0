package com.qk.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.qk.common.mvp.IPresenter;
import com.qk.common.utils.LocaleManageUtil;

import javax.inject.Inject;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    @Inject
    @Nullable
    public P mPresenter;
    protected BaseActivity mContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void addFragment(Fragment fragment, @IdRes int container) {
        getSupportFragmentManager().beginTransaction().add(container, fragment)
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, @IdRes int container) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment)
                .addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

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
}
