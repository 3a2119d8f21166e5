/*
 * Builds interceptor lists that start with a SessionInterceptor and take the rest from subclasses
 * through createInterceptors2.
 */
package com.hihonor.gamecenter.fallback.core.dispatcher;

import com.hihonor.gamecenter.fallback.core.server.SessionInterceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher;

import java.util.List;

public abstract class BaseDispatcher extends Dispatcher {

  private final String tag = "FSDispatcher";

  @Override
  protected String getName() {
    return tag;
  }

  @Override
  public List<Interceptor> createInterceptors() {
    List<Interceptor> interceptors = createInterceptors2();
    // Inserted at index 0 so it heads the list, which means the subclass must return a mutable
    // list or add throws.
    interceptors.add(0, new SessionInterceptor());
    return interceptors;
  }

  protected abstract List<Interceptor> createInterceptors2();
}
