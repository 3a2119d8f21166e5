package com.hihonor.gamecenter.cloudgame.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CloudGameMessageConverterTest {
    private final CloudGameMessageConverter base = new CloudGameMessageConverter();

    private static CloudGameMessage withCode(int code) {
        return new CloudGameMessage(code, 0, "", "", null);
    }

    @Test
    public void anIapRequestIsWrappedWithItsCodeHeaderAndBody() {
        Context context = RuntimeEnvironment.getApplication();
        String json = new CloudGameRequestMessageConverter().convertIAPSDKBeanToMessage(context,
                "msg_consume_product", CloudGameMessage.REQUEST, Collections.singletonMap("purchaseToken", "t1"),
                "app", "cp", "com.game", "42");

        CloudGameMessage message = base.parseCloudGameMessage(json);
        assertEquals(CloudMessageType.GCSDK_IAP_CONSUME_PRODUCT_REQUEST.getCode(), message.getMessageCode());
        assertEquals(CloudGameMessage.REQUEST, message.getState());
        assertEquals("{\"purchaseToken\":\"t1\"}", message.getBusinessBody());
        assertEquals("42", message.getBusinessParameters().getMessageId());
        IAPHeader header = base.parseCloudGameIAPHeader(json);
        assertEquals("app", header.getAppId());
        assertEquals("cp", header.getCpId());
        assertEquals("com.game", header.getPackageName());
    }

    @Test
    public void aRequestAndItsResponseShareTheBusinessType() {
        CloudGameRequestMessageConverter requests = new CloudGameRequestMessageConverter();
        CloudGameResponseMessageConverter responses = new CloudGameResponseMessageConverter();
        for (CloudMessageType type : CloudMessageType.values()) {
            String businessType = type.getBusinessType();
            int request = requests.convertToCloudMessageType(businessType);
            int response = responses.convertToCloudMessageType(businessType);
            assertEquals(type.name(), businessType, base.convertToBusinessType(withCode(request)));
            assertEquals(type.name(), businessType, base.convertToBusinessType(withCode(response)));
            assertEquals(type.name(), type.getCode(), type.name().endsWith("_REQUEST") ? request : response);
        }
    }

    @Test
    public void unknownTypesAndCodesMapToNothing() {
        assertEquals(-1, new CloudGameRequestMessageConverter().convertToCloudMessageType("msg_check_env_ready"));
        assertEquals(-1, base.convertToCloudMessageType("server_init"));
        assertEquals("", base.convertToBusinessType(withCode(-1)));
    }
}
