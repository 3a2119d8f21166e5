/*
 * Models a one-dimensional damped spring and evaluates its motion in closed form rather than
 * stepping it frame by frame. createCurve compares damping² with 4·mass·stiffness and builds a
 * critically damped, overdamped or underdamped curve of displacement from the rest point; each
 * curve solves for a settle time as it is constructed. animateTo, configure and snapTo replace the
 * curve and record lastUpdateTime, and the getters evaluate the curve at seconds elapsed since
 * then. The inherited fields are used by role: velocity holds the rest (target) position, position
 * the starting position, and finalPosition the starting velocity.
 */
package com.hihonor.gamecenter.fallback.core.base.animation;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.base.animation.spring.SpringForce;

import java.math.BigDecimal;

public class SpringAnimation extends SpringForce {

    /**
     * Equals 1/1000 = 0.001; BigDecimal.divide without a scale does not throw here because the
     * quotient terminates.
     */
    public static final float MS_TO_SECONDS = new BigDecimal(1).divide(new BigDecimal(1000)).floatValue();
    /**
     * The constructor and configure clamp these: stiffness to [1, 999], damping to [1, 99], and
     * configure forces mass to exactly 1.
     */
    private float mass = 1.0F;
    private float stiffness = 800.0F;
    private float damping = 15.0F;
    /**
     * Stays null until animateTo, configure or snapTo runs; while it is null the position,
     * velocity, acceleration and peak getters return 0.
     */
    private Curve curve;

    /**
     * Routes the value through setInitialVelocity and then configure, which passes it to
     * super.setMinimumVisibleChange and rebuilds the curve from the current state.
     */
    @Override
    public SpringForce setMinimumVisibleChange(float minimumVisibleChange) {
        return this.setInitialVelocity(minimumVisibleChange);
    }

    /**
     * Clamps the inputs, so stiffness 1500 becomes 999 and damping 0.5 becomes 1; no curve exists
     * until a later call builds one.
     */
    public SpringAnimation(float stiffness, float damping, float minimumVisibleChange) {
        super.setMinimumVisibleChange(minimumVisibleChange);
        this.mass = 1f;
        this.stiffness = Math.min(Math.max(1f, stiffness), 999f);
        this.damping = Math.min(Math.max(1f, damping), 99f);
        this.curve = null;
        this.position = 0f;
        this.velocity = 0f;
        this.finalPosition = 0f;
        this.lastUpdateTime = 0;
    }

    /**
     * Both bounds are strict, so a value exactly on the edge is outside: value 0.01, criterion 0
     * and epsilon 0.01 gives false.
     */
    private boolean isWithin(float value, float criterion, float epsilon) {
        return this.isAbove(value, criterion - epsilon, 0f)
            && this.isBelow(value, criterion + epsilon, 0f);
    }

    private boolean isNearZero(float value, float epsilon) {
        return this.isWithin(value, 0f, epsilon);
    }

    /**
     * With epsilon 0, as in every call in this class, this is a plain less-than.
     */
    public boolean isBelow(float lhs, float rhs, float epsilon) {
        return (lhs < rhs - epsilon);
    }

    /**
     * Epsilon is subtracted from rhs here too; with epsilon 0, as in every call in this class,
     * this is a plain greater-than.
     */
    public boolean isAbove(float lhs, float rhs, float epsilon) {
        return (lhs > rhs - epsilon);
    }

    /**
     * Base for a closed-form displacement x(t) that decays toward zero. Each subclass stores its
     * coefficients and then calls solve from its constructor, which leaves the settle time in
     * solution. The Curve constructor runs first, so samples is allocated before solve uses it.
     * value, velocity and acceleration cache the latest evaluation.
     */
    public abstract class Curve {
        private float[] samples;
        protected float value;
        protected float velocity;
        protected float acceleration;
        protected float solution;

        protected Curve() {
            // 17 samples give 16 equal intervals across the window that findRestTime scans.
            this.samples = new float[17];
            this.value = 0f;
            this.velocity = 0f;
            this.acceleration = 0f;
            this.solution = 0f;
        }

