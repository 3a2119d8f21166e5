// Stand-in for Honor IAP's ProductInfoResult bean, outside code: the product catalog's answer (the stand-in has no catalog).
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

public class ProductInfoResult implements Serializable {
}
