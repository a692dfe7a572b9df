/*
 * Stand-in for the Acp runtime-permission library (com.mylhyl.acp), which no registry here
 * serves: only the members the app calls. The answer comes from the real permission state.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
