/*
 * Holds the application context and an option for a client, and on construction initializes the
 * service SDK and then the account SDK with the given context. The Activity constructor also keeps
 * a weak reference to the activity.
 */
package com.hihonor.cloudservice.exception;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import sdk.support.api.client.base.ApiClient;
import sdk.support.api.core.init.ServiceInitializer;

public class ServiceClient<TOption extends ApiClient.Option> {
    private WeakReference<Activity> activityRef;

    private Context context;

    private TOption option;

    protected TOption getOption() {
        return this.option;
    }

    public Context getContext() {
        return this.context;
    }

    public ServiceClient(Activity activity, ApiClient<TOption> apiClient, TOption option) {
        this.context = activity.getApplicationContext();
        // The reference is weak, so the client does not keep the activity from being garbage
        // collected.
        this.activityRef = new WeakReference<>(activity);
        init(activity, apiClient, option);
    }

    public ServiceClient(Context context2, ApiClient<TOption> apiClient, TOption option) {
        init(context2, apiClient, option);
    }

    private void init(Context context2, ApiClient<TOption> apiClient, TOption option2) {
        this.context = context2.getApplicationContext();
        this.option = option2;
        // initSdk gets the caller's own context, not the application context, and runs only after
        // the context and option are stored.
        initSdk(context2);
    }

    private void initSdk(Context context2) {
        ServiceInitializer.init(context2);
        com.hihonor.honorid.AccountSdk.getInstance().init(context2);
    }
}
