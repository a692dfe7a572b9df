/*
 * Turns phone broadcasts into call events for RCITingDeviceUtil. An outgoing-call broadcast is
 * only logged. Any other broadcast registers the listener for call-state changes. The listener
 * reports ringing as an incoming call, and a change from ringing straight to idle as a missed
 * call.
 */
package com.galrarix.iting.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

public class PhoneReceiver extends BroadcastReceiver {

    private String TAG = "PhoneReceiver";

    private Context context;
    /**
     * Starts idle, so an idle report on first registration is not taken for a missed call.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept so the listener, which has no context of its own, can reach RCITingDeviceUtil.
        this.context=context;
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            RCLog.d(TAG, "call OUT:" + number);
        } else {
            TelephonyManager mTelephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Every non-outgoing broadcast calls listen again with this receiver's own listener
            // instance.
            mTelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Reported as a missed call only when the phone goes idle straight from ringing,
                // i.e. the call was not answered.
                case TelephonyManager.CALL_STATE_IDLE:
                    RCLog.i(TAG, "挂断");
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        RCITingDeviceUtil.getInstance(context).getBaseFunction().missCallPhone(incomingNumber);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    RCLog.i(TAG, "接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    RCLog.i(TAG, "响铃:来电号码" + incomingNumber);
                    RCITingDeviceUtil.getInstance(context).getBaseFunction().inCallPhone(incomingNumber);
                    break;
            }
            // Updated after the switch, so the idle case above still sees the state before this
            // change.
            lastState = state;
        }
    };
}
