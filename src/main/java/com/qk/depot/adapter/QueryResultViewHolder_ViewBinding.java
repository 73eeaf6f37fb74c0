/*
 * Does the view lookups for QueryResultViewHolder. The constructor puts content_txt and item_cb
 * from the source view into the holder, and unbind drops those references, working once per
 * binding.
 */
package com.qk.depot.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.depot.R;

public class QueryResultViewHolder_ViewBinding implements Unbinder {
  private QueryResultViewHolder target;

  @UiThread
  public QueryResultViewHolder_ViewBinding(QueryResultViewHolder target, View source) {
    this.target = target;

    // Throws with the field name in the message if the view is absent or of another type.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryResultViewHolder target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTxt = null;
    target.itemCb = null;
  }
}
