/*
 * Plays alpha from 0 to 1 together with translationY -250, 30, -10, 0 pixels. The view falls past
 * its place by 30, rises 10 above it, and then settles.
 */
package com.evlevia.sos.common;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlevia.sosjj.common.BaseAnimatorSet;

/**
 * A dialog drops in from above and bounces into place.
 */
public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration = 700;
    }

    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "translationY", -250, 30, -10, 0));
    }
}
