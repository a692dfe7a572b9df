package cn.selnorex.bluetoothsdk.interfaces;

/**
 * Watch-started music, photo and find-phone events, for the app (BluetoothSDK.initRemoteControl).
 */
public interface RemoteControlCommand {

    void checkMusicStatus();

    void endFindPhone();

    void endTakePhoto();

    void setPhoneNextSong();

    void setPhonePause();

    void setPhonePlay();

    void setPhonePreSong();

    void startFindPhone();

    void startTakePhoto();
}
