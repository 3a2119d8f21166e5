// Stand-in for Honor IAP's IsEnvReadyResult bean, outside code: whether IAP can be used, and in which country.
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;

public class IsEnvReadyResult implements Serializable {
    private int envStatus;
    private String country;

    public int getEnvStatus() {
        return envStatus;
    }

    public void setEnvStatus(int envStatus) {
        this.envStatus = envStatus;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
