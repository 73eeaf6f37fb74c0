/*
 * Connects RegisterFragment's annotated fields to views inside the given root and routes clicks on
 * five of them to onViewClicked. Each lookup throws an exception naming the field when the id is
 * missing or the view has the wrong type. The five clickable views are kept so unbind can detach
 * their listeners after clearing the fragment's fields, and unbind may run only once.
 */
package com.qk.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qk.common.widget.AwesomeView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterFragment target;

  /**
   * Each of these is held only so unbind can remove its click listener.
   */
  private View getValCodeBtnView;
  private View inviteUnitInputView;
  private View registerBtnView;
  private View gotoLoginBtnView;
  private View delChoseBtnView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.tellInput = Utils.findRequiredViewAsType(source, R.id.tell_input, "field 'tellInput'", EditText.class);
    target.valCodeInput = Utils.findRequiredViewAsType(source, R.id.val_code_input, "field 'valCodeInput'", EditText.class);
    // Click-bound views are first found as plain views so the same instance can receive the
    // listener, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.get_val_code_btn, "field 'getValCodeBtn' and method 'onViewClicked'");
    target.getValCodeBtn = Utils.castView(view, R.id.get_val_code_btn, "field 'getValCodeBtn'", TextView.class);
    getValCodeBtnView = view;
    // The debouncing listener drops further clicks until the main thread has run the message it
    // posts after a click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'pwdInput'", EditText.class);
    target.inviteCodeInput = Utils.findRequiredViewAsType(source, R.id.invite_code_input, "field 'inviteCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invite_unit_input, "field 'inviteUnitInput' and method 'onViewClicked'");
    target.inviteUnitInput = Utils.castView(view, R.id.invite_unit_input, "field 'inviteUnitInput'", TextView.class);
    inviteUnitInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login_btn, "field 'gotoLoginBtn' and method 'onViewClicked'");
    target.gotoLoginBtn = Utils.castView(view, R.id.goto_login_btn, "field 'gotoLoginBtn'", TextView.class);
    gotoLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_chose_btn, "field 'delChoseBtn' and method 'onViewClicked'");
    target.delChoseBtn = Utils.castView(view, R.id.del_chose_btn, "field 'delChoseBtn'", AwesomeView.class);
    delChoseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tellInput = null;
    target.valCodeInput = null;
    target.getValCodeBtn = null;
    target.pwdInput = null;
    target.inviteCodeInput = null;
    target.inviteUnitInput = null;
    target.registerBtn = null;
    target.gotoLoginBtn = null;
    target.delChoseBtn = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    getValCodeBtnView.setOnClickListener(null);
    getValCodeBtnView = null;
    inviteUnitInputView.setOnClickListener(null);
    inviteUnitInputView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    gotoLoginBtnView.setOnClickListener(null);
    gotoLoginBtnView = null;
    delChoseBtnView.setOnClickListener(null);
    delChoseBtnView = null;
  }
}
