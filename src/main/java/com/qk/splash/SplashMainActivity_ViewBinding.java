/*
 * Binds SplashMainActivity's headerView and timeTxt fields to views found under a root view, by
 * default the window's decor view, and nulls them again in unbind.
 */
package com.qk.splash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.common.widget.HeaderView;

public class SplashMainActivity_ViewBinding implements Unbinder {
  private SplashMainActivity target;

  @UiThread
  public SplashMainActivity_ViewBinding(SplashMainActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashMainActivity_ViewBinding(SplashMainActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashMainActivity target = this.target;
    // target is cleared just below, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.timeTxt = null;
  }
}
