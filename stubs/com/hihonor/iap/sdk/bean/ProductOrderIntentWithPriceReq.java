// Stand-in for Honor IAP's ProductOrderIntentWithPriceReq bean, outside code: the order of a product that the game names and prices itself.
package com.hihonor.iap.sdk.bean;

public class ProductOrderIntentWithPriceReq {
    private int productType;
    private String productId;
    private String productName;
    private String productDesc;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
