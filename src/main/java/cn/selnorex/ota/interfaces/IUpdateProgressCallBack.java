package cn.selnorex.ota.interfaces;

/**
 * 升级进度回调 (OTA package side; same members as the link layer's IUpdateProgressCallBack)
 */
public interface IUpdateProgressCallBack {

    void curUpdateProgress(int progress);

    void curUpdateMax(int max);

    void updateResult(boolean result);
}
