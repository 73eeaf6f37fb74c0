/*
 * Builds a bouncy entrance: the target fades in while growing from half size to full size.
 */
package com.evlevia.sos.common;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlevia.sosjj.common.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet
{
    public BounceEnter()
    {
        duration = 700;
    }

    @Override
    public void setAnimation(View target)
    {
        // The scale keyframes overshoot, undershoot, then settle at 1. The target is fully opaque
        // from the second alpha keyframe on.
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", new float[]
        { 0, 1, 1, 1 }), ObjectAnimator.ofFloat(target, "scaleX", new float[]
        { 0.5F, 1.05F, 0.95F, 1 }), ObjectAnimator.ofFloat(target, "scaleY", new float[]
        { 0.5F, 1.05F, 0.95F, 1 }));
    }
}