        protected abstract float getPosition(float time);

        protected abstract float getVelocity(float time);

        protected abstract float getAcceleration(float time);

        protected abstract void solve();

        protected abstract float getDuration();

        protected abstract float getPeakPosition();

        // Newton iteration for the time at which the position settles within the visible threshold.
        protected void findRoot(float startTime, float startGuess) {
            float value;
            float velocity;
            // A finite, non-negative guess is accepted; NaN, infinite or negative guesses skip
            // straight to Newton iteration from startTime.
            if (!(startGuess < 0) && !Float.isInfinite(startGuess) && !Float.isNaN(startGuess)) {
                int iterator = 0;
                value = this.getPosition(startGuess);
                // While the guess already lies inside the settled band, halve it toward startTime
                // so that Newton starts at a visible point; for example, with startTime 0, a guess
                // of 0.8 becomes 0.4, then 0.2.
                while (isBelow(Math.abs(value), SpringAnimation.this.minimumVisibleChange, 0f)) {
                    iterator++;
                    if (iterator > 999) {
                        break;
                    }
                    startGuess = (startGuess + startTime) / 2f;
                    value = this.getPosition(startGuess);
                }
                // If halving ran past 999 steps, the last guess is kept as the solution.
                if (iterator > 999) {
                    this.solution = startGuess;
                    return;
                }
                startTime = startGuess;
            }
            int iterator = 0;
            value = this.getPosition(startTime);
            velocity = this.getVelocity(startTime);
            // Newton's method on position: t ← t − x/x′ until |x| no longer exceeds the threshold.
            while (isAbove(Math.abs(value), SpringAnimation.this.minimumVisibleChange, 0f)) {
                iterator++;
                if (iterator > 999) {
                    break;
                }
                startTime -= value / velocity;
                // A step to negative or non-finite time gives solution 0.
                if (startTime < 0 || Float.isNaN(startTime) || Float.isInfinite(startTime)) {
                    this.solution = 0f;
                    return;
                }
                value = this.getPosition(startTime);
                velocity = this.getVelocity(startTime);
            }
            // −1 marks non-convergence; getDuration turns it into 500 ms.
            if (iterator > 999) {
                this.solution = -1f;
            } else {
                this.solution = startTime;
            }
        }

        /**
         * Returns the time at which the sampled position crosses param1, with param2 and param3 as
         * the window ends. The sign of the velocity at the midpoint picks the direction: when
         * rising, it finds the first sample ≥ param1, otherwise the first sample ≤ param1, and it
         * interpolates linearly inside that interval. Example: window 0 to 1.6 gives dt 0.1;
         * rising samples 0.2 at index 3 and 0.6 at index 4 with target 0.3 give 0.1·(3 + 0.1/0.4)
         * = 0.325. If there is no crossing, it returns param3.
         */
        private float interpolateTime(float param1, float param2, float param3) {
            float dt = (param3 - param2) / (samples.length - 1);
            int direction = 0;
            float velocity = this.getVelocity(
                new BigDecimal(param3 + param2).divide(new BigDecimal(2)).floatValue());
            if (velocity > 0) {
                direction = 1;
            }
            int i = 1;
            while (i < samples.length) {
                float sample = this.samples[i];
                float prevSample = this.samples[i - 1];
                float sampleDiff = sample - prevSample;
                if (direction != 0 && sample >= param1) {
                    // A flat interval cannot be interpolated, so its left edge is returned.
                    if (sampleDiff == 0) {
                        return param2 + ((i - 1) * dt);
                    } else {
                        return param2 + dt * ((i - 1) + ((param1 - prevSample) / sampleDiff));
                    }
                } else if ((direction != 0) || (sample > param1)) {
                    i++;
                } else {
                    if (sampleDiff == 0) {
                        return param2 + ((i - 1) * dt);
                    } else {
                        return param2 + dt * (i - ((sample - param1) / sampleDiff));
                    }
                }
            }
            return param3;
        }

