package com.velvitor.app.dialog;

import android.app.AlertDialog;

import com.velvitor.app.MyApp;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Supplies dialog builders for the current Activity.
 */
public class LogDialogManager {

    public static AlertDialog.Builder getBuilder(){
        // A fresh builder is created for whichever Activity is current at each call.
        return new AlertDialog.Builder(MyApp.getCurrentActivity());
    }

    public static QMUIDialog.MessageDialogBuilder getInstance(){
        // Same rule: a fresh builder for the Activity current at each call.
        return new QMUIDialog.MessageDialogBuilder(MyApp.getCurrentActivity());
    }

}
