/*
 * Connects fifteen fields of SosJJMainFragment to views in a root view and routes clicks on four
 * buttons to target.onViewClicked. The constructor looks up each view by ID, casts it to the
 * field's type and keeps the four button views in its own fields. unbind nulls the target
 * reference and all fifteen fields, then removes the four listeners; a second call throws
 * IllegalStateException.
 */
package com.evlevia.sosjj.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlevia.sosjj.R;
import com.qk.common.widget.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SosJJMainFragment_ViewBinding implements Unbinder {
  private SosJJMainFragment target;

  /**
   * These four fields keep the clickable views so unbind can still reach them after target's
   * fields are cleared.
   */
  private View alarmHistoryBtnView;

  private View alarmNoticeBtnView;

  private View userGuidanceBtnView;

  private View clueReportBtnView;

  @UiThread
  public SosJJMainFragment_ViewBinding(final SosJJMainFragment target, View source) {
    this.target = target;

    // view is reused for each button: found once, cast for the field, saved in this object, then
    // given a listener.
    View view;
    // errorItem stays a plain View, so no type is checked for it, but a missing ID still throws.
    target.errorItem = Utils.findRequiredView(source, R.id.rl_error_item, "field 'errorItem'");
    target.avastView = Utils.findRequiredViewAsType(source, R.id.avast_view, "field 'avastView'", CircleImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.identifyStatusTxt = Utils.findRequiredViewAsType(source, R.id.identify_status_txt, "field 'identifyStatusTxt'", TextView.class);
    target.identifyTxt = Utils.findRequiredViewAsType(source, R.id.identify_txt, "field 'identifyTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'locationTxt'", TextView.class);
    target.noticeTxt = Utils.findRequiredViewAsType(source, R.id.notice_txt, "field 'noticeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_history_btn, "field 'alarmHistoryBtn' and method 'onViewClicked'");
    target.alarmHistoryBtn = Utils.castView(view, R.id.alarm_history_btn, "field 'alarmHistoryBtn'", TextView.class);
    alarmHistoryBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled and
    // clicks are re-enabled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, and it is the only thing that tells the four buttons
        // apart in this shared call.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_notice_btn, "field 'alarmNoticeBtn' and method 'onViewClicked'");
    target.alarmNoticeBtn = Utils.castView(view, R.id.alarm_notice_btn, "field 'alarmNoticeBtn'", TextView.class);
    alarmNoticeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_guidance_btn, "field 'userGuidanceBtn' and method 'onViewClicked'");
    target.userGuidanceBtn = Utils.castView(view, R.id.user_guidance_btn, "field 'userGuidanceBtn'", TextView.class);
    userGuidanceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clue_report_btn, "field 'clueReportBtn' and method 'onViewClicked'");
    target.clueReportBtn = Utils.castView(view, R.id.clue_report_btn, "field 'clueReportBtn'", TextView.class);
    clueReportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three must be LinearLayout, or a subclass of it, in the layout, or the typed lookup
    // throws.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", LinearLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", LinearLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is taken and cleared first so the null check catches any repeat call.
    SosJJMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorItem = null;
    target.avastView = null;
    target.nameTxt = null;
    target.identifyStatusTxt = null;
    target.identifyTxt = null;
    target.locationTxt = null;
    target.noticeTxt = null;
    target.alarmHistoryBtn = null;
    target.alarmNoticeBtn = null;
    target.userGuidanceBtn = null;
    target.clueReportBtn = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.headerView = null;

    // Listeners are removed through the saved views, because target's button fields were just
    // nulled; the views themselves stay in the hierarchy.
    alarmHistoryBtnView.setOnClickListener(null);
    alarmHistoryBtnView = null;
    alarmNoticeBtnView.setOnClickListener(null);
    alarmNoticeBtnView = null;
    userGuidanceBtnView.setOnClickListener(null);
    userGuidanceBtnView = null;
    clueReportBtnView.setOnClickListener(null);
    clueReportBtnView = null;
  }
}
