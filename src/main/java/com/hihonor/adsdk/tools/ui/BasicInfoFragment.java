/*
 * Shows read-only SDK and device details. onCreateView inflates the basic-info layout, then
 * bindViews fills nine TextViews from a new DefaultDeviceInfo. The values are read once per view
 * creation and are not refreshed while the view stays on screen.
 */
package com.hihonor.adsdk.tools.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.adsdk.tools.R;
import com.hihonor.adsdk.tools.impl.DefaultDeviceInfo;

/**
 * 基本信息
 */
public class BasicInfoFragment extends Fragment {
    private final String tag = "BasicFragment";

    /**
     * Each id must exist in fragment_tools_basic. Otherwise findViewById returns null and the
     * matching setText throws a NullPointerException.
     */
    private void bindViews(View view) {
        TextView sdkVersionView = view.findViewById(R.id.sdk_version);
        TextView testAppView = view.findViewById(R.id.test_app);
        TextView appIdView = view.findViewById(R.id.app_id);
        TextView environmentView = view.findViewById(R.id.environment_value);
        TextView osVersionView = view.findViewById(R.id.os_version);
        TextView languageView = view.findViewById(R.id.language_value);
        TextView deviceTypeView = view.findViewById(R.id.device_type);
        TextView oaidView = view.findViewById(R.id.oaid_value);
        TextView networkView = view.findViewById(R.id.network_value);

        // A new instance is made on each bind, so nothing carries over between view creations.
        DefaultDeviceInfo defaultDeviceInfo = new DefaultDeviceInfo();
        sdkVersionView.setText(defaultDeviceInfo.getSdkVersionName());
        testAppView.setText(defaultDeviceInfo.getTestAppName());
        appIdView.setText(defaultDeviceInfo.getAppId2());
        environmentView.setText(defaultDeviceInfo.getSdkVersionInfo());
        osVersionView.setText(defaultDeviceInfo.getOsVersion());
        languageView.setText(defaultDeviceInfo.getLanguage());
        deviceTypeView.setText(defaultDeviceInfo.getDeviceType());
        oaidView.setText(defaultDeviceInfo.getOaid());
        networkView.setText(defaultDeviceInfo.getNetworkType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the layout is inflated with a null parent, the root's layout_ attributes are not
        // applied against the container. The framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_tools_basic, null);
        // 初始化UI显示
        bindViews(root);
        return root;
    }
}
