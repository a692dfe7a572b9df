package com.galrarix.lib.base.manage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galrarix.lib.base.unit.RCHandler;

/**
 * Base of the lib's fragments: mActivity is the activity it is attached to, mRcHandler shows
 * (1) and hides (0) that activity's loading view.
 */
public class RCBaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected FragmentActivity mActivity;

    protected RCHandler mRcHandler;

    private boolean ownHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // One loading view per screen: use the activity's handler when it has one.
        if (mActivity instanceof RCBaseActivity && ((RCBaseActivity) mActivity).mRcHandler != null) {
            mRcHandler = ((RCBaseActivity) mActivity).mRcHandler;
            ownHandler = false;
        } else {
            mRcHandler = new RCHandler(mActivity);
            ownHandler = true;
        }
    }

    @Override
    public void onDestroy() {
        if (mRcHandler != null && ownHandler) {
            mRcHandler.release();
        }
        super.onDestroy();
    }
}
