package com.galrarix.sdk.iting.device.listener;

/**
 * Steps of binding a watch: connecting, the watch asked to bind (the app then binds on the
 * server), binding finished, or an error.
 */
public interface ITingBindListener {
    void startConnect();

    void startBind();

    void endBind();

    void onError(int code, String msg);
}
