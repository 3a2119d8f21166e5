package com.misarel.policy.observer;

import com.misarel.request.ValueHolder;

public interface ConfigChangeListener {
    void onSuccess(ValueHolder valueHolder);

    void onFailure(ValueHolder valueHolder);
}
