package cn.selnorex.bluetooth.interfaces;

/**
 * Events the watch starts (music, photo, find phone, volume, replies, NFC, SOS, workout GPS ...),
 * decoded by RemoteControlSend from the frames the watch sends on its own.
 */
public interface IRemoteControlCommand {

    void checkMusicStatus();

    void endFindPhone();

    void endRectify();

    void endTakePhoto();

    void measureRealHeartRateFail();

    void rectifyHour();

    void rectifyMin();

    void requestAGPSData();

    void requestSyncData();

    void requestSyncWeather();

    void setPhoneNextSong();

    void setPhonePause();

    void setPhonePlay();

    void setPhonePreSong();

    void setPhoneVolumesIncrease();

    void setPhoneVolumesReduce();

    void startFindPhone();

    void startTakePhoto();

    void controlAVI(boolean isOpen);

    void deviceActiveResponse(int command, int value);

    void getSOSSignal(long time);

    void getThreeAxesSensorData(byte[] data);

    void sendReply(int type, String phone, int index, byte app, int replyType, Object content);

    void sendReplyContent(int type, int index, String content);

    void setIncomeCallResponse(int value);

    void setPhoneVolumes(int volume);

    void uploadNFCData(byte[] data);

    void workoutGetGPS(int type, long time, long distance, long latitude, long longitude);
}
