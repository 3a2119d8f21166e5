/*
 * Two setup steps taking a context, event reporting by number string with or without a value, and
 * resume and pause hooks.
 */
package com.q.j;

import android.content.Context;

public interface UmentSDKInterface  {

    void appinit(Context context);

    void init(Context context);

    void onEvent(String number);

    void onEventValue(String number);

    void onResume();

    void onPause();
}
