package com;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.q.McSdkManager;
import com.q.McUIManager;
import com.q.bjbehngd.ChggManager;
import com.q.j.AdCallback;
import com.q.j.ExitListener;
import com.q.j.PayListener;
import com.q.zkxdatffa.ChSdkManager;

/**
 * Stands in for the game itself: its main screen, where GameSplashActivity leads when no mainGame_Activity is set.
 * The game isn't in this tree, so this is the shortest screen that sets the game layer going for the player, with
 * one button for each game-layer job.
 */
public class test extends Activity {
    private static final String TAG = "test";

    private final AdCallback adCallback = new AdCallback() {
        @Override
        public void onFailed(String msg) {
            Log.i(TAG, "ad failed " + msg);
        }

        @Override
        public void onCompleteAward() {
            McUIManager.getInstance().runUiThead(() -> McUIManager.getInstance().toastShow("奖励已发放"));
        }

        @Override
        public void onClose(boolean ggShowed) {
            Log.i(TAG, "ad closed");
        }

        @Override
        public void onGgShow() {
            Log.i(TAG, "ad shown");
        }

        @Override
        public void onClick() {
            Log.i(TAG, "ad clicked");
        }
    };

    private final PayListener payListener = new PayListener() {
        @Override
        public void onSuccess(int productID) {
            McUIManager.getInstance().toastShow("购买成功 " + productID);
        }

        @Override
        public void onCancel(int productID) {
            McUIManager.getInstance().toastShow("购买已取消 " + productID);
        }

        @Override
        public void onFalse(int productID) {
            McUIManager.getInstance().toastShow("购买失败 " + productID);
        }
    };

    private final ExitListener exitListener = new ExitListener() {
        @Override
        public void onExit() {
            Log.i(TAG, "exit");
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "exit cancelled");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "main screen");
        ChSdkManager.getInstance().activityInit(this);
        ChSdkManager.getInstance().login(this, () -> McUIManager.getInstance().toastShow("登录成功"));
        ChSdkManager.getInstance().requestActivityOncreate(this);
        ChggManager.getInstance().activityInit(this);
        McSdkManager.getInstance().umengSdk.init(this);
        McUIManager.getInstance().init(this);

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        addButton(panel, "全屏广告", v -> ChggManager.getInstance().loadFullscreenAd(adCallback));
        addButton(panel, "激励视频", v -> ChggManager.getInstance().loadSplashAd(adCallback));
        addButton(panel, "显示横幅", v -> ChggManager.getInstance().hengfObg(adCallback));
        addButton(panel, "隐藏横幅", v -> ChggManager.getInstance().hideHengfObg());
        addButton(panel, "插屏广告 1", v -> ChggManager.getInstance().getMessage("type:ad,msg:nativeinsert_type,id:1", null));
        addButton(panel, "事件", v -> McSdkManager.getInstance().umengSdk.onEvent("level_start"));
        addButton(panel, "带值事件", v -> McSdkManager.getInstance().umengSdk.onEventValue("level_end"));
        addButton(panel, "提示", v -> McUIManager.getInstance().toastShow("来自游戏的问候"));
        addButton(panel, "礼包", v -> {
            Button take = new Button(this);
            take.setText("领取礼包");
            take.setOnClickListener(t -> McUIManager.getInstance().Closedialogview());
            McUIManager.getInstance().showDialogView(take);
        });
        addButton(panel, "上报角色", v -> ChSdkManager.getInstance().reportgame());
        addButton(panel, "支付", v -> ChSdkManager.getInstance().mcpay(1, 6f, "60 gems", payListener));
        addButton(panel, "查询订单", v -> ChSdkManager.getInstance().doQuery(payListener));
        addButton(panel, "退出游戏", v -> ChSdkManager.getInstance().exit(exitListener));
        McUIManager.getInstance().addViewButton(panel);
    }

    private void addButton(LinearLayout panel, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        panel.addView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        McSdkManager.getInstance().umengSdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        McSdkManager.getInstance().umengSdk.onPause();
    }
}
