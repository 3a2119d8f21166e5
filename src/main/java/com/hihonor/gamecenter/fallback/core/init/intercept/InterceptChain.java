/*
 * Holds an ordered interceptor list and launches it. execute wraps position 0 in a StepChain and
 * calls the first interceptor, after which StepChain.proceed walks the rest. The Builder gives
 * each interceptor its list index as it is added, so positions and indices always match.
 */
package com.hihonor.gamecenter.fallback.core.init.intercept;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.ArrayList;
import java.util.List;

public final class InterceptChain {
    private final List<Interceptor> interceptors;

    public final List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public InterceptChain(Builder builder) {
        // Keeps the builder's list object itself, so anything added to the builder after build
        // also appears here.
        interceptors = builder.getIntercepts();
    }

    public final void execute(Session session) {
        try {
            StepChain stepChain = new StepChain(this, 0, session);
            SDKLog.INSTANCE.i("sdkInit", "StepChain " + 0);
            // An empty list makes get(0) throw IndexOutOfBoundsException, which sneakyThrow passes
            // on unchanged.
            interceptors.get(0).intercept(stepChain);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder {
        private int index;

        private final List<Interceptor> intercepts = new ArrayList<>();
        public final List<Interceptor> getIntercepts() {
            return intercepts;
        }

        public final Builder addInterceptor(Interceptor intercept) {
            // Post-increment gives the first interceptor index 0, equal to its position in the
            // list.
            intercept.setIndex(index++);
            intercepts.add(intercept);
            return this;
        }

        public final InterceptChain build() {
            return new InterceptChain(this);
        }
    }

}
