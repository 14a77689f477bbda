// Stand-in for the maker's library com.handongkeji: XDialog, the base of the app's dialogs (no title, clear
// background, content from the given layout; toast and window-size helpers).
package com.handongkeji.impactlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Toast;

public class XDialog extends Dialog {

    protected Context mContext;

    public XDialog(Context context, int layoutResId) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setWidthAndHeight(int width, int height) {
        getWindow().setLayout(width, height);
    }

    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
