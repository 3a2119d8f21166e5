/*
 * Handles login results and logout for one shared Session. logout sends a logout request through
 * the session's user API client. handleLoginInfo copies a login response into the Session: token,
 * account, profile, real-name state and cookie parameters. showErrorDialog opens an error dialog
 * through the session's dialog proxy. ConfirmDialogListener drives that dialog: selecting it
 * schedules the process to be killed, and closing it shows the dialog again. Every method here
 * reads or writes the Session passed to the constructor, which other components such as
 * AccountReceiver also hold.
 */
package com.hihonor.gamecenter.fallback.core.login;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostBean;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginHostOutBean;
import com.hihonor.gamecenter.fallback.core.bean.GetLoginOutReq;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.CouponCallback;
import com.hihonor.gamecenter.fallback.core.device.LocaleDisplayUtils;
import com.hihonor.gamecenter.fallback.core.device.ResultCallback;
import com.hihonor.gamecenter.fallback.core.device.SecurityDetector;
import com.hihonor.gamecenter.fallback.core.report.ReportManager;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtil;
import com.hihonor.gamecenter.fallback.core.utils.ToastUtil;
import com.hihonor.gamecenter.fallback.core.utils.cookie.DeviceInfo;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gamesdk.sdk.resource.ResourceUtil;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * LoginManager
 *
 * @desc: 登录管理
 */
public final class LoginManager {
    public static final Companion Companion = new Companion(null);

    /**
     * Shared state: every method here uses it, and ConfirmDialogListener reaches it through its
     * loginManager field.
     */
    private final Session session;

    /**
     * @param session 数据模型
     */
    public LoginManager(Session session) {
        this.session = session;
    }


    /**
     * Description: 帐号登出
     *
     * @param listener LoginCallback
     */
    public void logout(LoginCallback<GetLoginHostOutBean> listener) {
        GetLoginOutReq req = new GetLoginOutReq();
        // The request carries no field taken from the session, and the reply goes to a new
        // LogoutCallback.
        session.getUserApiClient().queryLoginHost(req, new LogoutCallback());
    }

    /**
     * Description: 构造参数
     *
     * @return 保存参数的Map
     */
    private HashMap<String, String> buildParams() {
        // Both access-token keys read session.getToken(), so this must run after the new token has
        // been stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("hshop_appid", session.getAppId());
        params.put("token_type", "GAME_UNION");
        params.put("locale_MS", LocaleDisplayUtils.INSTANCE.getLanguageTag());
        params.put("hshop_accessToken", session.getToken());
        params.put("union_token", session.getToken());
        params.put("country_code", LocaleDisplayUtils.INSTANCE.getCountryCode());

        // String.valueOf turns each security check into the text "true" or "false".
        params.put("root", String.valueOf(SecurityDetector.instance.isRooted()));
        params.put("emulator", String.valueOf(SecurityDetector.instance.isEmulator()));
        params.put("proxy", String.valueOf(SecurityDetector.instance.isProxy(
            AppContextHolder.INSTANCE.getAppContext().getApplicationContext())));
        params.put("deviceInfo", DeviceInfo.Companion.create(session).toCookieData());
        params.put("aid", DeviceUtil.getOaid());
        // The identifier from DeviceUtil.getOaid is sent under "aid", while "oaid" always goes out
        // empty.
        params.put("oaid", "");
        params.put("versionCode", "80015301");
        return params;
    }


