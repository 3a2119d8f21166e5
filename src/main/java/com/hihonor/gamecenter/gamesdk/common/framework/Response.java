/*
 * Carries the outcome of a Request: the ApiException describing success or error, an optional
 * Parcelable body and an optional Bundle. The Bundle can be replaced later through setBundle. Only
 * apiException must be non-null; request, body and bundle may all be null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class Response {
    private final Request request;
    private final ApiException apiException;
    private final Parcelable body;
    private Bundle bundle;

    public Response(Request request, ApiException apiException, Parcelable body,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(apiException, "apiException");
        this.request = request;
        this.apiException = apiException;
        this.body = body;
        this.bundle = bundle;
    }

    /**
     * Mask constructor: bit value 4 drops body and 8 drops bundle. For example, i = 12 yields a
     * response with both null.
     */
    public Response(Request request, ApiException apiException, Parcelable body,
            Bundle bundle, int i) {
        this(request, apiException, (i & 4) != 0 ? null : body,
                (i & 8) != 0 ? null : bundle);
    }

    public final Request getRequest() {
        return this.request;
    }

    public final ApiException getApiException() {
        return this.apiException;
    }

    public final Parcelable getBody() {
        return this.body;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        // Leaves out the bundle, which may be large or replaced after construction.
        return "Response{request=" + this.request + ", apiException=" + this.apiException
                + ", body=" + this.body + '}';
    }
}
