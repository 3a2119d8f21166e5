/*
 * Carries the outcome of an SDK call across processes: a message, timing and flag fields,
 * identifiers, a JSON string, an ApiException, and two extra fields, misarelSdkSwitch and oaid.
 * writeToParcel and Creator.createFromParcel must agree field by field on order and layout. The
 * extra fields are version-gated. The writer appends them only when the bean's sdkVersionCode
 * reaches one threshold, and the reader consumes them only when the process-wide
 * sCoreSDKVersionCode reaches another. Because sCoreSDKVersionCode is shared static state,
 * setCoreSDKVersionCode must run before parcels are read for the new value to apply.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;

import java.util.Objects;

/**
 * Result data class
 */
public final class ResultBean implements Parcelable {
    private static final String TAG = "RB";
    public static final Parcelable.Creator<ResultBean> CREATOR = new Creator();
    /**
     * core模块版本号
     */
    private static int sCoreSDKVersionCode = 80015301;
    public final String message;
    public final Long remainSeconds;
    public final int frequency;
    public final String token;
    public final boolean welComeHasFinished;
    public final boolean isFirstInit;   //是否第一次初始化
    public final boolean hasNotifyFinished;
    public final boolean isGameUpdateCanceled;
    public final int cloudRealNameAuthMode;
    public final boolean mode2IsRealName;
    public final String unionId;
    public final String extendedJsonDataBean;
    public final ApiException apiException;
    /**
     * Holds three states, null, true or false; the parcel keeps null apart from false with a
     * presence flag.
     */
    public final Boolean misarelSdkSwitch;
    public final String oaid;
    /**
     * Decides in writeToParcel whether the extra fields are appended. Beans built by Creator
     * always carry 20015301.
     */
    public final int sdkVersionCode;
    private static final int CORE_VERSION_CODE_MORE_FIELDS = 80013100;
    private static final int SDK_VERSION_CODE_MORE_FIELDS = 20013100;

    /**
     * Changes the gate for every later createFromParcel call in the process, not just for one
     * bean.
     */
    public static void setCoreSDKVersionCode(int coreSDKVersionCode) {
        sCoreSDKVersionCode = coreSDKVersionCode;
    }

    public ResultBean(String message,
                      Long remainSeconds,
                      int frequency,
                      String token,
                      boolean welComeHasFinished,
                      boolean isFirstInit,
                      boolean hasNotifyFinished,
                      boolean isGameUpdateCanceled,
                      int cloudRealNameAuthMode,
                      boolean mode2IsRealName,
                      String unionId,
                      String extendedJsonDataBean,
                      ApiException apiException,
                      Boolean misarelSdkSwitch,
                      String oaid,
                      int sdkVersionCode) {

        this.message = message;
        this.remainSeconds = remainSeconds;
        this.frequency = frequency;
        this.token = token;
        this.welComeHasFinished = welComeHasFinished;
        this.isFirstInit = isFirstInit;
        this.hasNotifyFinished = hasNotifyFinished;
        this.isGameUpdateCanceled = isGameUpdateCanceled;
        this.cloudRealNameAuthMode = cloudRealNameAuthMode;
        this.mode2IsRealName = mode2IsRealName;
        this.unionId = unionId;
        this.extendedJsonDataBean = extendedJsonDataBean;
        this.apiException = apiException;
        this.misarelSdkSwitch = misarelSdkSwitch;
        this.oaid = oaid;
        this.sdkVersionCode = sdkVersionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);

        // A presence flag precedes the value: a lone 0 for null, or 1 followed by the long.
        if (remainSeconds == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(remainSeconds);
        }

        dest.writeInt(frequency);
        dest.writeString(token);
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(welComeHasFinished ? 1 : 0);
        dest.writeInt(isFirstInit ? 1 : 0);
        dest.writeInt(hasNotifyFinished ? 1 : 0);
        dest.writeInt(isGameUpdateCanceled ? 1 : 0);
        dest.writeInt(cloudRealNameAuthMode);
        dest.writeInt(mode2IsRealName ? 1 : 0);
        dest.writeString(unionId);
        dest.writeString(extendedJsonDataBean);
        // Written with no presence flag, so the reader always reads an ApiException at this
        // position.
        apiException.writeToParcel(dest, flags);