    /**
     * Description: 处理登录信息
     *
     * @param getLoginHostInfo 数据返回
     */
    public void handleLoginInfo(GetLoginHostBean.GetLoginHostInfo getLoginHostInfo) {
        // Without a union token nothing is written, so loggedIn and the stored token keep their
        // previous values.
        if (getLoginHostInfo != null && getLoginHostInfo.getUnionToken() != null) {
            // Boolean.TRUE.equals treats a null flag as false, so the toast appears only on a
            // confirmed first login for an account that already has a real name.
            if (Boolean.TRUE.equals(getLoginHostInfo.getFirstLogin())) {
                GetLoginHostBean.GetRelInfo realInfo = getLoginHostInfo.getRealInfo();
                if (realInfo != null &&  Boolean.TRUE.equals(realInfo.getHasRealName())) {
                    ToastUtil.INSTANCE.showToastResource(ResourceUtil.INSTANCE.getStringId(
                        AppContextHolder.INSTANCE.getAppContext(), "game_sdk_honor_account_authentication_complete",
                        com.hihonor.gamecenter.gamesdk.sdk.aar.R.string.game_sdk_honor_account_authentication_complete));
                }
            }
            GetLoginHostBean.GetUnionToken unionToken = getLoginHostInfo.getUnionToken();
            // String.valueOf of a null token stores the four-character text "null", not null.
            session.setToken(String.valueOf(unionToken != null ? unionToken.getToken() : null));
            GetLoginHostBean.GetUnionToken unionToken1 = getLoginHostInfo.getUnionToken();
            session.setToken(String.valueOf(unionToken1 != null ? unionToken1.getToken() : null));
            session.setLoggedIn(true);

            String country = getLoginHostInfo.getCountry();
            session.setCountry(country == null ? "" : country);
            GetLoginHostBean.GetRelInfo realInfo = getLoginHostInfo.getRealInfo();
            // Missing real-name info or a null flag falls back to false; the same holds for
            // hasRealName below.
            session.setAdult(realInfo != null && realInfo.isAdult() != null
                ? realInfo.isAdult() : false);
            GetLoginHostBean.GetRelInfo realInfo1 = getLoginHostInfo.getRealInfo();
            session.setHasRealName(realInfo1 != null && realInfo1.getHasRealName() != null
                ? realInfo1.getHasRealName() : false);
            // Null account IDs, names, picture URLs and union IDs likewise become the text "null".
            session.setAccountId(String.valueOf(getLoginHostInfo.getUserAccount()));
            session.setProfileDisplayName(String.valueOf(getLoginHostInfo.getDisplayName()));
            session.setProfileHeadPicture(String.valueOf(getLoginHostInfo.getHeadPictureURL()));
            GetLoginHostBean.GetUnionToken unionToken3 = getLoginHostInfo.getUnionToken();
            session.setUnionId(String.valueOf(unionToken3 != null ? unionToken3.getUnionId() : null));

            // Runs after setToken, so the cookie map carries the new union token.
            session.setCookieParams(buildParams());

            // A null auth mode defaults to 0.
            session.setRealNameAuthMode(
                getLoginHostInfo.getRealNameAuthMode() != null
                ? getLoginHostInfo.getRealNameAuthMode() : 0);

            session.setProfileDisplayName(String.valueOf(getLoginHostInfo.getDisplayName()));
            session.setProfileHeadPicture(String.valueOf(getLoginHostInfo.getHeadPictureURL()));

            SDKLog.INSTANCE.i("sdkInit", "need profile:" + session.isNeedProfile());
            // The name and picture set above are blanked when no profile is needed and the host
            // version is at least 20009120. For example, "20009120" blanks them and "20009119"
            // keeps them. parseInt throws NumberFormatException if the version code is not a
            // decimal integer, for example an empty string.
            if (!session.isNeedProfile() && Integer.parseInt(session.getHostVersionCode()) >= 20009120) {
                session.setProfileDisplayName("");
                session.setProfileHeadPicture("");
                // Logs true once the name has been blanked, since an empty name counts the same as
                // null here.
                SDKLog.INSTANCE.i("sdkInit", "display name:" + (session.getProfileDisplayName() == null
                    || ((CharSequence) session.getProfileDisplayName()).length() == 0));
            }
        }
    }

    /**
     * Description: 显示错误提示Dialog
     *
     * @param code 错误码
     */
    public void showErrorDialog(int code) {
        // Code 7009 is reported as popup type "6" and any other code as "5". clickType sits in a
        // Ref so the listener can change the value it reports.
        String type = code == 7009 ? "6" : "5";
        Ref.ObjectRef<String> clickType = new Ref.ObjectRef<>();
        clickType.element = "1";
        session.getDialogProxy().showRefundDialog(code, new ConfirmDialogListener(clickType, this, type, code));
    }

    /**
     * Description: 隐藏加载动画
     */
    public void dismissLoading() {
        session.getDialogProxy().dismissLoginLoadingDialog();
    }


    /**
     * Declares no methods; it only types the listener passed to logout.
     */
    public interface LoginCallback<T> {

    }

    /**
     * Holds the popup type, the code and the shared clickType, so each handler can report its
     * click and re-open the dialog.
     */
    public static final class ConfirmDialogListener implements CouponCallback {
        final Ref.ObjectRef<String> clickType;
        final LoginManager loginManager;
        final String type;
        final int code;

        ConfirmDialogListener(Ref.ObjectRef<String> clickType, LoginManager loginManager, String type,
            int code) {
            this.clickType = clickType;
            this.loginManager = loginManager;
            this.type = type;
            this.code = code;
        }

        @Override
        public void onSelect(CommonDialog dialog) {
            // Selecting records click "1", dismisses the dialog, schedules the process kill with
            // "0", and then reports the click.
            clickType.element = "1";
            dialog.dismissImmediately();
            loginManager.session.getApiManager().killProcessLater("0");
            loginManager.session.getReportManager().reportPopupClick(type, clickType.element, null);
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onClose() {
            // Closing records click "4" and calls showErrorDialog again, which builds a new
            // clickType and listener, so the dialog keeps returning until it is selected.
            clickType.element = "4";
            loginManager.showErrorDialog(code);
            loginManager.session.getReportManager().reportPopupClick(type, clickType.element, null);
        }
    }

    /**
     * Both handlers are empty, so neither a successful nor a failed logout reply changes the
     * session.
     */
    public static final class LogoutCallback implements ResultCallback<GetLoginHostOutBean> {
        LogoutCallback() {
        }

        @Override
        public void onSuccess(GetLoginHostOutBean t) {
        }

        @Override
        public void onError(int code, String message) {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
