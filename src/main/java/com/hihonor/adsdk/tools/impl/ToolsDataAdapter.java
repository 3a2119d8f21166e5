/*
 * Feeds the tools ad-unit screens. fetchAdUnits passes straight to AdUnitFetcher, the row getters
 * read option tables from an AdStyleCatalog, and toPopupItems turns such rows into ToolsListItem
 * entries for a popup list.
 */
package com.hihonor.adsdk.tools.impl;

import android.text.TextUtils;

import com.hihonor.adsdk.tools.bean.ReqBaseBean;
import com.hihonor.adsdk.tools.bean.ResListBean;
import com.hihonor.adsdk.tools.data.AdUnitFetcher;
import com.hihonor.adsdk.tools.ui.AdStyleCatalog;
import com.hihonor.adsdk.tools.ui.ToolsListItem;

import java.util.ArrayList;
import java.util.List;

public class ToolsDataAdapter extends AdUnitFetcher {
    @Override // com.hihonor.adsdk.tools.data.AdUnitFetcher
    public ResListBean fetchAdUnits(ReqBaseBean reqBaseBean) {
        return super.fetchAdUnits(reqBaseBean);
    }

    public List<String[]> getFlowRows(AdStyleCatalog adStyleCatalog) {
        return adStyleCatalog.getOrientationOptions();
    }

    public List<String[]> getPlacementRows(AdStyleCatalog adStyleCatalog) {
        return adStyleCatalog.getPlacementOptions();
    }

    public List<String[]> getStyleRows(AdStyleCatalog adStyleCatalog) {
        return adStyleCatalog.getStyleOptions();
    }

    /**
     * Returns the catalog's size options, not a reward-specific table.
     */
    public List<String[]> getRewardRows(AdStyleCatalog adStyleCatalog) {
        return adStyleCatalog.getSizeOptions();
    }

    // Each row holds the item key at index 0 and its title at index 1
    public List<ToolsListItem> toPopupItems(List<String[]> list) {
        ArrayList<ToolsListItem> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String[] strArr = list.get(i);
            // A row with fewer than two entries throws ArrayIndexOutOfBoundsException before any
            // item is added for it.
            String str = strArr[0];
            String str2 = strArr[1];
            ToolsListItem toolsListItem = new ToolsListItem();
            toolsListItem.setId(str);
            // An empty or null title leaves the item's title unset rather than setting an empty
            // string; e.g. the row {"flow", ""} yields an item with id flow and no title.
            if (!TextUtils.isEmpty(str2)) {
                toolsListItem.setTitle(str2);
            }
            arrayList.add(toolsListItem);
        }
        return arrayList;
    }
}
