package com.galrarix.lib.base.manage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galrarix.iting.R;
import com.galrarix.lib.base.unit.RCHandler;

/**
 * Base of the lib's screens: keeps itself on the RCSDKManage screen stack, wraps the layout in a
 * title bar (mRcHeadUtil) unless setNotAddHead(true) was called, and owns the loading view
 * (mRcHandler: 1 shows it, 0 hides it).
 */
public class RCBaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    protected FragmentActivity mContext;

    protected RCHandler mRcHandler;

    protected RCHeadUtil mRcHeadUtil;

    private boolean notAddHead = false;

    private boolean scrollChangeHead = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRcHandler = new RCHandler(this);
        RCSDKManage.getScreenManger().pushActivity(this);
    }

    /**
     * true: the layout is shown as it is, without the title bar. Call it before setContentView.
     */
    public void setNotAddHead(boolean notAddHead) {
        this.notAddHead = notAddHead;
    }

    /**
     * true: the title bar lies over the content and its background follows setScroll, starting
     * transparent. May be called before super.onCreate.
     */
    public void setScrollChangeHead(boolean scrollChangeHead) {
        this.scrollChangeHead = scrollChangeHead;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (notAddHead) {
            super.setContentView(layoutResID);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View head = inflater.inflate(R.layout.base_head_layout, null, false);
        mRcHeadUtil = new RCHeadUtil(this, head);
        ViewGroup root;
        if (scrollChangeHead) {
            root = new FrameLayout(this);
            inflater.inflate(layoutResID, root, true);
            root.addView(head, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mRcHeadUtil.setBackground(Color.WHITE, 0f);
            mRcHeadUtil.setAlpha(0f);
        } else {
            LinearLayout linear = new LinearLayout(this);
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout content = new FrameLayout(this);
            inflater.inflate(layoutResID, content, true);
            linear.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            root = linear;
        }
        super.setContentView(root);
    }

    /**
     * The title bar's opacity follows the scroll (scrollY / 200, clamped to 0..1).
     */
    public void setScroll(float scroll) {
        if (mRcHeadUtil != null) {
            mRcHeadUtil.setAlpha(scroll);
        }
    }

    public void setHeadBGColor(int color, float alpha) {
        if (mRcHeadUtil != null) {
            mRcHeadUtil.setBackground(color, alpha);
        }
    }

    /**
     * Shows the fragment in the container, replacing what it held.
     */
    public void showContent(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Closes the screen and takes it off the screen stack.
     */
    public void finishActivity() {
        RCSDKManage.getScreenManger().popActivity(this);
        finish();
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mRcHandler != null) {
            mRcHandler.release();
        }
        RCSDKManage.getScreenManger().popActivity(this);
        super.onDestroy();
    }
}
