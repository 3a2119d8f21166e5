/*
 * Carries the fields of a product order request as a serializable bean, with a getter and setter
 * for each field. Each instance also gets a random UUID at creation, which toString prints and
 * equals and hashCode include.
 */
package com.hihonor.gamecenter.fallback.core.bean;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

/**
 * 下单请求bean.
 *
 */
public class ProductOrderIntentReq implements Serializable {
    private static final long serialVersionUID = 360002486845166518L;

    /**
     * 商品类型
     */
    private int productType;

    /**
     * 商品id
     */
    private String productId;

    /**
     * 业务订单号
     */
    private String bizOrderNo;

    /**
     * 开发者透传信息
     */
    private String developerPayload;

    /**
     * 是否需要沙盒测试
     */
    private int needSandboxTest;

    /**
     * 二次充值的时间
     */
    private String secondChargeTime;

    /**
     * 是否是升级订单
     */
    private boolean upgradeOrder;

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getNeedSandboxTest() {
        return needSandboxTest;
    }

    public void setNeedSandboxTest(int needSandboxTest) {
        this.needSandboxTest = needSandboxTest;
    }

    public String getSecondChargeTime() {
        return secondChargeTime;
    }

    public void setSecondChargeTime(String secondChargeTime) {
        this.secondChargeTime = secondChargeTime;
    }

    public boolean isUpgradeOrder() {
        return upgradeOrder;
    }

    public void setUpgradeOrder(boolean upgradeOrder) {
        this.upgradeOrder = upgradeOrder;
    }

    /**
     * Set once per object at construction. Java deserialization restores the stored value instead
     * of drawing a new UUID, so a deserialized copy keeps the key of its source.
     */
    private final String uniqueKey = UUID.randomUUID().toString();

    @Override
    public String toString() {
        // Prints every field verbatim, including developerPayload and the UUID, so logged output
        // carries the payload text.
        return "ProductOrderIntentReq{" +
                "productType=" + productType +
                ", productId='" + productId + '\'' +
                ", bizOrderNo='" + bizOrderNo + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", needSandboxTest=" + needSandboxTest +
                ", secondChargeTime='" + secondChargeTime + '\'' +
                ", upgradeOrder=" + upgradeOrder +
                ", uniqueKey='" + uniqueKey + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and also accepts subclasses of this request type.
        if (!(o instanceof ProductOrderIntentReq)) {
            return false;
        }
        ProductOrderIntentReq that = (ProductOrderIntentReq) o;
        // Two requests built separately with identical fields are still unequal because their
        // UUIDs differ; only the same object or a deserialized copy of it compares equal.
        return productType == that.productType
                && needSandboxTest == that.needSandboxTest
                && upgradeOrder == that.upgradeOrder
                && Objects.equals(productId, that.productId)
                && Objects.equals(bizOrderNo, that.bizOrderNo)
                && Objects.equals(developerPayload, that.developerPayload)
                && Objects.equals(secondChargeTime, that.secondChargeTime)
                && Objects.equals(uniqueKey, that.uniqueKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects share a hash. Changing any
        // field through a setter changes the hash, so an instance should not be mutated while it
        // sits in a hash-based collection.
        return Objects.hash(productType, productId, bizOrderNo, developerPayload,
            needSandboxTest, secondChargeTime, upgradeOrder, uniqueKey);
    }
}
