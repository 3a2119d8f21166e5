// Stand-in for the Honor ID SDK's sign-in options (outside code): the app's client id (whether the user's
// profile is asked for is given too, but nothing reads it).
package com.hihonor.cloudservice.support.account.request;

public class HonorIdSignInOptions {
    private final String clientId;

    public HonorIdSignInOptions(String clientId, boolean profile) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
