// Stand-in for the Honor ID SDK's signed-in account (outside code): its open id and the authorization code.
package com.hihonor.cloudservice.support.account.result;

public class AuthHonorIdAccount {
    public String openId;
    private final String authorizationCode;

    public AuthHonorIdAccount(String openId, String authorizationCode) {
        this.openId = openId;
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
