/*
 * Sends notifications from the phone to connected devices, such as calls, messages, schedules and
 * weather, and reports each outcome through a ResultCallBack code. Every public method makes one
 * bluetoothCall request with the shared mode value and AppConfig.targetDevices, wrapping the
 * caller's callback in an IBluetoothResultCallback. A failure is reported as onFail(code) through
 * notifyFail. A success is reported as onSuccess(code, payload) only when the string handed back
 * resolves to a Bluetooth entry through getBluetoothVarByMAC. Each method has its own code, e.g.
 * 402 for SMS, though sendSchedule and sendSocial share 403.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;
import cn.selnorex.bluetoothsdk.bitmap.DataConverter;
import cn.selnorex.bluetoothsdk.bitmap.DataUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public enum MessageNotifier
{
  INSTANCE;

  private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
  /**
   * Mode value passed unchanged to every send request; it is package-private and not final, so a
   * change applies to every later send from this singleton.
   */
  int mode = 2;

  /**
   * Null-safe failure report shared by every send method's onFail, so callers may pass a null
   * callback.
   */
  private void notifyFail(ResultCallBack paramResultCallBack, int paramInt)
  {
    if (paramResultCallBack != null)
      paramResultCallBack.onFail(paramInt);
  }

  public void sendIncomeCall(final ResultCallBack paramResultCallBack, String paramString)
  {
    // The parameter of onFail and onSuccess shadows the outer paramString, so inside these
    // callbacks paramString is the value from the Bluetooth layer, not the argument that was sent.
    this.bluetoothCall.sendIncomeCall(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 400);
      }

      public void onSuccess(String paramString)
      {
        // Success is reported only if the returned string maps to an entry in bluetoothCall; for
        // an unknown value neither onSuccess nor onFail is called, so the caller may hear nothing
        // at all.
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(400, null);
      }
    }
    , paramString, this.mode, AppConfig.targetDevices);
  }

  public void sendFixedMessageCount(final ResultCallBack paramResultCallBack)
  {
    // The fixed 6 and 1 fill the same two slots that sendMessageCount fills with 3 and its count
    // and sendMessageCountByType fills with 4 and its value; all three use
    // bluetoothCall.sendMessageCount but report 408, 405 and 407 respectively.
    this.bluetoothCall.sendMessageCount(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 408);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(408, null);
      }
    }
    , 6, 1, this.mode, AppConfig.targetDevices);
  }

  public void sendMissCall(final ResultCallBack paramResultCallBack, String paramString, int paramInt)
  {
    // The miss time is taken as new Date() when this method runs, not supplied by the caller; the
    // int is passed on as given.
    this.bluetoothCall.sendMissCall(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 401);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(401, null);
      }
    }
    , paramString, new Date(), paramInt, this.mode, AppConfig.targetDevices);
  }

  public void sendMessageCount(final ResultCallBack paramResultCallBack, int paramInt)
  {
    this.bluetoothCall.sendMessageCount(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 405);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(405, null);
      }
    }
    , 3, paramInt, this.mode, AppConfig.targetDevices);
  }

  public void sendMessageCountByType(final ResultCallBack paramResultCallBack, int paramInt)
  {
    this.bluetoothCall.sendMessageCount(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 407);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(407, null);
      }
    }
    , 4, paramInt, this.mode, AppConfig.targetDevices);
  }

  public void sendNewMessage(final ResultCallBack paramResultCallBack, String paramString1, String paramString2, Date paramDate, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
  {
    // The checksum is computed from the two strings and the date before sending and returned as
    // the only payload element of onSuccess(409, ...), so the caller can match the sent item
    // later. It is a final local so the anonymous callback can read it.
    final int i = DataUtils.calendarEventChecksum(paramString1, paramString2, paramDate);
    this.bluetoothCall.sendNewMessage(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 409);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(409, new Object[] { Integer.valueOf(i) });
      }
    }
    , paramString1, paramString2, paramDate, paramInt1, paramInt2, paramInt3, paramBoolean, this.mode, AppConfig.targetDevices);
  }

  public void sendSchedule(final ResultCallBack paramResultCallBack, String paramString, Date paramDate, int paramInt)
  {
    // Reports 403, the same code as sendSocial, so a receiver that handles both cannot tell them
    // apart by code alone.
    this.bluetoothCall.sendSchedule(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 403);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(403, null);
      }
    }
    , paramString, paramDate, paramInt, this.mode, AppConfig.targetDevices);
  }

  public void sendSms(final ResultCallBack paramResultCallBack, String paramString1, String paramString2, Date paramDate, int paramInt)
  {
    this.bluetoothCall.sendSMS(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 402);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(402, null);
      }
    }
    , paramString1, paramString2, paramDate, paramInt, this.mode, AppConfig.targetDevices);
  }

  public void sendSocial(final ResultCallBack paramResultCallBack, String paramString1, String paramString2, Date paramDate, int paramInt1, int paramInt2)
  {
    // Shares code 403 with sendSchedule.
    this.bluetoothCall.sendSocial(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 403);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(403, null);
      }
    }
    , paramString1, paramString2, paramDate, paramInt1, paramInt2, this.mode, AppConfig.targetDevices);
  }

  public void sendWeather(final ResultCallBack paramResultCallBack, List<WeatherData> paramList, String paramString)
  {
    // The WeatherData list is converted into Bluetooth-layer WeatherBT entries before sending, and
    // the string goes alongside unchanged; both outcomes use code 133.
    LinkedList<WeatherBT> localLinkedList = DataConverter.toWeatherBTList(paramList);
    this.bluetoothCall.sendWeather(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 133);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(133, null);
      }
    }
    , localLinkedList, paramString, this.mode, AppConfig.targetDevices);
  }

  public void sendWeatherEx(final ResultCallBack paramResultCallBack, WeatherDataEx paramWeatherDataEx)
  {
    // A single WeatherDataEx becomes one WeatherBT and is sent with sendWeatherEx; both outcomes
    // use code 180.
    WeatherBT localWeatherBT = DataConverter.toWeatherBT(paramWeatherDataEx);
    this.bluetoothCall.sendWeatherEx(new IBluetoothResultCallback()
    {
      public void onFail(String paramString)
      {
        MessageNotifier.this.notifyFail(paramResultCallBack, 180);
      }

      public void onSuccess(String paramString)
      {
        if ((MessageNotifier.this.bluetoothCall.getBluetoothVarByMAC(paramString) != null) && (paramResultCallBack != null))
          paramResultCallBack.onSuccess(180, null);
      }
    }
    , localWeatherBT, this.mode, AppConfig.targetDevices);
  }
}
