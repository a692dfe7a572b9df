package com.galrarix.lib.base.network;

/**
 * Caller-level result of a write that has no data to hand back.
 */
public interface IRCPostListener {

    void getDataSuccess();

    void getDataError(int code, String msg);
}
