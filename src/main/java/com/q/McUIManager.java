/*
 * Keeps the current Activity in a static field and uses it to post work to the UI thread, show
 * long toasts, show and dismiss a gift dialog that wraps a given view, and overlay extra views on
 * the activity content. init must be called with an Activity before anything else, since every
 * other method reads actContext and most cast it to Activity.
 */
package com.q;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.q.j.RunUICallback;
import com.q.ui.DialogLibaoView;

public class McUIManager {
    public static McUIManager instance;
    public static McUIManager getInstance(){
        if(instance == null){
            instance = new McUIManager();
        }
        return instance;
    }
    public static Context actContext;
    public boolean dialogLibaoShow;
    DialogLibaoView dlv;
    public void init(Activity context){
        actContext = context;
    }

    public void runUiThead(final RunUICallback rucb){
        ((Activity)actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rucb.uiCallBack();
            }
        });
    }

    public void toastShow( String message){
        Toast.makeText(actContext, message, Toast.LENGTH_LONG).show();
    }

    public void showDialogView(View typeView){
        // dialogLibaoShow is not changed in this class; while it stays false, each call builds a
        // new dialog and dlv points to the latest one.
        if(!dialogLibaoShow) {
            dlv = new DialogLibaoView(typeView);
            dlv.show();
        }
    }

    public void Closedialogview(){
        // Dismisses only the most recently built dialog, and throws NullPointerException if
        // showDialogView has never run.
        dlv.dismiss();
    }

    public  void addViewButton(View view){

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        ((Activity)actContext).addContentView(view,lp);
    }

}
