/*
 * Builds the permission status list for the tools popup and reports the SDK config and mock flags
 * from HnAds. getPopupItems walks a fixed permission list in order and turns each entry into a
 * ToolsListItem. The item's id is its position, its title is the name without its package prefix,
 * and its selected flag is the grant state.
 */
package com.hihonor.adsdk.tools.data;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.common.util.PermissionUtils;
import com.hihonor.adsdk.tools.ui.ToolsListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ToolsStatusBase implements ToolsProvider {
    // Permissions whose grant state is listed by the tools
    private List<String> getPermissionList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("android.permission.INTERNET");
        arrayList.add("android.permission.ACCESS_WIFI_STATE");
        arrayList.add("android.permission.ACCESS_NETWORK_STATE");
        arrayList.add("android.permission.ACCESS_COARSE_LOCATION");
        arrayList.add("android.permission.ACCESS_FINE_LOCATION");
        arrayList.add("android.permission.REQUEST_INSTALL_PACKAGES");
        arrayList.add("android.permission.QUERY_ALL_PACKAGES");
        arrayList.add("android.permission.READ_PHONE_STATE");
        arrayList.add("android.permission.WAKE_LOCK");
        arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        arrayList.add("android.permission.GET_TASKS");
        arrayList.add("android.permission.VIBRATE");
        return arrayList;
    }

    public List<ToolsListItem> getPopupItems() {
        List<String> permissionList = getPermissionList();
        ArrayList<ToolsListItem> arrayList = new ArrayList<>();
        Context context = HnAds.get().getContext();
        // Without a context no permission can be checked, so an empty list is returned instead of
        // unchecked items.
        if (context == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < permissionList.size(); i++) {
            String str = permissionList.get(i);
            ToolsListItem toolsListItem = new ToolsListItem();
            // The id is the position in getPermissionList, so reordering that list changes the
            // ids; e.g. INTERNET gets 0 and VIBRATE gets 11.
            toolsListItem.setId(i);
            if (!TextUtils.isEmpty(str)) {
                // For example, android.permission.ACCESS_FINE_LOCATION becomes
                // ACCESS_FINE_LOCATION.
                toolsListItem.setTitle(str.replace("android.permission.", ""));
                toolsListItem.setSelected(PermissionUtils.hasPermission(context, str));
            }
            arrayList.add(toolsListItem);
        }
        return arrayList;
    }

    public boolean isSdkConfigOk() {
        return HnAds.get().isSdkConfigSuccess();
    }

    public boolean isMockEnabled() {
        return HnAds.get().getCfg().isUseMock();
    }
}
