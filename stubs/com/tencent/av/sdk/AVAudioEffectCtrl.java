// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): accompaniment without sound; a started accompaniment reports its end on the main thread.
package com.tencent.av.sdk;

import android.os.Handler;
import android.os.Looper;

public class AVAudioEffectCtrl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 播放中的伴奏：播完时回调
    private Runnable playing;

    public static abstract class AccompanyCompleteCallback {
        protected void onComplete(int result, String filePath) {
        }
    }

    AVAudioEffectCtrl() {
    }

    /** 开始伴奏（替换正在播的）；它“播完”后回调 onComplete(0, filePath) */
    public int startAccompany(final String filePath, boolean loopBack, int loopCount, int duckerTime,
                              final AccompanyCompleteCallback callback) {
        handler.removeCallbacks(playing);
        playing = () -> {
            playing = null;
            callback.onComplete(0, filePath);
        };
        handler.post(playing);
        return 0;
    }

    /** 暂停：不再播完 */
    public int pauseAccompany() {
        handler.removeCallbacks(playing);
        return 0;
    }

    public int stopAccompany(int duckerTime) {
        handler.removeCallbacks(playing);
        playing = null;
        return 0;
    }

    public int setAccompanyVolumeDB(int volumeDB) {
        return 0;
    }
}
