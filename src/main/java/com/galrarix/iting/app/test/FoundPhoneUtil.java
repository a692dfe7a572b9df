/*
 * Loops an asset sound at full music volume with repeating vibration, and undoes both. play starts
 * the player and the vibration, then saves the music-stream volume and raises it to the maximum.
 * stop writes the saved volume back, releases the player and cancels the vibration. Phone_Volume
 * carries the volume between the two calls.
 */
package com.galrarix.iting.app.test;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

public class FoundPhoneUtil {

    private MediaPlayer mediaPlayer = null;
    /**
     * Saved by volumePlay and restored by stop, so a stop with no earlier play sets the music
     * volume to 0.
     */
    private int Phone_Volume = 0;
    private Context mContext;
    private Vibrator vibrator;

    public FoundPhoneUtil(Context mcontext) {
        this.mContext = mcontext;
    }

    public boolean isPlay() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    // 调整音量
    private void volumePlay() {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // 记下当前音量后调到最大
        Phone_Volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
    }

    public void play() {
        try {
            AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd("beep.wav");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // Closing is allowed once setDataSource has returned, since the player already has the
            // offset and length.
            fileDescriptor.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(2.0F, 2.0F);///0~1.0
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(true);

            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            long pattern[] = {0, 500, 1000};
            // Wait 0 ms, vibrate 500 ms, pause 1000 ms; repeat index 0 loops the whole pattern
            // until cancel is called.
            vibrator.vibrate(pattern, 0);

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the volume is saved and maxed even when opening the asset failed.
        volumePlay();
    }

    public void stop() {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Restored before the try, so it happens even if releasing the player throws.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Phone_Volume, AudioManager.FLAG_PLAY_SOUND);
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Nulling makes isPlay return false and lets a later play create a new player.
                mediaPlayer = null;
            }

            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
