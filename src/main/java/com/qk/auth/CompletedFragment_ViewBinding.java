/*
 * Binds the fragment's required tip text view from the inflated source and routes its clicks,
 * through a debouncing listener, to the fragment's onViewClicked; unbind reverses this by clearing
 * the field and the listener, and works once per binding.
 */
package com.qk.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on, after the
   * fragment field is nulled.
   */
  private View view7f0800c2;

  @UiThread
  public CompletedFragment_ViewBinding(final CompletedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tip, "field 'tip' and method 'onViewClicked'");
    target.tip = Utils.castView(view, R.id.tip, "field 'tip'", TextView.class);
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;

    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
  }
}
