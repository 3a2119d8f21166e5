/*
 * Screen for requesting an ad unit. It reads a JSON request object from the launching intent,
 * labels the unit type, and lets the user fill in purpose, style, orientation and size through one
 * shared option popup. The current style object decides which options the data adapter offers, and
 * picking a style swaps that object and clears the size. Saving checks the request, fetches ad
 * units on a background thread and, when the result is not empty, asks for confirmation on the UI
 * thread before storing the purpose and the first unit id in preferences.
 */
package com.hihonor.adsdk.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.hihonor.adsdk.base.json.JsonUtil;
import com.hihonor.adsdk.base.widget.base.BaseActivity;
import com.hihonor.adsdk.common.util.NumberUtil;
import com.hihonor.adsdk.common.util.ThreadUtil;
import com.hihonor.adsdk.common.util.ToastUtil;
import com.hihonor.adsdk.common.safe.SafeIntent;
import com.hihonor.adsdk.tools.bean.ReqBaseBean;
import com.hihonor.adsdk.tools.bean.ResBaseBean;
import com.hihonor.adsdk.tools.bean.ResListBean;
import com.hihonor.adsdk.tools.impl.ToolsDataAdapter;
import com.hihonor.adsdk.tools.ui.AdStyleCatalog;
import com.hihonor.adsdk.tools.ui.ToolsListItem;
import com.hihonor.adsdk.tools.ui.ToolsPopupWindow;
import com.hihonor.adsdk.tools.ui.dialog.LoadingDialog;
import com.hihonor.adsdk.tools.ui.style.AppPictureStyle;
import com.hihonor.adsdk.tools.ui.style.BannerStyle;
import com.hihonor.adsdk.tools.ui.style.BigPictureStyle;
import com.hihonor.adsdk.tools.ui.style.DirectStyle;
import com.hihonor.adsdk.tools.ui.style.DownloadStyle;
import com.hihonor.adsdk.tools.ui.style.HorizontalVideoAlt;
import com.hihonor.adsdk.tools.ui.style.HorizontalVideoStyle;
import com.hihonor.adsdk.tools.ui.style.InterstitialPictureStyle;
import com.hihonor.adsdk.tools.ui.style.InterstitialVideoStyle;
import com.hihonor.adsdk.tools.ui.style.RewardVideoStyle;
import com.hihonor.adsdk.tools.ui.style.SmallPictureStyle;
import com.hihonor.adsdk.tools.ui.style.ThreePictureStyle;
import com.hihonor.adsdk.tools.ui.style.VerticalOpenStyle;
import com.hihonor.adsdk.tools.ui.style.VerticalVideoAlt;
import com.hihonor.adsdk.tools.ui.style.VerticalVideoStyle;
import com.hihonor.adsdk.tools.util.ResultListener;
import com.hihonor.adsdk.tools.util.SPTools;

import java.util.ArrayList;
import java.util.List;

public class ToolsUnitActivity extends BaseActivity implements View.OnClickListener {

    private ReqBaseBean reqBean;
    private String TAG = "ToolsUnitActivity";
    /**
     * Stays -1 until applyUnitType copies the request type; selectUnitHandler reads it to resolve
     * spec types 11 and 12.
     */
    private int unitType = -1;
    /**
     * Passed to every data adapter lookup; it remains null when the request type falls outside
     * 0–5.
     */
    private AdStyleCatalog adStyle;
    /**
     * Holds the id of the last item picked in any of the four popups and is used to pre-mark a
     * matching item.
     */
    private String selectedValue = "";
    /**
     * Intent extra key whose value is the request bean serialized as JSON.
     */
    public static final String EXTRA_REQ_BEAN = "REQBASEBEAN";

