// Stand-in for Honor IAP's PurchaseResultInfo bean, outside code: a purchase as the pay flow returns it: its PurchaseProductInfo as a JSON string.
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

public class PurchaseResultInfo implements Serializable {
    private String purchaseProductInfo;

    public String getPurchaseProductInfo() {
        return purchaseProductInfo;
    }

    public void setPurchaseProductInfo(String purchaseProductInfo) {
        this.purchaseProductInfo = purchaseProductInfo;
    }
}
