package com.qk.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IDCardDetectFragment_ViewBinding implements Unbinder {
  private IDCardDetectFragment target;

  private View idCardForegroundBtnView;

  private View idCardBackgroundBtnView;

  @UiThread
  public IDCardDetectFragment_ViewBinding(final IDCardDetectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_card_foreground_btn, "field 'idCardForegroundBtn' and method 'onViewClicked'");
    target.idCardForegroundBtn = Utils.castView(view, R.id.id_card_foreground_btn, "field 'idCardForegroundBtn'", FrameLayout.class);
    idCardForegroundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardForegroundImg = Utils.findRequiredViewAsType(source, R.id.id_card_foreground_img, "field 'idCardForegroundImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_card_background_btn, "field 'idCardBackgroundBtn' and method 'onViewClicked'");
    target.idCardBackgroundBtn = Utils.castView(view, R.id.id_card_background_btn, "field 'idCardBackgroundBtn'", FrameLayout.class);
    idCardBackgroundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardBackgroundImg = Utils.findRequiredViewAsType(source, R.id.id_card_background_img, "field 'idCardBackgroundImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", EditText.class);
    target.idcardTxtLayout = Utils.findRequiredView(source, R.id.idcard_txt_layout, "field 'idcardTxtLayout'");
    target.idcardTxt = Utils.findRequiredViewAsType(source, R.id.idcard_txt, "field 'idcardTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardDetectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardForegroundBtn = null;
    target.idCardForegroundImg = null;
    target.idCardBackgroundBtn = null;
    target.idCardBackgroundImg = null;
    target.nameTxt = null;
    target.idcardTxtLayout = null;
    target.idcardTxt = null;

    idCardForegroundBtnView.setOnClickListener(null);
    idCardForegroundBtnView = null;
    idCardBackgroundBtnView.setOnClickListener(null);
    idCardBackgroundBtnView = null;
  }
}
