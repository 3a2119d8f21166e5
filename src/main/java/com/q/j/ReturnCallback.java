/*
 * Hands a string result back to the caller, as getMessage does in the ad interface.
 */
package com.q.j;

public interface ReturnCallback {
    void uiCallBack(String msg);
}
