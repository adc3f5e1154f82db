/*
 * Stand-in for the Guda video-ad SDK's sound hook: the game silences its sound while an ad plays.
 */
package com.guda.v;

public interface SoundControl {
    void soundOn();

    void soundOff();
}
