// Stand-in for the com.nevermore.oceans library's ToastUtils (not served): short toast.
package com.nevermore.oceans.uits;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
