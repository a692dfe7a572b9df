/*
 * Wraps the system AudioManager to step the music stream volume up or down by one step.
 * FLAG_SHOW_UI shows the system volume panel each time.
 */
package com.galrarix.iting.app.setting;

import android.content.Context;
import android.media.AudioManager;

/**
 * Raises or lowers the music volume by one step.
 */
public class PlayMusicUtil {

    private AudioManager audioManager;

    public PlayMusicUtil(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void upVolume() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void downVolume() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
