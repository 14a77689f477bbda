// Plain stand-in for the Tencent live video SDK (a host and server that cannot be had): the audio/video context.
package com.tencent.av.sdk;

public class AVContext {
    private final AVAudioEffectCtrl audioEffectCtrl = new AVAudioEffectCtrl();

    public AVAudioEffectCtrl getAudioEffectCtrl() {
        return audioEffectCtrl;
    }
}
