/*
 * Receives a payment's outcome, whether success, cancellation or failure, tagged with the product
 * id.
 */
package com.q.j;

public interface PayListener {
    void onSuccess(int productID);

    void onCancel(int productID);

    void onFalse(int productID);
}