        /**
         * Finds the earliest time in [start, end] at which |position| reaches the visible
         * threshold. It samples the window, locates the first interval crossing +threshold or
         * −threshold, and interpolates there. It then keeps narrowing the window and refines the
         * result with Newton. If no interval crosses, it returns start; if Newton does not
         * converge, it returns −1.
         */
        protected float findRestTime(float start, float end) {
            float end2;
            float time;
            int iterator;
            float dt = (end - start) / (samples.length - 1);
            float dir = SpringAnimation.this.minimumVisibleChange;
            int stride = 0;
            while (stride < samples.length) {
                // The index is evaluated, and stride incremented, before the right side runs, so
                // stride − 1 is this sample's own index: sample k is the position at start + k·dt.
                this.samples[stride++] = this.getPosition(start + (stride - 1) * dt);
            }
            boolean valid = false;
            stride = 1;
            while (stride < samples.length) {
                // A negative product means the two neighbouring samples lie on opposite sides of
                // +threshold.
                if ((this.samples[stride - 1] - SpringAnimation.this.minimumVisibleChange)
                    * (this.samples[stride] - SpringAnimation.this.minimumVisibleChange) < 0) {
                    dir = SpringAnimation.this.minimumVisibleChange;
                    valid = true;
                    break;
                } else if (!((this.samples[stride - 1] + SpringAnimation.this.minimumVisibleChange)
                    * (this.samples[stride] + SpringAnimation.this.minimumVisibleChange) >= 0)) {
                    dir = -SpringAnimation.this.minimumVisibleChange;
                    valid = true;
                    break;
                }
                stride++;
            }
            if (!valid) {
                return start;
            } else {
                // end2 tracks the right edge of the current window as it shrinks.
                end2 = end;
                time = this.interpolateTime(dir, start, end);
                // Narrow the sampled window until the crossing is located precisely enough.
                while (Math.abs(this.getPosition(time)) < SpringAnimation.this.minimumVisibleChange
                    && end2 - time >= SpringAnimation.thresholdScale / 1000f) {
                    // Resamples only [start, time], so any earlier crossing is found; the loop
                    // stops once the window shrinks by less than thresholdScale / 1000.
                    dt = (time - start) / (samples.length - 1);
                    stride = 0;
                    while (stride < samples.length) {
                        this.samples[stride++] = this.getPosition(start + (stride - 1) * dt);
                    }
                    end2 = time;
                    time = this.interpolateTime(dir, start, time);
                }
                iterator = 0;
                float value = this.getPosition(time);
                float velocity = this.getVelocity(time);
                while (isAbove(Math.abs(value), SpringAnimation.this.minimumVisibleChange, 0f)) {
                    iterator++;
                    if (iterator > 999) {
                        break;
                    }
                    time -= value / velocity;
                    value = this.getPosition(time);
                    velocity = this.getVelocity(time);
                }
                return this.validateResult(iterator, time);
            }
        }

        /**
         * Maps more than 999 Newton iterations to the −1 sentinel.
         */
        private float validateResult(int iterator, float time) {
            float time_ = time;
            if (iterator > 999) {
                time_ = -1f;
            }
            return time_;
        }
    }

    /**
     * x(t) = e^(decayRate·t)·(cosC·cos(ω·t) + sinC·sin(ω·t)), where ω is the damped frequency.
     * createCurve passes a negative decayRate of −damping/(2·mass), so the oscillation decays.
     */
    public class UnderdampedCurve extends Curve {
        float cosCoefficient;
        float sinCoefficient;
        float angularFrequency;
        float decayRate;

        UnderdampedCurve(float cosC, float sinC, float angFreq, float decayRate) {
            super();
            this.cosCoefficient = cosC;
            this.sinCoefficient = sinC;
            this.angularFrequency = angFreq;
            this.decayRate = decayRate;
            this.solve();
        }

        @Override
        public float getPosition(float normalizedTime) {
            this.value = (float) Math.pow(Math.E, this.decayRate * normalizedTime)
                * (this.cosCoefficient * (float) Math.cos(this.angularFrequency * normalizedTime)
                + this.sinCoefficient * (float) Math.sin(this.angularFrequency * normalizedTime));
            return this.value;
        }

