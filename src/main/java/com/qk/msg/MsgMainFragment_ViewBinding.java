/*
 * Connects MsgMainFragment's annotated fields to views in its inflated layout and routes taps on
 * the login button to onViewClicked. The constructor looks up each view by id and fails if one is
 * absent or of the wrong type. unbind reverses this once, nulling the fields and removing the
 * click listener.
 */
package com.qk.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qk.common.widget.CustomViewPager;
import com.qk.common.widget.HeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MsgMainFragment_ViewBinding implements Unbinder {
  private MsgMainFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View goToLoginBtnView;

  @UiThread
  public MsgMainFragment_ViewBinding(final MsgMainFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    // A single lookup serves both the goToLoginBtn field and the click handler.
    view = Utils.findRequiredView(source, R.id.go_to_login_btn, "field 'goToLoginBtn' and method 'onViewClicked'");
    target.goToLoginBtn = Utils.castView(view, R.id.go_to_login_btn, "field 'goToLoginBtn'", TextView.class);
    goToLoginBtnView = view;
    // The debouncing listener drops taps that follow too closely after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgMainFragment target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.goToLoginBtn = null;
    target.loginLayout = null;
    target.headerView = null;

    goToLoginBtnView.setOnClickListener(null);
    goToLoginBtnView = null;
  }
}
