// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): video effects (filter and pendant), nothing drawn.
package com.tencent.av.extra.effect;

import android.content.Context;

public class AVVideoEffect {
    private static AVVideoEffect instance;

    private AVVideoEffect() {
    }

    public static synchronized AVVideoEffect getInstance(Context context) {
        if (instance == null) {
            instance = new AVVideoEffect();
        }
        return instance;
    }

    /** null 为去掉滤镜 */
    public void setFilter(String filter) {
    }

    /** null 为去掉挂件 */
    public void setPendant(String pendant) {
    }
}
