/*
 * Receives a selection either by coupon and activity ids plus a ToggleCallback, or by integer
 * position.
 */
package com.hihonor.gamecenter.fallback.core.dialog.callback;

public interface SelectionCallback {
    void onItemSelected(String couponId, String activityId, ToggleCallback toggleCallback);
    void onPositionSelected(int position);
}
