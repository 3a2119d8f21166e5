package com.hihonor.gamecenter.gcjointsdk;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;

/**
 * The joint SDK as the init chain sees it (GameIntercept): init fails while the game has not handed its
 * application to GCJointSdk.setApplication.
 */
public final class JointSdk {
    public static final JointSdk INSTANCE = new JointSdk();

    private JointSdk() {
    }

    public void init() {
        if (AppContextProvider.INSTANCE.getSAppContext() == null) {
            throw new IllegalStateException("GCJointSdk.setApplication has not been called");
        }
    }
}
