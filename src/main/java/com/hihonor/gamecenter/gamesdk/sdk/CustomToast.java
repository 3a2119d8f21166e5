/*
 * A Toast whose view is an empty wrap-content FrameLayout; showRemoteViews inflates the given
 * RemoteViews into that container with the context held by AppContextProvider, then shows the
 * toast.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

/**
 * Custom Toast
 */
public final class CustomToast extends Toast {
    private final FrameLayout container;
    public CustomToast(Context context) {
        super(context);
        container = new FrameLayout(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        setView(container);
    }
    public void showRemoteViews(RemoteViews remoteViews) {
        // Needs AppContextProvider's context to be set first, because it is the context used to
        // inflate the RemoteViews under the container.
        View v = remoteViews.apply(AppContextProvider.INSTANCE.getSAppContext(), container);
        // Each call adds a further child, so views from earlier calls stay in the container.
        container.addView(v);
        super.show();
    }
}
