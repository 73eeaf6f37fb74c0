// Stand-in for MagicIndicator (not served): draws a line under the selected tab's share of the width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Ignores mode, uses only the first colour and splits its width evenly among tabs, where the
 * library follows title bounds.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_NO_FIXED = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private int count;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setMode(int mode) {
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        this.position = position;
        this.count = totalCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count > 0) {
            float width = getWidth() / (float) count;
            canvas.drawRect(width * position, 0, width * (position + 1), getHeight(), paint);
        }
    }
}
