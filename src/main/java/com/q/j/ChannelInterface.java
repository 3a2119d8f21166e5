/*
 * Channel operations on top of the lifecycle hooks: setup, exit through ExitListener, payment and
 * payment queries through PayListener, and more.
 */
package com.q.j;

import android.app.Activity;
import android.app.Application;

public interface ChannelInterface  extends BSDKinterface {
    void appInit(Application app);
    void activityInit(Activity activity);
    void exit(ExitListener listener);
    void mcpay(int goodsId,float price,String goodsname, PayListener listener);
    void doQuery(PayListener listener);
    void more();
}