        @Override
        public float getVelocity(float normalizedTime) {
            float eOfDt = (float) Math.pow(Math.E, this.decayRate * normalizedTime);
            float cOfAngFreq = (float) Math.cos(this.angularFrequency * normalizedTime);
            float sOfAngFreq = (float) Math.sin(this.angularFrequency * normalizedTime);
            // This is the product-rule derivative of getPosition.
            this.velocity = eOfDt * (this.sinCoefficient * this.angularFrequency * cOfAngFreq
                - this.cosCoefficient * this.angularFrequency * sOfAngFreq)
                + this.decayRate * eOfDt * (this.sinCoefficient * sOfAngFreq
                + this.cosCoefficient * cOfAngFreq);
            return this.velocity;
        }

        @Override
        public float getAcceleration(float normalizedTime) {
            float eOfDt = (float) Math.pow(Math.E, this.decayRate * normalizedTime);
            float cOfAngFreq = (float) Math.cos(this.angularFrequency * normalizedTime);
            float sOfAngFreq = (float) Math.sin(this.angularFrequency * normalizedTime);
            // The second derivative, written as the derivative of each term of getVelocity.
            this.acceleration = this.decayRate * eOfDt * (this.sinCoefficient * this.angularFrequency * cOfAngFreq
                - this.cosCoefficient * this.angularFrequency * sOfAngFreq)
                + eOfDt * (-this.sinCoefficient * this.angularFrequency * this.angularFrequency * sOfAngFreq
                - this.cosCoefficient * this.angularFrequency * this.angularFrequency * cOfAngFreq)
                + this.decayRate * this.decayRate * eOfDt * (this.sinCoefficient * sOfAngFreq
                + this.cosCoefficient * cOfAngFreq)
                + this.decayRate * eOfDt * (this.sinCoefficient * this.angularFrequency * cOfAngFreq
                - this.cosCoefficient * this.angularFrequency * sOfAngFreq);
            return this.acceleration;
        }

        @Override
        protected final void solve() {
            int iterator = 0;
            // ζ = sqrt(c²/(4mk)) and ω0 = sqrt(k/m). With stiffness 800 and damping 15, ζ ≈ 0.265,
            // ω0 ≈ 28.28 and the damped frequency ≈ 27.27, so the half period dt ≈ 0.115 s.
            float dampingRatio = (float) Math.sqrt((SpringAnimation.this.damping * SpringAnimation.this.damping)
                / (4.0f * SpringAnimation.this.mass * SpringAnimation.this.stiffness));
            float angularFrequency = (float) Math.sqrt(SpringAnimation.this.stiffness / SpringAnimation.this.mass);
            float dampedFreq = angularFrequency * (float) Math.sqrt(1.0f - dampingRatio * dampingRatio);
            // Half of the damped oscillation period.
            float dt = 2 * ((float) Math.PI) / dampedFreq / 2.0F;
            // atan keeps the phase in [−π/2, π/2]; when cosC is 0, the ratio is ±Infinity and the
            // phase is ±π/2.
            float rawPhase = (float) Math.atan(this.sinCoefficient / this.cosCoefficient);
            // NaN comes only from 0/0, meaning zero displacement and zero velocity, so there is
            // nothing to settle.
            if (Float.isNaN(rawPhase)) {
                this.solution = 0.0F;
                return;
            }
            float base = ((float) Math.acos(0f) + rawPhase);
            // The first time, within one half period, derived from the raw phase; the damped
            // frequency field is used as the divisor.
            float time1 = (base % ((float) Math.PI) / this.angularFrequency);
            float velocity1 = this.getVelocity(time1);
            // The phase offset atan(ωd / (ζ·ω0)), where ζ·ω0 equals damping/(2·mass).
            float applyDamping = (float) Math.atan(dampedFreq / (dampingRatio * angularFrequency));
            float base3 = ((float) Math.acos(0f) + applyDamping + rawPhase);
            float time2 = (base3 % ((float) Math.PI) / dampedFreq);
            float shift = 0.0F;
            // Advances both candidate times by half periods until |velocity| falls to
            // visibleThreshold, giving up after 999 steps.
            while (SpringAnimation.this.isAbove(Math.abs(velocity1), SpringAnimation.this.visibleThreshold, 0f)) {
                if (iterator >= 999) {
                    iterator++;
                    break;
                }
                time1 += dt;
                velocity1 = this.getVelocity(time1);
                shift += dt;
                time2 += dt;
                iterator++;
            }
            float restTime = -1.0F;
            if (iterator >= 999) {
                this.solution = -1.0F;
                return;
            }
            // The order of time2 and time1 inside the current half period decides which side of
            // time2 to search. If neither case matches, restTime stays −1.
            if (shift <= time2 && time2 < time1 || shift == time1) {
                restTime = this.findRestTime(time2, dt + time2);
            } else if (shift < time1 && time1 < time2) {
                restTime = this.findRestTime(Math.max(0f, time2 - dt), time2);
            }
            this.solution = restTime;
        }

