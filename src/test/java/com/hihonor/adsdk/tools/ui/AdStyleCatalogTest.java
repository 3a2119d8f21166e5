package com.hihonor.adsdk.tools.ui;

import static org.junit.Assert.assertEquals;

import com.hihonor.adsdk.tools.impl.ToolsDataAdapter;
import com.hihonor.adsdk.tools.ui.style.BannerStyle;
import com.hihonor.adsdk.tools.ui.style.DirectStyle;
import com.hihonor.adsdk.tools.ui.style.DownloadStyle;
import com.hihonor.adsdk.tools.ui.style.InterstitialVideoStyle;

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

    // The unit's category decides its options: a category-0 unit (download) offers only the direct and download
    // purposes, the others all five; each category has its own styles.
    @Test
    public void optionsFollowTheUnitCategory() {
        assertEquals(Arrays.asList("2", "0"), ids(new DownloadStyle().getPlacementOptions()));
        assertEquals(Arrays.asList("0", "1", "2", "3", "103"), ids(new DirectStyle().getPlacementOptions()));
        assertEquals(Arrays.asList("7"), ids(new BannerStyle().getStyleOptions()));
        assertEquals(Arrays.asList("4", "5", "6", "10", "11", "12"), ids(new DirectStyle().getStyleOptions()));
        assertEquals(Arrays.asList("14", "15"), ids(new InterstitialVideoStyle().getStyleOptions()));
    }
}
