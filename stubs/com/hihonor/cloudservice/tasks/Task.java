// Stand-in for the Honor cloud service SDK's Task (outside code): the finished result of an asynchronous call,
// either a result or the exception it failed with.
package com.hihonor.cloudservice.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
