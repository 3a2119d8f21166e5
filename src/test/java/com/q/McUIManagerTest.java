package com.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class McUIManagerTest {

    @Test
    public void toastShowsTheMessage() {
        Robolectric.buildActivity(test.class).setup();
        McUIManager.getInstance().toastShow("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftDialogShowsOnceUntilClosed() {
        test main = Robolectric.buildActivity(test.class).setup().get();
        McUIManager ui = McUIManager.getInstance();
        ui.showDialogView(new TextView(main));
        Dialog gift = ShadowDialog.getLatestDialog();
        ui.showDialogView(new TextView(main));
        assertEquals(gift, ShadowDialog.getLatestDialog());
        assertTrue(gift.isShowing());
        ui.Closedialogview();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gift.isShowing());
        assertFalse(ui.dialogLibaoShow);
    }
}
