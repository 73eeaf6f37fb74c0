/*
 * Text view that paints a gradient-filled circle behind its text, so the view's lower edge appears
 * as a downward-curving arc. The arc's angle and the two gradient colors come from XML attributes
 * with the constants as defaults. The gradient and circle path are built on the first draw and
 * then reused, so both reflect the size at that moment.
 */
package com.qk.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.qk.auth.R;

public class ArcHeader extends AppCompatTextView {

    public final static int DEFAULT_STARTCOLOR = Color.parseColor("#5b5bff");
    public final static int DEFAULT_ENDCOLOR = Color.parseColor("#0ab1ff");
    /**
     * Angle in degrees spanned by the visible arc, measured at the circle's center.
     */
    public final static int DFAULT_ANGLE = 40;
    private int mStartColor = DEFAULT_STARTCOLOR;
    private int mEndColor = DEFAULT_ENDCOLOR;
    private int mAngle = DFAULT_ANGLE;

    private LinearGradient mGradient;

    private Paint mPaint = new Paint();
    private Path mPath;

    public ArcHeader(Context context) {
        this(context, null);
    }

    public ArcHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ArcHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.auth_ArcHeader, 0, 0);
        try {
            mAngle = typedArray.getInt(R.styleable.auth_ArcHeader_auth_angle, DFAULT_ANGLE);
            mStartColor = typedArray.getColor(R.styleable.auth_ArcHeader_auth_startColor, DEFAULT_STARTCOLOR);
            mEndColor = typedArray.getColor(R.styleable.auth_ArcHeader_auth_endColor, DEFAULT_ENDCOLOR);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mGradient == null) {
            // Vertical gradient from top to bottom of the measured view, start color at the top.
            mGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), mStartColor, mEndColor, Shader.TileMode.MIRROR);
            mPaint.setShader(mGradient);
        }
        if (mPath == null) {
            mPath = getPath();
        }
        canvas.drawPath(mPath, mPaint);
        // Drawn after the shape so the text sits on top of the arc.
        super.onDraw(canvas);
    }

    private Path getPath() {
        // Chord geometry: the full width must subtend mAngle, so r = (width/2)/sin(angle/2).
        // Example: width 1080, angle 40 gives 540/sin 20° ≈ 1578. mAngle/2 is integer division, so
        // an odd angle loses half a degree.
        int r = (int) ((getWidth() / 2) / Math.sin(Math.toRadians(mAngle / 2)));
        Path path = new Path();
        // Centering the circle r above the bottom makes its lowest point touch the bottom edge.
        // With r ≈ 1578 and angle 40, the arc meets the side edges about r(1 − cos 20°) ≈ 95 px
        // higher.
        path.addCircle(getWidth() / 2, getHeight() - r, r, Path.Direction.CW);
        return path;
    }
}
