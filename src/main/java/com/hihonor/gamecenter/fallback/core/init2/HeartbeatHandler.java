package com.hihonor.gamecenter.fallback.core.init2;

import android.os.Parcelable;

import com.hihonor.gamecenter.fallback.core.heartbeat.HeartBeatManager;
import com.hihonor.gamecenter.fallback.core.interfaces.ToggleListener;
import com.hihonor.gamecenter.fallback.core.session.RequestWithSession;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatCallbackBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatResultBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/**
 * 心跳上报
 */
public final class HeartbeatHandler extends AsyncHandler {

  private final String tag = "GetHeartbeatHandler";

  @Override
  public void handleAsync(RequestWithSession request, AsyncCallback callback) {
    Request baseRequest = (Request) request;
    // Set the body class loader first, otherwise the Bundle cannot unparcel HeartBeatCallbackBean.
    baseRequest.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
    Parcelable parcelable = baseRequest.getMessage().getBody().getParcelable("msg_body_data");
    // A missing or wrongly typed body becomes null and is answered with a parse error.
    HeartBeatCallbackBean bean = parcelable instanceof HeartBeatCallbackBean
        ? (HeartBeatCallbackBean) parcelable : null;
    if (bean == null) {
      Response response = new Response(baseRequest, ApiException.Companion
          .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
          new MessageStringBean("heart beat"), null, 8);
      callback.onResponse(response);
      return;
    }
    if (request.getSession().getMode() == 1) {
      SDKLog.INSTANCE.d(tag, "current mode is not support heartUp or inValid");
      return;
    }
    // Type 1 uploads a heartbeat and type 2 reports invalid. Any other type is ignored here.
    switch (bean.getType()) {
      case 1:
        scheduleHeartUp(request, callback);
        break;
      case 2:
        scheduleHeartValid(request, callback);
        break;
      default:
        break;
    }
  }

  /**
   * Runs the upload through ThreadUtils instead of on the calling thread.
   */
  private void scheduleHeartUp(RequestWithSession request, AsyncCallback callback) {
    ThreadUtils.execute(() -> doHeartUp(request, callback));
  }

  /**
   * A new HeartBeatManager is made for each request. The response is always SUCCESS_RESULT; the
   * real outcome travels in HeartBeatResultBean's flag, tagged with type 1.
   */
  private static void doHeartUp(RequestWithSession request, AsyncCallback callback) {
    new HeartBeatManager().uploadHeartBeat(request.getSession(), new ToggleListener() {
      @Override
      public void onToggled(boolean success) {
        callback.onResponse(new Response((Request) request, ApiException.Companion.getSUCCESS_RESULT(),
            new HeartBeatResultBean(success, 1), null, 8));
      }
    });
  }

  private void scheduleHeartValid(RequestWithSession request, AsyncCallback callback) {
    ThreadUtils.execute(() -> doHeartValid(request, callback));
  }

  /**
   * Same pattern as doHeartUp, but the result bean is tagged with type 2 so the caller can tell
   * the two replies apart.
   */
  private static void doHeartValid(RequestWithSession request, AsyncCallback callback) {
    new HeartBeatManager().reportInvalid(request.getSession(), new ToggleListener() {
      @Override
      public void onToggled(boolean success) {
        callback.onResponse(new Response((Request) request, ApiException.Companion.getSUCCESS_RESULT(),
            new HeartBeatResultBean(success, 2), null, 8));
      }
    });
  }
}
