/*
 * Connects MineMainFragment to its inflated layout: the constructor looks up each view by ID,
 * casts it into the fragment's field, and gives each clickable row a debounced listener that
 * forwards to onViewClicked. Each clickable view is also kept in its own field so unbind can
 * detach its listener later. unbind undoes all of it: it nulls every view field of the fragment,
 * clears each listener and drops the saved views. A binding is released once; a second unbind
 * throws.
 */
package com.qk.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; its null state marks the binding as already
   * released.
   */
  private MineMainFragment target;

  /**
   * Each ClickView field keeps the view that got a listener, so unbind can remove it after the
   * fragment's own fields are nulled.
   */
  private View rlyUpdateuserinfoClickView;

  private View rlyUpdateuserpwdClickView;

  private View rlyAlarmrecordClickView;

  private View rlyEcpClickView;

  private View rlyBjhrClickView;

  private View rlyCkupdateClickView;

  private View rlyFeedbackClickView;

  private View rlyShareClickView;

  private View rlyEwmClickView;

  private View rlyMyshareClickView;

  private View rlySignOutClickView;

  /**
   * Must run on the UI thread with source as the inflated root; a required ID missing from the
   * layout makes the lookup throw, with a message naming the field.
   */
  @UiThread
  public MineMainFragment_ViewBinding(MineMainFragment target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable lookup below.
    View view;
    // Views with no listener are looked up and cast in a single call.
    target.hBack = Utils.findRequiredViewAsType(source, R.id.h_back, "field 'hBack'", ImageView.class);
    target.hHead = Utils.findRequiredViewAsType(source, R.id.h_head, "field 'hHead'", CircleImageView.class);
    target.userLine = Utils.findRequiredViewAsType(source, R.id.user_line, "field 'userLine'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvsignin = Utils.findRequiredViewAsType(source, R.id.tvsignin, "field 'tvsignin'", TextView.class);
    target.userCord = Utils.findRequiredViewAsType(source, R.id.user_cord, "field 'userCord'", TextView.class);
    // Clickable rows are found as a plain View first, so the same reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.rly_updateuserinfo, "field 'rlyUpdateuserinfo' and method 'onViewClicked'");
    target.rlyUpdateuserinfo = Utils.castView(view, R.id.rly_updateuserinfo, "field 'rlyUpdateuserinfo'", RelativeLayout.class);
    // Saved so unbind can clear this listener.
    rlyUpdateuserinfoClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can tell the rows apart by ID.
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, save and listen steps repeat for rly_updateuserpwd.
    view = Utils.findRequiredView(source, R.id.rly_updateuserpwd, "field 'rlyUpdateuserpwd' and method 'onViewClicked'");
    target.rlyUpdateuserpwd = Utils.castView(view, R.id.rly_updateuserpwd, "field 'rlyUpdateuserpwd'", RelativeLayout.class);
    rlyUpdateuserpwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps for rly_alarmrecord.
    view = Utils.findRequiredView(source, R.id.rly_alarmrecord, "field 'rlyAlarmrecord' and method 'onViewClicked'");
    target.rlyAlarmrecord = Utils.castView(view, R.id.rly_alarmrecord, "field 'rlyAlarmrecord'", RelativeLayout.class);
    rlyAlarmrecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps for rly_ecp.
    view = Utils.findRequiredView(source, R.id.rly_ecp, "field 'rlyEcp' and method 'onViewClicked'");
    target.rlyEcp = Utils.castView(view, R.id.rly_ecp, "field 'rlyEcp'", RelativeLayout.class);
    rlyEcpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps for rly_bjhr.
    view = Utils.findRequiredView(source, R.id.rly_bjhr, "field 'rlyBjhr' and method 'onViewClicked'");
    target.rlyBjhr = Utils.castView(view, R.id.rly_bjhr, "field 'rlyBjhr'", RelativeLayout.class);
    rlyBjhrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes and the version text get no listener, so they have no saved click view.
    target.ckZuobiao = Utils.findRequiredViewAsType(source, R.id.ck_zuobiao, "field 'ckZuobiao'", CheckBox.class);
    target.ckLuyin = Utils.findRequiredViewAsType(source, R.id.ck_luyin, "field 'ckLuyin'", CheckBox.class);
    target.tvCurrentversion = Utils.findRequiredViewAsType(source, R.id.tv_currentversion, "field 'tvCurrentversion'", TextView.class);
    // The same steps for rly_ckupdate.
    view = Utils.findRequiredView(source, R.id.rly_ckupdate, "field 'rlyCkupdate' and method 'onViewClicked'");
    target.rlyCkupdate = Utils.castView(view, R.id.rly_ckupdate, "field 'rlyCkupdate'", RelativeLayout.class);
    rlyCkupdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // feedback is only a field; the clickable view in this area is rly_feedback, bound next.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_feedback, "field 'rlyFeedback' and method 'onViewClicked'");
    target.rlyFeedback = Utils.castView(view, R.id.rly_feedback, "field 'rlyFeedback'", RelativeLayout.class);
    rlyFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps for rly_share, then for rly_ewm and rly_myshare below.
    view = Utils.findRequiredView(source, R.id.rly_share, "field 'rlyShare' and method 'onViewClicked'");
    target.rlyShare = Utils.castView(view, R.id.rly_share, "field 'rlyShare'", RelativeLayout.class);
    rlyShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_ewm, "field 'rlyEwm' and method 'onViewClicked'");
    target.rlyEwm = Utils.castView(view, R.id.rly_ewm, "field 'rlyEwm'", RelativeLayout.class);
    rlyEwmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_myshare, "field 'rlyMyshare' and method 'onViewClicked'");
    target.rlyMyshare = Utils.castView(view, R.id.rly_myshare, "field 'rlyMyshare'", RelativeLayout.class);
    rlyMyshareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign-out row, the one click that onViewClicked handles differently.
    view = Utils.findRequiredView(source, R.id.rly_signOut, "field 'rlySignOut' and method 'onViewClicked'");
    target.rlySignOut = Utils.castView(view, R.id.rly_signOut, "field 'rlySignOut'", RelativeLayout.class);
    rlySignOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this so the fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineMainFragment target = this.target;
    // A second call fails here instead of reaching the click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected; the fragment must not
    // touch them after unbind.
    target.hBack = null;
    target.hHead = null;
    target.userLine = null;
    target.userName = null;
    target.tvsignin = null;
    target.userCord = null;
    target.rlyUpdateuserinfo = null;
    target.rlyUpdateuserpwd = null;
    target.rlyAlarmrecord = null;
    target.rlyEcp = null;
    target.rlyBjhr = null;
    target.ckZuobiao = null;
    target.ckLuyin = null;
    target.tvCurrentversion = null;
    target.rlyCkupdate = null;
    target.feedback = null;
    target.rlyFeedback = null;
    target.rlyShare = null;
    target.rlyEwm = null;
    target.rlyMyshare = null;
    target.rlySignOut = null;

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // back to the fragment.
    rlyUpdateuserinfoClickView.setOnClickListener(null);
    rlyUpdateuserinfoClickView = null;
    rlyUpdateuserpwdClickView.setOnClickListener(null);
    rlyUpdateuserpwdClickView = null;
    rlyAlarmrecordClickView.setOnClickListener(null);
    rlyAlarmrecordClickView = null;
    rlyEcpClickView.setOnClickListener(null);
    rlyEcpClickView = null;
    rlyBjhrClickView.setOnClickListener(null);
    rlyBjhrClickView = null;
    rlyCkupdateClickView.setOnClickListener(null);
    rlyCkupdateClickView = null;
    rlyFeedbackClickView.setOnClickListener(null);
    rlyFeedbackClickView = null;
    rlyShareClickView.setOnClickListener(null);
    rlyShareClickView = null;
    rlyEwmClickView.setOnClickListener(null);
    rlyEwmClickView = null;
    rlyMyshareClickView.setOnClickListener(null);
    rlyMyshareClickView = null;
    rlySignOutClickView.setOnClickListener(null);
    rlySignOutClickView = null;
  }
}
