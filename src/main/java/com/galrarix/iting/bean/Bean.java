package com.galrarix.iting.bean;

import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.lib.base.network.RCBean;

/**
 * A request to the app's server that carries the signed-in user's token: the last saved app token
 * unless setToken set another or setCheckToken(false) was called (sign-in and version calls).
 */
public class Bean extends RCBean {

    private transient String token;

    private transient boolean checkToken = true;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCheckToken() {
        return checkToken;
    }

    public void setCheckToken(boolean checkToken) {
        this.checkToken = checkToken;
    }

    @Override
    public String getRequestToken() {
        if (!checkToken) {
            return null;
        }
        return token != null ? token : PreferncesBasicInfo.getAppLastToken();
    }
}
