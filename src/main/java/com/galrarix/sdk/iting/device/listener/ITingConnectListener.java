package com.galrarix.sdk.iting.device.listener;

/**
 * Steps of connecting the bound watch. notInit is called when the watch reports it was reset
 * (no longer bound).
 */
public interface ITingConnectListener {
    void startConnect();

    void onConnect();

    void disConnect();

    void notInit();

    void onError(int code, String msg);
}
