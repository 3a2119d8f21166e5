/*
 * Holds the parameters passed between processes at SDK initialization and moves them through a
 * Parcel field by field in one fixed order. writeToParcel and Creator.createFromParcel must keep
 * that order identical. Booleans travel as ints: 1 or 0 when written, and any nonzero value reads
 * back as true. A trailing isNeedProfile int is optional: the writer adds it when
 * coreSDKVersionCode is at least 20009100, and the reader looks for it when the sdkVersionCode it
 * has just read is at least 20009100. coreSDKVersionCode is never written; the reader sets it to
 * the fixed 80015301.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.gamecenter.gamesdk.common.framework.utils.logging.IpcLogger;

import java.util.Objects;

/**
 * 初始化的传递参数
 */
public final class InitParamsBean implements Parcelable {
    public static final Parcelable.Creator<InitParamsBean> CREATOR = new Creator();
    private static final int CORE_VERSION_CODE_MORE_FIELDS = 20009100;
    /**
     * Threshold that the writer compares coreSDKVersionCode against before appending
     * isNeedProfile. The reader uses the same number as a literal.
     */
    private static final int SDK_VERSION_CODE_MORE_FIELDS = 20009100;
    private static final String TAG = "IPB";
    public final String appId;
    /**
     * Never written to the parcel; every bean built by Creator receives 80015301.
     */
    public final int coreSDKVersionCode;
    public final boolean enableLog;
    public final boolean hasNotifyFinished;
    public final boolean isChild;
    public final boolean isFirstInit;
    public final boolean isGameUpdateCanceled;
    public final boolean isNeedProfile;
    public final int mode;
    public final String openId;
    public final String sanBoxToken;
    public final int sdkVersionCode;
    public final boolean showReconfirmLoginDialog;
    public final String unionToken;
    public final boolean welComeHasFinished;

    public static final class Creator implements Parcelable.Creator<InitParamsBean> {
        @Override
        public InitParamsBean createFromParcel(Parcel parcel) {
            boolean needProfile = false;
            // Reads must follow writeToParcel's order exactly. Reading one field out of place
            // shifts every value after it.
            int readInt = parcel.readInt();
            boolean enableLog = readInt != 0;
            String appId = parcel.readString();
            String sanBoxToken = parcel.readString();
            boolean showReconfirmLoginDialog = parcel.readInt() != 0;
            // Read before the optional field, because this value decides whether that field is
            // read at all.
            int sdkVersionCode = parcel.readInt();
            String openId = parcel.readString();
            String unionToken = parcel.readString();
            boolean welComeHasFinished = parcel.readInt() != 0;
            boolean isFirstInit = parcel.readInt() != 0;
            boolean hasNotifyFinished = parcel.readInt() != 0;
            boolean isGameUpdateCanceled = parcel.readInt() != 0;
            int mode = parcel.readInt();
            boolean isChild = parcel.readInt() != 0;
            boolean isNeedProfile;
            // the extra field is only present when the writing SDK is new enough
            if (sdkVersionCode >= 20009100) {
                // A writer whose sdkVersionCode is 20008100 sends no extra int, so the else branch
                // leaves isNeedProfile false. With 20009100 or higher, the next int is consumed
                // and any nonzero value means true.
                if (parcel.readInt() != 0) {
                    needProfile = true;
                }
                isNeedProfile = needProfile;
            } else {
                IpcLogger.INSTANCE.debug("IPB", "read no more data");
                isNeedProfile = false;
            }
            // Arguments follow the constructor's order. Because coreSDKVersionCode is the literal
            // 80015301, which is at least 20009100, a bean rebuilt here always writes
            // isNeedProfile when it is parcelled again.
            return new InitParamsBean(
                    enableLog,
                    appId,
                    sanBoxToken,
                    showReconfirmLoginDialog,
                    sdkVersionCode,
                    openId,
                    unionToken,
                    welComeHasFinished,
                    isFirstInit,
                    hasNotifyFinished,
                    isGameUpdateCanceled,
                    mode,
                    isChild,
                    isNeedProfile,
                    80015301
            );
        }

