/*
 * Reads a ToastBean from the request and shows it on the UI thread, either as a custom RemoteViews
 * toast or as a plain text toast. The response is built right after the work is posted, so a
 * success reply only means the bean was parsed. showToast picks the style from the toast type. It
 * shows nothing when the needed view or text is null, or when the type is neither 0 nor 1.
 */
package com.hihonor.gamecenter.gamesdk.sdk.handler;

import android.widget.RemoteViews;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.CustomToast;
import com.hihonor.gamecenter.gamesdk.sdk.download.MultipleExecutor;
import com.hihonor.gamecenter.gamesdk.sdk.installer.ToastHelper;

/**
 * 使用 applicationContext 弹出 toast
 */
public final class ShowToastHandler implements RequestHandler {
    @Override
    public Response handle(Request request) {
        request.getMessage().getBody().setClassLoader(MessageUtil.INSTANCE.getClass().getClassLoader());
        Object parcelable = request.getMessage().getBody().getParcelable("msg_body_data");
        if (!(parcelable instanceof ToastBean)) {
            parcelable = null;
        }
        ToastBean bean = (ToastBean) parcelable;
        if (bean == null) {
            return new Response(request, ApiException.Companion
                    .generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    new MessageStringBean("Failed showToast"), null, 8);
        }
        // Display is handed to the UI thread through MultipleExecutor, and the reply below does
        // not wait for it.
        MultipleExecutor.runOnUiThread(() -> showToast(bean));
        return new Response(request, ApiException.Companion.getSUCCESS_RESULT(),
                new MessageStringBean("Success showToast"), null, 8);
    }

    private static final void showToast(ToastBean toastBean) {
        // Type 1 needs a RemoteViews; a null view means no toast is shown.
        if (toastBean.getToastType() == 1) {//遇到自定义布局的
            RemoteViews remoteView = toastBean.getRemoteView();
            if (remoteView != null) {
                // The custom toast is built on the application context from AppContextProvider,
                // not on an activity.
                CustomToast toast = new CustomToast(AppContextProvider.INSTANCE.getSAppContext());
                toast.showRemoteViews(remoteView);
            }
        } else if (toastBean.getToastType() == 0) {
            String toastText = toastBean.getContent();
            if (toastText != null) {
                // Text toasts go through ToastHelper; type 0 with null content shows nothing.
                ToastHelper.INSTANCE.showOnUiThread(toastText);
            }
        }
    }
}
