/*
 * Posts the map as request parameters to the given URL through the inherited httpUtil. The
 * callback gets either the raw response string or the response parsed into jsonBeanClass.
 */
package com.velvitor.app.base;

import android.app.Activity;

import java.util.HashMap;

public class UrlModel extends BaseModel {
    public UrlModel(Activity activity) {
        super(activity);
    }

    public void asyncPost(HashMap maps, String url, DataCallback<String> dataCallback) {
        httpUtil.setUrl(url)
                .setParams(maps)
                .requestSimple(dataCallback);
    }

    public <E> void asyncPost(HashMap maps, String url, Class<E> jsonBeanClass, DataCallback<E> dataCallback) {
        httpUtil.setUrl(url)
                .setParams(maps)
                .request(jsonBeanClass, dataCallback);
    }
}
