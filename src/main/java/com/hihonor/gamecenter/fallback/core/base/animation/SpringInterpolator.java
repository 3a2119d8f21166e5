/*
 * Interpolator backed by a spring: each constructor builds a SpringAnimation that snaps to 0 and
 * animates toward 1 and installs it as the spring force. getInterpolation then samples that spring
 * at a time derived from the input fraction.
 */
package com.hihonor.gamecenter.fallback.core.base.animation;

import android.util.Log;

import com.hihonor.gamecenter.fallback.core.base.animation.spring.MutableFloatValue;
import com.hihonor.gamecenter.fallback.core.base.animation.spring.SpringAnimationBase;

public class SpringInterpolator extends SpringAnimationBase<SpringInterpolator> {
    private static final String TAG = SpringInterpolator.class.getSimpleName();

    public SpringInterpolator(MutableFloatValue mutableFloatValue) {
        super(mutableFloatValue, null);

        // 800 and 15 fill the same slots that the other constructor fills with stiff and damp.
        SpringAnimation springInterpolator = new SpringAnimation(800, 15, getValueThreshold());
        springInterpolator.setInitialVelocity(Math.abs(1f) * SpringAnimation.MS_TO_SECONDS);
        springInterpolator.snapTo(0);
        springInterpolator.animateTo(1f, 0, -1);
        setSpringForce(springInterpolator);
    }

    public SpringInterpolator() {
        this(new MutableFloatValue(0));
    }

    public SpringInterpolator(MutableFloatValue mutableFloatValue, float stiff, float damp) {
        super(mutableFloatValue, null);

        SpringAnimation springInterpolator = new SpringAnimation(stiff, damp, getValueThreshold());
        springInterpolator.setInitialVelocity(Math.abs(1f) * SpringAnimation.MS_TO_SECONDS);
        springInterpolator.snapTo(0);
        springInterpolator.animateTo(1f, 0, -1);
        setSpringForce(springInterpolator);
    }

    public SpringInterpolator(float stiff, float damp) {
        this(new MutableFloatValue(0), stiff, damp);
    }

    @Override
 public float getInterpolation(float input) {
        super.getInterpolation(input);

        float time;
        // An input of exactly 1 returns 1, so the curve always ends at its target.
        if (Float.compare(input, 1f) == 0) {
            time = 1;
        } else {
            // The input fraction is scaled by the duration divided by 1000; 0.5 with a duration of
            // 600 gives 0.3.
            time = input * getDuration() / 1000;
            float pos = getSpringForce().getPositionAt(time);
            // Reaching equilibrium is only logged and does not change the result.
            if (getSpringForce().isAtEquilibrium(time)) {
                Log.i(TAG,"done at"+time);
            }
            float a = getSpringForce().getVelocity() - getSpringForce().getPosition();
            float b = 0;
            if (getSpringForce() instanceof SpringAnimation) {
                b = Math.abs(((SpringAnimation) getSpringForce()).getPeakPosition()) + a;
            } else {
                b = a;
            }
            // Divides the sampled position by a, the velocity minus the position. When a is within
            // 1e-5 of zero, it returns (pos + b) / b instead, so it does not divide by that
            // near-zero value.
            time = isNearZero(a) ? (pos + b) / b : pos / a;
        }
        return time;
    }
    public static boolean isNearZero(float value) {
        return Math.abs(value) < 1e-5f;
    }
}
