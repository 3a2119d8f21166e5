/*
 * Base for holders keyed by a name fixed at construction.
 */
package com.hihonor.gamecenter.fallback.core.base.animation.spring;

public abstract class NamedValueHolder<T> {

    final String name;

    public NamedValueHolder(String name) {
        this.name = name;
    }
}
