/*
 * ButterKnife binding for DepotMainActivity. The constructor finds the header and the service list
 * under the given root, or under the window's decor view, and assigns them to the activity's
 * fields. unbind clears those fields and the target.
 */
package com.qk.depot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.common.widget.CustomRecyclerView;
import com.qk.common.widget.HeaderView;

public class DepotMainActivity_ViewBinding implements Unbinder {
  private DepotMainActivity target;

  @UiThread
  public DepotMainActivity_ViewBinding(DepotMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepotMainActivity_ViewBinding(DepotMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
    target.mDepotServiceRv = Utils.findRequiredViewAsType(source, R.id.depot_service_rv, "field 'mDepotServiceRv'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepotMainActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mDepotServiceRv = null;
  }
}