    private ToolsDataAdapter dataAdapter = new ToolsDataAdapter();
    /**
     * These labels serve as popup titles and also as the keys handleOptionSelected compares
     * against to route a pick, so index 0–3 must stay aligned with purpose, style, orientation and
     * size.
     */
    private String[] optionLabels = new String[] {"推广目的", "样式规格", "屏幕方向", "广告尺寸"};

    private View viewContainer;
    private TextView typeText;
    private RelativeLayout styleRow;
    private RelativeLayout orientationRow;

    private TextView purposeValue;
    private TextView styleValue;
    private TextView orientationValue;
    private TextView sizeValue;
    private ToolsPopupWindow optionPopup;

    /**
     * Needs the views bound first. Types 0 and 1 hide both the style and orientation rows, types 2
     * and 3 hide only orientation, and types 4 and 5 keep every row; any other value leaves
     * adStyle null.
     */
    private void applyUnitType() {
        unitType = reqBean.getType();
        switch (unitType) {
            case 0:
                typeText.setText("原生广告");
                styleRow.setVisibility(View.GONE);
                orientationRow.setVisibility(View.GONE);
                adStyle = new DownloadStyle();
                break;
            case 1:
                typeText.setText("横幅广告");
                styleRow.setVisibility(View.GONE);
                orientationRow.setVisibility(View.GONE);
                adStyle = new BannerStyle();
                break;
            case 2:
                typeText.setText("信息流");
                orientationRow.setVisibility(View.GONE);
                adStyle = new DirectStyle();
                break;
            case 3:
                typeText.setText("开屏广告");
                orientationRow.setVisibility(View.GONE);
                adStyle = new VerticalOpenStyle();
                break;
            case 4:
                typeText.setText("激励广告");
                adStyle = new RewardVideoStyle();
                break;
            case 5:
                typeText.setText("插屏广告");
                adStyle = new InterstitialVideoStyle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.unit_cancel) {
            finish();
        } else if (view.getId() == R.id.unit_save) {
            // A style spec is required for every type except 0, whose style row is hidden.
            if (reqBean.getAdSpecsType() == null && reqBean.getType() != 0) {
                ToastUtil.showToast("请设置广告样式");
                return;
            }
            if (TextUtils.isEmpty(reqBean.getWidth()) || TextUtils.isEmpty(reqBean.getHeight())) {
                ToastUtil.showToast("请设置广告尺寸");
                return;
            }
            // Orientation is required only for types 4 and 5, the only types that leave the
            // orientation row visible.
            if (reqBean.getType() == 4 || reqBean.getType() == 5) {
                if (reqBean.getOrientation() == null) {
                    ToastUtil.showToast("请屏幕方向");
                    return;
                }
            }
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.create();
            loadingDialog.show();
            // The fetch runs off the UI thread; confirmAdUnit posts its own UI work back through
            // runOnUiThread.
            ThreadUtil.runInBackground(() -> {
                ResListBean resListBean = dataAdapter.fetchAdUnits(reqBean);
                confirmAdUnit(resListBean);
                loadingDialog.cancel();
            });
        } else {
            // Any other clicked row opens the popup; each row asks the adapter for options based
            // on the current adStyle, and an id that matches none of them gives an empty list and
            // an empty title.
            List<String[]> dataList = new ArrayList<>();
            String labelTitle = "";
            if (view.getId() == R.id.rl_purpose) {
                labelTitle = optionLabels[0];
                dataList = dataAdapter.getPlacementRows(adStyle);
            } else if (view.getId() == R.id.rl_style) {
                labelTitle = optionLabels[1];
                dataList = dataAdapter.getStyleRows(adStyle);
            } else if (view.getId() == R.id.rl_orientation) {
                labelTitle = optionLabels[2];
                dataList = dataAdapter.getFlowRows(adStyle);
            } else if (view.getId() == R.id.rl_size) {
                labelTitle = optionLabels[3];
                dataList = dataAdapter.getRewardRows(adStyle);
            }
            showOptionPopup(dataList, labelTitle);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    protected void onAdsCreate(Bundle savedInstanceState) {
        Log.i(TAG, "OnAdsCreate");
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String reqStr = safeIntent.getStringExtra(EXTRA_REQ_BEAN);
        // A missing or empty extra, or JSON that does not yield a bean, leaves reqBean null; the
        // method then returns before setting the layout, so no view field is bound.
        if (!TextUtils.isEmpty(reqStr)) {
            reqBean = JsonUtil.fromJson(reqStr, ReqBaseBean.class);
        }
        if (reqBean == null) {
            ToastUtil.showToast("出现错误");
            return;
        }
        setContentView(R.layout.activity_tools_unit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setActionBar(toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.tools_white));
            toolbar.setNavigationIcon(R.drawable.ic_icon);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        viewContainer = findViewById(R.id.view_container);
        findViewById(R.id.rl_purpose).setOnClickListener(this);
        styleRow = findViewById(R.id.rl_style);
        styleRow.setOnClickListener(this);
        orientationRow = findViewById(R.id.rl_orientation);
        orientationRow.setOnClickListener(this);
        findViewById(R.id.rl_size).setOnClickListener(this);
        findViewById(R.id.unit_cancel).setOnClickListener(this);
        findViewById(R.id.unit_save).setOnClickListener(this);
        typeText = findViewById(R.id.textView_AD);
        purposeValue = findViewById(R.id.tv_ad_value_purpose);
        styleValue = findViewById(R.id.tv_ad_value_style);
        orientationValue = findViewById(R.id.iv_ad_value_orientation);
        sizeValue = findViewById(R.id.iv_ad_value_size);
        optionPopup = new ToolsPopupWindow(this);
        // Runs last because it changes row visibility and the type label, which must already be
        // bound.
        applyUnitType();
    }

    private void confirmAdUnit(ResListBean resList) {
        // A null response, null list or empty list all count as no unit; this runs on the
        // background thread, so the toast is posted to the UI thread.
        if (resList == null || resList.getData() == null || resList.getData().size() == 0) {
            runOnUiThread(() -> {
                ToastUtil.showToast("获取广告位信息空啦");
            });

        } else {
            Log.d(TAG, " -- resBaseBean :" + resList.getData().toString());
            // Only the first list entry is used: its ad unit id becomes the dialog message and is
            // the id saved on confirm.
            showConfirmDialog(this, new ResultListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {
                    // Reached from the dialog's OK button; stores the chosen purpose and the first
                    // unit id under two preference keys, and any exception is logged instead of
                    // propagated.
                    try {
                        String purpose = reqBean.getPurpose();
                        SPTools.getInstance(getApplication()).putString("honor_ad_tools_pro", purpose);
                        String slotId = ((ResBaseBean) resList.getData().get(0)).getAdUnitId();
                        SPTools.getInstance(getApplication()).putString("honor_ad_tools_unit", slotId);
                        Log.i(TAG, "onConfirm," + "purpose: " + purpose + ",slotId: " + slotId);
                    } catch (Exception e) {
                        Log.w(TAG, "packReq, " + "onConfirm," + "exception: " + e.getMessage());
                    }
                }
            }, ((ResBaseBean) resList.getData().get(0)).getAdUnitId());
        }
    }

    private void showOptionPopup(final List<String[]> dataList, final String titleStr) {
        // Converts the raw rows to items, marks the previously chosen one and shows them anchored
        // to viewContainer; the title is later matched against optionLabels to decide which field
        // the pick updates.
        List<ToolsListItem> popupItems = dataAdapter.toPopupItems(dataList);
        markSelectedItem(popupItems);
        optionPopup.show(viewContainer, titleStr, popupItems, true, item -> {
            handleOptionSelected(titleStr, item);
            Log.d(TAG, " -- popupItem :" + item.getTitle());
        });
    }

    private void markSelectedItem(List<ToolsListItem> items) {
        // List.forEach requires API 24, so on older devices no item is pre-marked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            items.forEach(item -> {
                // selectedValue holds the last pick from any popup, so an item in a different
                // popup is also marked whenever its id equals that value.
                if (item.getId().equals(selectedValue)) item.setSelected(true);
            });
        }
    }

    private void handleOptionSelected(String titleStr, ToolsListItem item) {
        selectedValue = item.getId();
        if (titleStr.equals(optionLabels[0])) {
            reqBean.setPurpose(item.getId());
            purposeValue.setText(item.getTitle());
        } else if (titleStr.equals(optionLabels[1])) {
            // The item id is parsed as an int; the new style replaces adStyle, which changes the
            // size options, so the old size is cleared to force a new pick.
            reqBean.setAdSpecsType(NumberUtil.toInt(item.getId()));
            selectUnitHandler(NumberUtil.toInt(item.getId()));
            styleValue.setText(item.getTitle());
            clearSize();
        } else if (titleStr.equals(optionLabels[2])) {
            reqBean.setOrientation(NumberUtil.toInt(item.getId()));
            orientationValue.setText(item.getTitle());
        } else if (titleStr.equals(optionLabels[3])) {
            // An id such as "320x50" is trimmed and split on lowercase x, giving width "320" and
            // height "50"; an id without an x makes index 1 out of bounds.
            String[] sizeStr = item.getId().trim().split("x");
            reqBean.setWidth(sizeStr[0]);
            reqBean.setHeight(sizeStr[1]);
            sizeValue.setText(item.getTitle());
        }
    }

    /**
     * Builds and shows the dialog on the UI thread, so it can be called from a background thread.
     * OK calls onFailure and Cancel calls onSuccess, and dismissal calls onSuccess again, so
     * onSuccess can also run after OK. Nothing is shown once the activity is finishing.
     */
    public void showConfirmDialog(Activity activity, ResultListener resultListener, String slotDesc) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("获取到广告位，请确认保存")
                .setMessage(slotDesc)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> resultListener.onFailure())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> resultListener.onSuccess());
            builder.setOnDismissListener(dialog -> resultListener.onSuccess());
            if (!activity.isFinishing()) {
                builder.create().show();
            }
        });
    }

    /**
     * Empty width and height fail the save check, so the user has to pick a size again after
     * changing style.
     */
    private void clearSize() {
        reqBean.setWidth("");
        reqBean.setHeight("");
        sizeValue.setText("");
    }

    // Video spec types 11 and 12 map to different styles for feed (2) and splash (3) units.
    private void selectUnitHandler(int styleType) {
        // Maps a spec type to a style object, with 11 and 12 also depending on unitType; any value
        // left unmatched, for example 8, or 11 when unitType is 4, keeps the current adStyle.
        if (styleType == 4) {
            adStyle = new BigPictureStyle();
        } else if (styleType == 5) {
            adStyle = new SmallPictureStyle();
        } else if (styleType == 6) {
            adStyle = new ThreePictureStyle();
        } else if (styleType == 7) {
            adStyle = new BannerStyle();
        } else if (styleType == 9) {
            adStyle = new VerticalOpenStyle();
        } else if (styleType == 10) {
            adStyle = new AppPictureStyle();
        } else if (unitType == 2 && styleType == 11) {
            adStyle = new HorizontalVideoStyle();
        } else if (unitType == 2 && styleType == 12) {
            adStyle = new VerticalVideoStyle();
        } else if (unitType == 3 && styleType == 11) {
            adStyle = new HorizontalVideoAlt();
        } else if (unitType == 3 && styleType == 12) {
            adStyle = new VerticalVideoAlt();
        } else if (styleType == 13) {
            adStyle = new RewardVideoStyle();
        } else if (styleType == 14) {
            adStyle = new InterstitialVideoStyle();
        } else if (styleType == 15) {
            adStyle = new InterstitialPictureStyle();
        }
    }
}
