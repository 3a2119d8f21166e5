// Stand-in for the Honor ID account SDK's AccountSdk (outside code, a sign-in service): init keeps the
// application context; nothing else of the SDK is used here.
package com.hihonor.honorid;

import android.content.Context;

public final class AccountSdk {
    private static final AccountSdk INSTANCE = new AccountSdk();
    private volatile Context appContext;

    private AccountSdk() {
    }

    public static AccountSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
