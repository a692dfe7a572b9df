/*
 * Stand-in for the Acp runtime-permission library (com.mylhyl.acp), which no registry here
 * serves. It checks the permissions; those not yet granted are asked for from the Activity
 * through a headless fragment, and the listener gets onGranted or onDenied from the user's real
 * answer. Without an Activity to ask from, the missing permissions are reported as denied.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static final String TAG = "com.mylhyl.acp.request";
    private static final int REQUEST_CODE = 0xACF;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    /**
     * The library's getInstance hands back one shared instance; this stub builds a new Acp on
     * every call.
     */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(mContext, options.getPermissions());
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (mContext instanceof Activity && Build.VERSION.SDK_INT >= 23
                && !((Activity) mContext).isFinishing()) {
            // The library asks from an activity of its own, which can also show rationale and
            // go-to-settings dialogs; this stub asks straight from a fragment and shows no dialog.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((Activity) mContext).getFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss();
        } else {
            listener.onDenied(missing);
        }
    }

    static List<String> missing(Context context, String[] permissions) {
        List<String> list = new ArrayList<String>();
        for (String p : permissions) {
            if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    /** Asks once when attached and answers the listener from onRequestPermissionsResult. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<String>();
            for (int i = 0; i < perms.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            if (perms.length == 0) {
                denied.addAll(missing(getActivity(), permissions));
            }
            AcpListener l = listener;
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                l.onGranted();
            } else {
                l.onDenied(denied);
            }
        }
    }
}
