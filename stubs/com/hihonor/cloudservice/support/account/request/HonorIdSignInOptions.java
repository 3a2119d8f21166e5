// Stand-in for the Honor ID SDK's sign-in options (outside code): the app's client id and whether the
// user's profile is asked for.
package com.hihonor.cloudservice.support.account.request;

public class HonorIdSignInOptions {
    private final String clientId;
    private final boolean profile;

    public HonorIdSignInOptions(String clientId, boolean profile) {
        this.clientId = clientId;
        this.profile = profile;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isProfile() {
        return profile;
    }
}
