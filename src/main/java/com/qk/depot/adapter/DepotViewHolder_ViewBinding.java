/*
 * Performs the view lookups for DepotViewHolder. The constructor assigns item_img and item_title
 * from the source view into the holder's fields, and unbind clears them again, allowing a single
 * unbind per binding.
 */
package com.qk.depot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.depot.R;

public class DepotViewHolder_ViewBinding implements Unbinder {
  private DepotViewHolder target;

  @UiThread
  public DepotViewHolder_ViewBinding(DepotViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the view is missing or is not of the given
    // type.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepotViewHolder target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
  }
}
