/*
 * Reports an upgrade's progress, its maximum and whether it succeeded.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * 升级进度回调
 */
public interface IUpdateProgressCallBack {

    void curUpdateProgress(int progress);

    void curUpdateMax(int max);

    void updateResult(boolean result);
}
