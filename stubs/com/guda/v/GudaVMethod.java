/*
 * Stand-in for the Guda video-ad SDK: it plays no video, and tells the SoundControl that playback starts and ends.
 */
package com.guda.v;

import android.app.Activity;

public class GudaVMethod {
    private final SoundControl soundControl;

    public GudaVMethod(Activity activity, SoundControl soundControl) {
        this.soundControl = soundControl;
    }

    public void startPlay() {
        soundControl.soundOff();
        soundControl.soundOn();
    }

    public void realStartPlayVideo() {
        startPlay();
    }
}
