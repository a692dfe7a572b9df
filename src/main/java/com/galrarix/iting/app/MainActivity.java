/*
 * Home screen that asks for location permission first, then storage and phone-state permissions,
 * starts a device service, binds views, puts the main fragment in the home container and runs the
 * update check once per process. A side menu fragment is added to the same container when asked
 * for, and is hidden again by the back key or hideSlipMenuFragment. Both fragments are tracked by
 * the tags "main" and "menu", so after the activity is recreated the existing instances are reused
 * rather than added twice. Pressing back twice within two seconds exits the app.
 */
package com.galrarix.iting.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.galrarix.iting.R;
import com.galrarix.iting.app.home.fragment.MainFragment;
import com.galrarix.iting.app.home.fragment.SideslipMenuFragment;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.manger.ApplicationController;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.util.NotificationUtil;
import com.galrarix.iting.util.UpdateUtil;
import com.galrarix.lib.base.manage.RCSDKManage;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;

import java.util.List;

/**
 * 描述：首页
 */

public class MainActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.include_top_view)
    View includeTopView;
    @BindView(R.id.activity_home_fl)
    FrameLayout activityHomeFl;

    /**
     * Stays null until a tag lookup or showMainFragment sets it; getView and hideSlipMenuFragment
     * both read it.
     */
    private MainFragment mainFragment;
    private SideslipMenuFragment sideslipMenuFragment;

    private FragmentManager mFragmentManager;
    /**
     * Each show or hide method replaces this with a fresh transaction, since a committed
     * transaction is not reused.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_home_main);
        // The permission requests start before view binding, and their results arrive later
        // through the listener and onRequestPermissionsResult.
        getPermission();
        DeviceUtil.startService(mContext);
        // Must follow setContentView, because binding looks up the layout's views by id.
        ButterKnife.bind(this);
        initView();

        // The flag is read through ApplicationController rather than this activity, so reopening
        // or recreating the home screen does not repeat the update check while it stays true.
        if (!ApplicationController.IsCheckUpload) {
            ApplicationController.IsCheckUpload = true;
            new UpdateUtil(mContext).check(false);
        }
        RCStatusColorHelper.statusBarLightMode(mContext, true);
    }

    /**
     * @Description 描述：初始化
     */
    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores its fragments, so looking them up by the
        // same tags used in add keeps old instances from being duplicated.
        mainFragment = (MainFragment) mFragmentManager.findFragmentByTag("main");
        sideslipMenuFragment = (SideslipMenuFragment) mFragmentManager.findFragmentByTag("menu");
        showMainFragment();
    }

    /**
     * @Description 描述：显示首页
     */
    private void showMainFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // Adds a fragment only when none exists, and otherwise shows the existing one, since it
        // may have been hidden.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            mFragmentTransaction.add(R.id.activity_home_fl, mainFragment, "main");
        } else {
            mFragmentTransaction.show(mainFragment);
        }
        mFragmentTransaction.commit();
    }

    /**
     * @Description 描述：显示侧滑菜单
     */
    public void showSideslipMenuFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // The four resources are the enter, exit, pop-enter and pop-exit animations, in that
        // order.
        mFragmentTransaction.setCustomAnimations(
                R.anim.index_push_right_in, R.anim.index_push_right_out,
                R.anim.index_push_right_in, R.anim.index_push_right_out);
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (sideslipMenuFragment == null) {
            sideslipMenuFragment = new SideslipMenuFragment();
            // The menu goes into the same container as the main fragment, on top of it.
            mFragmentTransaction.add(R.id.activity_home_fl, sideslipMenuFragment, "menu");
        } else {
            mFragmentTransaction.show(sideslipMenuFragment);
        }
        mFragmentTransaction.commit();
    }

    /**
     * @Description 描述：隐藏侧滑菜单
     */
    public void hideSlipMenuFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (sideslipMenuFragment != null)
            mFragmentTransaction.hide(sideslipMenuFragment);
        // Expects mainFragment to be non-null, which showMainFragment has made sure of since
        // onCreate.
        mFragmentTransaction.show(mainFragment);
        mFragmentTransaction.commit();
    }

    /**
     * Set by the first back press and cleared two seconds later; a second press while it is true
     * exits the app.
     */
    private boolean isBack = false;

    @Override
    public void onBackPressed() {
        // An open menu takes the back press and is closed, without starting the exit countdown.
        if (sideslipMenuFragment != null && sideslipMenuFragment.isVisible()) {
            hideSlipMenuFragment();
            return;
        }
        if (!isBack) {
            isBack = true;
            ToastUtil.showToast(mContext, getString(R.string.home_back_out), false);
            // Example: a press at 0 s shows the toast and a press at 1.5 s exits, but a press at
            // 2.5 s finds the flag cleared and shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBack = false;
                }
            }, 2000);
        } else {
            RCSDKManage.getScreenManger().AppExit(mContext);
        }
    }

    private void getPermission() {
        // Storage and phone-state permissions are checked only after location is granted; on
        // denial only a toast appears and pFile never runs.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        pFile();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showToast(mContext, "您拒绝了权限，使用中可能会出现问题，请在设置中开启权限.");
                    }
                });
    }

    private void pFile() {
        final String[] PERMISSIONS_STORAGE = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                Manifest.permission.READ_PHONE_STATE};
        // Only the write-storage and phone-state permissions are checked, and read storage is
        // requested along with them but not tested here.
        int permission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionPhone = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE);
        // When both are already held, the notification settings load at once without a request
        // dialog.
        if (permission == PackageManager.PERMISSION_GRANTED && permissionPhone == PackageManager.PERMISSION_GRANTED) {
            RCToast.TestCenter(mContext, "Notification open");
            new NotificationUtil().doLoadNotofialtionSetting(mContext);
        } else {
            // When a rationale is due, a toast appears first and the request follows 500 ms later,
            // so the toast is shown before the system dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请求相机权限，将用于拍照", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, REQUEST_CAMERA);
                    }
                }, 500);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Request code that ties the request made in pFile to its result in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CAMERA = 1001;

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Only the first result is read, which is write storage because it comes first in
            // PERMISSIONS_STORAGE; the phone-state result does not affect this branch.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RCLog.i("成功申权限");
                RCToast.TestCenter(mContext, "Notification open");
                new NotificationUtil().doLoadNotofialtionSetting(mContext);
            } else {
                RCLog.i("您已拒绝该权限");
            }
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Returns the main fragment's root view, or null before the fragment exists or has created its
     * view.
     */
    public View getView() {
        if (mainFragment != null) {
            return mainFragment.getView();
        }
        return null;
    }

}
