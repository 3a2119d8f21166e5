/*
 * Hosts the tools screen. It builds a toolbar whose navigation icon closes the activity, then a
 * tab bar of three custom text tabs. Each tab carries its position as a tag, and selecting a tab
 * swaps a newly created fragment into the frame container. The selected tab's text turns bold and
 * goes back to normal when the tab is unselected. Tab 0 is selected at startup so that a fragment
 * shows right away.
 */
package com.hihonor.adsdk.tools;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.hihonor.adsdk.base.widget.base.BaseActivity;
import com.hihonor.adsdk.tools.ui.AdUnitFragment;
import com.hihonor.adsdk.tools.ui.BasicInfoFragment;
import com.hihonor.adsdk.tools.ui.ToolsConfigFragment;

public class ToolsMainActivity extends BaseActivity {

    private static final String TAG = "ToolsMainActivity";
    /**
     * Used as the tab text size; setTextSize(float) reads this value as scaled pixels.
     */
    private final int iconSize = 16;
    private final int contentPadding = 16;
    /**
     * The order matters: each title's position becomes the tab tag, and onTabSelected maps tag 0
     * to BasicInfoFragment, 1 to ToolsConfigFragment and any other value to AdUnitFragment.
     */
    private static final String[] tabTitles = new String[] {"基础信息", "全局配置", "广告位检测"};

    @Override
    protected void onAdsCreate(Bundle bundle) {
        Log.i(TAG, "OnAdsCreate");
        setContentView(R.layout.activity_tools_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setActionBar(toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.tools_white));
            toolbar.setNavigationIcon(R.drawable.ic_icon);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        initTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    /**
     * Replaces whatever sits in the frame container instead of stacking fragments, and adds no
     * back-stack entry, so pressing back leaves the activity rather than returning to an earlier
     * tab.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    private void initTabs() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The listener is attached before any tab exists, so any selection made while tabs are
        // added, and the explicit select of tab 0 below, reaches onTabSelected and shows a
        // fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the loop index set when the tab was built; a tab without a tag would
                // make this unboxing cast fail.
                int index = (int) tab.getTag();
                if (index == 0) {
                    showFragment(new BasicInfoFragment());
                } else if (index == 1) {
                    showFragment(new ToolsConfigFragment());
                } else {
                    showFragment(new AdUnitFragment());
                }
                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView != null) {
                    tabTextView.setTextSize(iconSize);
                    tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView != null) {
                    tabTextView.setTextSize(iconSize);
                    tabTextView.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView tabTextView = new TextView(this);
            tabTextView.setText(tabTitles[i]);
            tabTextView.setTextSize(iconSize);
            tabTextView.setGravity(Gravity.CENTER);
            // Copies the TabLayout's color state list so the custom view still shows different
            // colors for selected and unselected tabs.
            tabTextView.setTextColor(tabLayout.getTabTextColors());
            tab.setTag(i);
            tab.setCustomView(tabTextView);
            tabLayout.addTab(tab, i);
        }
        // Makes sure tab 0 is the active one on launch, so its fragment is the first content
        // shown.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }
}