        @Override
        protected float getDuration() {
            return this.solution;
        }

        /**
         * Evaluates the displacement at the phase-derived time used for time2 in solve, here
         * computed in double precision.
         */
        @Override
        protected float getPeakPosition() {
            float dampingRatio = (float) Math.sqrt((SpringAnimation.this.damping * SpringAnimation.this.damping)
                / (4.0f * SpringAnimation.this.mass * SpringAnimation.this.stiffness));
            float angularFrequency = (float) Math.sqrt(SpringAnimation.this.stiffness / SpringAnimation.this.mass);
            float dampedFreq = (float) (angularFrequency * Math.sqrt(1.0f - dampingRatio * dampingRatio));
            float rawPhase = (float) Math.atan(this.sinCoefficient / this.cosCoefficient);
            float applyDamping = (float) Math.atan(dampedFreq / (dampingRatio * angularFrequency));
            float peakTime = (float) ((Math.acos(0) + applyDamping + rawPhase) % Math.PI / dampedFreq);
            return this.getPosition(peakTime);
        }
    }

    /**
     * x(t) = A·e^(r1·t) + B·e^(r2·t), with two distinct negative real rates from createCurve.
     */
    public class OverdampedCurve extends Curve {
        float firstCoefficient;
        float secondCoefficient;
        float firstRate;
        float secondRate;

        OverdampedCurve(float coefficient, float secondCoefficient, float rate, float secondRate) {
            super();
            this.firstCoefficient = coefficient;
            this.secondCoefficient = secondCoefficient;
            this.firstRate = rate;
            this.secondRate = secondRate;
            this.solve();
        }

        @Override
        public float getPosition(float normalizedTime) {
            this.value = this.firstCoefficient * (float) Math.pow(Math.E, this.firstRate * normalizedTime)
                + this.secondCoefficient * (float) Math.pow(Math.E, this.secondRate * normalizedTime);
            return this.value;
        }

        @Override
        public float getVelocity(float normalizedTime) {
            this.velocity = this.firstCoefficient * this.firstRate * (float) Math.pow(Math.E, this.firstRate * normalizedTime)
                + this.secondCoefficient * this.secondRate * (float) Math.pow(Math.E, this.secondRate * normalizedTime);
            return this.velocity;
        }

        @Override
        public float getAcceleration(float normalizedTime) {
            this.acceleration = this.firstCoefficient * this.firstRate * this.firstRate * (float) Math.pow(Math.E, this.firstRate * normalizedTime)
                + this.secondCoefficient * this.secondRate * this.secondRate * (float) Math.pow(Math.E, this.secondRate * normalizedTime);
            return this.acceleration;
        }

        @Override
        protected final void solve() {
            // Setting A·r1²·e^(r1·t) = −B·r2²·e^(r2·t) gives t = (ln|A·r1²| − ln|B·r2²|)/(r2 −
            // r1), the time of zero acceleration, which becomes the starting guess for findRoot.
            float sign1 = (float) Math.log(Math.abs(this.firstCoefficient * this.firstRate * this.firstRate));
            float sign2 = (float) Math.log(Math.abs(-this.secondCoefficient * this.secondRate * this.secondRate));
            float rightHand = this.secondRate - this.firstRate;
            this.findRoot(0, (sign1 - sign2) / rightHand);
        }

