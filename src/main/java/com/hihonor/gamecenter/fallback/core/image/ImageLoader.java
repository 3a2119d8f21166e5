package com.hihonor.gamecenter.fallback.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

/**
 * Loads an image URL into an ImageView: {@code ImageLoader.with(ctx).load(ctx, url).placeholder(id).error(id).into(view)}.
 * The placeholder shows at once, the image replaces it once fetched, the error image shows when the URL is empty
 * or the fetch fails.
 */
public final class ImageLoader {
    /** A plain placeholder picture (the SDK's own isn't in the tree). */
    public static final int PLACEHOLDER = R.drawable.game_sdk_image_placeholder;
    public static final int DEFAULT_PLACEHOLDER = PLACEHOLDER;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 10000;

    private String url;
    private int placeholderId;
    private int errorId;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public static ImageLoader get(Context context) {
        return with(context);
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public ImageLoader load(Context context, String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.errorId = resId;
        return this;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    public void into(ImageView view, ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        if (this.placeholderId != 0) {
            view.setImageResource(this.placeholderId);
        }
        final String source = this.url;
        final int errorRes = this.errorId;
        if (source == null || source.isEmpty()) {
            fail(view, errorRes, listener);
            return;
        }
        view.setTag(source);
        final WeakReference<ImageView> target = new WeakReference<>(view);
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetch(source);
            MAIN.post(() -> {
                ImageView imageView = target.get();
                if (imageView == null || !source.equals(imageView.getTag())) {
                    return;
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    fail(imageView, errorRes, listener);
                }
            });
        });
    }

    private static void fail(ImageView view, int errorRes, ImageLoadListener listener) {
        if (errorRes != 0) {
            view.setImageResource(errorRes);
        }
        if (listener != null) {
            listener.onError();
        }
    }

    private static Bitmap fetch(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
