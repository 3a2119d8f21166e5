/*
 * Records, per player openId and game package, whether the exit dialog's checkbox is ticked and
 * when the dialog last showed. It is a mutable record with a no-argument constructor, a
 * field-filling constructor, and a getter and setter for each field.
 */
package com.hihonor.gamecenter.fallback.core.bean;

/**
 * 退出弹窗提醒实体.
 *
 */
public final class UnionExitReminderEntity {
    /**
     * Not set by either constructor; stays 0 until setAutoGrowthId is called.
     */
    private int autoGrowthId;

    /**
     * Both strings default to empty; the four-argument constructor replaces them with the caller's
     * values, null included.
     */
    private String gamePackageName = "";

    private String openId = "";

    private boolean isCheckBoxChecked;

    /**
     * Stored exactly as given; this class fixes no time unit or epoch.
     */
    private long exitDialogLastShowTime;

    /**
     * 创建退出弹窗提醒实体.
     *
     * @param openId                   用户openId
     * @param gamePackageName          gamePackageName
     * @param isCheckBoxChecked        checkBox状态
     * @param exitDialogLastShowTime   退出弹窗上次显示时间
     */
    public UnionExitReminderEntity(
            String openId,
            String gamePackageName,
            boolean isCheckBoxChecked,
            long exitDialogLastShowTime
    ) {
        // Delegates to the no-argument constructor, which runs the field initialisers before the
        // parameters overwrite them.
        this();
        this.gamePackageName = gamePackageName;
        this.openId = openId;
        this.isCheckBoxChecked = isCheckBoxChecked;
        this.exitDialogLastShowTime = exitDialogLastShowTime;
    }

    public UnionExitReminderEntity() {
    }

    public final int getAutoGrowthId() {
        return this.autoGrowthId;
    }

    public final void setAutoGrowthId(int autoGrowthId) {
        this.autoGrowthId = autoGrowthId;
    }

    public final String getGamePackageName() {
        return this.gamePackageName;
    }

    public final void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 退出弹窗复选框是否勾选.
     */
    public final boolean isCheckBoxChecked() {
        return this.isCheckBoxChecked;
    }

    /**
     * 退出弹窗复选框是否勾选.
     */
    public final void setCheckBoxChecked(boolean isCheckBoxChecked) {
        this.isCheckBoxChecked = isCheckBoxChecked;
    }

    /**
     * 退出弹窗上次显示时间.
     */
    public final long getExitDialogLastShowTime() {
        return this.exitDialogLastShowTime;
    }

    /**
     * 退出弹窗上次显示时间.
     */
    public final void setExitDialogLastShowTime(long exitDialogLastShowTime) {
        this.exitDialogLastShowTime = exitDialogLastShowTime;
    }
}
