/*
 * Connects MyLocationFragment's viewGroup and headerView fields to views found in the given root,
 * and unbind sets them back to null. The constructor throws if either ID is absent or of the wrong
 * type, and a second unbind throws IllegalStateException.
 */
package com.evlevia.sosjj.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlevia.sosjj.R;
import com.qk.common.widget.HeaderView;

public class MyLocationFragment_ViewBinding implements Unbinder {
  private MyLocationFragment target;

  @UiThread
  public MyLocationFragment_ViewBinding(MyLocationFragment target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.content, "field 'viewGroup'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.viewGroup = null;
    target.headerView = null;
  }
}
