/*
 * Shows the signed-in user's stored profile (portrait, nickname, sex, age, height, weight) as
 * editable rows and saves each change to the server one field at a time. onCreate reads the
 * profile from preferences into mUserInfo, and initView fills the labels and gives each row a
 * click handler that opens a picker, a dialog or the photo chooser. Every choice goes through a
 * put method that copies the stored profile into tempInfo with one field changed. PutUserData then
 * sends that field with "@null" in every other slot. When the server accepts, the sent fields are
 * written back to preferences and mUserInfo; a new portrait is uploaded first and its returned URL
 * is saved the same way.
 */
package com.galrarix.iting.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarix.iting.R;
import com.galrarix.iting.app.dto.UserInfoDTO;
import com.galrarix.iting.app.home.dialog.ChooseDateWheel;
import com.galrarix.iting.app.home.dialog.ChooseOneListWheel;
import com.galrarix.iting.app.home.dialog.NameDialog;
import com.galrarix.iting.app.login.LoginActivity;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.home.BeanPutUserBasic;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.prefernces.PreferncesBasicInfo;
import com.galrarix.iting.prefernces.PreferncesUserInfo;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.lib.base.image.upyun.UploadImage;
import com.galrarix.lib.base.manage.RCSDKManage;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCPhotoChooseUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 基本信息
 */
public class EditPersonalInformationActivity extends BaseActivity {

    /**
     * Profile read from preferences in onCreate; the click handlers read it to preselect picker
     * rows, and PutUserData replaces it after each successful save.
     */
    private UserInfoDTO mUserInfo;
    /**
     * Copy sent with a save request. Only after the request succeeds are the fields it sent
     * applied to the stored profile, which becomes the new mUserInfo.
     */
    private UserInfoDTO tempInfo;

    private RelativeLayout head_rl;
    private RelativeLayout name_rl;
    private ImageView head_iv;
    private TextView name_et;
    private RelativeLayout sex_rl;
    private TextView sex_tv;
    private RelativeLayout age_rl;
    private TextView age_tv;
    private RelativeLayout stature_rl;
    private TextView stature_tv;
    private RelativeLayout weight_rl;
    private TextView weight_tv;
    private TextView quit;
    private TextView truename_et;

    /**
     * Shared by the sex, height and weight rows; each click replaces it with a new wheel.
     */
    private ChooseOneListWheel oneListWheel;
    private ChooseDateWheel dateWheel;
    private NameDialog nameDialog;

    /**
     * Local path of the last chosen photo, shown as a thumbnail while it uploads.
     */
    private String filepath = "";
    /**
     * URL returned by the last successful image upload, which is handed to putPortrait.
     */
    private String uploadPath = "";

