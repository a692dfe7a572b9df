/*
 * Completes a login: it saves the user id, token and profile from the server's login response,
 * then requests a platform token. Once that request succeeds, it opens the sex-entry screen for
 * new users or the main screen for others. loginSDK can also be called on its own; it saves the
 * returned platform token before passing the response to an optional listener.
 */
package com.galrarix.iting.app.util;

import android.content.Context;
import android.content.Intent;

import com.galrarix.iting.app.MainActivity;
import com.galrarix.iting.app.dto.UserInfoDTO;
import com.galrarix.iting.app.login.LoginRegisterSexActivity;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import org.json.JSONObject;

public class LoginUtil {

    /**
     * Expects object to hold a "result" object with user_id, token, is_new and a nested "user"
     * object. The id and token are saved before the profile is parsed and before the network
     * request runs, so later code can already read them.
     */
    public static void loginSucceed(final Context mContext, JSONObject object) {

        final JSONObject result = object.optJSONObject("result");
        PreferncesBasicInfo.setLoginUserInfo(result.optLong("user_id"), result.optString("token"));
        parseLoginInfo_user(result);


        // Navigation waits for the platform token request. is_new is read from the login result
        // captured above, not from the token response. If the request fails, no activity is
        // started.
        loginSDK(mContext, new IResponseData() {

            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {

                int is_new = result.optInt("is_new", 0);
                // is_new 为 1 的新用户先去填写性别
                if (is_new == 1) {
                    mContext.startActivity(new Intent(mContext, LoginRegisterSexActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                }

            }

            @Override
            public void getDataErrorListener(String errCode, int errMsg) {

            }


        });
    }

    /**
     * Copies each profile field from the "user" object into a UserInfoDTO and saves it through
     * PreferncesUserInfo; numeric fields missing from the JSON become 0.
     */
    private static void parseLoginInfo_user(JSONObject result) {

        JSONObject user = result.optJSONObject("user");

        UserInfoDTO userInfo = new UserInfoDTO();
        userInfo.setPhone(user.optLong("phone"));
        userInfo.setBirthday(user.optLong("birthday"));
        userInfo.setRegister_time(user.optLong("register_time"));
        userInfo.setPortrait(user.optString("portrait"));
        userInfo.setHeight(user.optInt("height"));
        userInfo.setSex(user.optInt("sex"));
        userInfo.setWeight(user.optInt("weight"));
        userInfo.setTrue_name(user.optString("true_name"));
        userInfo.setNick_name(user.optString("nick_name"));
        userInfo.setSignature(user.optString("signature"));

        PreferncesUserInfo.saveUserInfo(userInfo);

    }


    /**
     * 获得SDK的KEY
     */
    public static void loginSDK(final Context context, final IResponseData iResponseData) {

        Bean call = new Bean();
        call.setActionName("/user/platform/token/");

        RCRequestNetwork.NetWorkGetData(context, call, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                // The platform token is saved before the caller's listener runs, so the listener
                // can already read it.
                RCSPUserInfo.setLastSDKToken(jsonObject.optJSONObject("result").optString("p_token"));
                // iResponseData may be null; in that case the response is only stored.
                if (iResponseData != null) {
                    iResponseData.getDataSucceedListener(jsonObject);
                }
            }

            @Override
            public void getDataErrorListener(String errCode, int errMsg) {
                if (iResponseData != null) {
                    iResponseData.getDataErrorListener(errCode, errMsg);
                }

            }
        });

    }
}
