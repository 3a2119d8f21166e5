package com.hihonor.gamecenter.fallback.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hihonor.gamecenter.fallback.core.agreement.AgreementCallback;
import com.hihonor.gamecenter.fallback.core.agreement.CompletionCallback;
import com.hihonor.gamecenter.fallback.core.base.animation.XWebView;
import com.hihonor.gamecenter.fallback.core.bean.AppInfoBtoBean;
import com.hihonor.gamecenter.fallback.core.bean.QuickPayVipHintResp;
import com.hihonor.gamecenter.fallback.core.bean.UnionActivities;
import com.hihonor.gamecenter.fallback.core.bean.UnionAnnouncements;
import com.hihonor.gamecenter.fallback.core.dialog.business.*;
import com.hihonor.gamecenter.fallback.core.dialog.business.basedialog.CommonDialog;
import com.hihonor.gamecenter.fallback.core.dialog.callback.*;
import com.hihonor.gamecenter.fallback.core.interfaces.ExitCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.GsonHelper;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each business dialog opens through the session's queue in DialogActivity and shows its main view. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDialogsTest {

    /** A listener that ignores every call (the player doesn't answer these dialogs here). */
    @SuppressWarnings("unchecked")
    private static <T> T ignore(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
    }

    @Test
    public void eachDialogOpensWithItsMainView() {
        UnionActivities web = new UnionActivities();
        web.setLinkURL("https://gamecenter.test/activity");
        ArrayList<QuickPayVipHintResp.ActivityInfo> coupons = new ArrayList<>();
        coupons.add(GsonHelper.INSTANCE.fromJson("{\"startTime\":0,\"endTime\":0,\"couponAmount\":\"5\",\"targetMoney\":\"1000000\"}", QuickPayVipHintResp.ActivityInfo.class));
        Map<Function<Session, DialogTask<?>>, Integer> dialogs = new LinkedHashMap<>();
        dialogs.put(s -> new CommonDialog.CommonDialogBuilder(RuntimeEnvironment.getApplication(), s).setMessage("m").withClickListener(ignore(CouponCallback.class)).create(), R.id.tv_message);
        dialogs.put(s -> new NetworkErrorDialog.Creator(s, ignore(RetryCallback.class)), R.id.go_setting);
        dialogs.put(s -> new CnPrivacyAgreementDialog.DialogFactory(s, ignore(CompletionCallback.class)), R.id.btn_confirm);
        dialogs.put(s -> new CnPrivacyUpdateDialog.DialogBuilder(s, "a", "b", ignore(AgreementCallback.class)), R.id.btn_confirm);
        dialogs.put(s -> new PermissionDescDialog.PermissionDescDialogFactory(s), R.id.btn_got_it);
        dialogs.put(s -> new UpdateDialog.Builder(s, new AppInfoBtoBean(), ignore(IndexCallback.class), () -> Unit.INSTANCE), R.id.confirm);
        dialogs.put(s -> new DownloadProgressDialog.DownloadProgressDialogFactory(s, false, true, () -> Unit.INSTANCE), R.id.progress_bar);
        dialogs.put(s -> new ChangeAccountDialog.ChangeAccountCreator(s, ignore(LoadStateCallback.class)), R.id.confirm);
        dialogs.put(s -> new UnionDialog.UnionDialogFactory(s, () -> false, () -> Unit.INSTANCE, () -> Unit.INSTANCE), R.id.nickname_tv);
        dialogs.put(s -> new AbnormalLoginDialog.AbnormalLoginDialogFactory(s, ignore(IndexCallback.class)), R.id.btn_quit);
        dialogs.put(s -> new ConfirmLoginDialog.ConfirmLoginCreator(s, ignore(LoadStateCallback.class)), R.id.btn_continue_login);
        dialogs.put(s -> new RealNameAuthDialog.DialogCreator(s, ignore(SelectionCallback.class)), R.id.btn_confirm);
        dialogs.put(s -> new RealNameNotificationDialog.RealNameDialogBuilder(s, ignore(LoadStateCallback.class)), R.id.btn_back_real_name);
        dialogs.put(s -> new ExitDialog.ExitDialogFactory(s, ignore(ExitCallback.class)), R.id.btn_quit);
        dialogs.put(s -> new CouponDialog.CouponDialogFactory(s, coupons, () -> Unit.INSTANCE), R.id.tv_money);
        dialogs.put(s -> new UnionActivitiesDialog.DialogBuilder(s, true, new UnionActivities(), ignore(ResultCallback.class)), R.id.btn_participate);
        dialogs.put(s -> new UnionActivitiesDialog2.Builder(s, true, new UnionActivities(), ignore(ResultCallback.class)), R.id.btn_participate);
        dialogs.put(s -> new ActivityWebDialog.ActivityWebDialogBuilder(s, true, web, ignore(ResultCallback.class)), R.id.web_view);
        dialogs.put(s -> new AnnouncementDialog.Builder(s, true, new UnionAnnouncements(), ignore(ResultCallback.class)), R.id.iv_dialog_close);
        dialogs.put(s -> new AnnouncementDialog2.Builder(s, true, new UnionAnnouncements(), ignore(ResultCallback.class)), R.id.btn_participate);

        for (Map.Entry<Function<Session, DialogTask<?>>, Integer> dialog : dialogs.entrySet()) {
            List<Message2> sent = new ArrayList<>();
            Session session = DialogTaskQueueTest.newSession(sent);
            DialogTask<?> task = dialog.getKey().apply(session);
            task.addToQueue(session);
            DialogTaskQueueTest.startRequestedActivity(sent);
            String name = task.getClass().getName();
            assertTrue(name, task.getDialog().isShowing());
            assertTrue(name, task.getDialog().findViewById(dialog.getValue()).isShown());
        }
    }

    @Test
    public void theActivityPageAskingForTheDeviceLearnsAPhoneIsAPhone() throws Exception {
        UnionActivities web = new UnionActivities();
        web.setLinkURL("https://gamecenter.test/activity");
        List<Message2> sent = new ArrayList<>();
        Session session = DialogTaskQueueTest.newSession(sent);
        DialogTask<?> task = new ActivityWebDialog.ActivityWebDialogBuilder(session, true, web, ignore(ResultCallback.class));
        task.addToQueue(session);
        DialogTaskQueueTest.startRequestedActivity(sent);
        BlockingQueue<String> answer = new LinkedBlockingQueue<>();
        ((XWebView) task.getDialog().findViewById(R.id.web_view)).dispatch("call_h5_to_native", "{\"requestMethod\":\"get_device_info\"}", answer::add);
        JSONObject info = new JSONObject(new JSONObject(answer.poll(10, TimeUnit.SECONDS)).getString("requestInfoJson"));
        assertEquals("1", info.getString("deviceType"));
    }
}
