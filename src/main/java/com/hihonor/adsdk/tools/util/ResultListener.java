/*
 * Callback reporting only whether an operation succeeded or failed, with no data.
 */
package com.hihonor.adsdk.tools.util;

public interface ResultListener {
    void onSuccess();

    void onFailure();
}
