/*
 * Drives a countdown that writes its state into a given TextView. Each tick formats ingTxt with
 * the whole seconds remaining, and the finish replaces the text with endTxt. An optional callback
 * hears of both events after the text is set. The shorter constructors default the interval to
 * 1000 ms and the callback to null.
 */
package com.qk.common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CounterView extends CountDownTimer {

    TextView textView;
    String ingTxt;
    String endTxt;
    CounterCallback callback;


    public CounterView(TextView textView, String ingTxt, String endTxt, long millisInFuture, long countDownInterval, CounterCallback callback) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.ingTxt = ingTxt;
        this.endTxt = endTxt;
        this.callback = callback;
    }

    public CounterView(TextView textView, String ingTxt, String endTxt, long millisInFuture, long countDownInterval) {
        this(textView, ingTxt, endTxt, millisInFuture, countDownInterval, null);
    }

    public CounterView(TextView textView, String ingTxt, String endTxt, long millisInFuture, CounterCallback callback) {
        this(textView, ingTxt, endTxt, millisInFuture, 1000, callback);
    }

    public CounterView(TextView textView, String ingTxt, String endTxt, long millisInFuture) {
        this(textView, ingTxt, endTxt, millisInFuture, 1000, null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5900 ms left shows as 5. ingTxt must hold a format
        // specifier that accepts a long, such as %d.
        String content = String.format(ingTxt, millisUntilFinished / 1000);
        textView.setText(content);
        if (callback != null) {
            callback.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        textView.setText(endTxt);
        if (callback != null) {
            callback.onFinish();
        }
    }


    public interface CounterCallback {
        void onTick(long millisUntilFinished);
        void onFinish();
    }

}