        @Override
        protected float getDuration() {
            return this.solution;
        }

        @Override
        protected float getPeakPosition() {
            // Time of zero velocity, from A·r1·e^(r1·t) = −B·r2·e^(r2·t); a negative or infinite
            // time falls back to the start position.
            float sign1 = (float) Math.log(Math.abs(this.firstCoefficient * this.firstRate));
            float sign2 = (float) Math.log(Math.abs(-this.secondCoefficient * this.secondRate));
            float rightHand = this.secondRate - this.firstRate;
            float peakTime = (sign1 - sign2) / rightHand;
            if (peakTime < 0f || Float.isInfinite(peakTime)) {
                return this.getPosition(0f);
            }
            return this.getPosition(peakTime);
        }
    }

    /**
     * x(t) = (offset + slope·t)·e^(rate·t), with rate = −damping/(2·mass).
     */
    public class CriticallyDampedCurve extends Curve {
        float offset;
        float slope;
        float rate;

        CriticallyDampedCurve(float offset, float coefficient, float rate) {
            super();
            this.offset = offset;
            this.slope = coefficient;
            this.rate = rate;
            this.solve();
        }

        @Override
        public float getPosition(float normalizedTime) {
            this.value = (float) ((this.offset + this.slope * normalizedTime) * Math.pow(Math.E, this.rate * normalizedTime));
            return this.value;
        }

        @Override
        public float getVelocity(float normalizedTime) {
            float expValue = (float) Math.pow(Math.E, this.rate * normalizedTime);
            this.velocity = this.rate * (this.offset + normalizedTime * this.slope) * expValue + this.slope * expValue;
            return this.velocity;
        }

        @Override
        public float getAcceleration(float normalizedTime) {
            float expValue = (float) Math.pow(Math.E, this.rate * normalizedTime);
            this.acceleration = this.rate * this.rate * (this.offset + normalizedTime * this.slope) * expValue + this.slope * 2 * this.rate * expValue;
            return this.acceleration;
        }

        @Override
        protected final void solve() {
            // Zero-acceleration time, from rate²·(offset + slope·t) + 2·slope·rate = 0. A zero
            // slope gives a non-finite guess, which findRoot rejects, so Newton starts at 0.
            float criticalValue = -(2.0f * this.slope / this.rate + this.offset) / this.slope;
            this.findRoot(0f, criticalValue);
        }

        @Override
        protected float getDuration() {
            return this.solution;
        }

        @Override
        protected float getPeakPosition() {
            // Zero-velocity time, from rate·(offset + slope·t) + slope = 0.
            float criticalValue = -(this.slope / this.rate + this.offset) / this.slope;
            if (criticalValue < 0f || Float.isInfinite(criticalValue)) {
                return this.getPosition(0f);
            }
            return this.getPosition(criticalValue);
        }
    }

    /**
     * Returns the cached fields, which stay 0, so displacement is 0 at all times and the duration
     * is 0; snapTo uses it to hold exactly at the rest point.
     */
    private class HoldCurve extends Curve {

        private HoldCurve() {
            super();
        }

        @Override
        public float getPosition(float normalizedTime) {
            return this.value;
        }

        @Override
        public float getVelocity(float normalizedTime) {
            return this.velocity;
        }

        @Override
        public float getAcceleration(float normalizedTime) {
            return this.acceleration;
        }

        @Override
        protected float getDuration() {
            return 0f;
        }

        @Override
        protected void solve() {
        }

        @Override
        protected float getPeakPosition() {
            return 0f;
        }
    }

