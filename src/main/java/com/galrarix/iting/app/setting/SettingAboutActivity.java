/*
 * Hosts two fragments in one container: the about page, shown first, and the OTA update page,
 * added on demand by showOTAUpdate. back hides the OTA page and shows the about page again. Both
 * fragments are looked up by tag in onCreate, so after the activity is recreated the existing
 * instances are shown instead of being added a second time. The header back button and the
 * hardware back key both return to the about page while the OTA page is visible.
 */
package com.galrarix.iting.app.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.galrarix.iting.R;
import com.galrarix.iting.app.setting.fragment.SettingAboutFragment;
import com.galrarix.iting.app.setting.fragment.UpDataOTAFragment;
import com.galrarix.iting.manger.BaseActivity;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;

/**
 * description：设置关于
 */
public class SettingAboutActivity extends BaseActivity {

    public static void goActivity(Context context) {
        Intent intent = new Intent(context, SettingAboutActivity.class);
        context.startActivity(intent);
    }

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private SettingAboutFragment aboutFragment;
    private UpDataOTAFragment otaFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_view_framelayout);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        // These tags must match the ones used in add below; otherwise a recreated activity would
        // add duplicates.
        aboutFragment = (SettingAboutFragment) mFragmentManager.findFragmentByTag("about");
        otaFragment = (UpDataOTAFragment) mFragmentManager.findFragmentByTag("ota");
        RCStatusColorHelper.statusBarLightMode(mContext, true);
        mRcHeadUtil.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch does not check isInUpdate; the hardware back key does.
                if (null != otaFragment && otaFragment.isVisible()) {
                    back();
                } else {
                    finish();
                }
            }
        });
        showFirst();
    }

    private void showFirst() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // The scroll listener is attached only when the fragment is newly created, not when an
        // existing one is found by tag.
        if (null == aboutFragment) {
            aboutFragment = SettingAboutFragment.newInstance();
            aboutFragment.setScrollListener(new BaseFragment.ScrollListener() {
                @Override
                public void OnScroll(float scrollY) {
                    setScroll(scrollY);
                }
            });
            mFragmentTransaction
                    .add(R.id.rc_view_framelayout_main, aboutFragment, "about");
        } else {
            mFragmentTransaction.show(aboutFragment);
        }
        mFragmentTransaction.commit();
    }

    /**
     * baseUrl is used only on first creation; later calls show the existing fragment with its
     * original URL.
     */
    public void showOTAUpdate(String baseUrl) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (null == otaFragment) {
            otaFragment = UpDataOTAFragment.newInstance(baseUrl);
            mFragmentTransaction
                    .add(R.id.rc_view_framelayout_main, otaFragment, "ota");
        } else {
            mFragmentTransaction.show(otaFragment);
        }
        mFragmentTransaction.commit();
    }

    public void back() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // aboutFragment must already be set, which showFirst ensures during onCreate.
        if (null != otaFragment) {
            mFragmentTransaction.hide(otaFragment);
        }
        mFragmentTransaction.show(aboutFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts; auto-repeat events go to super. The unbraced inner if
        // belongs to this condition.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            if (null != otaFragment && otaFragment.isVisible()) {
                // Both branches return without calling super, so the default back handling does
                // not run while the OTA page is visible.
                if(otaFragment.isInUpdate()){
                    return false;
                } else {
                    back();
                    return false;
                }
            }
        return super.onKeyDown(keyCode, event);
    }

}