        @Override
        public InitParamsBean[] newArray(int i) {
            return new InitParamsBean[i];
        }
    }

    /**
     * The parameter token fills sanBoxToken and isWelcomePageFinished fills welComeHasFinished.
     * All values are stored as given, with no null checks on the strings.
     */
    public InitParamsBean(
            boolean enableLog,
            String appId,
            String token,
            boolean showReconfirmLoginDialog,
            int sdkVersionCode,
            String openId,
            String unionToken,
            boolean isWelcomePageFinished,
            boolean isFirstInit,
            boolean hasNotifyFinished,
            boolean isGameUpdateCanceled,
            int mode,
            boolean isChild,
            boolean isNeedProfile,
            int coreSDKVersionCode
    ) {
        this.enableLog = enableLog;
        this.appId = appId;
        this.sanBoxToken = token;
        this.showReconfirmLoginDialog = showReconfirmLoginDialog;
        this.sdkVersionCode = sdkVersionCode;
        this.openId = openId;
        this.unionToken = unionToken;
        this.welComeHasFinished = isWelcomePageFinished;
        this.isFirstInit = isFirstInit;
        this.hasNotifyFinished = hasNotifyFinished;
        this.isGameUpdateCanceled = isGameUpdateCanceled;
        this.mode = mode;
        this.isChild = isChild;
        this.isNeedProfile = isNeedProfile;
        this.coreSDKVersionCode = coreSDKVersionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InitParamsBean)) {
            return false;
        } else {
            InitParamsBean bean = (InitParamsBean) other;
            // Compares all fifteen fields. The four strings go through Objects.equals, so two
            // nulls count as equal.
            return !(enableLog != bean.enableLog ||
                    showReconfirmLoginDialog != bean.showReconfirmLoginDialog ||
                    sdkVersionCode != bean.sdkVersionCode ||
                    welComeHasFinished != bean.welComeHasFinished ||
                    isFirstInit != bean.isFirstInit ||
                    hasNotifyFinished != bean.hasNotifyFinished ||
                    isGameUpdateCanceled != bean.isGameUpdateCanceled ||
                    mode != bean.mode ||
                    isChild != bean.isChild ||
                    isNeedProfile != bean.isNeedProfile ||
                    coreSDKVersionCode != bean.coreSDKVersionCode ||
                    !Objects.equals(appId, bean.appId) ||
                    !Objects.equals(sanBoxToken, bean.sanBoxToken) ||
                    !Objects.equals(openId, bean.openId) ||
                    !Objects.equals(unionToken, bean.unionToken));
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares, which keeps equal beans with equal
        // hash codes.
        return Objects.hash(enableLog, appId, sanBoxToken, showReconfirmLoginDialog, sdkVersionCode, openId, unionToken, welComeHasFinished, isFirstInit, hasNotifyFinished, isGameUpdateCanceled, mode, isChild, isNeedProfile, coreSDKVersionCode);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(enableLog ? 1 : 0);
        parcel.writeString(appId);
        parcel.writeString(sanBoxToken);
        parcel.writeInt(showReconfirmLoginDialog ? 1 : 0);
        parcel.writeInt(sdkVersionCode);
        parcel.writeString(openId);
        parcel.writeString(unionToken);
        parcel.writeInt(welComeHasFinished ? 1 : 0);
        parcel.writeInt(isFirstInit ? 1 : 0);
        parcel.writeInt(hasNotifyFinished ? 1 : 0);
        parcel.writeInt(isGameUpdateCanceled ? 1 : 0);
        parcel.writeInt(mode);
        parcel.writeInt(isChild ? 1 : 0);
        // Gated on coreSDKVersionCode, while the reader gates on sdkVersionCode. A bean with
        // coreSDKVersionCode below 20009100 ends the parcel after isChild.
        if (coreSDKVersionCode >= SDK_VERSION_CODE_MORE_FIELDS) {
            parcel.writeInt(isNeedProfile ? 1 : 0);
        } else {
            IpcLogger.INSTANCE.debug("IPB", "write no more data");
        }
    }
}
