package com.hihonor.gamecenter.fallback.core.init.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.dialog.business.AnnouncementDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.UnionActivitiesDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.UpdateDialog;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.update.InstallHonorIdActivity;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.fallback2.FallbackTimerManager;
import com.hihonor.gamecenter.gamesdk.sdk.installer.AppSettings;
import com.hihonor.gamecenter.gcjointsdk.sdk.NewGameRun;
import com.hihonor.gamecenter.gcjointsdk.sdk.Player;
import com.hihonor.gameserver.GameServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the operator publishes on the game server stand-in, taken by the init chain from the game's start: the
 * activities (DialogIntercept) and announcements (AccountIntercept) dialogs, the game's own update (CpuIntercept),
 * the Honor ID service's update (HonorIdUpdateIntercept) and the H5 activity package (ConfigUpdateIntercept).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a device in China
public class PublishedContentTest {
    private final List<String> startedForResult = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        GameServer.start(RuntimeEnvironment.getApplication());
        GameServer.reset();
        NewGameRun.start(RuntimeEnvironment.getApplication());
        // a new install: nothing kept in statics by the tests before (the login, FileProvider's roots in their dirs)
        AppSettings.INSTANCE.setEncryptedUnionToken("");
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void tearDown() throws Exception {
        FallbackTimerManager.getInstance().stopTimer();
        NewGameRun.end();
    }

    @Test
    public void aPublishedActivityAndAnnouncementShowAndClosingThemLetsTheGameGoOn() throws Exception {
        GameServer.publish("activity", new JSONObject().put("shieldLogic", 0).put("unionActivities", new JSONArray()
                .put(new JSONObject().put("id", "summer").put("contentType", 1).put("contentName", "Summer event"))));
        GameServer.publish("announcement", new JSONObject().put("shieldLogic", 0).put("announcements", new JSONArray()
                .put(new JSONObject().put("id", 7).put("contentType", 4).put("contentName", "Server maintenance"))));
        Player.launch();
        close(UnionActivitiesDialog.class, R.id.iv_dialog_close);
        close(AnnouncementDialog.class, R.id.iv_dialog_close);
        close(null, 0);
    }

    @Test
    public void aPublishedUpdateIsDownloadedFromTheGameServerAndInstalled() throws Exception {
        byte[] next = "the game, version 2.0".getBytes(StandardCharsets.UTF_8);
        String apk = GameServer.serve("game-2.0.apk", next);
        GameServer.publish("appUpdate", new JSONObject().put("apkUrl", apk).put("apkName", "game-2.0.apk")
                .put("packageName", RuntimeEnvironment.getApplication().getPackageName()).put("versionCode", 2)
                .put("versionName", "2.0").put("apkSize", 21).put("updateDescription", "New levels"));
        Activity launcher = Player.launch();
        close(UpdateDialog.class, R.id.confirm);
        await(() -> installStarted(launcher));
        Application app = RuntimeEnvironment.getApplication();
        assertArrayEquals(next, Files.readAllBytes(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                app.getPackageName() + ".apk").toPath()));
    }

    // The Honor ID service's update (HonorIdUpdateIntercept), from a new player's start: the package whose SHA-256 is
    // its sign reaches the installer; at the next start, with another sign, it is not installed (the warning 506).
    @Test
    public void aPublishedHonorIdUpdateIsInstalledOnlyWhenItsSignMatches() throws Exception {
        byte[] apk = "the Honor ID service, version 9".getBytes(StandardCharsets.UTF_8);
        JSONObject update = new JSONObject().put("downloadUrl", GameServer.serve("honorid-9.apk", apk))
                .put("sign", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)))
                .put("versionName", "9.0").put("versionCode", 90000000).put("forceUpdate", false);
        GameServer.publish("accountUpgrade", update);
        Player.launch();
        close(CommonDialog.class, R.id.btn_single_confirm);
        await(() -> Player.screen() instanceof InstallHonorIdActivity && installStarted(Player.screen()));
        GameServer.publish("accountUpgrade", update.put("sign", "0".repeat(64)));
        NewGameRun.end();
        NewGameRun.start(RuntimeEnvironment.getApplication());
        Player.launch();
        close(CommonDialog.class, R.id.btn_single_confirm);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code:506"));
        assertFalse(Player.screen() instanceof InstallHonorIdActivity);
    }

    // The package is taken by CUIntercept; from the game's next starts its pages are served from it, but for a link
    // that says offline=0.
    @Test
    public void aPublishedH5PackageIsTakenAndItsPageOpensInWebViewActivity() throws Exception {
        String page = "https://h5.hihonor.com/summer/index.html";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("1/h5.hihonor.com/summer/index.html"));
            out.write("<html>Summer event</html>".getBytes(StandardCharsets.UTF_8));
        }
        GameServer.publish("sdk_h5_activity_config", new JSONObject().put("h5zipVersionCode", "1")
                .put("downUrl", GameServer.serve("h5-1.zip", zip.toByteArray())).put("upgradeMode", 1));
        Player.launch();
        close(null, 0);
        WebView web = openActivityPage(page + "?offline=0");
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, shadowOf(web).getLastLoadedUrl()));
        web = openActivityPage(page);
        String loaded = shadowOf(web).getLastLoadedUrl(); // the page with the device's language and theme
        assertTrue(loaded, loaded.startsWith(page + "?"));
        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, loaded);
        assertEquals("<html>Summer event</html>", new String(served.getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    // From the game's next start, the player opens the page of the activity published with this link.
    private static WebView openActivityPage(String link) throws Exception {
        GameServer.publish("activity", new JSONObject().put("shieldLogic", 0).put("unionActivities", new JSONArray()
                .put(new JSONObject().put("id", "summer").put("contentType", 1).put("linkURL", link))));
        NewGameRun.end();
        NewGameRun.start(RuntimeEnvironment.getApplication());
        ShadowDialog.reset(); // the last run's dialogs are gone with it
        Player.launch();
        close(UnionActivitiesDialog.class, R.id.btn_participate);
        await(() -> Player.screen() instanceof WebViewActivity);
        return WebViewActivity.getWebView((WebViewActivity) Player.screen());
    }

    // Waits for the dialog (none: the login), agreeing to the privacy agreement if it comes first, and answers it.
    private static void close(Class<? extends Dialog> type, int button) throws Exception {
        await(type == null ? () -> ShadowToast.showedToast("登录成功") : () -> Player.showing(type));
        if (type != null) {
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
    }

    // The package installer's page, started for its result
    private boolean installStarted(Activity screen) {
        for (IntentForResult started; (started = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            startedForResult.add(started.intent.getType());
        }
        return startedForResult.contains("application/vnd.android.package-archive");
    }

    private static void await(BooleanSupplier done) throws Exception {
        assertTrue(Player.agreeing(done));
    }
}
