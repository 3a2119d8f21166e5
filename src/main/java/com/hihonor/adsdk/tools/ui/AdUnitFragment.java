/*
 * Shows the ad format menu of the tools and opens ToolsUnitActivity for the tapped format.
 * onCreateView inflates the menu, and onResume makes this fragment the click listener of the six
 * format rows. onClick builds a ReqBaseBean with the app id as media id plus a type code, then
 * passes it as JSON in the intent.
 */
package com.hihonor.adsdk.tools.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.tools.R;
import com.hihonor.adsdk.tools.ToolsUnitActivity;
import com.hihonor.adsdk.tools.bean.ReqBaseBean;

public class AdUnitFragment extends Fragment implements View.OnClickListener {
    private final String logTag = "AdUnitFragment";

    private void bindClickListeners() {
        // getView() is null until onCreateView has returned a view, so binding is skipped rather
        // than throwing.
        if (getView() == null) {
            Log.i(this.logTag, "initView, but getView is null");
            return;
        }
        getView().findViewById(R.id.ll_ad_flow).setOnClickListener(this);
        getView().findViewById(R.id.ll_ad_banner).setOnClickListener(this);
        getView().findViewById(R.id.ll_ad_instertitial).setOnClickListener(this);
        getView().findViewById(R.id.ll_ad_reward).setOnClickListener(this);
        getView().findViewById(R.id.ll_ad_open).setOnClickListener(this);
        getView().findViewById(R.id.ll_ad_natve).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ReqBaseBean reqBaseBean = new ReqBaseBean();
        reqBaseBean.setMediaId(HnAds.get().getCfg().getAppId());
        // Mapping: banner 1 with adSpecsType 7, info flow 2, interstitial 5, reward 4, splash 3,
        // native 0; only banner sets adSpecsType. Any other view id leaves type unset, and the
        // bean is still sent.
        if (view.getId() == R.id.ll_ad_banner) {
            reqBaseBean.setType(1);
            reqBaseBean.setAdSpecsType(7);
        } else if (view.getId() == R.id.ll_ad_flow) {
            reqBaseBean.setType(2);
        } else if (view.getId() == R.id.ll_ad_instertitial) {
            reqBaseBean.setType(5);
        } else if (view.getId() == R.id.ll_ad_reward) {
            reqBaseBean.setType(4);
        } else if (view.getId() == R.id.ll_ad_open) {
            reqBaseBean.setType(3);
        } else if (view.getId() == R.id.ll_ad_natve) {
            reqBaseBean.setType(0);
        }
        openUnitActivity(reqBaseBean);
    }

    @Override // android.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        return layoutInflater.inflate(R.layout.fragment_tools_unit, null);
    }

    @Override // android.app.Fragment
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume, which simply replaces the previous ones.
        bindClickListeners();
    }

    private void openUnitActivity(ReqBaseBean reqBaseBean) {
        Intent intent = new Intent(getActivity(), ToolsUnitActivity.class);
        // ToolsUnitActivity must read the extra under this same key.
        intent.putExtra("REQBASEBEAN", reqBaseBean.toJson());
        startActivity(intent);
    }
}
