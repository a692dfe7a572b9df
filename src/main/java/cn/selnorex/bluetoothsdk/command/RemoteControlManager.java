/*
 * Receives commands and readings that a connected device pushes to the phone and passes them to
 * app callbacks. These include music control, find-phone, photo taking, volume, replies, SOS, NFC,
 * GPS and six-value sensor data. register installs one IRemoteControlCommand listener on
 * bluetoothCall. Each event first calls the optional RemoteControlCommand where one applies, then
 * the matching ResultCallBack with an event code and payload. The setters only store fields that
 * the listener reads when an event arrives, so callbacks can be set before or after register and
 * replaced at any time; a null field drops that kind of event.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.bitmap.DataUtils;

public enum RemoteControlManager
{
  INSTANCE;

  private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
  /**
   * Each ResultCallBack field receives one group of events, and several cover more than one code,
   * e.g. musicCallBack gets 600 to 604 and volumeCallBack 609 to 611.
   */
  private ResultCallBack deviceActiveCallBack;
  private ResultCallBack findPhoneCallBack;
  private ResultCallBack gpsCallBack;
  private ResultCallBack incomeCallCallBack;
  private ResultCallBack musicCallBack;
  private ResultCallBack nfcCallBack;
  private ResultCallBack replyCallBack;
  private ResultCallBack replyContentCallBack;
  /**
   * Optional app handler, called only for music, find-phone and photo events and always before the
   * matching ResultCallBack, so the phone-side action runs first.
   */
  private RemoteControlCommand remoteCommand;
  private ResultCallBack sensorCallBack;
  private ResultCallBack sosCallBack;
  private ResultCallBack takePhotoCallBack;
  private ResultCallBack volumeCallBack;

  /**
   * No callback here fires until this has been called, since the listener it creates is the only
   * caller of the fields.
   */
  public void register()
  {
    this.bluetoothCall.registerRemoteControl(new IRemoteControlCommand()
    {
      // Music events use musicCallBack with no payload: 600 for this status check, 601 next, 602
      // previous, 603 play and 604 pause.
      public void checkMusicStatus()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.checkMusicStatus();
        if (RemoteControlManager.this.musicCallBack != null)
          RemoteControlManager.this.musicCallBack.onSuccess(600, null);
      }

      public void controlAVI(boolean paramBoolean)
      {
      }

      // The first argument picks the code and the second gives the payload: types 0 and 2 give 620
      // and 622 with true exactly when the second value is 0, type 1 gives 621 with the raw value.
      // E.g. (2, 0) reports 622 with true and (1, 7) reports 621 with 7. Any other type is
      // dropped.
      public void deviceActiveResponse(int paramInt1, int paramInt2)
      {
        Object localObject;
        int i;
        switch (paramInt1)
        {
        case 0:
          i = 620;
          localObject = Boolean.valueOf(paramInt2 == 0);
          break;
        case 1:
          i = 621;
          localObject = Integer.valueOf(paramInt2);
          break;
        case 2:
          i = 622;
          localObject = Boolean.valueOf(paramInt2 == 0);
          break;
        default:
          localObject = null;
          i = -1;
          break;
        }
        if ((i != -1) && (RemoteControlManager.this.deviceActiveCallBack != null))
          RemoteControlManager.this.deviceActiveCallBack.onSuccess(i, new Object[] { localObject });
      }

      // Find-phone events report 608 here and 607 from startFindPhone, both without payload.
      public void endFindPhone()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.endFindPhone();
        if (RemoteControlManager.this.findPhoneCallBack != null)
          RemoteControlManager.this.findPhoneCallBack.onSuccess(608, null);
      }

      public void endRectify()
      {
      }

      // Photo events report 606 here and 605 from startTakePhoto, both without payload.
      public void endTakePhoto()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.endTakePhoto();
        if (RemoteControlManager.this.takePhotoCallBack != null)
          RemoteControlManager.this.takePhotoCallBack.onSuccess(606, null);
      }

      // The SOS value is passed as a single Long under code 615.
      public void getSOSSignal(long paramLong)
      {
        if (RemoteControlManager.this.sosCallBack != null)
          RemoteControlManager.this.sosCallBack.onSuccess(615, new Object[] { Long.valueOf(paramLong) });
      }

      public void getThreeAxesSensorData(byte[] paramArrayOfByte)
      {
        // Only 18-byte packets are decoded and any other length is ignored. Six two-byte fields
        // are read from bytes 5-6, 7-8, 9-10, 11-12, 13-14 and 15-16, in that order.
        if ((RemoteControlManager.this.sensorCallBack != null) && (paramArrayOfByte.length == 18))
        {
          int i = (int)DataUtils.bytesToLong(paramArrayOfByte, 5, 6);
          int j = (int)DataUtils.bytesToLong(paramArrayOfByte, 7, 8);
          int k = (int)DataUtils.bytesToLong(paramArrayOfByte, 9, 10);
          int m = (int)DataUtils.bytesToLong(paramArrayOfByte, 11, 12);
          int n = (int)DataUtils.bytesToLong(paramArrayOfByte, 13, 14);
          int i1 = (int)DataUtils.bytesToLong(paramArrayOfByte, 15, 16);
          // unsigned 16-bit readings to signed values
          if (i >= 32768)
            i -= 65536;
          if (j >= 32768)
            j -= 65536;
          if (k >= 32768)
            k -= 65536;
          if (m >= 32768)
            m -= 65536;
          if (n >= 32768)
            n -= 65536;
          if (i1 >= 32768)
            i1 -= 65536;
          // The six values go out in packet order as Integers under 519, each now in -32768 to
          // 32767; e.g. a raw 65535 arrives as -1, 32768 as -32768, and 32767 is unchanged.
          RemoteControlManager.this.sensorCallBack.onSuccess(519, new Object[] { Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k), Integer.valueOf(m), Integer.valueOf(n), Integer.valueOf(i1) });
        }
      }

      public void measureRealHeartRateFail()
      {
      }

      // Handles type 1 replies: despite the name, it reports to replyContentCallBack, as 619 with
      // the five values in argument order.
      private void notifyReplyAltCallBack(String paramString, int paramInt1, byte paramByte, int paramInt2, String paramString1)
      {
        if (RemoteControlManager.this.replyContentCallBack != null)
          RemoteControlManager.this.replyContentCallBack.onSuccess(619, new Object[] { paramString, Integer.valueOf(paramInt1), Byte.valueOf(paramByte), Integer.valueOf(paramInt2), paramString1 });
      }

      // Handles type 0 replies, reporting to replyCallBack as 617 with the five values in argument
      // order.
      private void notifyReplyCallBack(String paramString1, int paramInt1, byte paramByte, int paramInt2, String paramString2)
      {
        if (RemoteControlManager.this.replyCallBack != null)
          RemoteControlManager.this.replyCallBack.onSuccess(617, new Object[] { paramString1, Integer.valueOf(paramInt1), Byte.valueOf(paramByte), Integer.valueOf(paramInt2), paramString2 });
      }

      // Handles type 1 reply content, reporting to replyContentCallBack as 618 with the number and
      // the text.
      private void notifyReplyContentAltCallBack(int paramInt, String paramString)
      {
        if (RemoteControlManager.this.replyContentCallBack != null)
          RemoteControlManager.this.replyContentCallBack.onSuccess(618, new Object[] { Integer.valueOf(paramInt), paramString });
      }

      // Handles type 0 reply content on replyCallBack as 616. So replyCallBack receives 616 and
      // 617, replyContentCallBack receives 618 and 619, and the split follows the type argument
      // rather than the helper names.
      private void notifyReplyContentCallBack(int paramInt, String paramString)
      {
        if (RemoteControlManager.this.replyCallBack != null)
          RemoteControlManager.this.replyCallBack.onSuccess(616, new Object[] { Integer.valueOf(paramInt), paramString });
      }

      public void rectifyHour()
      {
      }

      public void rectifyMin()
      {
      }

      public void requestAGPSData()
      {
      }

      public void requestSyncData()
      {
      }

      public void requestSyncWeather()
      {
      }

      // Types other than 0 and 1 are dropped. For type 0 the last argument is cast to String, so
      // it must be a String or null or a ClassCastException is thrown. For type 1 it goes through
      // String.valueOf, which turns any object into text and null into "null".
      public void sendReply(int paramInt1, String paramString, int paramInt2, byte paramByte, int paramInt3, Object paramObject)
      {
        if (paramInt1 == 0)
          notifyReplyCallBack(paramString, paramInt2, paramByte, paramInt3, (String)paramObject);
        else if (paramInt1 == 1)
          notifyReplyAltCallBack(paramString, paramInt2, paramByte, paramInt3, String.valueOf(paramObject));
      }

      // Reply content is routed by the same type rule; other types are ignored.
      public void sendReplyContent(int paramInt1, int paramInt2, String paramString)
      {
        if (paramInt1 == 0)
          notifyReplyContentCallBack(paramInt2, paramString);
        else if (paramInt1 == 1)
          notifyReplyContentAltCallBack(paramInt2, paramString);
      }

      // A value of 0 reports 612 and every other value 613, neither with a payload.
      public void setIncomeCallResponse(int paramInt)
      {
        int i = paramInt == 0 ? 612 : 613;
        if (RemoteControlManager.this.incomeCallCallBack != null)
          RemoteControlManager.this.incomeCallCallBack.onSuccess(i, null);
      }

      public void setPhoneNextSong()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.setPhoneNextSong();
        if (RemoteControlManager.this.musicCallBack != null)
          RemoteControlManager.this.musicCallBack.onSuccess(601, null);
      }

      public void setPhonePause()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.setPhonePause();
        if (RemoteControlManager.this.musicCallBack != null)
          RemoteControlManager.this.musicCallBack.onSuccess(604, null);
      }

      public void setPhonePlay()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.setPhonePlay();
        if (RemoteControlManager.this.musicCallBack != null)
          RemoteControlManager.this.musicCallBack.onSuccess(603, null);
      }

      public void setPhonePreSong()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.setPhonePreSong();
        if (RemoteControlManager.this.musicCallBack != null)
          RemoteControlManager.this.musicCallBack.onSuccess(602, null);
      }

      // An absolute volume is reported as 609 with the value; the step events 610 (up) and 611
      // (down) carry no payload.
      public void setPhoneVolumes(int paramInt)
      {
        if (RemoteControlManager.this.volumeCallBack != null)
          RemoteControlManager.this.volumeCallBack.onSuccess(609, new Object[] { Integer.valueOf(paramInt) });
      }

      public void setPhoneVolumesIncrease()
      {
        if (RemoteControlManager.this.volumeCallBack != null)
          RemoteControlManager.this.volumeCallBack.onSuccess(610, null);
      }

      public void setPhoneVolumesReduce()
      {
        if (RemoteControlManager.this.volumeCallBack != null)
          RemoteControlManager.this.volumeCallBack.onSuccess(611, null);
      }

      public void startFindPhone()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.startFindPhone();
        if (RemoteControlManager.this.findPhoneCallBack != null)
          RemoteControlManager.this.findPhoneCallBack.onSuccess(607, null);
      }

      public void startTakePhoto()
      {
        if (RemoteControlManager.this.remoteCommand != null)
          RemoteControlManager.this.remoteCommand.startTakePhoto();
        if (RemoteControlManager.this.takePhotoCallBack != null)
          RemoteControlManager.this.takePhotoCallBack.onSuccess(605, null);
      }

      // The NFC bytes are passed by reference as the only payload element under 614.
      public void uploadNFCData(byte[] paramArrayOfByte)
      {
        if (RemoteControlManager.this.nfcCallBack != null)
          RemoteControlManager.this.nfcCallBack.onSuccess(614, new Object[] { paramArrayOfByte });
      }

      // The GPS event is reported as 624 with the int and the four longs in argument order.
      public void workoutGetGPS(int paramInt1, long paramLong1, long paramLong2, long paramLong3, long paramLong4)
      {
        if (RemoteControlManager.this.gpsCallBack != null)
          RemoteControlManager.this.gpsCallBack.onSuccess(624, new Object[] { Integer.valueOf(paramInt1), Long.valueOf(paramLong1), Long.valueOf(paramLong2), Long.valueOf(paramLong3), Long.valueOf(paramLong4) });
      }
    });
  }

  public void setDeviceActiveCallBack(ResultCallBack paramResultCallBack)
  {
    this.deviceActiveCallBack = paramResultCallBack;
  }

  public void setFindPhoneCallBack(ResultCallBack paramResultCallBack)
  {
    this.findPhoneCallBack = paramResultCallBack;
  }

  public void setGpsCallBack(ResultCallBack paramResultCallBack)
  {
    this.gpsCallBack = paramResultCallBack;
  }

  public void setIncomeCallCallBack(ResultCallBack paramResultCallBack)
  {
    this.incomeCallCallBack = paramResultCallBack;
  }

  public void setMusicCallBack(ResultCallBack paramResultCallBack)
  {
    this.musicCallBack = paramResultCallBack;
  }

  public void setNfcCallBack(ResultCallBack paramResultCallBack)
  {
    this.nfcCallBack = paramResultCallBack;
  }

  /**
   * Setting null stops the handler calls, while the ResultCallBack for the same events still
   * fires.
   */
  public void setRemoteControlCommand(RemoteControlCommand paramRemoteControlCommand)
  {
    this.remoteCommand = paramRemoteControlCommand;
  }

  public void setReplyCallBack(ResultCallBack paramResultCallBack)
  {
    this.replyCallBack = paramResultCallBack;
  }

  public void setReplyContentCallBack(ResultCallBack paramResultCallBack)
  {
    this.replyContentCallBack = paramResultCallBack;
  }

  public void setSensorCallBack(ResultCallBack paramResultCallBack)
  {
    this.sensorCallBack = paramResultCallBack;
  }

  public void setSosCallBack(ResultCallBack paramResultCallBack)
  {
    this.sosCallBack = paramResultCallBack;
  }

  public void setTakePhotoCallBack(ResultCallBack paramResultCallBack)
  {
    this.takePhotoCallBack = paramResultCallBack;
  }

  public void setVolumeCallBack(ResultCallBack paramResultCallBack)
  {
    this.volumeCallBack = paramResultCallBack;
  }
}
