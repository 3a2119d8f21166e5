package com.misarel.policy.flow;

import org.json.JSONObject;

/**
 * Keeps the flow control policy last received from the server.
 */
public class FlowControlManager {

    public static FlowControlManager instance;

    private JSONObject policy = new JSONObject();

    public static synchronized FlowControlManager getInstance() {
        if (instance == null) {
            instance = new FlowControlManager();
        }
        return instance;
    }

    public synchronized void applyPolicy(JSONObject flowControlPolicy) {
        if (flowControlPolicy != null) {
            policy = flowControlPolicy;
        }
    }
}
