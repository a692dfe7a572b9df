package com.galrarix.lib.base.network;

import org.json.JSONObject;

/**
 * Result of a request, delivered on the main thread.
 */
public interface IResponseData {

    /**
     * The whole reply {"status":0,"result":...}.
     */
    void getDataSucceedListener(JSONObject jsonObject);

    /**
     * A failed request: the server's message and status, the HTTP code, or
     * RCRequestNetwork.ERROR_NETWORK / ERROR_PARSE.
     */
    void getDataErrorListener(String msg, int code);
}
