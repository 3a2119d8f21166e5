/*
 * Holds one float that is set on construction and replaced through setValue.
 */
package com.hihonor.gamecenter.fallback.core.base.animation.spring;

public final class MutableFloatValue {

    private float value = 0;

    public MutableFloatValue(float value) {
        this.setValue(value);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
