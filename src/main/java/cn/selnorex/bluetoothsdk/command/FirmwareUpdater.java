/*
 * Starts firmware updates on a Bluetooth device through one of two update engines and turns their
 * progress events into ResultCallBack codes. updateApolloDevice and updateDevice first check that
 * each file path they check is either empty or names an existing file. If so, they store the
 * caller's ResultCallBack in the shared callback field and hand the arguments to the chosen engine
 * together with progressCallBack, which reports 701 for the maximum, 700 for progress and 702 for
 * the final result; a bad path is reported as onFail(703). scanAndUpdateImage instead scans for a
 * device by name and passes the caller's own progress callback straight to the image update,
 * bypassing the shared field.
 */
package cn.selnorex.bluetoothsdk.command;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetoothsdk.app.BluetoothSDK;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.ota.implement.MOta;
import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;
import cn.selnorex.ota.interfaces.PMOtaCall;

import java.io.File;

public enum FirmwareUpdater
{
  INSTANCE;

  /**
   * Receiver for progressCallBack's events. The enum has a single instance, so each accepted
   * updateApolloDevice or updateDevice call replaces it, and events from an update still running
   * then go to the latest caller's callback.
   */
  private ResultCallBack callback;
  private PMOtaCall otaCall = MOta.INSTANCE;
  /**
   * Adapter used by updateApolloDevice and updateDevice that turns engine progress into onSuccess
   * codes with the value as the only payload element, e.g. curUpdateProgress(40) becomes
   * onSuccess(700, [40]); events are dropped while callback is null.
   */
  private IUpdateProgressCallBack progressCallBack = new IUpdateProgressCallBack()
  {
    public void curUpdateMax(int paramInt)
    {
      if (FirmwareUpdater.this.callback != null)
        FirmwareUpdater.this.callback.onSuccess(701, new Object[] { Integer.valueOf(paramInt) });
    }

    public void curUpdateProgress(int paramInt)
    {
      if (FirmwareUpdater.this.callback != null)
        FirmwareUpdater.this.callback.onSuccess(700, new Object[] { Integer.valueOf(paramInt) });
    }

    public void updateResult(boolean paramBoolean)
    {
      if (FirmwareUpdater.this.callback != null)
        FirmwareUpdater.this.callback.onSuccess(702, new Object[] { Boolean.valueOf(paramBoolean) });
    }
  };

  /**
   * An empty or null path counts as valid, so optional files can be left out; a non-empty path
   * must name something that exists, e.g. "" passes while a path to a removed file fails.
   */
  private boolean isPathValid(String paramString)
  {
    return (TextUtils.isEmpty(paramString)) || (new File(paramString).exists());
  }

  public void scanAndUpdateImage(final String paramString, final byte[] paramArrayOfByte1, final byte[] paramArrayOfByte2, final byte[] paramArrayOfByte3, final IUpdateProgressCallBack paramIUpdateProgressCallBack)
  {
    // Only the device name and the second byte array are checked; the first and third arrays are
    // passed on as given. If the check fails, failure is reported at once through
    // updateResult(false) and no scan starts.
    if ((!TextUtils.isEmpty(paramString)) && (paramArrayOfByte2 != null) && (paramArrayOfByte2.length != 0))
    {
      BluetoothSDK.startScan(new BluetoothScanCallBack()
      {
        public void onLeScan(BluetoothDevice paramBluetoothDevice, int paramInt)
        {
          String str = paramBluetoothDevice.getName();
          Log.i("testUpdateImage", "空中升级 扫描回调中:deviceName(" + str + ") mac(" + paramBluetoothDevice.getAddress() + ") 需要升级的dfuName(" + paramString + ")");
          // Matching is on the exact advertised name; devices with no name are skipped.
          if ((!TextUtils.isEmpty(str)) && (str.equals(paramString)))
          {
            Log.i("testUpdateImage", "找到需要升级的设备:" + str + " mac : " + paramBluetoothDevice.getAddress());
            // Scanning is stopped before the update begins, and the device is addressed by the MAC
            // from the scan result rather than by its name.
            BluetoothSDK.stopScan();
            FirmwareUpdater.this.otaCall.updateImage(paramBluetoothDevice.getAddress(), paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3, paramIUpdateProgressCallBack);
          }
        }

        public void onStopScan(boolean paramBoolean)
        {
          // A true flag from the scan's stop callback is reported to the caller as a failed
          // update; a false flag reports nothing.
          if ((paramBoolean) && (paramIUpdateProgressCallBack != null))
            paramIUpdateProgressCallBack.updateResult(false);
        }
      }
      , paramString);
      return;
    }
    if (paramIUpdateProgressCallBack != null)
      paramIUpdateProgressCallBack.updateResult(false);
  }

  public void updateApolloDevice(boolean paramBoolean1, String paramString1, String paramString2, String paramString3, String[] paramArrayOfString, String paramString4, String paramString5, ResultCallBack paramResultCallBack)
  {
    // Only the second, fourth and fifth strings are checked as paths; the first and third strings
    // and the array go to the engine unchecked.
    if ((isPathValid(paramString2)) && (isPathValid(paramString4)) && (isPathValid(paramString5)))
    {
      this.callback = paramResultCallBack;
      // True sends the update through the Bluetooth layer's own updateApollo, false through the
      // OTA engine; both paths end in progressCallBack.
      if (paramBoolean1)
      {
        // The Bluetooth layer has its own progress interface, so this wrapper forwards each event
        // unchanged into progressCallBack.
        MBluetooth.INSTANCE.updateApollo(paramString1, paramString2, paramString3, paramArrayOfString, paramString4, paramString5, new cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack()
        {
          public void curUpdateMax(int paramInt)
          {
            if (FirmwareUpdater.this.progressCallBack != null)
              FirmwareUpdater.this.progressCallBack.curUpdateMax(paramInt);
          }

          public void curUpdateProgress(int paramInt)
          {
            if (FirmwareUpdater.this.progressCallBack != null)
              FirmwareUpdater.this.progressCallBack.curUpdateProgress(paramInt);
          }

          public void updateResult(boolean paramBoolean)
          {
            if (FirmwareUpdater.this.progressCallBack != null)
              FirmwareUpdater.this.progressCallBack.updateResult(paramBoolean);
          }
        });
        return;
      }
      this.otaCall.updateApollo(paramString1, paramString2, paramString3, paramArrayOfString, paramString4, paramString5, this.progressCallBack);
      return;
    }
    // The callback field is not updated on this path, so a receiver stored by an earlier update
    // stays in place.
    if (paramResultCallBack != null)
      paramResultCallBack.onFail(703);
  }

  public void updateDevice(boolean paramBoolean, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, ResultCallBack paramResultCallBack)
  {
    // The second and fourth to seventh strings are checked as paths; the first and third go to the
    // engine unchecked.
    if ((isPathValid(paramString2)) && (isPathValid(paramString4)) && (isPathValid(paramString5)) && (isPathValid(paramString6)) && (isPathValid(paramString7)))
    {
      this.callback = paramResultCallBack;
      // True selects updateOldNordic, false selects update; both get the same arguments and
      // progressCallBack.
      if (paramBoolean)
      {
        this.otaCall.updateOldNordic(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, this.progressCallBack);
        return;
      }
      this.otaCall.update(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, this.progressCallBack);
      return;
    }
    if (paramResultCallBack != null)
    {
      paramResultCallBack.onFail(703);
      return;
    }
  }
}
