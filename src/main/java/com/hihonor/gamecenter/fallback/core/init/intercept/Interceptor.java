/*
 * Base class for one initialization step: it keeps the shared Session and its chain position, and
 * the default intercept only records that position as the session's current step.
 */
package com.hihonor.gamecenter.fallback.core.init.intercept;

import com.hihonor.gamecenter.fallback.core.session.Session;

import java.io.IOException;

public abstract class Interceptor {

    private final Session session;
    private int index;

    public Interceptor(Session session) {
        this.session = session;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    // Records this interceptor's position as the session's current step
    public void intercept(Chain chain) throws IOException {
        session.setStep(index);
    }

    public abstract void execute();

    public interface Chain {
        void proceed();
    }
}
