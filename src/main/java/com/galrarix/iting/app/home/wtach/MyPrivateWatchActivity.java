/*
 * Shows the user's private dial faces as either a card or a list fragment in one container, and
 * lets them pick a photo to edit on the filter screen. The two fragments are found by tag or
 * created on first show, and each switch hides both before showing the chosen one.
 * postDownloadData first calls the dial download endpoint, then downloads the dial image through
 * RCGlideUtil and sends the file to the device, whose listener drives a progress dialog in
 * postImage.
 */
package com.galrarix.iting.app.home.wtach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.home.wtach.fragment.MyWatchCardFragment;
import com.galrarix.iting.app.home.wtach.fragment.MyWatchListFragment;
import com.galrarix.iting.app.home.wtach.view.DialDownloadDialog;
import com.galrarix.iting.bean.home.BeanPostWatchDownload;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.lib.base.config.LibConfig;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.galrarix.lib.sdk.glide.RCGlideDownListener;
import com.galrarix.lib.sdk.glide.RCGlideUtil;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.listener.RCITingPhotoListener;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MyPrivateWatchActivity extends BaseActivity {
    @BindView(R.id.activity_my_wacth_camera)
    ImageView activityMyWacthCamera;
    @BindView(R.id.activity_my_wacth_fralayout)
    FrameLayout activityMyWacthFralayout;
    @BindView(R.id.activity_my_wacth_change)
    ImageView activityMyWacthChange;

    private FragmentManager mFragmentManager;

    /**
     * type records which fragment is shown; the toggle button flips it and sets the icon that
     * offers the other view.
     */
    private final int Type_Card = 0;
    private final int Type_List = 1;
    private int type = Type_Card;
    private MyWatchCardFragment cardFragment;
    private MyWatchListFragment listFragment;

    private DialDownloadDialog downloadDialog;


    public static void gotoActivity(Context context) {
        Intent intent = new Intent(context, MyPrivateWatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_private_watch);
        ButterKnife.bind(this);
        setHeadBGColor(Color.parseColor("#f7f7f7"), 1f);
        mRcHeadUtil.setTitle(getString(R.string.private_surface)).setToolbarLine(0);
        initView();
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager may still hold fragments added
        // under these tags; reusing them avoids adding a second copy to the container.
        cardFragment = (MyWatchCardFragment) mFragmentManager.findFragmentByTag("card");
        listFragment = (MyWatchListFragment) mFragmentManager.findFragmentByTag("list");

        // Hiding first keeps a restored list fragment from staying visible under the card fragment
        // shown by default.
        goneFragment();
        showCardFragment();

        activityMyWacthChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == Type_Card) {
                    type = Type_List;
                    activityMyWacthChange.setImageResource(R.mipmap.icon_watch_card);
                    goneFragment();
                    showListFragment();
                } else if (type == Type_List) {
                    type = Type_Card;
                    activityMyWacthChange.setImageResource(R.mipmap.icon_watch_list);
                    goneFragment();
                    showCardFragment();
                }
            }
        });

        activityMyWacthCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCPhotoChooseUtil chooseUtil = new RCPhotoChooseUtil(mContext);
                chooseUtil.goChoose(1, new RCPhotoChooseUtil.ChooseAlbumListener() {
                    @Override
                    public void over(List<String> resultPhotos) {
                        // Only the first chosen photo is used and an empty result does nothing;
                        // the filter screen is started for a result with request code
                        // Watch_Download.
                        if (resultPhotos.size() > 0) {
                            Intent intent = new Intent(mContext, FilterMainActivity.class);
                            intent.putExtra("input_path", resultPhotos.get(0));
                            startActivityForResult(intent, Watch_Download);
                        }
                    }
                });

            }
        });
    }


    private void showCardFragment() {
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (cardFragment == null) {
            cardFragment = new MyWatchCardFragment();
            beginTransaction.add(R.id.activity_my_wacth_fralayout,
                    cardFragment, "card");
        } else {
            beginTransaction.show(cardFragment);
        }
        beginTransaction.commit();
    }

    private void showListFragment() {
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (listFragment == null) {
            listFragment = new MyWatchListFragment();
            beginTransaction.add(R.id.activity_my_wacth_fralayout,
                    listFragment, "list");
        } else {
            beginTransaction.show(listFragment);
        }
        beginTransaction.commit();
    }

    /**
     * A separate transaction committed before each show; fragments not created yet are null and
     * skipped.
     */
    private void goneFragment() {
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        if (listFragment != null) {
            beginTransaction.hide(listFragment);
        }
        if (cardFragment != null) {
            beginTransaction.hide(cardFragment);
        }

        beginTransaction.commit();
    }


    public final static int Watch_Download = 1100;
    /**
     * Prefix for the relative dial url passed to postDownloadData.
     */
    private String url_head = LibConfig.imageHost;

    public void postDownloadData(final int dial_id, final String url) {
        // sendMessage(1) goes out before the request and sendMessage(0) in both the success and
        // the error callback.
        mRcHandler.sendMessage(1);
        BeanPostWatchDownload beanPost = new BeanPostWatchDownload();
        beanPost.setActionName("/dial/download/");
        beanPost.setDial_id(dial_id + "");
        RCRequestNetwork.NetWorkGetData(mContext, beanPost, 1, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                mRcHandler.sendMessage(0);
                RCGlideUtil rcGlideUtil = new RCGlideUtil();

                // The image is fetched only after the endpoint succeeds; a failed load is only
                // logged, so nothing reaches the device.
                rcGlideUtil.downloadImage(mContext, url_head + url, new RCGlideDownListener() {
                    @Override
                    public void onLoadFailed(String s) {
                        RCLog.e(s);
                    }

                    @Override
                    public void onResourceReady(File file) {
                        postImage(file.getAbsolutePath(), dial_id);
                    }
                });
            }

            @Override
            public void getDataErrorListener(String s, int i) {
                mRcHandler.sendMessage(0);
            }
        });
    }

    private void postImage(String path, int id) {
        // The dialog is created in start, so progress, maxValue, over and error rely on start
        // having come first.
        RCITingDeviceUtil.getInstance(mContext).getSettingFunction().sendPhoto(path, id, new RCITingPhotoListener() {
            @Override
            public void start() {
                downloadDialog = new DialDownloadDialog(mContext);
                downloadDialog.show();
            }

            @Override
            public void progress(int i) {
                downloadDialog.setProgress(i);
            }

            @Override
            public void over() {
                downloadDialog.setover();
                // The finished state stays visible for 2000 ms before the dialog closes.
                mRcHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void maxValue(int i) {
                downloadDialog.setMax(i);
            }

            @Override
            public void error(String s) {
                downloadDialog.dismiss();
            }
        });
    }
}
