/*
 * Binds the generic Dispatcher to one GameServiceConnection by giving it a name and an interceptor
 * chain. The connection passed in is kept for the dispatcher's life and handed to a
 * DisconnectInterceptor, which createInterceptors places ahead of a RequestRouter.
 */
package com.hihonor.gamecenter.gamesdk.sdk.dispatcher;

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher;
import com.hihonor.gamecenter.gamesdk.sdk.connection.GameServiceConnection;
import com.hihonor.gamecenter.gamesdk.sdk.interceptor.DisconnectInterceptor;
import com.hihonor.gamecenter.gamesdk.sdk.interceptor.RequestRouter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClientDispatcher extends Dispatcher {
    private final GameServiceConnection clientConnection;
    private final String name2 = "CDispatcher";

    @Override
    protected String getName() {
        return this.name2;
    }

    /**
     * Rejects a null connection before storing it, so createInterceptors never wraps null.
     */
    public ClientDispatcher(GameServiceConnection clientConnection) {
        super();
        Intrinsics.checkNotNullParameter(clientConnection, "clientConnection");
        this.clientConnection = clientConnection;
    }

    @Override
    public List<Interceptor> createInterceptors() {
        // A new list and new interceptors are built on each call; only the connection is shared
        // between them.
        List<Interceptor> list = new ArrayList<>();
        list.add(new DisconnectInterceptor(this.clientConnection));
        list.add(new RequestRouter());
        return list;
    }
}
