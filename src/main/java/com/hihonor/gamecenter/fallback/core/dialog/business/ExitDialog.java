/*
 * Builds and runs the exit dialog from the exit configuration that the session holds: a cover
 * image, a quit button, a second button and an optional hide-for-today check box. Each handler
 * reports its click through the session's report manager, passes a code to the ExitCallback, sets
 * dismissState to 1 and closes the dialog. The dismiss override uses dismissState to tell those
 * closes apart from any other dismissal. When there is no network, or the cover image fails to
 * load, showFallbackState restyles both buttons and may point them at the game center app.
 * ExitDialogFactory builds instances for the DialogTask machinery.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.activity.WebViewActivity;
import com.hihonor.gamecenter.fallback.core.bean.exit.ExitButtonBean;
import com.hihonor.gamecenter.fallback.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.StringChecks;
import com.hihonor.gamecenter.fallback.core.dialog.DialogTask;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.image.ImageLoadListener;
import com.hihonor.gamecenter.fallback.core.image.ImageLoader;
import com.hihonor.gamecenter.fallback.core.interfaces.ExitCallback;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.NetworkUtil;
import com.hihonor.gamecenter.fallback.core.utils.cookie.UrlChecker;
import com.hihonor.gamecenter.fallback.core.widgets.RadiusImageView;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.List;
import java.util.Objects;

/**
 * Holds the exit configuration it was built with and decides the callback code from which control
 * was used: onContinueClick passes 0, onQuitClick passes 1, and the jump and open paths pass 2.
 */
public final class ExitDialog extends com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.BaseDialog {
  public static final Companion Companion = new Companion();

  private final Session session;

  /**
   * Starts at 336 and is read and written by the base class only through the getHorizontalWidth
   * and setHorizontalWidth overrides below.
   */
  private int horizontalWidth;

  /**
   * Stays null if the layout lacks cb_not_show, so every use is null-checked, and
   * getTodayReminderValue then returns "1".
   */
  private CheckBox hideTodayCheckBox;

  // 2: dismissed by the system, 1: dismissed by a user action
  private int dismissState;

  /**
   * Replaced in the constructor by session.getExitData(), so every report and jump reads the
   * session's configuration.
   */
  private ExitDataBean exitData;

  private final ExitCallback callback;

  private RadiusImageView coverImage;

  private Button moreButton;

  private Button quitButton;

  private ImageView cancelImage;

  /**
   * Decides in openUrl whether a link may be started directly or must go through openDeepLink.
   */
  private DeepLinkHelper jumpHelper;

  /**
   * Built in the constructor because it needs the constructor's context to tell a cover tap from a
   * button tap.
   */
  private final View.OnClickListener moreClickListener;

  private final View.OnClickListener quitClickListener;

  /**
   * Shared by the cancel image and, when the configuration has no link, by the second button.
   */
  private final View.OnClickListener continueClickListener;

