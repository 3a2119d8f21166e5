package com.hihonor.gamecenter.gamesdk.common.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message2;
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Message2 sdkMessage(boolean hidePackageInfo) {
        return MessageUtil.INSTANCE.createSDKMessage(context, "server_init", new MessageBooleanBean(true),
                "openid", "token", "2.0.15.301", "20015301", true, false, false, false, true,
                "session", "union", "{}", "1", hidePackageInfo);
    }

    @Test
    public void theEnvelopeCarriesTypeHeaderAndBodyAcrossAParcel() {
        Message2 message = sdkMessage(false);
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Message2 received = Message2.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("server_init", received.getMessageType());
        Bundle header = received.getHeader();
        assertEquals(context.getPackageName(), header.getString("client_package_name"));
        assertEquals("openid", header.getString("game_sdk_openid"));
        assertEquals("token", header.getString("game_sdk_token"));
        assertTrue(header.getBoolean("game_sdk_user_click_init"));
        assertEquals("1", header.getString("sdk_activity_window_mode"));
        received.getBody().setClassLoader(MessageBooleanBean.class.getClassLoader());
        assertEquals(new MessageBooleanBean(true), received.getBody().getParcelable("msg_body_data"));
    }

    @Test
    public void hiddenPackageInfoSendsVersionZero() {
        assertEquals("0", sdkMessage(true).getHeader().getString("client_version_code"));
        assertEquals("", sdkMessage(true).getHeader().getString("client_version_name"));
    }
}
