/*
 * Reports the outcome of an exit request as either exit or cancel.
 */
package com.q.j;

public interface ExitListener {
    void onExit();
    void onCancel();
}
