/* Stand-in for the Honor ad SDK's RequestParams (the SDK isn't served): the headers of one request to the ad server. */
package com.hihonor.adsdk.base.net;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }
}
