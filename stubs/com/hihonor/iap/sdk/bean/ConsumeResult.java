// Stand-in for Honor IAP's ConsumeResult bean, outside code: the token of the consumed purchase.
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

public class ConsumeResult implements Serializable {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
