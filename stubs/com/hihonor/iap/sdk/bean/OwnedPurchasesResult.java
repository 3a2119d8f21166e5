// Stand-in for Honor IAP's OwnedPurchasesResult bean, outside code: the purchases owned (and not consumed) by the player.
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OwnedPurchasesResult implements Serializable {
    private List<PurchaseResultInfo> purchaseList = new ArrayList<>();

    public List<PurchaseResultInfo> getPurchaseList() {
        return purchaseList;
    }
}
