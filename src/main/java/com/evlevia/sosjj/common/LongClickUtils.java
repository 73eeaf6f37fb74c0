/*
 * Replaces the view's touch listener with one that posts a delayed Runnable on ACTION_DOWN and
 * cancels it when the finger moves past the slop or the gesture ends. If the delay passes first,
 * the long-click listener runs on the handler's thread. onTouch consumes every event, so the
 * view's own click handling receives none.
 */
package com.evlevia.sosjj.common;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A long press of a chosen length: the listener runs when a touch is held that long without moving
 * away or lifting.
 */
public class LongClickUtils {
    /**
     * Raw pixels, not dp, that the finger may drift from the down point on either axis. For
     * example, a down at x=100 followed by a move to 121 cancels the press, while a move to 120
     * does not.
     */
    private static final int TOUCH_SLOP = 20;

    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener longClickListener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            // One Runnable per listener, so removeCallbacks cancels exactly this pending press.
            private final Runnable press = new Runnable() {
                @Override
                public void run() {
                    longClickListener.onLongClick(view);
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // Clears a press still pending from an earlier down before scheduling a
                        // new one, so at most one is queued.
                        handler.removeCallbacks(press);
                        handler.postDelayed(press, delayMillis);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each axis is checked on its own rather than by distance. A move of 15 on
                        // both axes, about 21 diagonally, keeps the press alive.
                        if (Math.abs(event.getX() - downX) > TOUCH_SLOP || Math.abs(event.getY() - downY) > TOUCH_SLOP) {
                            handler.removeCallbacks(press);
                        }
                        break;
                    // UP, CANCEL and any other action end the press. Lifting before the delay
                    // means the listener never runs.
                    default:
                        handler.removeCallbacks(press);
                        break;
                }
                // Consuming ACTION_DOWN is what makes the view receive the later MOVE and UP
                // events.
                return true;
            }
        });
    }
}
