// Stand-in for the maker's library com.handongkeji: Impactlib, holder of the application Context
// (registered by HDBaseActivity when the first screen is created).
package com.handongkeji.base;

import android.content.Context;

public class Impactlib {

    private static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
