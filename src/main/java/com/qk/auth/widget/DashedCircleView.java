/*
 * View that draws a dashed circle outline centered in its bounds and sized to its shorter side.
 * Color and dash lengths come from XML attributes, falling back to the constants, and are fixed
 * into a single stroke paint when the view is built. Drawing only strokes that circle with the
 * prepared paint.
 */
package com.qk.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.qk.auth.R;

public class DashedCircleView extends View {

    public final static int DEFAULT_COLOR = Color.parseColor("#2373CA");
    public final static int DEFAULT_RADIUS = 100;
    /**
     * Dash length and the gap after it; 16 on and 12 off repeat every 28 px along the outline.
     */
    public final static int DEFAULT_ON_DISTANCE = 16;
    public final static int DEFAULT_OFF_DISTANCE = 12;

    private Paint mPaint;

    private int mCircleColor;
    private float mRadius;
    private float mOnDistance;
    private float mOffDistance;

    public DashedCircleView(Context context) {
        this(context, null);
    }

    public DashedCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.auth_Dashed_Circle_View, 0, 0);
        try {
            mCircleColor = typedArray.getColor(R.styleable.auth_Dashed_Circle_View_auth_circle_color, DEFAULT_COLOR);
            // getDimension converts XML units to pixels, but the fallback numbers are used as
            // pixels directly.
            mOnDistance = typedArray.getDimension(R.styleable.auth_Dashed_Circle_View_auth_on_distance, DEFAULT_ON_DISTANCE);
            mOffDistance = typedArray.getDimension(R.styleable.auth_Dashed_Circle_View_auth_off_distance, DEFAULT_OFF_DISTANCE);
            mRadius = typedArray.getDimension(R.styleable.auth_Dashed_Circle_View_auth_circle_radius, DEFAULT_RADIUS);
        } finally {
            typedArray.recycle();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mCircleColor);
        // Stroke width is in pixels and is centered on the outline.
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        // Phase 0 starts the pattern with a dash. Example: a 100 px radius circle has about 628 px
        // of outline, roughly 22 dash-gap pairs.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{mOnDistance, mOffDistance}, 0);
        mPaint.setPathEffect(dashPathEffect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is half the shorter side. Example: a 300×200 view draws at center (150, 100) with
        // radius 100.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2, mPaint);
    }
}