    // Picks the closed-form solution matching the damping regime.
    public Curve createCurve(float displacement, float velocity) {
        float displacement_ = displacement;
        float coefficient = 0f;
        float criticalDamping = (this.damping * this.damping);
        float criticalDamping2 = (4 * this.mass * this.stiffness);
        float dampingDelta = (criticalDamping - criticalDamping2);
        // Equal values mean critical damping; for example, stiffness 100 with damping 20 gives 400
        // = 400.
        int compare = Float.compare(criticalDamping, criticalDamping2);
        if (compare == 0) {
            float dampingRate = (-this.damping) / (this.mass * 2.0F);
            // The slope is chosen so that x′(0) = rate·x0 + slope equals the given velocity.
            coefficient = (velocity - dampingRate * displacement_);
            return new CriticallyDampedCurve(displacement_, coefficient, dampingRate);
        } else if (compare > 0) {
            float dampingRate1 = (float) ((-this.damping - Math.sqrt((double) dampingDelta)) / (this.mass * 2.0));
            float dampingRate2 = (float) ((-this.damping + Math.sqrt((double) dampingDelta)) / (this.mass * 2.0));
            // B = (v0 − r1·x0)/(r2 − r1) and A = x0 − B satisfy x(0) = x0 and x′(0) = A·r1 + B·r2
            // = v0.
            coefficient = (velocity - dampingRate1 * displacement_) / (dampingRate2 - dampingRate1);
            return new OverdampedCurve(displacement_ - coefficient, coefficient, dampingRate1, dampingRate2);
        } else {
            // ωd = sqrt(4mk − c²)/(2m); stiffness 800 and damping 15 give sqrt(2975)/2 ≈ 27.27.
            float dampingFactor = (float) (Math.sqrt((double) -dampingDelta) / (this.mass * 2.0));
            float dampingRate = (-this.damping) / (this.mass * 2.0F);
            // sinC makes x′(0) = decayRate·x0 + sinC·ωd equal the given velocity.
            coefficient = (velocity - dampingRate * displacement_) / dampingFactor;
            return new UnderdampedCurve(displacement_, coefficient, dampingFactor, dampingRate);
        }
    }

    @Override
    public float getPositionAt(float timeMills) {
        // A negative time means "now": seconds since lastUpdateTime from
        // SystemClock.elapsedRealtime. Other values go to the curve unchanged.
        if (timeMills < 0f) {
            timeMills = (float) ((SystemClock.elapsedRealtime() - this.lastUpdateTime) / 1000.0);
        }
        if (this.curve != null) {
            // The absolute position is the rest point plus the curve's displacement.
            return this.velocity + this.curve.getPosition(timeMills);
        }
        return 0.0F;
    }

    @Override
    public float getVelocityAt(float timeMills) {
        if (timeMills < 0f) {
            timeMills = (float) ((SystemClock.elapsedRealtime() - this.lastUpdateTime) / 1000.0);
        }
        if (this.curve != null) {
            // The rest point is constant, so the curve's velocity is the velocity itself.
            return this.curve.getVelocity(timeMills);
        }
        return 0.0F;
    }

    @Override
    public float getAccelerationAt(float timeMills) {
        if (timeMills < 0f) {
            timeMills = (float) ((SystemClock.elapsedRealtime() - this.lastUpdateTime) / 1000.0);
        }
        if (this.curve != null) {
            return this.curve.getAcceleration(timeMills);
        }
        return 0.0F;
    }