  public ExitDialog(Context context, Session session, ExitCallback exitCallback) {
    super(context);
    this.session = session;
    this.callback = exitCallback;
    this.horizontalWidth = 336;
    this.jumpHelper = new DeepLinkHelper();
    // Starting at 2 means any dismissal that no handler has marked with 1 is treated as a system
    // dismissal by the dismiss override.
    this.dismissState = 2;
    this.exitData = new ExitDataBean();
    this.moreClickListener = (View v) -> onMoreClick(context, this, v);
    this.quitClickListener = (View v) -> onQuitClick(this, v);
    this.continueClickListener = (View v) -> onContinueClick(this, v);
    this.exitData = session.getExitData();
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(
          context.getResources().getDrawable(ResourceUtil.INSTANCE.getColorId(context, "game_sdk_transparent", R.color.game_sdk_transparent)));
    }
    window = getWindow();
    if (window != null) {
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the width and wraps its
      // content in height.
      window.setLayout(-1, -2);
    }
    setContentView(ResourceUtil.INSTANCE.getLayoutId(context, "gcjoint_sdk_dialog_quit_game", R.layout.gcjoint_sdk_dialog_quit_game));
    // With cancelling off, the back key does not close the dialog, so it closes only through the
    // handlers or a direct dismiss call.
    setCancelable(false);
    View view = findViewById(ResourceUtil.INSTANCE.getIdId(context, "btn_more", R.id.btn_more));
    this.moreButton = (Button)view;
    view = findViewById(ResourceUtil.INSTANCE.getIdId(context, "btn_quit", R.id.btn_quit));
    this.quitButton = (Button)view;
    view = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_cove", R.id.iv_cove));
    this.coverImage = (RadiusImageView)view;
    view = findViewById(ResourceUtil.INSTANCE.getIdId(context, "iv_cancel", R.id.iv_cancel));
    this.cancelImage = (ImageView)view;
    this.hideTodayCheckBox = (CheckBox)findViewById(ResourceUtil.INSTANCE.getIdId(context, "cb_not_show", R.id.cb_not_show));
    CheckBox checkBox = this.hideTodayCheckBox;
    if (checkBox != null)
      checkBox.setText(context.getResources().getText(R.string.game_sdk_honor_sdk_activity_hide_today));
    // 0 is VISIBLE and 8 is GONE, so the check box takes no space when the reminder option is off.
    if (this.exitData.getTodayReminderIsOpen()) {
      checkBox = this.hideTodayCheckBox;
      if (checkBox != null)
        checkBox.setVisibility(0);
    } else {
      checkBox = this.hideTodayCheckBox;
      if (checkBox != null)
        checkBox.setVisibility(8);
    }
    checkBox = this.hideTodayCheckBox;
    if (checkBox != null)
      checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onHideTodayChecked(this, buttonView, isChecked));
    this.quitButton.setText((CharSequence)context.getResources().getString(ResourceUtil.INSTANCE.getStringId(context, "game_sdk_quit_game", R.string.game_sdk_quit_game)));
    CharSequence charSequence = this.exitData.getLink();
    // With no link, the second button only continues the game and the cover gets no click
    // listener; with a link, both lead to onMoreClick.
    if (charSequence == null || charSequence.length() == 0) {
      this.moreButton.setText(context.getResources().getText(ResourceUtil.INSTANCE.getStringId(context, "game_sdk_continue_game", R.string.game_sdk_continue_game)));
      this.moreButton.setOnClickListener(this.continueClickListener);
    } else {
      this.moreButton.setText(context.getResources().getText(ResourceUtil.INSTANCE.getStringId(context, "game_sdk_view_more", R.string.game_sdk_view_more)));
      this.moreButton.setOnClickListener(this.moreClickListener);
      this.coverImage.setOnClickListener(this.moreClickListener);
    } 
    List<ExitButtonBean> list = this.exitData.getButtons();
    if (list != null)
      try {
        // Configured styling is applied only when exactly two button entries exist; any other
        // count keeps the default texts and backgrounds.
        if (list.size() == 2)
          for (ExitButtonBean exitButtonBean : list) {
            if (Objects.equals(exitButtonBean.getCode(), "EXIT_GAME")) {
              this.quitButton.setText((CharSequence)exitButtonBean.getText());
              // Color.parseColor throws on a malformed colour string; the catch below logs it and
              // keeps whatever styling was already applied.
              this.quitButton.setTextColor(Color.parseColor(exitButtonBean.getTextColor()));
              Button button = this.quitButton;
              int i = Color.parseColor(exitButtonBean.getButtonColor());
              button.setBackground(createButtonBackground(i, R.drawable.game_sdk_dialog_btn_bg_normal));
            } else if (Objects.equals(exitButtonBean.getCode(), "SEEK_MORE")) {
              charSequence = this.exitData.getLink();
              // The configured label replaces the second button's text only when a link exists, so
              // the continue label stays otherwise, while the colours are applied either way.
              if (charSequence != null && charSequence.length() != 0)
                this.moreButton.setText((CharSequence)exitButtonBean.getText()); 
              this.moreButton.setTextColor(Color.parseColor(exitButtonBean.getTextColor()));
              Button button = this.moreButton;
              int i = Color.parseColor(exitButtonBean.getButtonColor());
              button.setBackground(createButtonBackground(i, R.drawable.game_sdk_dialog_btn_bg_emphasize));
            } 
          }  
      } catch (Exception exception) {
        SDKLog.INSTANCE.e("QGD", "set button error:" + exception.getMessage());
      }  
    // The listeners are attached before loadBackground, because showFallbackState, run from there
    // or later from the image error callback, may replace the second button's and cover's
    // listeners.
    this.quitButton.setOnClickListener(this.quitClickListener);
    this.cancelImage.setOnClickListener(this.continueClickListener);
    loadBackground(this.exitData.getBackgroundImage(), (ImageView)this.coverImage);
    // The reminder state is sent as "1" when the option is open and "0" when not.
    this.session.getReportManager().reportConfigShow(this.exitData.getId(), getTodayReminderState());
  }

  @Override
  protected int getHorizontalWidth() {
    return this.horizontalWidth;
  }

  @Override
  protected void setHorizontalWidth(int horizontalWidth) {
    this.horizontalWidth = horizontalWidth;
  }

  private static final void onMoreClick(Context context, ExitDialog dialog, View v) {
    // Source "1" marks a tap on the cover and "3" a tap on the button.
    String str = (v.getId() == ResourceUtil.INSTANCE.getIdId(context, "iv_cove", R.id.iv_cove)) ? "1" : "3";
    dialog.session.getReportManager().reportConfigClick(str, dialog.exitData.getId(), dialog.getTodayReminderValue());
    CharSequence charSequence = dialog.exitData.getLink();
    // bool stays true only for a null or empty link; in that case the click is reported and the
    // dialog stays open.
    boolean bool = true;
    if (charSequence != null && (charSequence == null || charSequence.length() != 0))
      bool = false; 
    if (!bool) {
      if (UrlChecker.INSTANCE.isWebViewUrl(dialog.exitData.getLink())) {
        // A link that UrlChecker accepts opens in WebViewActivity; any other link goes through
        // handleJumpUrl, which may show the download tip instead.
        WebViewActivity.Companion.launchDialogPage(dialog.exitData.getLink(), "", dialog.session, 0);
        dialog.callback.onExit(2);
      } else {
        dialog.handleJumpUrl(dialog.exitData.getLink(), dialog.exitData.getJumpType());
      }  
      // Marking the state before dismiss keeps the override from also reporting "8" and calling
      // onExit(0).
      dialog.dismissState = 1;
      dialog.dismiss();
    } 
  }

  private static final void onQuitClick(ExitDialog dialog, View v) {
    // Source "2" marks the quit button, and onExit(1) is sent before the dialog closes.
    dialog.session.getReportManager().reportConfigClick("2", dialog.exitData.getId(), dialog.getTodayReminderValue());
    dialog.callback.onExit(1);
    dialog.dismissState = 1;
    // dismissImmediately comes from the base class; dismissState is set first so that, if it
    // reaches the dismiss override, no system dismissal is reported.
    dialog.dismissImmediately();
  }

  private static final void onContinueClick(ExitDialog dialog, View v) {
    // Source "5" marks continue, used by both the cancel image and the second button when no link
    // exists.
    dialog.session.getReportManager().reportConfigClick("5", dialog.exitData.getId(), dialog.getTodayReminderValue());
    dialog.callback.onExit(0);
    dialog.dismissState = 1;
    dialog.dismiss();
  }

  private static final void onHideTodayChecked(ExitDialog dialog, CompoundButton buttonView, boolean flag) {
    // By the time this listener runs, the box already has its new state, so the reported value is
    // "2" when checking (source "7") and "1" when unchecking (source "6").
    if (flag) {
      dialog.session.getReportManager().reportConfigClick("7", dialog.exitData.getId(), dialog.getTodayReminderValue());
    } else {
      dialog.session.getReportManager().reportConfigClick("6", dialog.exitData.getId(), dialog.getTodayReminderValue());
    } 
    SDKLog.INSTANCE.d("QGD", "checkBox click");
    // Unlike show, which passes true and false, this passes false and the new checked state along
    // with the current time.
    dialog.session.getExitController().updateExitConfig(dialog.session, dialog.exitData, false, flag, System.currentTimeMillis());
  }

  private final void openUrl(String url, int jumpType) {
    // An allowed jump type starts the link directly with source info appended; otherwise
    // openDeepLink handles it, and the result code sent is 1 instead of 0.
    if (this.jumpHelper.isDeepLinkAllowed(jumpType)) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(this.jumpHelper.appendSourceInfo(url, this.session.getPackageName(), "09", "01")));
      // 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TOP.
      intent.addFlags(335544320);
      try {
        ActivityManagerEx.startActivityOneStep(AppContextHolder.INSTANCE.getAppContext(), intent, 102);
      } catch (Throwable throwable) {
        SDKLog.INSTANCE.e("QGD", "error:" + throwable.getMessage()); 
      } 
      // Reached after the catch as well, so result 0 is reported whether or not the start threw.
      this.session.getReportManager().reportResult(0, 5);
    } else {
      this.jumpHelper.openDeepLink(url, this.session, "21", "01");
      this.session.getReportManager().reportResult(1, 5);
    } 
  }

  private final void handleJumpUrl(String url, int jumpType) {
    // A case-sensitive match on the content scheme: such links need the game center app, so
    // without it the download tip is shown and onExit waits for that tip's callbacks.
    boolean bool = kotlin.text.StringsKt.contains(url, "gamecenter://contents", false);
    if (bool) {
      if (LocaleDisplayUtils.INSTANCE.isGameCenterInstalled()) {
        openUrl(url, jumpType);
        this.callback.onExit(2);
      } else {
        showDownloadDialog();
      } 
    } else {
      openUrl(url, jumpType);
      this.callback.onExit(2);
    } 
  }

  private final String getTodayReminderState() {
    // Used only for the show report; unlike getTodayReminderValue it ignores the check box.
    return !this.exitData.getTodayReminderIsOpen() ? "0" : "1";
  }

  // "0": reminder off, "2": hidden for today, "1": otherwise
  private final String getTodayReminderValue() {
    CheckBox checkBox = this.hideTodayCheckBox;
    if (checkBox != null) {
      if (!this.exitData.getTodayReminderIsOpen())
        return "0";
      if (checkBox.isChecked())
        return "2";
      return "1";
    } 
    return "1";
  }

  private final void showDownloadDialog() {
    // onSelect closes the tip, opens the download page and reports "1" with onExit(2); onConfirm
    // reports "3" and onClose reports "4", and both send onExit(0).
    this.session.getDialogProxy().showDownloadGCTipDialog(new CouponCallback() {
          @Override
          public void onSelect(CommonDialog dialog) {
            dialog.dismiss();
            ExitDialog.this.session.getCpSelfUpdater().openDownloadPage(ExitDialog.this.exitData.getGameCenterDownloadUrl());
            ExitDialog.this.session.getReportManager().reportPopupClick("35", "1", null);
            ExitDialog.this.callback.onExit(2);
          }

          @Override
          public void onConfirm() {
            ExitDialog.this.session.getReportManager().reportPopupClick("35", "3", null);
            ExitDialog.this.callback.onExit(0);
          }

          @Override
          public void onClose() {
            ExitDialog.this.session.getReportManager().reportPopupClick("35", "4", null);
            ExitDialog.this.callback.onExit(0);
          }
        }, NoOpBooleanCallback.INSTANCE);
    // The popup show is reported after the tip has been requested, under the same popup id "35" as
    // its clicks.
    this.session.getReportManager().reportPopupShow("35", null);
  }

  private final void launchGameCenterApp() {
    // getLaunchIntentForPackage returns null when the package has no launch activity, and in that
    // case nothing is started.
    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.hihonor.gamecenter");
    if (intent != null)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    if (intent != null)
      this.session.getApiManager().intentStartActivity(intent); 
  }

  private final void loadBackground(String url, ImageView view) {
    // Offline, no load is attempted and the fallback is applied at once; online, the default image
    // shows while loading and the fallback runs only on a load error.
    if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
      showFallbackState();
    } else {
      ImageLoader.with(view.getContext())
        .load(getContext(), url)
        .placeholder(StringChecks.defaultImage())
        .error(StringChecks.defaultImage())
        .into(view, new ImageLoadListener() {
            @Override
            public void onStart() {}
            
            @Override
            public void onError() {
              ExitDialog.this.showFallbackState();
            }
          });
    } 
  }

  private final LayerDrawable createButtonBackground(int color, int backgroundResId) {
    // mutate gives this drawable its own state, so recolouring layer 0 does not change other users
    // of the same resource; the cast throws if the resource is not a layer list.
    LayerDrawable layerDrawable = (LayerDrawable)getContext().getResources().getDrawable(backgroundResId).mutate();
    Drawable drawable = layerDrawable.getDrawable(0);
    // Only a GradientDrawable bottom layer is recoloured; any other layer keeps its resource
    // colour.
    if (drawable instanceof GradientDrawable)
      ((GradientDrawable)drawable).setColor(color); 
    return layerDrawable;
  }

  /**
   * Replaces any configured styling with resource defaults and shows the go-to-game-center cover
   * image in place of the remote one.
   */
  private final void showFallbackState() {
    RadiusImageView radiusImageView = this.coverImage;
    ResourceUtil resourceUtil3 = ResourceUtil.INSTANCE;
    Context context2 = getContext();
    radiusImageView.setImageResource(resourceUtil3.getDrawableId(context2, "game_sdk_go_to_gamecenter", R.drawable.game_sdk_go_to_gamecenter));
    Button button2 = this.quitButton;
    Resources resources10 = getContext().getResources();
    ResourceUtil resourceUtil10 = ResourceUtil.INSTANCE;
    Context context9 = getContext();
    button2.setText((CharSequence)resources10.getString(resourceUtil10.getStringId(context9, "game_sdk_quit_game", R.string.game_sdk_quit_game)));
    button2 = this.quitButton;
    Resources resources9 = getContext().getResources();
    ResourceUtil resourceUtil9 = ResourceUtil.INSTANCE;
    Context context8 = getContext();
    button2.setTextColor(resources9.getColor(resourceUtil9.getColorId(context8, "game_sdk_color_dialog_btn_normal_txt", R.color.game_sdk_color_dialog_btn_normal_txt)));
    button2 = this.moreButton;
    Resources resources8 = getContext().getResources();
    ResourceUtil resourceUtil8 = ResourceUtil.INSTANCE;
    Context context7 = getContext();
    button2.setTextColor(resources8.getColor(resourceUtil8.getColorId(context7, "game_sdk_color_btn_txt_emphasize", R.color.game_sdk_color_btn_txt_emphasize)));
    // Both backgrounds are built inside the try, so a failing cast only logs and leaves the
    // current backgrounds.
    try {
      button2 = this.quitButton;
      int quitBgColor = getContext().getResources().getColor(R.color.game_sdk_color_dialog_btn_normal_enable);
      ResourceUtil resourceUtil7 = ResourceUtil.INSTANCE;
      Context context6 = getContext();
      button2.setBackground(createButtonBackground(quitBgColor, resourceUtil7.getDrawableId(context6, "game_sdk_dialog_btn_bg_normal", R.drawable.game_sdk_dialog_btn_bg_normal)));
      button2 = this.moreButton;
      int moreBgColor = getContext().getResources().getColor(R.color.game_sdk_color_dialog_btn_emphasize_enable);
      ResourceUtil resourceUtil6 = ResourceUtil.INSTANCE;
      Context context5 = getContext();
      button2.setBackground(createButtonBackground(moreBgColor, resourceUtil6.getDrawableId(context5, "game_sdk_dialog_btn_bg_emphasize", R.drawable.game_sdk_dialog_btn_bg_emphasize)));
    } catch (Exception exception) {
      SDKLog.INSTANCE.i("QGD", "layerDrawable fail");
    } 
    View.OnClickListener jumpClickListener = (View v) -> onJumpToGameCenterClick(this, v);
    CharSequence charSequence = this.exitData.getLink();
    boolean bool = true;
    if (charSequence != null && (charSequence == null || charSequence.length() != 0))
      bool = false; 
    // With a link, the second button and the cover switch to onJumpToGameCenterClick; without one,
    // only the label changes and the constructor's continue listener stays.
    if (!bool) {
      button2 = this.moreButton;
      Context context5 = getContext();
      ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
      Context context4 = getContext();
      button2.setText((CharSequence)context5.getString(resourceUtil5.getStringId(context4, "game_sdk_jump_to_gamecenter", R.string.game_sdk_jump_to_gamecenter)));
      this.moreButton.setOnClickListener(jumpClickListener);
      this.coverImage.setOnClickListener(jumpClickListener);
    } else {
      button2 = this.moreButton;
      Resources resources5 = getContext().getResources();
      ResourceUtil resourceUtil5 = ResourceUtil.INSTANCE;
      Context context5 = getContext();
      button2.setText(resources5.getText(resourceUtil5.getStringId(context5, "game_sdk_continue_game", R.string.game_sdk_continue_game)));
    } 
  }

  private static final void onJumpToGameCenterClick(ExitDialog dialog, View v) {
    ResourceUtil resourceUtil = ResourceUtil.INSTANCE;
    Context context1 = dialog.getContext();
    // Source "1" marks the cover and "4" the button, so these clicks are told apart from
    // onMoreClick's "3".
    String str = (v.getId() == resourceUtil.getIdId(context1, "iv_cove", R.id.iv_cove)) ? "1" : "4";
    dialog.session.getReportManager().reportConfigClick(str, dialog.exitData.getId(), dialog.getTodayReminderValue());
    // Installed app: it is launched and onExit(2) is sent here; offline: the network dialog;
    // otherwise the download tip. The last two send onExit from their own callbacks.
    if (LocaleDisplayUtils.INSTANCE.isGameCenterInstalled()) {
      dialog.launchGameCenterApp();
      dialog.callback.onExit(2);
    } else if (!NetworkUtil.INSTANCE.isNetworkConnected()) {
      dialog.showNetworkErrorDialog();
    } else {
      dialog.showDownloadDialog();
    } 
    // This dialog closes in all three branches, so any follow-up dialog stays up on its own.
    dialog.dismissState = 1;
    dialog.dismiss();
  }

  private final void showNetworkErrorDialog() {
    // All three outcomes send onExit(2); only onSelect also opens system settings, catching the
    // case where no activity can handle the intent.
    this.session.getDialogProxy().showNetworkErrorDialog(new CouponCallback() {
          @Override
          public void onSelect(CommonDialog dialog) {
            SDKLog.INSTANCE.i("QGD", "showNetworkErrorDialog positive");
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
              ExitDialog.this.session.getApiManager().intentStartActivity(intent);
            } catch (ActivityNotFoundException e) {
              SDKLog.INSTANCE.e("QGD", "showNetworkErrorDialog intentStartActivity error:" + e.getMessage());
            } 
            ExitDialog.this.callback.onExit(2);
            // Sets the outer dialog's state, which has already been marked 1 by
            // onJumpToGameCenterClick.
            ExitDialog.this.dismissState = 1;
            dialog.dismiss();
          }

          @Override
          public void onConfirm() {
            ExitDialog.this.callback.onExit(2);
            SDKLog.INSTANCE.i("QGD", "showNetworkErrorDialog negative");
          }

          @Override
          public void onClose() {
            ExitDialog.this.callback.onExit(2);
            SDKLog.INSTANCE.i("QGD", "showNetworkErrorDialog abnormal");
          }
        });
  }

  @Override
  public void show() {
    super.show();
    // Runs after super.show so the window's attributes are in place; a width of 900 gives a cover
    // height of 600.
    adjustCoverHeight();
    // Records the show with true and an unchecked hide flag, along with the current time.
    this.session.getExitController().updateExitConfig(this.session, this.exitData, true, false, System.currentTimeMillis());
  }

  // Keeps the cover image at a 3:2 ratio of the window width
  private final void adjustCoverHeight() {
    int width = 0;
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      if (attributes != null)
        width = attributes.width; 
    } 
    // Integer division truncates toward zero, so a width of 1000 gives 666, and the -1 set in the
    // constructor gives 0.
    int height = width * 2 / 3;
    ViewGroup.LayoutParams layoutParams = this.coverImage.getLayoutParams();
    layoutParams.height = height;
    this.coverImage.setLayoutParams(layoutParams);
  }

  @Override
  public void onScreenSizeChanged() {
    super.onScreenSizeChanged();
    // Keeps the cover ratio when the base class reports a screen size change.
    adjustCoverHeight();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Only dismissals not marked by a handler report source "8" and send onExit(0); the state is
    // never reset, so after a handler runs later dismisses stay silent.
    if (this.dismissState == 2) {
      SDKLog.INSTANCE.d("QGD", "dismiss by system");
      this.session.getReportManager().reportConfigClick("8", this.exitData.getId(), getTodayReminderValue());
      this.callback.onExit(0);
    } 
  }

  public static final class ExitDialogFactory extends DialogTask<ExitDialog> {
    private final ExitCallback callback;

    public ExitDialogFactory(Session session, ExitCallback exitCallback) {
      super(session, 0, null, 4, null);
      this.callback = exitCallback;
    }

    @Override
    public ExitDialog createDialog() {
      Context context2 = getContext();
      // requireNonNull throws NullPointerException if the task has no context, so no dialog is
      // ever built without one.
      Objects.requireNonNull(context2);
      Session session = getSession();
      ExitCallback exitCallback = this.callback;
      return new ExitDialog(context2, session, exitCallback);
    }
  }

  public static final class Companion {
    private Companion() {}
  }
}
