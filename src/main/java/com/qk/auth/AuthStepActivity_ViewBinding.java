/*
 * Binds AuthStepActivity's next button, pager and step view, and routes taps on the button to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the listener.
 */
package com.qk.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qk.auth.widget.AuthStepView;
import com.qk.common.widget.CustomViewPager;

public class AuthStepActivity_ViewBinding implements Unbinder {
  private AuthStepActivity target;

  private View nextBtnView;

  @UiThread
  public AuthStepActivity_ViewBinding(AuthStepActivity target) {
    // Uses the window's decor view as the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthStepActivity_ViewBinding(final AuthStepActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    // The button is kept here so unbind can detach its click listener.
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", CustomViewPager.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", AuthStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthStepActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.mainPager = null;
    target.stepView = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
