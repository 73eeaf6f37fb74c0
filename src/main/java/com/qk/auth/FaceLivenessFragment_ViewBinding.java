/*
 * Looks up the liveness screen's views in the inflated source, stores them into the fragment's
 * fields, and wires the close and sound icons to one shared click handler that receives the
 * clicked view. Every lookup is required, so a layout lacking any of these ids fails at
 * construction. unbind clears every field and both listeners, and may run only once per binding.
 */
package com.qk.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;

public class FaceLivenessFragment_ViewBinding implements Unbinder {
  private FaceLivenessFragment target;

  /**
   * Holds the close icon so unbind can detach its listener after the fragment field is cleared.
   */
  private View view7f080085;

  /**
   * Holds the sound icon for the same reason.
   */
  private View view7f0800cb;

  @UiThread
  public FaceLivenessFragment_ViewBinding(final FaceLivenessFragment target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.liveness_surface_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mFaceDetectRoundView = Utils.findRequiredViewAsType(source, R.id.liveness_face_round, "field 'mFaceDetectRoundView'", FaceDetectRoundView.class);
    target.mTipsTopView = Utils.findRequiredViewAsType(source, R.id.liveness_top_tips, "field 'mTipsTopView'", TextView.class);
    target.mTipsBottomView = Utils.findRequiredViewAsType(source, R.id.liveness_bottom_tips, "field 'mTipsBottomView'", TextView.class);
    target.livenessSurfaceOverlayLayout = Utils.findRequiredViewAsType(source, R.id.liveness_surface_overlay_layout, "field 'livenessSurfaceOverlayLayout'", LinearLayout.class);
    // The untyped lookup followed by castView keeps the raw view, which is needed both for the
    // listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.liveness_close, "field 'mCloseView' and method 'onViewClicked'");
    target.mCloseView = Utils.castView(view, R.id.liveness_close, "field 'mCloseView'", ImageView.class);
    view7f080085 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the fragment's single handler branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liveness_sound, "field 'mSoundView' and method 'onViewClicked'");
    target.mSoundView = Utils.castView(view, R.id.liveness_sound, "field 'mSoundView'", ImageView.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSuccessView = Utils.findRequiredViewAsType(source, R.id.liveness_success_image, "field 'mSuccessView'", ImageView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.liveness_result_image_layout, "field 'mImageLayout'", LinearLayout.class);
    target.livenessRootLayout = Utils.findRequiredViewAsType(source, R.id.liveness_root_layout, "field 'livenessRootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceLivenessFragment target = this.target;
    // A repeated unbind throws here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mFaceDetectRoundView = null;
    target.mTipsTopView = null;
    target.mTipsBottomView = null;
    target.livenessSurfaceOverlayLayout = null;
    target.mCloseView = null;
    target.mSoundView = null;
    target.mSuccessView = null;
    target.mImageLayout = null;
    target.livenessRootLayout = null;

    // Listeners are removed through the stored views, because the fragment's fields were already
    // nulled above.
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
  }
}
