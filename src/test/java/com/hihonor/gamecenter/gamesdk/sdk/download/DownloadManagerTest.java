package com.hihonor.gamecenter.gamesdk.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.liulishuo.okdownload.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Downloads of packages the core asks for (the Honor ID and game updates), from a server on this machine: a failed
 * download must end in error(), on which the Honor ID update shows its download-error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        AppContextProvider.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        OkDownloadHelper.init(RuntimeEnvironment.getApplication());
        // free space for OkDownload's pre-allocation check
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1000, 1000, 1000);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // the same answer to OkDownload's trial request and to the download itself, each on its own connection
    private void serve(MockResponse response) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response.clone().setHeader("Connection", "close");
            }
        });
    }

    private void download(String path, String packageName) throws InterruptedException {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(server.url(path).toString());
        info.setPackageName(packageName);
        DownloadManager.getInstance().runDownloadTask(new DownloadListener() {
            @Override
            public void taskStart(DownloadTask task) {
                events.add("start");
            }

            @Override
            public void success(String path) {
                events.add("success");
            }

            @Override
            public void cancel() {
                events.add("cancel");
            }

            @Override
            public void error() {
                events.add("error");
            }
        }, info);
        for (int i = 0; i < 500 && !events.contains("success") && !events.contains("error"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void aServerErrorEndsInError() throws Exception {
        serve(new MockResponse().setResponseCode(404));

        download("/missing.apk", "com.example.missing");

        assertEquals("error", events.get(events.size() - 1));
    }
}
