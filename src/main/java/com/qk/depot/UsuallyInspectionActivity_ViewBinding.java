/*
 * Binds the routine inspection screen's views by id from a source view into the activity's fields,
 * and sends taps on the next and camera buttons to the activity's onClick through debouncing
 * listeners. Required lookups throw, naming the field, when a view is absent or has the wrong
 * type. unbind clears every field and both listeners, and throws if called twice.
 */
package com.qk.depot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qk.common.widget.AwesomeView;
import com.qk.common.widget.HeaderView;

public class UsuallyInspectionActivity_ViewBinding implements Unbinder {
  private UsuallyInspectionActivity target;

  /**
   * Next button reference, retained so its listener can be removed in unbind.
   */
  private View view2131493039;

  /**
   * Camera button reference, retained for the same cleanup.
   */
  private View view2131492941;

  @UiThread
  public UsuallyInspectionActivity_ViewBinding(UsuallyInspectionActivity target) {
    // The decor view is used as the root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsuallyInspectionActivity_ViewBinding(final UsuallyInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.mAllPassedCb = Utils.findRequiredViewAsType(source, R.id.all_passed_cb, "field 'mAllPassedCb'", CheckBox.class);
    // Fetched untyped first because it serves both the typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    view2131493039 = view;
    // Repeated quick taps are filtered before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_btn, "field 'mCameraBtn' and method 'onClick'");
    target.mCameraBtn = Utils.castView(view, R.id.camera_btn, "field 'mCameraBtn'", AwesomeView.class);
    view2131492941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarPlateNoEt = Utils.findRequiredViewAsType(source, R.id.car_plate_no_et, "field 'mCarPlateNoEt'", EditText.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsuallyInspectionActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mAllPassedCb = null;
    target.mNextBtn = null;
    target.mCameraBtn = null;
    target.mCarPlateNoEt = null;
    target.mContentLayout = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131493039.setOnClickListener(null);
    view2131493039 = null;
    view2131492941.setOnClickListener(null);
    view2131492941 = null;
  }
}
