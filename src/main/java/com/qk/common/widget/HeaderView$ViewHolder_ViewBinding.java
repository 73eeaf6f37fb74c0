/*
 * Binds and releases the view fields of HeaderView.ViewHolder. The constructor looks each one up
 * by id in the source view and stores it on the target, and unbind() nulls them all again. A
 * binding can be unbound only once; a second call throws.
 */
package com.qk.common.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.common.R;

public class HeaderView$ViewHolder_ViewBinding implements Unbinder {
  private HeaderView.ViewHolder target;

  @UiThread
  public HeaderView$ViewHolder_ViewBinding(HeaderView.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or, for the typed
    // lookups, when the view has another class. Fields typed as plain View use the untyped lookup.
    target.mNavigateBackBtn = Utils.findRequiredViewAsType(source, R.id.navigate_back_btn, "field 'mNavigateBackBtn'", ImageView.class);
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'mRightTxt'", TextView.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'mShadowView'");
    target.mNavigateSearchInput = Utils.findRequiredViewAsType(source, R.id.navigate_search_input, "field 'mNavigateSearchInput'", EditText.class);
    target.mRightBtn = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'");
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.toolBarSpaceView = Utils.findRequiredView(source, R.id.tool_bar_space_view, "field 'toolBarSpaceView'");
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any second call fail here rather than touch
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateBackBtn = null;
    target.mNavigateTitle = null;
    target.mRightTxt = null;
    target.mShadowView = null;
    target.mNavigateSearchInput = null;
    target.mRightBtn = null;
    target.titleLayout = null;
    target.toolBarSpaceView = null;
    target.rightImg = null;
    target.headerLayout = null;
  }
}
