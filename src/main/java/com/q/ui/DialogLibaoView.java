package com.q.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.q.McUIManager;

// 礼包弹窗：把游戏给的视图放进对话框显示
public class DialogLibaoView {
    private final Dialog dialog;

    public DialogLibaoView(View view) {
        dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> McUIManager.getInstance().dialogLibaoShow = false);
    }

    public void show() {
        dialog.show();
        McUIManager.getInstance().dialogLibaoShow = true;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
