// Stand-in for Baidu's face liveness SDK FaceDetectRoundView (not served): the round frame the
// face is held in, drawn as a plain circle outline.
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FaceDetectRoundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#2F9BFF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 6, paint);
    }
}