    public SpringAnimation animateTo(float finalPosition, float initialVelocity, long startTime) {
        // The target and velocity are clamped to ±99999, and a non-positive startTime means now.
        float position = Math.min(99999f, Math.max(-99999f, finalPosition));
        initialVelocity = Math.min(99999f, Math.max(-99999f, initialVelocity));
        if (startTime <= 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        // No change is needed if the target equals the current rest point and the supplied
        // velocity is negligible.
        if (position == this.velocity && this.isNearZero(initialVelocity, this.minimumVisibleChange)) {
            return this;
        } else {
            // With no curve, the motion starts from the current rest point.
            finalPosition = this.velocity;
            if (this.curve != null) {
                float position2;
                // A negligible supplied velocity is replaced by the curve's velocity at startTime,
                // so a retarget keeps the current momentum.
                initialVelocity = this.isNearZero(initialVelocity, this.minimumVisibleChange) ? this.curve.getVelocity((startTime - this.lastUpdateTime) / 1000.0F) : initialVelocity;
                position2 = this.curve.getPosition((startTime - this.lastUpdateTime) / 1000.0F);
                initialVelocity = (this.isNearZero(initialVelocity, this.minimumVisibleChange)) ? 0f : initialVelocity;
                // Near-zero displacement snaps to 0 before the rest point is added back to give
                // the absolute start position.
                finalPosition = (this.isNearZero(position2, this.minimumVisibleChange)) ? 0f : position2;
                finalPosition = finalPosition + this.velocity;
                if (this.isNearZero(finalPosition - position, this.minimumVisibleChange) && this.isNearZero(initialVelocity, this.minimumVisibleChange)) {
                    return this;
                }
            }
            // Example: rest point 0, curve displacement 40 at startTime, animateTo(100, 0). The
            // start is 40, the rest point becomes 100, and the new curve starts from displacement
            // −60.
            this.velocity = position;
            this.position = finalPosition;
            this.finalPosition = initialVelocity;
            this.curve = this.createCurve(finalPosition - this.velocity, initialVelocity);
            // The new curve's time 0 is startTime.
            this.lastUpdateTime = startTime;
            return this;
        }
    }

    @Override
    public boolean isAtEquilibrium(float timeMills) {
        if (timeMills < 0f) {
            timeMills = (SystemClock.elapsedRealtime() - this.getLastUpdateTime()) / 1000f;
        }
        // Both tests are strict: the position lies within the threshold of the rest point and the
        // velocity lies within it of zero.
        return this.isWithin(this.getPositionAt(timeMills), this.velocity, this.minimumVisibleChange)
            && this.isNearZero(this.getVelocityAt(timeMills), this.minimumVisibleChange);
    }

    public SpringAnimation snapTo(float velocity) {
        // Installs a HoldCurve so the position equals the clamped value at once, with zero
        // velocity and zero duration.
        velocity = Math.min(99999f, Math.max(-99999f, velocity));
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        this.position = 0f;
        this.velocity = velocity;
        this.finalPosition = 0f;
        this.curve = this.new HoldCurve();
        return this;
    }

    public SpringAnimation configure(float mass, float stiffness, float damping, float dampingRatio) {
        // The fourth argument becomes the minimum visible change.
        super.setMinimumVisibleChange(dampingRatio);
        this.mass = Math.min(Math.max(1f, mass), 1f);
        this.stiffness = Math.min(Math.max(1f, stiffness), 999f);
        this.damping = Math.min(Math.max(1f, damping), 99f);
        // Samples the old curve now, before it is replaced, so the new spring continues from the
        // current position and velocity; both are 0 when there is no curve.
        this.position = this.getPositionAt(-1f);
        this.finalPosition = this.getVelocityAt(-1f);
        this.curve = this.createCurve(this.position - this.velocity, this.finalPosition);
        // Resetting the clock makes the new curve start at time 0 now.
        this.lastUpdateTime = SystemClock.elapsedRealtime();
        return this;
    }

    public SpringAnimation setInitialVelocity(float initialVelocity) {
        // Keeps mass, stiffness and damping and passes the argument as configure's last parameter.
        return this.configure(this.mass, this.stiffness, this.damping, initialVelocity);
    }

    /**
     * Expects a curve set by animateTo, configure or snapTo. It converts the settle time from
     * seconds to milliseconds, so 0.42 gives 420, and maps the −1 sentinel to 500 ms.
     */
    @Override
    public float getDuration() {

        float fraction = this.curve.getDuration();
        if (Float.compare(fraction, -1f) == 0) {
            return 500f;
        }
        return (float) ((double) fraction * 1000.0f);
    }

    /**
     * This is the curve's displacement, with no rest-point offset added.
     */
    public float getPeakPosition() {
        if (this.curve != null) {
            return this.curve.getPeakPosition();
        }
        return 0.0F;
    }
}
