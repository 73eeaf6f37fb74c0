/*
 * Finds each of the outbound screen's views by id under a source view, assigns them to the
 * activity's fields, and routes the next and camera buttons to the activity's onClick through
 * debouncing listeners. A missing view or a view of the wrong type throws at bind time, with a
 * message naming the field. The two button views are kept so unbind can detach their listeners,
 * and unbind may run once only.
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

public class OutInspectionActivity_ViewBinding implements Unbinder {
  private OutInspectionActivity target;

  /**
   * The next button, kept so unbind can detach its click listener.
   */
  private View view2131493039;

  /**
   * The camera button, kept for the same reason.
   */
  private View view2131492941;

  @UiThread
  public OutInspectionActivity_ViewBinding(OutInspectionActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutInspectionActivity_ViewBinding(final OutInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.mAllPassedCb = Utils.findRequiredViewAsType(source, R.id.all_passed_cb, "field 'mAllPassedCb'", CheckBox.class);
    target.mPersonNumEt = Utils.findRequiredViewAsType(source, R.id.person_num_et, "field 'mPersonNumEt'", EditText.class);
    target.mChildrenNumEt = Utils.findRequiredViewAsType(source, R.id.children_num_et, "field 'mChildrenNumEt'", EditText.class);
    // Looked up as a plain View first, because the same reference is needed for the typed field,
    // for the listener and for later cleanup.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    view2131493039 = view;
    // The debouncing listener filters rapid repeated taps before they reach onClick, which limits
    // duplicate submissions.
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
    OutInspectionActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above also trips if unbind is re-entered.
    this.target = null;

    target.headerView = null;
    target.mAllPassedCb = null;
    target.mPersonNumEt = null;
    target.mChildrenNumEt = null;
    target.mNextBtn = null;
    target.mCameraBtn = null;
    target.mCarPlateNoEt = null;
    target.mContentLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the button views
    // no longer hold the activity.
    view2131493039.setOnClickListener(null);
    view2131493039 = null;
    view2131492941.setOnClickListener(null);
    view2131492941 = null;
  }
}
