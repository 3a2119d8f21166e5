package com.hihonor.gamecenter.fallback.core.report;

/**
 * Callback for reporting events or requests.
 */
public interface ReportCallback {
    /**
     * Called when the report is successful.
     */
    void onSuccess();

    /**
     * Called when the report fails.
     *
     * @param code    The error code.
     * @param message The error message.
     */
    void onFailure(int code, String message);
}
