/*
 * Wires SwitchLanguageActivity's fields to views in its layout, casting each to the declared type.
 * It attaches debounced click listeners to the back button and the save text, and both forward to
 * onViewClicked. unbind nulls every field and detaches both listeners. It may run only once per
 * binding.
 */
package com.qk.simple;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SwitchLanguageActivity_ViewBinding implements Unbinder {
  private SwitchLanguageActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View navigateBackBtnView;

  private View rightTxtView;

  @UiThread
  public SwitchLanguageActivity_ViewBinding(SwitchLanguageActivity target) {
    // The decor view is the search root, so the activity's whole view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchLanguageActivity_ViewBinding(final SwitchLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Finding and casting are split so one View reference serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.navigate_back_btn, "field 'navigateBackBtn' and method 'onViewClicked'");
    target.navigateBackBtn = Utils.castView(view, R.id.navigate_back_btn, "field 'navigateBackBtn'", ImageView.class);
    navigateBackBtnView = view;
    // The debouncing listener filters rapid repeat clicks before doClick hands the view to
    // onViewClicked, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_txt, "field 'rightTxt' and method 'onViewClicked'");
    target.rightTxt = Utils.castView(view, R.id.right_txt, "field 'rightTxt'", TextView.class);
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each radio button and the group must exist with the matching type or binding throws.
    target.chineseRb = Utils.findRequiredViewAsType(source, R.id.chinese_rb, "field 'chineseRb'", RadioButton.class);
    target.englistRb = Utils.findRequiredViewAsType(source, R.id.englist_rb, "field 'englistRb'", RadioButton.class);
    target.frenchRb = Utils.findRequiredViewAsType(source, R.id.french_rb, "field 'frenchRb'", RadioButton.class);
    target.thaiRb = Utils.findRequiredViewAsType(source, R.id.thai_rb, "field 'thaiRb'", RadioButton.class);
    target.autoRb = Utils.findRequiredViewAsType(source, R.id.auto_rb, "field 'autoRb'", RadioButton.class);
    target.languageRg = Utils.findRequiredViewAsType(source, R.id.language_rg, "field 'languageRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLanguageActivity target = this.target;
    // target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBackBtn = null;
    target.navigateTitle = null;
    target.rightTxt = null;
    target.chineseRb = null;
    target.englistRb = null;
    target.frenchRb = null;
    target.thaiRb = null;
    target.autoRb = null;
    target.languageRg = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    navigateBackBtnView.setOnClickListener(null);
    navigateBackBtnView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
  }
}
