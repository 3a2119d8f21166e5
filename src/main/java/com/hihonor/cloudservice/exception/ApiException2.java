/*
 * Checked exception that carries a Status, and both its message and its code come from that
 * Status.
 */
package com.hihonor.cloudservice.exception;

import com.hihonor.cloudservice.support.api.clients.Status;

public class ApiException2 extends Exception {
    protected final Status status;

    public ApiException2(Status status2) {
        // A null status throws NullPointerException here, before the field is set.
        super(status2.getStatusMessage());
        this.status = status2;
    }

    public int getStatusCode() {
        return this.status.getStatusCode();
    }

    @Deprecated
    public String getStatusMessage() {
        return this.status.getStatusMessage();
    }
}
