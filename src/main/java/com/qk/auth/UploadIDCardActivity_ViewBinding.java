/*
 * Fills UploadIDCardActivity's header field from the window's decor view, or from a given root,
 * and throws when that id is missing or has another type. unbind clears the field and may run only
 * once.
 */
package com.qk.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.common.widget.HeaderView;

public class UploadIDCardActivity_ViewBinding implements Unbinder {
  private UploadIDCardActivity target;

  @UiThread
  public UploadIDCardActivity_ViewBinding(UploadIDCardActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIDCardActivity_ViewBinding(UploadIDCardActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
