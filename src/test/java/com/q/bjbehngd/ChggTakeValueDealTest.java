package com.q.bjbehngd;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.q.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChggTakeValueDealTest {

    @Test
    public void realNumCarriesTheDebugAndAdTypeDigits() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("realNum", "12GD1GG3").commit();
        ChggTakeValueDeal deal = new ChggTakeValueDeal();
        deal.init(context);
        assertEquals(1, deal.getGDOpen());
        assertEquals(3, deal.getGGType());
    }
}
