/*
 * Modal loading dialog that shows the load_view layout and can be dismissed with the back key or a
 * touch outside it.
 */
package com.hihonor.adsdk.tools.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.hihonor.adsdk.tools.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LoadDiaStyle);
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_view);
        // This runs on the first show, so a false cancelable passed to the protected constructor
        // is replaced here by true.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
