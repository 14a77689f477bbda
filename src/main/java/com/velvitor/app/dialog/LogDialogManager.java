package com.velvitor.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.velvitor.app.MyApp;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Holds one shared builder of each kind, created lazily.
 */
public class LogDialogManager {

    private static AlertDialog.Builder builder;
    private static QMUIDialog.MessageDialogBuilder instance;

    public static AlertDialog.Builder getBuilder(){
        if(builder == null){
            synchronized (LogDialogManager.class){
                if (builder == null){
                    Activity currentActivity = MyApp.getCurrentActivity();
                    // The builder is bound to whichever Activity is current on the first call.
                    // Later calls reuse it with that same Activity.
                    builder = new AlertDialog.Builder(currentActivity);
                }
            }
        }
        return builder;
    }

    public static QMUIDialog.MessageDialogBuilder getInstance(){
        if (instance == null){
            synchronized (LogDialogManager.class){
                if (instance == null){
                    Activity currentActivity = MyApp.getCurrentActivity();
                    // Same rule: created once for the Activity current at first use and shared
                    // afterward.
                    instance = new QMUIDialog.MessageDialogBuilder(currentActivity);
                }
            }
        }
        return instance;
    }

}
