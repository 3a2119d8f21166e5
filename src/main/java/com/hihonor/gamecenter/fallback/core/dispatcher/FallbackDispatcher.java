/*
 * A single, eagerly created dispatcher whose chain is SessionInterceptor followed by
 * CommandRouter. Callers reach that one instance through getInstance or through the Companion
 * object.
 */
package com.hihonor.gamecenter.fallback.core.dispatcher;

import com.hihonor.gamecenter.fallback.core.server.CommandRouter;
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;

import java.util.ArrayList;
import java.util.List;

public final class FallbackDispatcher extends BaseDispatcher {

  public static final Companion Companion = new Companion();

  private static final FallbackDispatcher INSTANCE = new FallbackDispatcher();

  private FallbackDispatcher() {}

  public static final FallbackDispatcher getInstance() {
    return INSTANCE;
  }

  @Override
  protected List<Interceptor> createInterceptors2() {
    // A fresh ArrayList is built on each call, which the base class needs because it inserts at
    // index 0.
    List<Interceptor> interceptors = new ArrayList<>();
    interceptors.add(new CommandRouter());
    return interceptors;
  }

  /**
   * Singleton
   */
  public static final class Companion {

    private Companion() {
    }

    /**
     * Returns the same shared INSTANCE.
     */
    public final FallbackDispatcher getInstance() {
      return FallbackDispatcher.getInstance();
    }
  }
}
