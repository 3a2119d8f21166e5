/*
 * Stand-in for the Honor ROM's com.hihonor.android.app.ActivityManagerEx (not served outside Honor devices).
 * Only the member the fallback dialogs call: startActivityOneStep starts the intent as a plain startActivity.
 */
package com.hihonor.android.app;

import android.content.Context;
import android.content.Intent;

public final class ActivityManagerEx {
    private ActivityManagerEx() {
    }

    public static void startActivityOneStep(Context context, Intent intent, int requestCode) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
