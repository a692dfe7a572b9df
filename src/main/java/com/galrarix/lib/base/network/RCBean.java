package com.galrarix.lib.base.network;

/**
 * A request: the action (path under the server address) and, in subclasses, the fields to send.
 * RCRequestNetwork sends every field a subclass declares (public or private, not static, not
 * transient) whose value is not null; the fields of RCBean itself are not sent.
 */
public class RCBean {

    private String actionName;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * The app token to send with this request (header "token"); null or "" sends none.
     */
    public String getRequestToken() {
        return null;
    }
}