        // For example, sdkVersionCode 20015301 is at least 20013100, so the switch flag and oaid
        // are appended, while 20013000 would end the parcel after the exception. The reader's gate
        // must give the same answer, or the fields from here on are misread or left unread.
        if (sdkVersionCode >= SDK_VERSION_CODE_MORE_FIELDS) {
            if (misarelSdkSwitch == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(misarelSdkSwitch ? 1 : 0);
            }
            dest.writeString(oaid);
        } else {
            IpcLogger.INSTANCE.debug(TAG, "write no more data");
        }
    }

    public static final class Creator implements Parcelable.Creator<ResultBean> {
        public ResultBean createFromParcel(Parcel parcel) {
            // Reads in exactly the order writeToParcel writes; any change to one side must be
            // mirrored in the other.
            String message = parcel.readString();

            Long remainSeconds;
            if (parcel.readInt() == 0) {
                remainSeconds = null;
            } else {
                remainSeconds = parcel.readLong();
            }

            int frequency = parcel.readInt();
            String token = parcel.readString();
            boolean welComeHasFinished = parcel.readInt() != 0;
            boolean isFirstInit = parcel.readInt() != 0;
            boolean hasNotifyFinished = parcel.readInt() != 0;
            boolean isGameUpdateCanceled = parcel.readInt() != 0;
            int serCloudRealNameAuthMode = parcel.readInt();
            boolean mode2IsRealName = parcel.readInt() != 0;
            String unionId = parcel.readString();
            String extendedJsonDataBean = parcel.readString();
            ApiException apiException = ApiException.CREATOR.createFromParcel(parcel);

            // Defaults used when the extra fields are not read: the switch is false and oaid is an
            // empty string, not null.
            Boolean misarelSwitch = false;
            String oaid = "";
            // Must match the writer's decision. Reading these fields when they were not written
            // would consume bytes that belong to whatever follows in the parcel.
            if (sCoreSDKVersionCode >= CORE_VERSION_CODE_MORE_FIELDS) {
                if (parcel.readInt() == 0) {
                    misarelSwitch = null;
                } else {
                    misarelSwitch = parcel.readInt() != 0;
                }

                oaid = parcel.readString();
            } else {
                IpcLogger.INSTANCE.debug(TAG, "read no more data");
            }

            // sdkVersionCode is fixed rather than read, because the parcel does not carry it. The
            // fixed value passes the writer's gate, so writing this bean out again includes the
            // extra fields.
            return new ResultBean(message,
                    remainSeconds,
                    frequency,
                    token,
                    welComeHasFinished,
                    isFirstInit,
                    hasNotifyFinished,
                    isGameUpdateCanceled,
                    serCloudRealNameAuthMode,
                    mode2IsRealName,
                    unionId,
                    extendedJsonDataBean,
                    apiException,
                    misarelSwitch,
                    oaid,
                    20015301);
        }

        public ResultBean[] newArray(int i) {
            return new ResultBean[i];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultBean)) {
            return false;
        }
        ResultBean resultBean = (ResultBean) obj;
        // Compares every field, including sdkVersionCode, so two beans holding the same data but
        // different version codes are unequal.
        return frequency == resultBean.frequency &&
                welComeHasFinished == resultBean.welComeHasFinished &&
                isFirstInit == resultBean.isFirstInit &&
                hasNotifyFinished == resultBean.hasNotifyFinished &&
                isGameUpdateCanceled == resultBean.isGameUpdateCanceled &&
                cloudRealNameAuthMode == resultBean.cloudRealNameAuthMode &&
                mode2IsRealName == resultBean.mode2IsRealName &&
                sdkVersionCode == resultBean.sdkVersionCode &&
                Objects.equals(message, resultBean.message) &&
                Objects.equals(remainSeconds, resultBean.remainSeconds) &&
                Objects.equals(token, resultBean.token) &&
                Objects.equals(unionId, resultBean.unionId) &&
                Objects.equals(extendedJsonDataBean, resultBean.extendedJsonDataBean) &&
                Objects.equals(apiException, resultBean.apiException) &&
                Objects.equals(misarelSdkSwitch, resultBean.misarelSdkSwitch) &&
                Objects.equals(oaid, resultBean.oaid);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal beans always produce equal hashes.
        return Objects.hash(
                message,
                remainSeconds,
                frequency,
                token,
                welComeHasFinished,
                isFirstInit,
                hasNotifyFinished,
                isGameUpdateCanceled,
                cloudRealNameAuthMode,
                mode2IsRealName,
                unionId,
                extendedJsonDataBean,
                apiException,
                misarelSdkSwitch,
                oaid,
                sdkVersionCode
        );
    }
}
