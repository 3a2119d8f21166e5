/*
 * Receives IPC messages together with a reply callback, stamps each with the binder caller's uid
 * and pid, and processes it on a cached thread pool through a linked chain of interceptors that
 * the subclass supplies. Each ChainLink holds one interceptor and a pointer to the next link, and
 * interceptors pass the request along by calling proceed on the chain they are given. The chain's
 * Response, or an error built from any thrown exception, becomes an ApiException plus Bundle that
 * is sent back through the callback. Failures thrown by the callback itself are only logged.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.dispatch;

import android.os.Binder;
import android.os.Bundle;

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class Dispatcher {

    private final String name = "Dispatcher";

    protected String getName() {
        return name;
    }

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public final ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Returns silently without a callback, since there is no way to reply. The calling uid and pid
     * are read here, on the binder thread, before the handoff, because on a pool thread Binder
     * would report this process instead of the caller.
     */
    public final void dispatch(final Message2 message, final Callback callback) {
        if (callback == null) {
            return;
        }
        if (message == null) {
            // A null message is answered at once with error code 2 and an empty bundle. A throw
            // from the callback is captured as a Kotlin Result failure and logged rather than
            // propagated.
            Object r;
            try {
                callback.onResult(ApiException.Companion.generateApiException(2), new Bundle());
                r = Unit.INSTANCE;
            } catch (Throwable t) {
                r = ResultKt.createFailure(t);
            }
            Throwable failure = r instanceof Result.Failure ? ((Result.Failure) r).exception : null;
            if (failure != null) {
                IpcLogger.INSTANCE.info(getName(), String.valueOf(failure));
            }
            return;
        }
        final Request request = new Request(message, callback, Binder.getCallingUid(), Binder.getCallingPid(), this);
        // Runs asynchronously, so dispatch returns before the callback fires.
        executor.execute(() -> runInterceptors(request));
    }

    public abstract List<Interceptor> createInterceptors();

    /**
     * Filled lazily from createInterceptors on the first request, and again whenever it is still
     * empty, then reused by later requests.
     */
    private List<Interceptor> interceptors = CollectionsKt.emptyList();

    private void runInterceptors(final Request request) {
        final ChainLink chain = new ChainLink();
        chain.setRequest(request);
        if (interceptors.isEmpty()) {
            interceptors = createInterceptors();
        }
        // One link per interceptor; the trailing link has no interceptor and ends the chain.
        ChainLink c = chain;
        // With interceptors A and B this builds head(A), then link(B), then a tail with no
        // interceptor. head.proceed calls A.intercept(link B), and A proceeding calls
        // B.intercept(tail). If B proceeds too, the tail returns the code-2 error Response, so the
        // last interceptor is expected to produce its own response.
        for (Interceptor interceptor : interceptors) {
           c.setInterceptor(interceptor);
           c.setNext(new ChainLink());
           c = c.getNext();
            Intrinsics.checkNotNull(c);
        }
        IpcLogger.INSTANCE.debug(getName(), request.getMessage().getMessageType() + " start");
        ApiException apiException = null;
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Throwable e) {
            final String msg = String.valueOf(e.getMessage());
            apiException = ApiException.Companion.generateApiException(-1, msg);
        }
        Bundle result = new Bundle();
        // A response with a bundle is sent as is. Otherwise its body is wrapped under the key
        // msg_body_data. The response's ApiException replaces any earlier value, including null.
        if (response != null) {
            apiException = response.getApiException();
            if (response.getBundle() != null) {
                result = response.getBundle();
                if (result == null) {
                    result = new Bundle();
                }
            } else{
                result = new Bundle();
                result.putParcelable("msg_body_data", response.getBody());
            }
        }

        final Bundle r = result;
        final ApiException e = apiException;
        Object resultCo;
        try {
            IpcLogger.INSTANCE.debug(getName(), request.getMessage().getMessageType() + " end");
            request.getCallback().onResult(e, r);
            resultCo = Unit.INSTANCE;
        } catch (Throwable t) {
            resultCo = ResultKt.createFailure(t);
        }
        Throwable failure = resultCo instanceof Result.Failure ? ((Result.Failure) resultCo).exception : null;
        if (failure != null) {
            IpcLogger.INSTANCE.info(getName(), String.valueOf(failure));
        }
    }


    private static final class ChainLink implements Interceptor.Chain {

        private Interceptor interceptor;

        private ChainLink next;

        private Request request;

        public final void setNext(final ChainLink next) {
           this.next = next;
        }

        public final ChainLink getNext() {
           return next;
        }

        public final void setInterceptor(final Interceptor interceptor) {
           this.interceptor = interceptor;
        }

        public final void setRequest(final Request request) {
           this.request = request;
        }

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public Response proceed(final Request request) {
            // A link lacking an interceptor or a successor is the tail, so proceeding from it
            // yields an error Response with code 2 and the message "next chain is null".
            if (interceptor == null || next == null) {
                return new Response(request, ApiException.Companion.generateApiException(2, "next chain is null"), null, null, 12);
            }
            Intrinsics.checkNotNull(next);
            // Stores the request passed in, possibly replaced by the calling interceptor, on the
            // next link so its getRequest returns it.
            next.request = request;
            Intrinsics.checkNotNull(interceptor);
            Intrinsics.checkNotNull(next);
            return interceptor.intercept(next);
        }
    }
}
