/*
 * Shows a splash ad through the Honor ad SDK and then opens the game activity. onCreate stops
 * early when ChggManager.initsdk returns true. Otherwise it resolves the target class from the
 * saved "mainGame_Activity" name, parses the channel ad values and requests the ad. A loaded ad
 * goes into the container, and closing or skipping it opens the target. A load failure goes
 * through next(), whose canJump handshake with onPause and onResume holds the jump until the
 * activity is in the foreground.
 */
package com.q.bjbehngd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.splash.SplashAdLoad;
import com.q.util.SPUtil;
import com.test;
import com.zdtx.yhxxkxj.honor.R;

public class GameSplashActivity extends Activity {
    /**
     * 日志标记符
     */
    private static final String TAG = "SplashActivity";

    /**
     * 开屏广告
     */
    private View adView;

    /**
     * 是否要跳入主页面
     */
    public boolean canJump = false;

    private FrameLayout mContainerView;

    /**
     * 拉取广告的超时时间
     */
    private long timeOut = 0;
    Class actClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.transparentStatusBar(getWindow());

        setContentView(R.layout.activity_splash_default);
        boolean isTestact = ChggManager.getInstance().initsdk(this);
        // When initsdk returns true, nothing below runs: there is no target class, no ad-value
        // parsing and no ad request.
        if(isTestact)return;
        // Class.forName throws for a null or unknown name, including when the preference is
        // missing. The Throwable catch then falls back to test.class, so actClass is set on every
        // path that reaches obtainAd.
        try {
            String lac = SPUtil.getValue(this,"mainGame_Activity",null);
            actClass = Class.forName(lac);
            System.out.println("==actClass=="+actClass);
        }catch (Throwable e){
            e.printStackTrace();
           actClass = test.class ;
        }
        // Parses the GD and GG digits from the saved realNum into the shared ChggTakeValueDeal
        // singleton.
        ChggTakeValueDeal.getInstance().init(this);

        Log.d(TAG, "onCreate");

        System.out.println("SplashActivity oncreate");
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        System.out.println(screenWidth + "," + screenHeight);

        // onLoadSuccess adds the express ad view to this container, so it must be looked up before
        // obtainAd.
        mContainerView = (FrameLayout) this.findViewById(R.id.root_view);

        System.out.println(screenHeight + ",," + screenWidth);

        System.out.println(",vivo_ad_splashPoId,"+ChggManager.getInstance().vivo_ad_splashPoId);
        obtainAd();


    }

    //获取广告位置
    public void obtainAd() {
        AdSlot.Builder builder = new AdSlot.Builder().setSlotId(ChggManager.getInstance().vivo_ad_splashPoId).setLoadType(-1);
        // A timeOut of 0 skips setTimeOutMillis and leaves the SDK's own timeout in place.
        if (timeOut > 0) {
            builder.setTimeOutMillis(timeOut);
        }
        SplashAdLoad splashAdLoad = new SplashAdLoad.Builder().setSplashAdLoadListener(new AdLoadListener()).setAdSlot(builder.build()).build();
        splashAdLoad.loadAd();

    }
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    @Override
    public void onBackPressed() {
        if(adView == null){
            super.onBackPressed();
        }
    }

    /**
     * 跳入下一个页面
     */
    private void next() {
        // A two-step gate: the first call only arms canJump, and a call made while it is armed
        // navigates. If the load fails before the first onResume, next sets canJump and onResume
        // then jumps. If it fails after onResume, canJump is already true and the jump happens at
        // once.
        if (canJump) {
            toNextActivity();
        } else {
            //设置成可以跳入
            canJump = true;
        }
    }

    private void toNextActivity() {
        System.out.println("=====toNextActivity======");
        startActivity(new Intent(this, actClass));
        // finish() removes the splash from the back stack, so returning from the game does not
        // show it again.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disarms the gate so that a load failure while the activity is in the background only
        // arms it, and the jump waits for the next onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("resume_canJump:"+canJump);
        if (canJump) {
            System.out.println("======onResume======");
            next();
        }
        // Rearms the gate after every resume, so a later failure callback navigates immediately.
        canJump = true;
    }

    /**
     * 展示广告逻辑
     */
    protected void showAd() {
        // SDK输出的展示视图
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

    private class MyAdListener extends AdListener {

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            System.out.println("展示成功");
        }

        @Override
        public void onAdImpressionFailed(int i, String s) {
            super.onAdImpressionFailed(i, s);
            System.out.println("展示失败"+i+","+s);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            System.out.println("点击广告");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            System.out.println("关闭广告");
            // Closing and skipping both go straight to the target activity and bypass the canJump
            // gate.
            toNextActivity();
        }

        @Override
        public void onAdSkip(int i) {
            super.onAdSkip(i);
            System.out.println("跳过广告");
            toNextActivity();
        }

        @Override
        public void onMiniAppStarted() {
            //智能开屏虚拟应用跳转小程序
            super.onMiniAppStarted();
            System.out.println("跳转小程序");
        }
    }

    /**
     * 开屏广告加载监听
     */
    private class AdLoadListener implements SplashAdLoadListener {

        @Override
        public void onLoadSuccess(SplashExpressAd splashExpressAd) {
            //添加开屏logo
            splashExpressAd.setLogoResId(R.drawable.ic_launcher_background);
            // 添加媒体名称
            splashExpressAd.setMediaNameString("应用市场");
            // After a successful load, only this listener's close or skip callbacks navigate; an
            // impression failure is only logged.
            splashExpressAd.setAdListener(new MyAdListener());
            mContainerView.addView(splashExpressAd.getExpressAdView());
        }

        @Override
        public void onFailed(String code, String errorMsg) {
            Log.i(TAG, "onFailed: code: " + code + ", errorMsg: " + errorMsg);
            // Failure goes through the canJump gate instead of navigating directly, so no jump
            // happens while the activity is paused.
            next();
        }
    }

    /**
     * 重写按键相关函数，在这里不让返回键和Home键有效
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home key-down events, so they do not reach default
        // handling on the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTip(String msg) {
        System.out.println(msg);
    }
}
