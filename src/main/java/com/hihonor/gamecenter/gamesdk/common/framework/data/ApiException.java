/*
 * Carries the outcome of a cross-process call as an error code plus a message. It implements
 * Parcelable only and is not a Throwable, so it is passed along as a value rather than thrown.
 * Codes come from ErrorCode or from the literals in the static block. The Companion builds an
 * instance from a code with a default message, and Creator rebuilds one from the int-then-string
 * layout that writeToParcel produces.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;

/**
 * 跨端通信异常
 */
public final class ApiException implements Parcelable {
    public static final int ARGUMENTS_INVALID = 2;
    public static final ApiException.Companion Companion = new ApiException.Companion();
    public static final int CANCEL = 2;
    public static final Parcelable.Creator<ApiException> CREATOR = new Creator();
    public static final int FAIL = -1;
    public static final int SERVICE_ERROR_BIND_SERVICE = ErrorCode.SERVICE_ERROR_BIND_SERVICE.getCode();
    public static final int SERVICE_ERROR_CHANGE_ACCOUNT_FAIL;
    public static final int SERVICE_ERROR_INTERNAL_ERROR;
    public static final int SERVICE_ERROR_PARSE_MESSAGE_BODY;
    public static final int SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID;
    public static final int SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED = ErrorCode.SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED.getCode();
    public static final int SERVICE_ERROR_SERVICE_DISABLED;
    public static final int SERVICE_ERROR_SERVICE_DISCONNECTED = ErrorCode.SERVICE_ERROR_SERVICE_DISCONNECTED.getCode();
    public static final int SERVICE_ERROR_SERVICE_TIME_OUT = ErrorCode.SERVICE_ERROR_SERVICE_TIME_OUT.getCode();
    public static final int SUCCESS = 0;
    /**
     * Shared instance with code 0 and an empty message, created in the static block and handed out
     * by Companion.getSUCCESS_RESULT.
     */
    private static final ApiException SUCCESS_RESULT;
    private final int errorCode;
    private final String message;

    public static final class Creator implements Parcelable.Creator<ApiException> {
        @Override
        public final ApiException createFromParcel(Parcel parcel) {
            // Reads in the same order that writeToParcel writes: the int code first, then the
            // message. Swapping either side would misread every parcel.
            return new ApiException(parcel.readInt(), parcel.readString());
        }

        @Override
        public final ApiException[] newArray(int i) {
            return new ApiException[i];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final ApiException getSUCCESS_RESULT() {
            return ApiException.SUCCESS_RESULT;
        }

        /**
         * Tests the code against seven constants in a fixed order and returns the name of the
         * first match. The three ErrorCode-derived values are checked first. A code matching none
         * of the seven, such as SERVICE_ERROR_CHANGE_ACCOUNT_FAIL when no ErrorCode value equals
         * it, gives an empty string.
         */
        private final String err2Msg(int code) {
            return code == ApiException.SERVICE_ERROR_BIND_SERVICE ? "ERROR_BIND_SERVICE" : code == ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED ? "ERROR_SERVICE_DISCONNECTED" : code == ApiException.SERVICE_ERROR_SERVICE_TIME_OUT ? "ERROR_SERVICE_TIME_OUT" : code == ApiException.SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID ? "ERROR_SERVICE_ARGUMENTS_INVALID" : code == ApiException.SERVICE_ERROR_INTERNAL_ERROR ? "ERROR_INTERNAL_ERROR" : code == ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY ? "SERVICE_ERROR_PARSE_MESSAGE_BODY" : code == ApiException.SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED ? "SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED" : "";
        }

        public final ApiException generateApiException(int i) {
            return new ApiException(i, err2Msg(i));
        }

        /**
         * A null msg falls back to err2Msg, so generateApiException(SERVICE_ERROR_INTERNAL_ERROR,
         * null) equals generateApiException(SERVICE_ERROR_INTERNAL_ERROR). Any non-null msg is
         * used unchanged.
         */
        public final ApiException generateApiException(int i, String msg) {
            return msg == null ? generateApiException(i) : new ApiException(i, msg);
        }
    }

    static {
        // These four codes are plain literals rather than ErrorCode lookups. They are assigned
        // here, in the static block, and err2Msg compares against three of them.
        SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID = 400001;
        SERVICE_ERROR_SERVICE_DISABLED = 400002;
        SERVICE_ERROR_INTERNAL_ERROR = 400003;
        SERVICE_ERROR_PARSE_MESSAGE_BODY = 400004;
        SUCCESS_RESULT = new ApiException(0, "");
        SERVICE_ERROR_CHANGE_ACCOUNT_FAIL = -207001;
    }

    /**
     * No validation is done: any code and any message, null included, are stored as given.
     */
    public ApiException(int code, String message) {
        this.errorCode = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "exception errorCode=" + this.errorCode + ", message=" + this.message;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.errorCode);
        out.writeString(this.message);
    }
}
