package com.hihonor.gamecenter.gcjointsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.zdtx.yhxxkxj.honor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * jumpToGameCommunity: only the Game Center app offers the community.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJumpTest {
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Test
    public void withoutTheGameCenterTheJumpIsNotSupported() throws Exception {
        Application app = GameCenterStandIn.newProcess();
        shadowOf(app).declareComponentUnbindable(new ComponentName(Constants.CORE_PACKAGE_NAME, Constants.CORE_SERVICE_NAME));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        GCJointSdk.setApplication(app);
        GCJointSdk.jumpToGameCommunity(GameCenterPathTest.record(results, "jump"));
        assertEquals(List.of("jump failed 307024"), results);
    }

    @Test
    @Config(application = Application.class, instrumentedPackages = "CommunityJumpTest") // a new game process
    public void withTheGameCenterThePlayerJumpsToTheCommunity() throws Exception {
        Application app = GameCenterStandIn.install();
        GCJointSdk.setApplication(app);
        Robolectric.buildActivity(Activity.class).setup(); // the game's screen
        GCJointSdk.init(new AppParams.Builder().setAppId(app.getString(R.string.APPID)).build(), GameCenterPathTest.record(results, "init"));
        Player.play(() -> !results.isEmpty());
        GCJointSdk.jumpToGameCommunity(GameCenterPathTest.record(results, "jump"));
        Player.play(() -> results.size() > 1);
        assertEquals("jump ok jump to community success", results.get(1));
    }
}
