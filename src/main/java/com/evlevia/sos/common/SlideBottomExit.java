/*
 * Moves the target 250 pixels down while its alpha goes from 1 to 0. No constructor sets a
 * duration here, so the base set's duration applies.
 */
package com.evlevia.sos.common;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlevia.sosjj.common.BaseAnimatorSet;

/**
 * A dialog slides out downwards and fades.
 */
public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void setAnimation(View target) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "translationY", 0, 250),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0));
    }
}
