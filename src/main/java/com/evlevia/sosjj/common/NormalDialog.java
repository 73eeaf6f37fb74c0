/*
 * Builds its view in code: a vertical LinearLayout holding the title, the content and a row of
 * buttons. Setters return this so calls can be chained. show() creates the buttons from btnTexts
 * as they are at that moment, while each click reads listeners only when it happens. Button i runs
 * listener i, or dismisses when it has none. Optional show and dismiss animations play on the root
 * layout.
 */
package com.evlevia.sosjj.common;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a text and one to three buttons; each button runs its OnBtnClickL.
 * Style 1 centres the title.
 */
public class NormalDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttons;
    private String[] btnTexts = {"取消", "确定"};
    /**
     * Empty by default, so until listeners are set, every button just dismisses.
     */
    private OnBtnClickL[] listeners = {};
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private final LinearLayout root;

    public NormalDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        buttons = new LinearLayout(context);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
    }

    public NormalDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog style(int style) {
        // Any style value other than 1 puts the title at the start.
        titleView.setGravity(style == 1 ? Gravity.CENTER : Gravity.START);
        return this;
    }

    public NormalDialog titleTextSize(float size) {
        // The size is in sp, so it scales with the user's font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * The number of texts sets the number of buttons; one text gives a single button.
     */
    public NormalDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return this;
    }

    /** The listeners in the order of the button texts. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // A listener that is present replaces the default dismiss, so it must call dismiss itself
        // if the dialog should close.
        this.listeners = listeners;
    }

    @Override
    public void show() {
        // Cleared first so that showing the dialog again doesn't add a second set of buttons.
        buttons.removeAllViews();
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(btnTexts[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing or null listener falls back to dismiss. For example, with texts
                    // {"A","B","C"} and two listeners, "C" dismisses.
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the buttons.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The dialog is shown first so the root is attached when the animation starts.
        super.show();
        if (showAnim != null) {
            showAnim.playOn(root);
        }
    }

    @Override
    public void dismiss() {
        // The dismiss animation is started and super.dismiss() runs straight after; nothing here
        // waits for the animation to end.
        if (dismissAnim != null) {
            dismissAnim.playOn(root);
        }
        super.dismiss();
    }
}
