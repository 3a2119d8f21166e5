/*
 * Default status provider that overrides each ToolsStatusBase method only to call the base
 * version, so permission items, SDK config state and mock flag all come from ToolsStatusBase
 * unchanged.
 */
package com.hihonor.adsdk.tools.impl;

import com.hihonor.adsdk.tools.data.ToolsStatusBase;
import com.hihonor.adsdk.tools.ui.ToolsListItem;

import java.util.List;

public class DefaultToolsStatus extends ToolsStatusBase {
    @Override // com.hihonor.adsdk.tools.data.ToolsStatusBase
    public List<ToolsListItem> getPopupItems() {
        return super.getPopupItems();
    }

    @Override // com.hihonor.adsdk.tools.data.ToolsStatusBase
    public boolean isSdkConfigOk() {
        return super.isSdkConfigOk();
    }

    @Override // com.hihonor.adsdk.tools.data.ToolsStatusBase
    public boolean isMockEnabled() {
        return super.isMockEnabled();
    }
}
