// Stand-in for the Honor support SDK's ServiceInitializer (outside code): keeps the application context
// that its services run with.
package sdk.support.api.core.init;

import android.content.Context;

public final class ServiceInitializer {
    private static volatile Context appContext;

    private ServiceInitializer() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
