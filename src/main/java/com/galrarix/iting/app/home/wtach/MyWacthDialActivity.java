/*
 * Lets the user pick a watch-face mark, tint it and name a dial over an image loaded from a file
 * path, then turns that into a custom dial on the watch. On create it decodes the image, fetches
 * one page of marks from the server into mLit, and the horizontal list, item clicks and colour
 * buttons drive the overlay through setWatchColor using the shared select_position and
 * select_color. The use button checks the device, saves a 360x360 composite over the same image
 * file and starts a chain of calls: upload, then postDial with the returned URL, then a sendPhoto
 * of the local file to the device. When the send ends, a WatchSyncEvent carrying the server's dial
 * id is posted and the screen closes.
 */
package com.galrarix.iting.app.home.wtach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.adapter.MyWatchScaleAdapter;
import com.galrarix.iting.app.home.wtach.dto.WatchScaleDTO;
import com.galrarix.iting.app.home.wtach.dto.WatchSyncEvent;
import com.galrarix.iting.app.home.wtach.filter.utils.CommonUtil;
import com.galrarix.iting.app.home.wtach.view.DialDownloadDialog;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.home.BeanGetWatchDial;
import com.galrarix.iting.bean.home.BeanPostWatchDial;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.util.JavaUtil;
import com.galrarix.lib.base.image.upyun.UploadImage;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.listener.RCITingPhotoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyWacthDialActivity extends BaseActivity {

    @BindView(R.id.activity_my_photo)
    ImageView activityMyPhoto;
    @BindView(R.id.activity_my_photo_dial)
    ImageView activityMyPhotoDial;
    @BindView(R.id.activity_my_photo_name)
    EditText activityMyPhotoName;
    @BindView(R.id.activity_my_watch_dial_list)
    RecyclerView activityMyWatchDialList;
    @BindView(R.id.activity_my_watch_blcak_sclect)
    ImageView activityMyWatchBlcakSclect;
    @BindView(R.id.activity_my_watch_blcak_color_rl)
    RelativeLayout activityMyWatchBlcakColorRl;
    @BindView(R.id.activity_my_watch_grey_sclect)
    ImageView activityMyWatchGreySclect;
    @BindView(R.id.activity_my_watch_grey_color_rl)
    RelativeLayout activityMyWatchGreyColorRl;
    @BindView(R.id.activity_my_watch_back)
    TextView activityMyWatchBack;
    @BindView(R.id.activity_my_watch_use)
    TextView activityMyWatchUse;
    @BindView(R.id.include_top_view)
    View includeTopView;
    @BindView(R.id.activity_my_photo_rl)
    RelativeLayout activityMyPhotoRl;

    /**
     * Page number sent with the mark request; it is incremented only after a successful load, so
     * it stays 0 when the request fails.
     */
    private int pn = 0;

    private MyWatchScaleAdapter scaleAdapter;
    /**
     * Shared with the adapter, which is built on this same list, so every change to it or to an
     * item's select flag must be followed by notifyDataSetChanged.
     */
    private List<WatchScaleDTO> mLit = new ArrayList<>();

    /**
     * Index into mLit of the chosen mark, or -1 when none is chosen; setWatchColor indexes mLit
     * with it, so it must be valid before that call.
     */
    private int select_position = -1;
    /**
     * These two values serve only as distinct markers compared by equality against select_color,
     * which starts out as black.
     */
    private static int Color_BLACK = 10012;
    private static int Color_GREY = 10011;
    private int select_color = Color_BLACK;

    /**
     * Points at the caller's image file; it is decoded for display and later overwritten by the
     * saved composite, which is also the file sent to the device.
     */
    private File headClipFile;
    private DialDownloadDialog downloadDialog;

    private String image_url;

    /**
     * The extra key "image" must match the key read in onCreate, and the value is treated there as
     * a file path.
     */
    public static void gotoActivity(Context context, String HeadImageUrl) {
        Intent i = new Intent(context, MyWacthDialActivity.class);
        i.putExtra("image", HeadImageUrl);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_my_watch_dial);
        // Binding has to happen before initView, because every view field used there is null until
        // then.
        ButterKnife.bind(this);
        image_url = this.getIntent().getStringExtra("image");
        initView();
        getListData();
    }


    private void initView() {
        // A missing or unreadable file makes decodeFile return null, which leaves the photo view
        // without an image.
        headClipFile = new File(image_url);
        Bitmap bitmap = BitmapFactory.decodeFile(headClipFile.getAbsolutePath());
        activityMyPhoto.setImageBitmap(bitmap);
        scaleAdapter = new MyWatchScaleAdapter(mContext, mLit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityMyWatchDialList.setLayoutManager(linearLayoutManager);
        activityMyWatchDialList.setAdapter(scaleAdapter);
        scaleAdapter.setOnItemClickListener(new MyWatchScaleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // select_position is set before the loop, so setWatchColor already sees the new
                // index when the loop reaches the clicked row, and every other row is cleared,
                // leaving at most one selected item.
                select_position = position;
                for (int i = 0; i < mLit.size(); i++) {
                    if (i == position && !mLit.get(i).isSelect()) {
                        mLit.get(i).setSelect(true);
                        setWatchColor();
                    } else if (i == position && mLit.get(i).isSelect()) {
                        activityMyPhotoDial.setVisibility(View.GONE);
                        mLit.get(i).setSelect(false);
                        select_position = -1;
                    } else {
                        mLit.get(i).setSelect(false);
                    }
                }
                scaleAdapter.notifyDataSetChanged();
            }
        });
        // Caps the name by the measure from JavaUtil.getTextChatLength at 8 by removing the
        // character just typed before the cursor.
        activityMyPhotoName.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = activityMyPhotoName.getSelectionStart();
                selectionEnd = activityMyPhotoName.getSelectionEnd();
                // Example: the cursor is at 9 after a keystroke pushes the measure past 8; the
                // range 8 to 9 is deleted and the cursor is put back at 8.
                if (JavaUtil.getTextChatLength(s.toString()) > 8) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // cursor goes to where the character was removed
                    int tempSelection = selectionStart - 1;
                    // Re-setting the text and then the selection keeps the cursor at the deletion
                    // point instead of wherever setText would leave it.
                    activityMyPhotoName.setText(s);
                    activityMyPhotoName.setSelection(tempSelection);
                }
            }
        });
        // The colour is always stored; the overlay is redrawn only when a mark is selected, so a
        // later mark click picks up this colour.
        activityMyWatchBlcakColorRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_color = Color_BLACK;
                if (select_position >= 0)
                    setWatchColor();
                activityMyWatchBlcakSclect.setVisibility(View.VISIBLE);
                activityMyWatchGreySclect.setVisibility(View.GONE);
            }
        });
        activityMyWatchGreyColorRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_color = Color_GREY;
                if (select_position >= 0)
                    setWatchColor();
                activityMyWatchGreySclect.setVisibility(View.VISIBLE);
                activityMyWatchBlcakSclect.setVisibility(View.GONE);
            }
        });
        activityMyWatchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        activityMyWatchUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name stops here with a toast, before any device check
                // or network work.
                if (activityMyPhotoName.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(mContext, "请输入名字");
                    return;
                }
                // This 1 is paired with a 0 either from noConnect or further along the upload
                // chain.
                mRcHandler.sendMessage(1);
                DeviceUtil.checkDevice(mContext, new DeviceUtil.CheckDeviceListener() {
                    @Override
                    public void isConnect() {
                        // The inflated layout is never attached to the window; it only serves as a
                        // template for rendering the dial bitmap.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.view_my_watch_dial_updata, null);
                        ((ImageView) view.findViewById(R.id.view_my_dial_iv)).setImageBitmap(CommonUtil.getViewBitmap(activityMyPhotoRl));
                        // The snapshot of activityMyPhotoRl includes the photo and the mark
                        // overlay as they are shown now; it is rendered through view_my_dial_rl,
                        // scaled to 360x360 and written over headClipFile.
                        CommonUtil.saveMyBitmap(headClipFile, CommonUtil.changeBitmapSize(CommonUtil.setCustomBitmap(view.findViewById(R.id.view_my_dial_rl)), 360, 360));
                        // The upload has to follow the save, because it reads the file that was
                        // just written.
                        upload(headClipFile.getAbsolutePath());
                    }

                    @Override
                    public void noConnect() {
                        // Without a connection the chain ends here, so this closes the 1 sent
                        // before the check.
                        mRcHandler.sendMessage(0);
                    }

                    @Override
                    public void inConnect() {

                    }
                }, true);


            }
        });

    }

    /**
     * Called once from onCreate, so only the first page of marks is ever requested.
     */
    private void getListData() {
        mRcHandler.sendMessage(1);
        BeanGetWatchDial beanGetWatchDial = new BeanGetWatchDial();
        beanGetWatchDial.setActionName("/mark/");
        beanGetWatchDial.setPn(pn + "");
        RCRequestNetwork.NetWorkGetData(mContext, beanGetWatchDial, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject obj) {
                List<WatchScaleDTO> lit = new ArrayList<>();
                JSONObject bc = obj.optJSONObject("result");
                // The response is read as result.marks, a JSON array of mark objects.
                JSONArray jsonArray = bc.optJSONArray("marks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    WatchScaleDTO scaleDTO = new WatchScaleDTO();
                    JSONObject jb = jsonArray.optJSONObject(i);
                    // optString yields an empty string for a missing key, and optInt gives a
                    // status of 0, so incomplete entries still produce list items.
                    scaleDTO.setMark_id(jb.optString("mark_id"));
                    scaleDTO.setMark_white(jb.optString("mark_white"));
                    scaleDTO.setMark_black(jb.optString("mark_black"));
                    scaleDTO.setMark_select(jb.optString("mark_select"));
                    scaleDTO.setMark_unselect(jb.optString("mark_unselect"));
                    scaleDTO.setMark_name(jb.optString("mark_name"));
                    scaleDTO.setMark_url(jb.optString("mark_url"));
                    scaleDTO.setStatus(jb.optInt("status"));
                    lit.add(scaleDTO);
                }
                // Items are appended rather than replacing the list, so they follow any existing
                // entries in mLit.
                mLit.addAll(lit);
                scaleAdapter.notifyDataSetChanged();
                pn++;
                mRcHandler.sendMessage(0);
            }

            @Override
            public void getDataErrorListener(String errorStr, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }


    /**
     * Shows the overlay and loads the image whose URL is mark_url followed by the black or the
     * white file name. The black variant is used for Color_BLACK and the white variant for every
     * other colour, which here means grey.
     */
    private void setWatchColor() {
        activityMyPhotoDial.setVisibility(View.VISIBLE);
        if (select_color == Color_BLACK) {
            RCImageShow.loadUrl(mLit.get(select_position).getMark_url() + mLit.get(select_position).getMark_black(), activityMyPhotoDial, 3, -999);
        } else {
            RCImageShow.loadUrl(mLit.get(select_position).getMark_url() + mLit.get(select_position).getMark_white(), activityMyPhotoDial, 3, -999);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * 提交服务器
     */
    public void postDial(final String path) {
        // The path parameter is the remote URL from the upload, stored as dial_url, while the
        // device receives the local file. The request passes 1 where getListData passes 0.
        mRcHandler.sendMessage(1);
        BeanPostWatchDial beanPostWatchDial = new BeanPostWatchDial();
        beanPostWatchDial.setActionName("/dial/");
        beanPostWatchDial.setDial_name(activityMyPhotoName.getText().toString().trim());
        beanPostWatchDial.setDial_url(path);
        RCRequestNetwork.NetWorkGetData(mContext, beanPostWatchDial, 1, new IResponseData() {

            @Override
            public void getDataSucceedListener(JSONObject obj) {
                mRcHandler.sendMessage(0);
                final JSONObject mjo = obj.optJSONObject("result");
                // The server's watch_dial_id ties the file sent to the device to the dial record,
                // and the same id goes out in the sync event.
                RCITingDeviceUtil.getInstance(mContext).getSettingFunction().sendPhoto(headClipFile.getAbsolutePath(), mjo.optInt("watch_dial_id"), new RCITingPhotoListener() {

                    @Override
                    public void start() {
                        downloadDialog = new DialDownloadDialog(mContext);
                        downloadDialog.show();
                    }

                    @Override
                    public void progress(int progress) {
                        // The dialog is created in start, so these callbacks assume start has
                        // already run.
                        downloadDialog.setProgress((progress));
                    }

                    @Override
                    public void over() {
                        // Other screens learn the new dial id through the EventBus post; the
                        // dialog stays up showing completion until the delayed close.
                        downloadDialog.setover();
                        WatchSyncEvent syncEvent = new WatchSyncEvent();
                        syncEvent.setDial_id(mjo.optInt("watch_dial_id"));
                        EventBus.getDefault().post(syncEvent);
                        // After a delay of 2000 the dialog is dismissed and the screen closes, so
                        // the completed state stays visible for that long.
                        mRcHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloadDialog.dismiss();
                                finishActivity();
                            }
                        }, 2000);
                    }

                    @Override
                    public void maxValue(int maxvalue) {
                        downloadDialog.setMax(maxvalue);
                    }

                    @Override
                    public void error(String msg) {
                        // On a send failure only the dialog is dismissed and the message shown;
                        // the screen stays open, so the user can tap use again.
                        final String msg_show = msg;
                        ToastUtil.showToast(mContext, msg_show);
                        downloadDialog.dismiss();
                    }
                });
            }

            @Override
            public void getDataErrorListener(String errorStr, int errorCode) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    /**
     * Uploads the composite file and hands the returned URL to postDial; on failure the chain
     * stops at this point.
     */
    private void upload(final String path) {
        mRcHandler.sendMessage(1);
        mRcHandler.setOutTime(90000);
        new UploadImage(new UploadImage.UploadListener() {
            @Override
            public void onUpLoadOverOk(String url, int width, int height) {
                Log.e("path---------上传图片-", path);
                // The width and height from the upload are ignored; only the URL goes on to the
                // server request.
                postDial(url);
            }

            @Override
            public void onUpLoadOverError() {
                Log.e("path---------", path);
                // The toast is posted through mRcHandler rather than shown directly from the
                // upload callback.
                mRcHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(mContext, getString(R.string.upload_image_error), false);
                    }
                });
                // Closes the 1 sent at the start of upload.
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onProgressListener(int progress) {
            }
        }, new File(path), 0);
    }


}
