/*
 * Carries a priced product order request: product identity, name, description, a whole-number
 * price with a currency code, order number, sandbox flag and payload, each with a getter and
 * setter. Each instance also draws a random UUID at creation, which toString prints and equals and
 * hashCode include. As a result, value equality only holds between an object and itself or a
 * deserialized copy.
 */
package com.hihonor.gamecenter.fallback.core.bean;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

/**
 * 下单请求bean.
 *
 */
public class ProductOrderIntentWithPriceReq implements Serializable {

    private static final long serialVersionUID = -5020614697239058315L;

    /**
     * 业务类型
     */
    private int productType;

    /**
     * 业务自定义产品id
     */
    private String productId;

    /**
     * 业务自定义产品名
     */
    private String productName;

    /**
     * 业务自定义商品描述
     */
    private String productDesc;

    /**
     * 商品价格
     */
    private long price;

    /**
     * 业务订单号
     */
    private String bizOrderNo;

    /**
     * 幣種代碼
     */
    private String currency;

    /**
     * 是否需要沙盒测试
     */
    private int needSandboxTest;

    /**
     * 开发者透传信息
     */
    private String developerPayload;

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Price is a long, so any fractional amount must already be scaled to an integer unit by the
     * caller; this class fixes no unit.
     */
    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    /**
     * Initialised once per object; Java deserialization keeps the stored key instead of drawing a
     * new one.
     */
    private final String uniqueKey = UUID.randomUUID().toString();

    @Override
    public String toString() {
        // Prints all fields verbatim, with developerPayload placed last after the UUID.
        return "ProductOrderIntentWithPriceReq{"
                + "productType=" + productType
                + ", currency='" + currency + '\''
                + ", productId='" + productId
                + '\'' + ", price=" + price
                + ", productName='" + productName + '\''
                + ", productDesc='" + productDesc + '\''
                + ", bizOrderNo='" + bizOrderNo + '\''
                + ", needSandboxTest=" + needSandboxTest
                + ", uniqueKey='" + uniqueKey + '\''
                + ", developerPayload='" + developerPayload + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses.
        if (!(o instanceof ProductOrderIntentWithPriceReq)) {
            return false;
        }
        ProductOrderIntentWithPriceReq that = (ProductOrderIntentWithPriceReq) o;
        // Primitive fields are compared first, then strings through Objects.equals, which treats
        // two nulls as equal. For example, two requests with identical data but built by separate
        // constructions differ on uniqueKey and return false.
        return productType == that.productType
                && price == that.price
                && needSandboxTest == that.needSandboxTest
                && Objects.equals(currency, that.currency)
                && Objects.equals(productId, that.productId)
                && Objects.equals(productName, that.productName)
                && Objects.equals(productDesc, that.productDesc)
                && Objects.equals(bizOrderNo, that.bizOrderNo)
                && Objects.equals(uniqueKey, that.uniqueKey)
                && Objects.equals(developerPayload, that.developerPayload);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields compared in equals, which keeps equal objects on equal hashes.
        // Setters change the hash, so do not mutate an instance held as a HashMap key or HashSet
        // element.
        return Objects.hash(productType, currency, productId, price, productName, productDesc,
                bizOrderNo, needSandboxTest, uniqueKey, developerPayload);
    }
}
