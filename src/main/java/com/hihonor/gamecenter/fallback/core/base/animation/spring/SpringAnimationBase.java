/*
 * Turns a spring force's motion into an Android Interpolator. Each 0..1 progress input is scaled
 * to seconds using the force's own duration. The force is then asked for its position at that
 * time, and the position is divided by a range built from the force's velocity and position. When
 * a listener is present, it also receives velocity and acceleration at the same instant. The
 * spring force is swapped through a fluent setter typed by the subclass parameter T, and every
 * interpolation call reads whichever force is current.
 */
package com.hihonor.gamecenter.fallback.core.base.animation.spring;

import android.view.animation.Interpolator;

import java.math.BigDecimal;

public abstract class SpringAnimationBase<T extends SpringAnimationBase<T>> implements Interpolator {
    public static final float THRESHOLD_LARGE =
            BigDecimal.valueOf(1).
            divide(new BigDecimal("10")).floatValue(); //0.1
    public static final float THRESHOLD_SMALL =
            BigDecimal.valueOf(1).divide(new BigDecimal("256")).floatValue(); //0.0039...
    public static final float THRESHOLD_TIME =
            BigDecimal.valueOf(1).divide(new BigDecimal("500")).floatValue(); //0.002
    public static final float THRESHOLD_DEFAULT = BigDecimal.valueOf(1).
            divide(new BigDecimal("1000")).floatValue();  //0.001

    private SpringForce springForce;
    final NamedValueHolder valueHolder;
    float maxValue = Float.MAX_VALUE;
    float minValue = -Float.MAX_VALUE;
    private float valueThreshold;

    private long durationMillis = 300;

    public SpringAnimationBase(MutableFloatValue valueHolder, SpringForce spring) {
        springForce = spring;
        this.valueHolder = new NamedValueHolder("FloatValueHolder") {};
        valueThreshold = THRESHOLD_DEFAULT;
    }

    /**
     * Sets the spring force of this spring animation.
     * @param spring spring force to be set to spring animation
     * @return this spring animation instance for building a spring
     */
    public T setSpringForce(SpringForce spring) {
        springForce = spring;
        // The unchecked cast returns the subclass type so setter calls can chain, and it relies on
        // each subclass passing itself as T.
        return (T) this;
    }

    public final SpringForce getSpringForce() {
        return springForce;
    }

    public final float getValueThreshold() {
        // Reports three quarters of the stored threshold; for example, the default 0.001 yields
        // 0.00075.
        return valueThreshold * 0.75f;
    }

    public interface OnAnimationUpdateListener {
        void onUpdate(float t, float position, float velocity, float acceleration);
    }

    private OnAnimationUpdateListener updateListener;

    @Override
    public float getInterpolation(float input) {
        // 将 0..1 的进度换算为弹簧运动的秒数
        float t = input * getDuration() / 1E3f;
        // For input 0.5 and a force duration of 300, t is 0.15 seconds before the position lookup.
        float position = getSpringForce().getPositionAt(t);
        if (updateListener != null) {
            float velocity = getSpringForce().getVelocityAt(t);
            float accel = getSpringForce().getAccelerationAt(t);
            updateListener.onUpdate(t, position, velocity, accel);
        }
        return position / getValueRange();
    }

    protected float getValueRange() {
        return Math.abs(getSpringForce().getVelocity() - getSpringForce().getPosition());
    }

    public float getDuration() {
        float duration = getSpringForce().getDuration();
        return duration;
    }
}
