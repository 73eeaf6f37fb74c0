package com.evlevia.sosjj.common;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A dialog's show or dismiss animation: setAnimation fills animatorSet for the target view.
 */
public abstract class BaseAnimatorSet {
    /**
     * In milliseconds.
     */
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View target);

    public void playOn(View target) {
        // A fresh set on each play, so animators from an earlier show or dismiss are not played
        // again.
        animatorSet = new AnimatorSet();
        setAnimation(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
