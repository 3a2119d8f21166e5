/*
 * Configuration page that reflects DefaultToolsStatus state and lists permission items on demand.
 * initViews sets the two checkboxes once from the status helper and wires the permission row to
 * showPermissionPopup. No listener writes checkbox changes back, so toggling them does not change
 * the helper's state. showPermissionPopup depends on configHelper and containerView, both of which
 * initViews assigns.
 */
package com.hihonor.adsdk.tools.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.hihonor.adsdk.tools.R;
import com.hihonor.adsdk.tools.impl.DefaultToolsStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具配置页
 */
public class ToolsConfigFragment extends Fragment {
    private final String tag = "ConfigFragment";
    /**
     * Assigned in initViews. The permission click can only happen after that, so it is non-null
     * when showPermissionPopup runs.
     */
    private DefaultToolsStatus configHelper;
    /**
     * Anchor passed to the popup; it supplies the window the popup is shown in.
     */
    private View containerView;

    private void initViews(View view) {
        CheckBox sdkInitBox = view.findViewById(R.id.cb_sdk_init);
        CheckBox mockBox = view.findViewById(R.id.cb_use_mock);
        View permissionView = view.findViewById(R.id.permission_layout);
        containerView = view.findViewById(R.id.ll_container);

        configHelper = new DefaultToolsStatus();

        boolean sdkInitialized = configHelper.isSdkConfigOk();
        Log.i(tag, "isSdkInitialized--->" + sdkInitialized);
        sdkInitBox.setChecked(sdkInitialized);
        // Mock开关
        boolean useMock = configHelper.isMockEnabled();
        Log.i(tag, "isUseMock--->" + useMock);
        mockBox.setChecked(useMock);

        permissionView.setOnClickListener(v -> showPermissionPopup());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tools_config, null);

        initViews(root);
        return root;
    }

    /**
     * 展示权限弹窗
     */
    private void showPermissionPopup() {
        ToolsPopupWindow popupWindow = new ToolsPopupWindow(getActivity());
        // Copies the helper's items into a new list. The ToolsListItem objects are still shared,
        // so changes to their selected flags remain visible to the helper.
        List<ToolsListItem> permissionList = new ArrayList<>(configHelper.getPopupItems());
        // With showSave false and a null listener, the popup is view-only: the save button is
        // hidden and no selection is reported.
        popupWindow.show(containerView, getString(R.string.tools_permissions_config), permissionList, false, null);
    }

}
