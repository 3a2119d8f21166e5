package com.hihonor.adsdk.tools.ui;

import static org.junit.Assert.assertEquals;

import com.hihonor.adsdk.tools.impl.ToolsDataAdapter;
import com.hihonor.adsdk.tools.ui.style.BannerStyle;
import com.hihonor.adsdk.tools.ui.style.DirectStyle;
import com.hihonor.adsdk.tools.ui.style.DownloadStyle;
import com.hihonor.adsdk.tools.ui.style.InterstitialVideoStyle;
import com.hihonor.adsdk.tools.ui.style.RewardVideoStyle;
import com.hihonor.adsdk.tools.ui.style.SmallPictureStyle;
import com.hihonor.adsdk.tools.ui.style.VerticalOpenStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdStyleCatalogTest {
    private static List<String> ids(List<String[]> rows) {
        List<String> ids = new ArrayList<>();
        for (ToolsListItem item : new ToolsDataAdapter().toPopupItems(rows)) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void popupItemsCarryTheCodeAsIdAndTheLabelAsTitle() {
        ToolsListItem first = new ToolsDataAdapter().toPopupItems(new DirectStyle().getStyleOptions()).get(0);
        assertEquals("4", first.getId());
        assertEquals("大图文", first.getTitle());
    }

    @Test
    public void purposesOfNativeUnitsAreOnlyDirectAndDownload() {
        assertEquals(Arrays.asList("2", "0"), ids(new DownloadStyle().getPlacementOptions()));
        assertEquals(Arrays.asList("0", "1", "2", "3", "103"), ids(new DirectStyle().getPlacementOptions()));
    }

    @Test
    public void stylesFollowTheUnitCategory() {
        assertEquals(Arrays.asList("7"), ids(new BannerStyle().getStyleOptions()));
        assertEquals(Arrays.asList("4", "5", "6", "10", "11", "12"), ids(new DirectStyle().getStyleOptions()));
        assertEquals(Arrays.asList("9", "11", "12"), ids(new VerticalOpenStyle().getStyleOptions()));
        assertEquals(Arrays.asList("13"), ids(new RewardVideoStyle().getStyleOptions()));
        assertEquals(Arrays.asList("14", "15"), ids(new InterstitialVideoStyle().getStyleOptions()));
    }

    @Test
    public void sizesFollowTheStyle() {
        assertEquals(Arrays.asList("225 x 150"), ids(new SmallPictureStyle().getSizeOptions()));
        assertEquals(Arrays.asList("1080 x 1920", "1080 x 1620"), ids(new VerticalOpenStyle().getSizeOptions()));
        assertEquals(Arrays.asList("720 x 1280", "1280 x 720"), ids(new InterstitialVideoStyle().getSizeOptions()));
        assertEquals(Arrays.asList("1", "0"), ids(new BannerStyle().getOrientationOptions()));
    }
}
