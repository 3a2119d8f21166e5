/*
 * Work passed to McUIManager.runUiThead, which invokes uiCallBack on the UI thread.
 */
package com.q.j;

public interface RunUICallback {

    void uiCallBack();
}
