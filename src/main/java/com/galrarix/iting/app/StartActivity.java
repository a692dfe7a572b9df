/*
 * Start screen that records the open time, keeps any url and event_id it was given, and about one
 * second after becoming visible sends the user on. With no saved token it opens the login screen.
 * With a token it opens the home screen directly if the SDK is logged in, or else first tries an
 * SDK login and chooses home or login from the result.
 */
package com.galrarix.iting.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.login.LoginActivity;
import com.galrarix.iting.app.util.LoginUtil;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.userinfo.RCSPUserInfo;

import org.json.JSONObject;

/**
 * 描述：启动页
 */
public class StartActivity extends BaseActivity {

    private static final String TAG = "AppCompatActivity";
    private ImageView qdTextView;

    private String url = "";
    private String event_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_basic_start);
        // event_id is read only when url is present; without the url extra both stay empty
        // strings.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            event_id = getIntent().getStringExtra("event_id");
        }
        PreferncesBasicInfo.setLastOpenTime();
    }

    @Override
    protected void onStart() {
        super.onStart();
        umengInitialize();
        // Posted on every onStart, so a redirect is scheduled one second after each time the
        // screen becomes visible.
        mRcHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                redirectTo();
            }
        }, 1000);
    }

    /**
     * 描述：跳转到主页或者登录页
     */
    private void redirectTo() {
        Intent intent = new Intent();
        // An empty saved token counts as logged out and goes straight to login.
        if (!PreferncesBasicInfo.getAppLastToken().equals("")) {
            if (RCSPUserInfo.isSDKLogin()) {
                intent.setClass(mContext, MainActivity.class);
                // url and event_id are forwarded only when url is non-empty, and event_id may be
                // null if the url extra came without it.
                if (!url.equals("")) {
                    intent.putExtra("url", url);
                    intent.putExtra("event_id", event_id);
                }
                this.startActivity(intent);
                finishActivity();
            } else {
                // If SDK login fails, LoginActivity is started and the start screen is finished.
                LoginUtil.loginSDK(mContext, new IResponseData() {
                    @Override
                    public void getDataSucceedListener(JSONObject data) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        if (!url.equals("")) {
                            intent.putExtra("url", url);
                            intent.putExtra("event_id", event_id);
                        }
                        StartActivity.this.startActivity(intent);
                        finishActivity();
                    }

                    @Override
                    public void getDataErrorListener(String message, int errorCode) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        StartActivity.this.startActivity(intent);
                        finishActivity();
                    }
                });
            }
        } else {
            intent.setClass(mContext, LoginActivity.class);
            this.startActivity(intent);
            finishActivity();
        }
    }

    private void umengInitialize() {
    }

}
