/*
 * Fills the eight view fields of a RecentMsgViewHolder from its item view and clears them on
 * unbind. Every lookup is required: a missing id or a view of another type makes the constructor
 * fail, so the item layout must contain all eight ids.
 */
package com.qk.recent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qk.recent.R;

public class RecentMsgListAdapter$RecentMsgViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, which marks the binding as released.
   */
  private RecentMsgListAdapter.RecentMsgViewHolder target;

  @UiThread
  public RecentMsgListAdapter$RecentMsgViewHolder_ViewBinding(
      RecentMsgListAdapter.RecentMsgViewHolder target, View source) {
    this.target = target;

    // The lookup throws with a message naming the field if head_img is missing or is not an
    // ImageView.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTimeTxt'", TextView.class);
    target.mChatTxt = Utils.findRequiredViewAsType(source, R.id.chat_txt, "field 'mChatTxt'", TextView.class);
    target.mMsgNumTxt = Utils.findRequiredViewAsType(source, R.id.msg_num_txt, "field 'mMsgNumTxt'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'mDeleteBtn'", TextView.class);
    target.mCmMenu = Utils.findRequiredViewAsType(source, R.id.cm_menu, "field 'mCmMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMsgListAdapter.RecentMsgViewHolder target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder no longer keeps references to its views.
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mTimeTxt = null;
    target.mChatTxt = null;
    target.mMsgNumTxt = null;
    target.mContent = null;
    target.mDeleteBtn = null;
    target.mCmMenu = null;
  }
}
