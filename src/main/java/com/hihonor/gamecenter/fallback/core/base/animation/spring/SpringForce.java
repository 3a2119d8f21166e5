package com.hihonor.gamecenter.fallback.core.base.animation.spring;

import java.math.BigDecimal;

/**
 * Spring state plus position, velocity and acceleration as functions of elapsed time. The
 * thresholdScale divide is exact, since 1000 / 16 = 62.5.
 */
public abstract class SpringForce {
    // This multiplier is used to calculate the velocity threshold given a certain value
    // threshold. The idea is that if it takes >= 1 frame to move the value threshold amount,
    // then the velocity is a reasonable threshold.
    protected static final float thresholdScale =
            new BigDecimal("1000").
            divide(new BigDecimal("16")).floatValue();

    protected float position = 0f; //起始点值
    protected float velocity = 0f;
    protected long lastUpdateTime = 0L;

    protected float finalPosition = 0f;

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. Both thresholds
     * stay near zero until setMinimumVisibleChange is called.
     */
    protected float minimumVisibleChange = Float.MIN_VALUE;
    // The threshold of the velocity, under which the velocity should be treated
    // as 0 given the range of the animating value.
    protected float visibleThreshold = Float.MIN_VALUE;

    /**
     * Sets the minimum visible change for spring force.
     *
     * <p>Minimum visible change defines the threshold for the visibility of
     * change in terms the animating value per pixel (or equivalent dimension to
     * be animated). To be specific, 1 pixel change in the view corresponds to
     * about {@code minimumVisibleChange} change in the animating value. The
     * threshold will be used to determine when the spring will settle.
     *
     * <p>Negative values are taken by their absolute value.
     *
     * @param minimumVisibleChange minimum visible change of the value per pixel
     * @return SpringForce instance for building SpringForce object
     */
    public SpringForce setMinimumVisibleChange(float minimumVisibleChange) {
        // Taking the absolute value keeps both thresholds non-negative.
        this.minimumVisibleChange = Math.abs(minimumVisibleChange);
        // For example, a minimum visible change of 0.01 gives visibleThreshold 0.625.
        visibleThreshold = this.minimumVisibleChange * thresholdScale;
        return this;
    }

    public float getVelocity() {
        return velocity;
    }

    /**
     * Widening long to float rounds any value above 2^24, so large millisecond timestamps lose
     * precision.
     */
    public float getLastUpdateTime() {
        return lastUpdateTime;
    }

    public float getPosition() {
        return position;
    }

    /**
     * Callers treat this as milliseconds.
     */
    public abstract float getDuration();
    /**
     * Gets the position of the spring at a given time.
     *
     * <p>Also note that the formula is not necessarily monotonic. Overshooting
     * may happen in certain configurations of the spring.
     *
     * @param timeElapsed  amount of time elapsed since the creation of the spring
     * @return the position of the spring at given time
     */
    public abstract float getPositionAt(float timeElapsed);

    /**
     * Uses the same time base as getPositionAt.
     */
    public abstract float getVelocityAt(float timeElapsed);

    /**
     * Uses the same time base as getPositionAt.
     */
    public abstract float getAccelerationAt(float timeElapsed);

    /**
     * Checks if the spring settles at the given value range
     *
     * @param ratio value range to check if the spring settles at
     * @return {@code true} if the spring settles at the given ratio (i.e. stable state)
     */
    public abstract boolean isAtEquilibrium(float ratio);
}
