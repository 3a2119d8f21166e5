/*
 * Supplies the zero-argument initializer for HttpClientProvider's lazy holder, which builds the
 * shared HttpClient by calling HttpClientProvider.newClient on the provider singleton.
 */
package com.hihonor.gamecenter.gcjointoperationsdk.http;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClientInitializer extends Lambda<HttpClient> implements Function0<HttpClient> {

    public static final ClientInitializer INSTANCE = new ClientInitializer();

    ClientInitializer() {
        super(0);
    }

    @Override
    public final HttpClient invoke() {
        HttpClientProvider provider = HttpClientProvider.INSTANCE;
        return HttpClientProvider.newClient(provider);
    }
}
