/*
 * Lifecycle hooks, plus new-intent and activity-result forwarding, that the channel and ad
 * contracts both inherit.
 */
package com.q.j;

import android.content.Intent;

public interface BSDKinterface {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
