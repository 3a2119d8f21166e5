/*
 * Wraps one outgoing Message2 with its success, failure and cancel handlers and routes the final
 * outcome to the success or failure handler. ApiConnection attaches itself through setConnection
 * before sending. Whichever path ends the task, a reply through ResponseCallback or a local error,
 * calls finish. finish first deregisters the task from the connection and then, unless canceled,
 * passes the exception and result to dispatchResult. dispatchResult and deliverBundle are public
 * and non-final, so subclasses can change how a reply is decoded.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ApiTask<Result> {
    public static final ApiTaskMarker MARKER = new ApiTaskMarker();
    /**
     * Checked by finish; when true, the outcome is only logged and no handler runs.
     */
    private boolean canceled;
    private ApiConnection connection;
    private final Message2 message;
    private final Function1<ApiException, Unit> onFailure;
    private final Function0<Unit> onCanceled;
    private final Function1<Result, Unit> onSuccess;

    public static final class ApiTaskMarker {
        private ApiTaskMarker() {
        }
    }

    public ApiTask(Message2 message,
            Function1<? super ApiException, Unit> onFailure,
            Function0<Unit> onCanceled,
            Function1<? super Result, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        Intrinsics.checkNotNullParameter(onCanceled, "onCanceled");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        this.message = message;
        this.onFailure = (Function1<ApiException, Unit>) onFailure;
        this.onCanceled = onCanceled;
        this.onSuccess = (Function1<Result, Unit>) onSuccess;
    }

    /**
     * The bit mask selects defaults: bit value 2 replaces onFailure with a no-op handler and 4
     * replaces onCanceled. For example, i = 6 uses both defaults, and only onSuccess comes from
     * the caller.
     */
    public ApiTask(Message2 message,
            Function1 onFailure,
            Function0 onCanceled,
            Function1 onSuccess, int i) {
        this(message,
                (i & 2) != 0 ? (Function1) DefaultFailureHandler.INSTANCE : onFailure,
                (i & 4) != 0 ? DefaultCanceledHandler.INSTANCE : onCanceled, onSuccess);
    }

    public Message2 getMessage() {
        return this.message;
    }

    public final void setConnection(ApiConnection apiConnection) {
        Intrinsics.checkNotNullParameter(apiConnection, "connection");
        this.connection = apiConnection;
    }

    public final void finish(ApiException exception, Object result) {
        Intrinsics.checkNotNullParameter(exception, "apiException");
        Intrinsics.checkNotNullParameter(result, "result");
        ApiConnection apiConnection = this.connection;
        // Null when the task is finished without having passed through ApiConnection.execute.
        if (apiConnection != null) {
            apiConnection.resolve(this);
        }
        if (!this.canceled) {
            dispatchResult(exception, result);
        } else {
            IpcLogger.INSTANCE.error("ApiTask",
                    "This Task has been canceled, uri:" + getMessage().getMessageType());
        }
    }

    public void dispatchResult(ApiException exception, Object result) {
        Intrinsics.checkNotNullParameter(exception, "apiException");
        Intrinsics.checkNotNullParameter(result, "result");
        // Success needs error code 0 and a Bundle result. A code-0 Bundle without a body still
        // ends in onFailure, carrying the code-0 exception.
        if (exception.getErrorCode() == 0 && (result instanceof Bundle)) {
            if (deliverBundle((Bundle) result)) {
                return;
            }
        }
        this.onFailure.invoke(exception);
    }

    public boolean deliverBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Parcelable parcelable;
        // API 33 added the typed getParcelable overload, and older versions use the untyped one.
        // In both branches the class loader is set first so this app's parcelable classes can be
        // unmarshalled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.setClassLoader(getClass().getClassLoader());
            parcelable = bundle.getParcelable("msg_body_data", Parcelable.class);
        } else {
            bundle.setClassLoader(getClass().getClassLoader());
            parcelable = bundle.getParcelable("msg_body_data");
        }
        Parcelable parcelable2 = parcelable;
        if (parcelable2 == null) {
            return false;
        }
        // Unchecked cast because of erasure: a body of the wrong type is not caught here but only
        // where onSuccess uses it.
        this.onSuccess.invoke((Result) parcelable2);
        return true;
    }
}
