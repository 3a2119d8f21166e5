/*
 * A single-method callback that receives one result string named returnJson.
 */
package com.q.j;

public interface TakeValueListener {
    void doCallBack(String returnJson);
}
