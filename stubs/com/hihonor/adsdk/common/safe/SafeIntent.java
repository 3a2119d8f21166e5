/* Stand-in for the Honor ad SDK's SafeIntent (the SDK isn't served): an Intent whose extras read as null when they can't be read. */
package com.hihonor.adsdk.common.safe;

import android.content.Intent;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
