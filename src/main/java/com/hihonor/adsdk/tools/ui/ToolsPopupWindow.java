/*
 * Bottom-anchored popup that lists ToolsListItem rows in a RecyclerView, with a title, a cancel
 * button and an optional save button. show picks a default selection, binds the content and
 * listeners, dims the host window and then displays the popup. Any dismissal triggers onDismiss,
 * which animates the host window back to full alpha. selectedItem is shared between the adapter's
 * tap callback and the save button, and the listener receives it only on save. The constructor's
 * context must be an Activity, because setWindowAlpha casts it.
 */
package com.hihonor.adsdk.tools.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.common.util.ToastUtil;
import com.hihonor.adsdk.tools.R;

import java.util.List;

/**
 * 通用弹窗
 */

public class ToolsPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    public interface SelectionListener {
        /**
         * select result
         *
         * @param toolsListItem ToolsListItem
         */
        void onSelected(ToolsListItem toolsListItem);
    }

    /**
     * Set in initView and used only for sizing, inflation and the Activity cast in setWindowAlpha.
     * A non-Activity context causes a ClassCastException on the first dim.
     */
    private Context context;
    /**
     * Raw pixels, subtracted once per side. For example, a 1080-pixel-wide display gives a
     * 1032-pixel popup.
     */
    private int horizontalMargin = 24;

    private View contentView;
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView cancelView;
    private TextView saveView;

    private SelectionListener listener;
    private ToolsListItem selectedItem;
    private boolean showSave;

    public ToolsPopupWindow(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // 设置弹窗 大小
        setWidth(context.getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹窗 可获取焦点，外部不可触摸
        setFocusable(true);
        setOutsideTouchable(false);
        // 设置弹窗 阴影高度
        setElevation(24);

        // A default ColorDrawable is transparent, so only the inflated layout's own background is
        // visible.
        setBackgroundDrawable(new ColorDrawable());
        // Inflated once per popup instance. Each show call rebinds these same views.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.tools_popupwindow_layout, null, false);
        recyclerView = contentView.findViewById(R.id.popup_recycler_view);
        titleView = contentView.findViewById(R.id.popup_title);
        cancelView = contentView.findViewById(R.id.popup_cancel);
        saveView = contentView.findViewById(R.id.popup_save);
        setContentView(contentView);
    }

    @Override
    public void onDismiss() {
        // 关闭弹窗时恢复背景
        ValueAnimator backgroundAnim = ValueAnimator.ofFloat(0.5f, 1f).setDuration(500);
        backgroundAnim.addUpdateListener(animation -> setWindowAlpha((Float) animation.getAnimatedValue(), true));
        backgroundAnim.start();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    private void dimBackground() {
        // Animates window alpha from 1 to 0.5 over 500 ms and adds FLAG_DIM_BEHIND on every frame.
        ValueAnimator backgroundAnim = ValueAnimator.ofFloat(1f, 0.5f).setDuration(500);
        backgroundAnim.addUpdateListener(animation -> setWindowAlpha((Float) animation.getAnimatedValue(), false));
        backgroundAnim.start();
    }

    private void bindContent(String title, List<ToolsListItem> itemData, boolean showSave, SelectionListener selectionListener) {
        // The layout manager takes its context from HnAds rather than from the popup's context
        // field.
        Context context = HnAds.get().getContext();
        titleView.setText(title);
        listener = selectionListener;
        this.showSave = showSave; // 设置是否展示保存
        ToolsPopupListAdapter toolsPopupListAdapter = new ToolsPopupListAdapter(showSave, itemData);
        // A tap in the adapter replaces selectedItem, overriding the default chosen in show.
        toolsPopupListAdapter.setItemListener(item -> selectedItem = item);
        recyclerView.setAdapter(toolsPopupListAdapter);
        // A new adapter and layout manager are attached on every show, so rows from an earlier
        // call do not remain.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        bindListeners();
    }

    private void bindListeners() {
        // popWind取消监听
        setOnDismissListener(this);
        // 弹窗 取消监听
        cancelView.setOnClickListener(v -> dismiss());
        // 需要保存时才展示保存按钮
        if (showSave) {
            saveView.setVisibility(View.VISIBLE);
            saveView.setOnClickListener(v -> {
                // Saving with nothing chosen shows a toast and keeps the popup open. With a null
                // listener, a save tap does nothing and the popup also stays open.
                if (selectedItem == null) {
                    ToastUtil.showToast("请选择后再保存");
                } else if (listener != null) {
                    listener.onSelected(selectedItem);
                    dismiss();
                }
            });
        } else {
            // 否则将保存按钮隐藏
            saveView.setVisibility(View.GONE);
        }
    }

    /**
     * popWind弹出
     *
     * @param anchorView        位置
     * @param title             标题
     * @param itemData          数据
     * @param showSave          是否展示保存按钮
     * @param selectionListener 选择
     */
    public void show(View anchorView, String title, List<ToolsListItem> itemData, boolean showSave, SelectionListener selectionListener) {
        // 反选符合条件的 默认项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // itemData must be non-null. Below API N there is no preselection, so the user must
            // tap a row before save works.
            selectedItem = itemData.stream().filter(ToolsListItem::isSelected).findFirst().orElse(null);
        } else {
            selectedItem = null;
        }
        /*
         * 页面绑定
         */
        bindContent(title, itemData, showSave, selectionListener);
        // The dim animation starts just before showAtLocation and acts on the host window, not on
        // the popup.
        dimBackground();
        // 展示弹窗
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置背景透明度
     *
     * @param alpha float
     * @param bgAdd boolean true 清除背景变暗标志，false 添加
     */
    private void setWindowAlpha(float alpha, boolean bgAdd) {
        // The attributes are changed in place, then reapplied through setAttributes so the new
        // alpha takes effect.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        if (bgAdd) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
