/*
 * Styles a text view as an icon glyph. Every constructor funnels into the three-argument one,
 * which calls initial() after the superclass has applied any XML attributes. The fixed colour,
 * size, centring and icon typeface set there therefore replace whatever the layout declared for
 * those properties.
 */
package com.qk.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.qk.common.utils.FontUtil;

/**
 * 自定义View. </br>
 */
public class AwesomeView extends AppCompatTextView {
    /**
     * 默认Icon颜色</br>
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#088cf0");

    public AwesomeView(Context context) {
        this(context, null);
    }

    public AwesomeView(Context context, AttributeSet attrs) {
        // Passing the platform text view style attribute keeps default text view theming for the
        // chained constructors.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AwesomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initial();
    }

    /**
     * The size is 8sp converted to pixels and then set in pixels, e.g. 24px at a scaledDensity of
     * 3.
     */
    private void initial() {
        // 设置颜色
        setTextColor(DEFAULT_COLOR);
        // 设置字体大小
        setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getContext().getResources()
                .getDisplayMetrics()));
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        // 设置字体
        setTypeface(FontUtil.getIconTypeFace(getContext()));
    }
}
