/* Stand-in for the Umeng SDK's OnGetOaidListener (the SDK isn't served). */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
