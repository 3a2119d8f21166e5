package com.hihonor.gamecenter.fallback.core.init2;

import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import java.util.concurrent.CountDownLatch;

/**
 * 异步请求处理器：在分发器的线程池里执行 handleAsync，阻塞调用方直到回调给出结果
 */
public abstract class AsyncHandler extends AbstractRequestHandler {
    private volatile Response response;
    private final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public Response handle2(final RequestWithSession request) {
        try {
            request.getDispatcher().getExecutor().execute(() -> handleAsync(request, result -> {
                AsyncHandler.this.response = result;
                latch.countDown();
            }));
            latch.await();
            return response;
        } catch (Throwable e) {
            return new Response(request, ApiException.Companion.generateApiException(-1, String.valueOf(e.getMessage())),
                    null, null);
        }
    }

    public abstract void handleAsync(RequestWithSession request, AsyncCallback callback);

    public interface AsyncCallback {
        void onResponse(Response response);
    }
}
