// Stand-in for the Honor ROM's com.hihonor.android.os.Build (outside code, present only on Honor devices):
// VERSION.MAGIC_SDK_INT is the MagicOS SDK level, 0 here as on a device without MagicOS.
package com.hihonor.android.os;

public final class Build {
    private Build() {
    }

    public static final class VERSION {
        public static final int MAGIC_SDK_INT = 0;

        private VERSION() {
        }
    }
}
