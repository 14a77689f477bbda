// Stand-in for the maker's library com.handongkeji: SPUtils, access to the app's default SharedPreferences.
package com.handongkeji.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPUtils {

    public static SharedPreferences getDefaultSP(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