    /**
     * Starts this screen from any Context with no extras; everything shown is read from stored
     * preferences.
     */
    public static void goActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, EditPersonalInformationActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_edit_information);
        // Must be loaded before initView, which reads it to fill every label.
        mUserInfo = PreferncesUserInfo.getUserInfo();
        initView();
    }

    private void initView() {
        head_rl = findViewById(R.id.my_head_rl);
        name_rl = findViewById(R.id.my_name_rl);
        head_iv = findViewById(R.id.my_head_iv);
        name_et = findViewById(R.id.my_name_et);
        sex_rl = findViewById(R.id.my_sex_rl);
        sex_tv = findViewById(R.id.sex_next);
        age_rl = findViewById(R.id.my_age_rl);
        age_tv = findViewById(R.id.age_next);
        stature_rl = findViewById(R.id.my_stature_rl);
        stature_tv = findViewById(R.id.stature_next);
        weight_rl = findViewById(R.id.my_weight_rl);
        weight_tv = findViewById(R.id.weight_next);
        quit = findViewById(R.id.activity_my_quit);
        if (!"".equals(mUserInfo) || null != mUserInfo) {
            RCImageShow.loadUrl(mUserInfo.getPortrait(), head_iv, 1);
            head_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RCPhotoChooseUtil util = new RCPhotoChooseUtil(mContext);
                    util.goChooseHead(new RCPhotoChooseUtil.ChooseAlbumListener() {
                        @Override
                        public void over(List<String> files) {
                            // Only the first chosen file is used; a null or empty result changes
                            // nothing.
                            if (files != null && files.size() > 0) {
                                filepath = files.get(0);
                                // The local thumbnail is shown before the upload ends and is not
                                // reset if the upload fails.
                                RCImageShow.loadFilethumbnail(filepath, head_iv);
                                upload(filepath);
                            }
                        }
                    });
                }
            });
            name_et.setText(mUserInfo.getNick_name());
            name_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog opens with the label's current trimmed text; the label is set at
                    // once, before the server answers, while mUserInfo changes only if the save
                    // succeeds.
                    nameDialog = new NameDialog(mContext, name_et.getText()
                            .toString().trim(), new NameDialog.OnClickListener() {

                        @Override
                        public void choose(String name) {
                            name_et.setText(name);
                            putName(name);
                        }
                    });
                    nameDialog.show();
                }
            });

            // Sex code 0 shows the woman string and 1 the man string; any other code leaves the
            // label blank.
            if (mUserInfo.getSex() == 0) {
                sex_tv.setText(getString(R.string.woman));
            } else if (mUserInfo.getSex() == 1) {
                sex_tv.setText(getString(R.string.man));
            } else {
                sex_tv.setText("");
            }
            sex_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The item order fixes the mapping used below: index 0 is sent as code 1 and
                    // index 1 as code 0.
                    String[] string = new String[]{"男", "女"};
                    oneListWheel = new ChooseOneListWheel();
                    // Stored code 0 preselects index 1; every other code, including one that was
                    // never set, preselects index 0.
                    if (mUserInfo.getSex() == 0) {
                        oneListWheel.setInfoList(string, 1);
                    } else {
                        oneListWheel.setInfoList(string, 0);
                    }
                    oneListWheel
                            .setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {

                                @Override
                                public void choose(String item, int position) {
                                    sex_tv.setText(item);
                                    // The chosen item's text, not its position, picks the code, so
                                    // this array and this test must keep the same strings.
                                    if (item.equals("男")) {
                                        putSex(1);
                                    } else {
                                        putSex(0);
                                    }
                                }
                            });
                    oneListWheel.show(getSupportFragmentManager());
                }
            });

            // The birthday is passed as the decimal string of the stored long. No birthday (0 when
            // the server sent none, -1 when unset) or an age of zero or less leaves the field blank.
            if (mUserInfo.getBirthday() > 0 && JavaUtil.getAgeByBirthday(Long.toString(mUserInfo.getBirthday())) > 0) {
                age_tv.setText(JavaUtil.getAgeByBirthday(Long
                        .toString(mUserInfo.getBirthday())) + "岁");
            } else {
                age_tv.setText("");
            }
            age_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dateWheel = new ChooseDateWheel();
                    dateWheel.setChooseType(1);
                    // The wheel starts at the decimal string of the stored birthday when one is
                    // set, otherwise at a fixed default string.
                    if (mUserInfo.getBirthday() > 0) {
                        dateWheel.setChooseDate(mUserInfo.getBirthday() + "");
                    } else {
                        dateWheel.setChooseDate("19931010");
                    }

                    dateWheel.setChooseDateListener(new ChooseDateWheel.ChooseDateListener() {

                        @Override
                        public void chooseDate(String date) {
                            // The age label is computed locally from the picked string before
                            // putBirthday sends it.
                            age_tv.setText(JavaUtil.getAgeByBirthday(date) + "岁");
                            putBirthday(date);
                        }
                    });
                    dateWheel.show(mContext.getSupportFragmentManager());
                }
            });

            if (mUserInfo.getHeight() > 0) {
                stature_tv.setText(mUserInfo.getHeight() + "cm");
            } else {
                stature_tv.setText("");
            }
            stature_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The 231 entries hold the strings 30 to 260, so index = height - 30; a stored
                    // 175 preselects index 145.
                    String[] stature = new String[231];
                    for (int i = 0; i < stature.length; i++) {
                        stature[i] = String.valueOf(i + 30);
                    }

                    oneListWheel = new ChooseOneListWheel();
                    // With no stored height the wheel starts at index 135 ("165") for sex code 0
                    // and at index 140 ("170") otherwise.
                    if (mUserInfo.getHeight() > 0) {
                        oneListWheel.setInfoList(stature,
                                mUserInfo.getHeight() - 30);
                    } else if (mUserInfo.getSex() == 0) {
                        oneListWheel.setInfoList(stature, 135);
                    } else {
                        oneListWheel.setInfoList(stature, 140);
                    }
                    oneListWheel
                            .setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {

                                @Override
                                public void choose(String item, int position) {
                                    stature_tv.setText(item + "cm");
                                    // The item string goes to putHeight unchanged and is parsed
                                    // there; each item is built from an int, so it parses.
                                    putHeight(item);
                                }
                            });
                    oneListWheel.show(mContext.getSupportFragmentManager());
                }
            });

            if (mUserInfo.getWeight() > 0) {
                weight_tv.setText(mUserInfo.getWeight() + "kg");
            } else {
                weight_tv.setText("");
            }
            weight_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The 151 entries hold 30 to 180, so index = weight - 30; a stored 62
                    // preselects index 32, and with none stored code 0 starts at index 20 ("50")
                    // and any other code at 35 ("65").
                    String[] weight = new String[151];
                    for (int i = 0; i < weight.length; i++) {
                        weight[i] = String.valueOf(i + 30);
                    }

                    oneListWheel = new ChooseOneListWheel();

                    if (mUserInfo.getWeight() > 0) {
                        oneListWheel.setInfoList(weight,
                                mUserInfo.getWeight() - 30);
                    } else if (mUserInfo.getSex() == 0) {
                        oneListWheel.setInfoList(weight, 20);
                    } else {
                        oneListWheel.setInfoList(weight, 35);
                    }
                    oneListWheel
                            .setChooseOneListListener(new ChooseOneListWheel.ChooseOneListListener() {

                                @Override
                                public void choose(String item, int position) {
                                    weight_tv.setText(item + "kg");
                                    // Each item is a decimal int string, so parseInt cannot fail
                                    // here.
                                    putWeight(Integer.parseInt(item));
                                }
                            });
                    oneListWheel.show(mContext.getSupportFragmentManager());
                }
            });
            quit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Logout stores -1 and an empty string as the login info and asks the screen
                    // manager to exit. It then posts the LoginActivity launch through mRcHandler,
                    // 200 ms later.
                    PreferncesBasicInfo.setLoginUserInfo(-1L, "");
                    RCSDKManage.getScreenManger().AppExit(mContext);
                    mRcHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext,
                                    LoginActivity.class);
                            startActivity(intent);
                        }
                    }, 200L);
                }
            });
        }
    }

    private void PutUserData(String nickName, String portrait, String sex,
                             String birthday, String weight, String height) {
        PutUserData(nickName, portrait, sex, birthday, weight, height, "@null", "@null");
    }

    private void PutUserData(final String nickName, final String portrait, final String sex,
                             final String birthday, final String weight, final String height,
                             final String trueName, final String signature) {
        // tempInfo is captured now because another put may replace it before this response
        // arrives; the callback then applies this request's values, not the newer ones.
        final UserInfoDTO sent = tempInfo;
        // Sends 1 before the request; both the success and the error callback send 0.
        mRcHandler.sendMessage(1);
        BeanPutUserBasic beanPutUserBasic = new BeanPutUserBasic();
        beanPutUserBasic.setActionName("user/info/");
        beanPutUserBasic.setNick_name(nickName);
        beanPutUserBasic.setPortrait(portrait);
        beanPutUserBasic.setSex(sex);
        beanPutUserBasic.setBirthday(birthday);
        beanPutUserBasic.setWeight(weight);
        beanPutUserBasic.setHeight(height);
        beanPutUserBasic.setTrue_name(trueName);
        beanPutUserBasic.setSignature(signature + "");
        RCRequestNetwork.NetWorkGetData(mContext, beanPutUserBasic, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject object) {

                // Preferences and mUserInfo are updated only when the server accepts the change;
                // only the fields this request sent are applied to the latest stored profile.
                UserInfoDTO info = PreferncesUserInfo.getUserInfo();
                if (!"@null".equals(nickName)) info.setNick_name(sent.getNick_name());
                if (!"@null".equals(portrait)) info.setPortrait(sent.getPortrait());
                if (!"@null".equals(sex)) info.setSex(sent.getSex());
                if (!"@null".equals(birthday)) info.setBirthday(sent.getBirthday());
                if (!"@null".equals(weight)) info.setWeight(sent.getWeight());
                if (!"@null".equals(height)) info.setHeight(sent.getHeight());
                // True name and signature are applied from the arguments, not from sent.
                if (!"@null".equals(trueName)) info.setTrue_name(trueName);
                if (!"@null".equals(signature)) info.setSignature(signature);
                PreferncesUserInfo.saveUserInfo(info);
                // Replacing mUserInfo here keeps later picker preselection and updataName's
                // comparison in line with what the server accepted.
                mUserInfo = info;
                mRcHandler.sendMessage(0);

            }

            @Override
            public void getDataErrorListener(String msg, int status) {
                // Nothing is stored and mUserInfo keeps its old values, while the row label still
                // shows the choice made.
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Each put method reloads the stored profile into tempInfo, changes one field and sends only
     * that field; an empty name is ignored.
     */
    private void putName(String name) {
        if (name.equals("")) {
            return;
        }
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setNick_name(name);
        PutUserData(name, "@null", "@null", "@null", "@null", "@null");
    }

    private void putTrueName(String trueName) {
        if (trueName.equals("")) {
            return;
        }
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setTrue_name(trueName);
        PutUserData("@null", "@null", "@null", "@null", "@null", "@null", trueName, "@null");
    }

    private void putPortrait(String portrait) {
        if (portrait.equals("")) {
            return;
        }
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setPortrait(portrait);
        PutUserData("@null", portrait, "@null", "@null", "@null", "@null");
    }

    /**
     * An empty string is ignored. Any other value must be all digits for Long.parseLong, which
     * throws NumberFormatException otherwise, and the string is sent as given.
     */
    private void putBirthday(String birthday) {
        if (birthday.equals("")) {
            return;
        }
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setBirthday(Long.parseLong(birthday));
        PutUserData("@null", "@null", "@null", birthday, "@null", "@null");
    }

    /**
     * Weight has no empty or range check; the int is sent as its decimal string.
     */
    private void putWeight(int weight) {
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setWeight(weight);
        PutUserData("@null", "@null", "@null", "@null", weight + "",
                "@null");
    }

    /**
     * Integer.parseInt runs before any request, so a non-numeric string throws and nothing is
     * sent.
     */
    private void putHeight(String height) {
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setHeight(Integer.parseInt(height));
        PutUserData("@null", "@null", "@null", "@null", "@null", height);
    }

    /**
     * Negative codes are ignored; 0 and 1 are the codes the sex picker sends.
     */
    private void putSex(int sex_) {
        if (sex_ < 0) {
            return;
        }
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setSex(sex_);
        PutUserData("@null", "@null", sex_ + "", "@null", "@null",
                "@null");
    }

    /**
     * The signature has no empty check and goes through the eight-argument overload.
     */
    private void putSignature(String signature) {
        tempInfo = PreferncesUserInfo.getUserInfo();
        tempInfo.setSignature(signature);
        PutUserData("@null", "@null", "@null", "@null", "@null", "@null", "@null", signature + "");
    }

    /**
     * Sends 1, sets the handler's out time to 90000 ms and uploads the file. Success passes the
     * URL to putPortrait, and for a non-empty URL that request sends the closing 0; failure shows
     * a toast and sends 0 itself.
     */
    private void upload(String path) {
        mRcHandler.sendMessage(1);
        mRcHandler.setOutTime(90000L);
        new UploadImage(new UploadImage.UploadListener() {
            @Override
            public void onUpLoadOverOk(String imgURL, int width, int height) {
                uploadPath = imgURL;
                putPortrait(uploadPath);
            }

            @Override
            public void onUpLoadOverError() {
                // The toast is posted to mRcHandler so it runs on that handler's thread, not
                // inside the upload callback.
                mRcHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(mContext, getString(R.string.upload_image_error), false);
                    }
                });
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onProgressListener(int i) {
            }
        }, new File(path), 0);
    }

    /**
     * Sets RESULT_OK with an empty Intent before finishing, so the caller gets RESULT_OK whether
     * or not any change was saved.
     */
    public void reback() {

        setResult(RESULT_OK, new Intent());
        finishActivity();

    }

    /**
     * Entry for a name set from outside the row's own dialog. It compares against mUserInfo, so a
     * name equal to the last successfully saved one sends nothing.
     */
    public void updataName(String name) {
        if (!name.equals(mUserInfo.getNick_name())) {
            name_et.setText(name);
            putName(name);
        }
    }

    /**
     * The back key goes through reback, so it sets the same result as the screen's own exit.
     */
    @Override
    public void onBackPressed() {
        reback();
    }
}
