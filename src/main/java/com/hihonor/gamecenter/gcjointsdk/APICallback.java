package com.hihonor.gamecenter.gcjointsdk;

/**
 * The answer of a joint SDK call to the game: a JSON string on success, a code and message on failure.
 */
public interface APICallback {
    void onSuccess(String response);

    void onFailure(int responseCode, String errorMsg);
}
