/*
 * Stores one exit-dialog configuration for a player and game as a flat record, with a no-argument
 * constructor and a setter for every field. The main constructor copies the display fields from an
 * ExitDataBean and flattens its button list to a JSON string through GsonHelper. It then adds the
 * caller's package name, openId, index and valid time. The remaining count starts equal to the
 * exposure count, and autoGrowthId stays 0 until set.
 */
package com.hihonor.gamecenter.fallback.core.bean;

import com.hihonor.gamecenter.fallback.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;

/**
 * 退出弹窗配置信息实体.
 */

public final class UnionExitConfigInfoEntity {
    /**
     * Left at 0 by both constructors; only setAutoGrowthId changes it.
     */
    private int autoGrowthId;
    /**
     * Each String field starts empty, so an object from the no-argument constructor holds no null
     * strings until a setter or the copying constructor writes one.
     */
    private String backgroundImage = "";
    private String link = "";
    private String id = "";
    private int exposeCount;
    private String version = "";
    /**
     * Holds the bean's button list serialized as a JSON string, so callers see text rather than
     * button objects.
     */
    private String buttons = "";
    private int jumpType;
    private int configIndex;
    /**
     * Set only by the constructor and setRemainCount; nothing in this class lowers it.
     */
    private int remainCount;
    private String gamePackageName = "";
    private String openId = "";
    private long validTime;
    private String extendData = "";

    public UnionExitConfigInfoEntity() {
    }

    /**
     * 创建退出弹窗配置信息实体.
     *
     * @param configIndex      配置索引
     * @param openId           玩家openId
     * @param gamePackageName  gamePackageName
     * @param validTime        有效时间
     * @param exitConfigBean   退出配置数据
     */
    public UnionExitConfigInfoEntity(
            int configIndex,
            String openId,
            String gamePackageName,
            long validTime,
            ExitDataBean exitConfigBean
    ) {
        // Runs the no-argument constructor first, which applies the field defaults. A null
        // exitConfigBean throws NullPointerException at the first getter call below.
        this();
        backgroundImage = exitConfigBean.getBackgroundImage();
        link = exitConfigBean.getLink();
        id = exitConfigBean.getId();
        exposeCount = exitConfigBean.getExposeCount();
        version = exitConfigBean.getVersion();
        // GsonHelper serializes the button collection; this is the only field converted rather
        // than copied.
        buttons = GsonHelper.INSTANCE.toJson(exitConfigBean.getButtons());
        this.gamePackageName = gamePackageName;
        this.openId = openId;
        this.configIndex = configIndex;
        // Copies exposeCount a second time so the remaining count starts at the full allowance;
        // for example, an exposure count of 3 gives remainCount 3.
        this.remainCount = exitConfigBean.getExposeCount();
        // validTime comes from the caller, not from the bean.
        this.validTime = validTime;
        this.extendData = exitConfigBean.getExtendData();
        this.jumpType = exitConfigBean.getJumpType();
    }

    public final int getAutoGrowthId() {
        return autoGrowthId;
    }

    public final void setAutoGrowthId(int autoGrowthId) {
        this.autoGrowthId = autoGrowthId;
    }

    /**
     * 背景图片.
     */
    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    /**
     * 背景图片.
     */
    public final void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * url.
     */
    public final String getLink() {
        return this.link;
    }

    /**
     * url.
     */
    public final void setLink(String link) {
        this.link = link;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getExposeCount() {
        return this.exposeCount;
    }

    public final void setExposeCount(int exposeCount) {
        this.exposeCount = exposeCount;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getButtons() {
        return this.buttons;
    }

    public final void setButtons(String buttons) {
        this.buttons = buttons;
    }

    public final int getJumpType() {
        return this.jumpType;
    }

    public final void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * 索引.
     */
    public final int getConfigIndex() {
        return this.configIndex;
    }

    /**
     * 索引.
     */
    public final void setConfigIndex(int configIndex) {
        this.configIndex = configIndex;
    }

    public final int getRemainCount() {
        return this.remainCount;
    }

    public final void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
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

    public final long getValidTime() {
        return this.validTime;
    }

    public final void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public final String getExtendData() {
        return this.extendData;
    }

    public final void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    @Override
    public String toString() {
        // Prints every field, including openId and the raw button JSON.
        return "UnionExitConfigInfoEntity(autoGrowthId=" + autoGrowthId + ", " +
            "backgroundImage='" + backgroundImage + "', link='" + link + "', id='" + id + "'," +
            " " + "exposeCount=" + exposeCount + ", version='" + version + "', buttons='" + buttons +
            "', " + "jumpType=" + jumpType + ", configIndex=" + configIndex + ", remainCount=" +
            remainCount + ", " + "gamePackageName='" + gamePackageName + "', openId='" + openId + "', " +
            "validTime=" + validTime + ", extendData='" + extendData + "')";
    }
}
