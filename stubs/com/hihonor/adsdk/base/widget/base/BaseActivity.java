/* Stand-in for the Honor ad SDK's BaseActivity (the SDK isn't served): the SDK's screens set themselves up in onAdsCreate. */
package com.hihonor.adsdk.base.widget.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onAdsCreate(savedInstanceState);
    }

    protected abstract void onAdsCreate(Bundle savedInstanceState);
}
