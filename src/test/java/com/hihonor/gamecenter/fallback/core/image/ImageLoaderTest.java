package com.hihonor.gamecenter.fallback.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    // The exit dialog falls back to its plain look on the listener's onError.
    @Test
    public void missingOrFailedImageShowsTheErrorImage() throws Exception {
        int[] errors = {0};
        ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                errors[0]++;
            }
        };
        ImageView empty = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.get(empty.getContext()).load(empty.getContext(), "").error(android.R.drawable.ic_delete).into(empty, listener);
        assertEquals(android.R.drawable.ic_delete, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertEquals(1, errors[0]);

        MockWebServer server = new MockWebServer();
        server.start();
        String url = server.url("/gone.png").toString();
        server.shutdown();
        ImageView failed = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance(failed.getContext()).load(failed.getContext(), url).error(android.R.drawable.ic_delete).into(failed, listener);
        awaitMain(() -> errors[0] == 2);
        assertEquals(android.R.drawable.ic_delete, shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    private static void awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
