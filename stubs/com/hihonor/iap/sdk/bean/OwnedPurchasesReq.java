// Stand-in for Honor IAP's OwnedPurchasesReq bean, outside code: an opaque request (the stand-in needs none of its fields).
package com.hihonor.iap.sdk.bean;

public class OwnedPurchasesReq {
}
