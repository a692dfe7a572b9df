package com.galrarix.iting.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.bean.BeanPostUserLoginPhone;
import com.galrarix.iting.app.dto.UserInfoDTO;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * Signs a phone number in through the app's own network calls and keeps the token and profile as
 * the login does, for tests of later screens.
 */
public class Accounts {

    public static JSONObject signIn(Backend backend, String number) {
        request(bean("user/verification/", number, null), RCRequestNetwork.GET);
        JSONObject reply = request(bean("user/login/phone/", number, backend.lastSms(number)), RCRequestNetwork.POST);
        JSONObject result = reply.optJSONObject("result");
        PreferncesBasicInfo.setLoginUserInfo(result.optLong("user_id"), result.optString("token"));
        JSONObject user = result.optJSONObject("user");
        UserInfoDTO info = new UserInfoDTO();
        info.setPhone(user.optLong("phone"));
        info.setNick_name(user.optString("nick_name"));
        info.setSex(user.optInt("sex"));
        info.setBirthday(user.optLong("birthday"));
        PreferncesUserInfo.saveUserInfo(info);
        return result;
    }

    /** Fetches the platform token the /p/ calls carry and keeps it, as LoginUtil.loginSDK does. */
    public static void sdkToken() {
        Bean platform = new Bean();
        platform.setActionName("/user/platform/token/");
        RCSPUserInfo.setLastSDKToken(request(platform, RCRequestNetwork.GET).optJSONObject("result").optString("p_token"));
    }

    private static BeanPostUserLoginPhone bean(String action, String number, String code) {
        BeanPostUserLoginPhone b = new BeanPostUserLoginPhone();
        b.setActionName(action);
        b.setPhone(number);
        b.setVerification(code);
        b.setToken("");
        b.setCheckToken(false);
        return b;
    }

    private static JSONObject request(Bean bean, int mode) {
        final JSONObject[] out = new JSONObject[1];
        RCRequestNetwork.NetWorkGetData(RuntimeEnvironment.getApplication(), bean, mode, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject o) {
                out[0] = o;
            }

            @Override
            public void getDataErrorListener(String msg, int status) {
                throw new AssertionError(bean.getActionName() + ": " + status + " " + msg);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return out[0];
    }
}
