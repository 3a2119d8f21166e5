// Stand-in for the Honor cloud service SDK's Status (outside code): the code and message of an API call's result.
package com.hihonor.cloudservice.support.api.clients;

public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
