/*
 * Wraps a smartwatch's Bluetooth request API in callback methods that each report a fixed integer
 * command code. Each method sends one request through bluetoothCall to the device at
 * AppConfig.macAddress. On success it reads the BluetoothVar cached for the MAC in the reply and
 * passes selected fields to ResultCallBack.onSuccess; on failure it calls onFail with the same
 * code. Time-surface setters chain a read and then a write, so the fields they don't touch keep
 * their values. Watch-face uploads chain an address or face query, a settings write and an image
 * stream that reports progress codes.
 */
package cn.selnorex.bluetoothsdk.command;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.bitmap.DataConverter;
import cn.selnorex.bluetoothsdk.bitmap.DataUtils;
import cn.selnorex.bluetoothsdk.bitmap.DebugLog;
import cn.selnorex.bluetoothsdk.bitmap.ImageConverter;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.ota.util.OtaUtil;

import java.io.File;

/**
 * A single-constant enum gives one shared instance. Its two fields are package-visible and
 * mutable, so changing either one affects every later call from every caller.
 */
public enum DeviceCommands {
    INSTANCE;
    /**
     * Every device request and every BluetoothVar lookup in this enum goes through this object.
     * Replies come back through the IBluetoothResultCallback passed with each request.
     */
    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    /**
     * Passed unchanged as the transport argument to each bluetoothCall request that takes one.
     * updateImage, the firmware updater and the direct command sender don't receive it.
     */
    int transportType = 2;

    /**
     * Central failure path. It passes the command code as onFail's argument, so callers get the
     * same code on failure as on success. A null callBack makes the failure silent instead of
     * throwing.
     */
    private void notifyFailure(ResultCallBack callBack, int commandType) {
        if (callBack != null) {
            callBack.onFail(commandType);
        }
    }

    /**
     * The watch ID isn't delivered by the request callback itself; it is read afterwards from the
     * BluetoothVar cached for the replying MAC. If that lookup yields null, callBack hears neither
     * success nor failure.
     */
    public void getWatchId(ResultCallBack callBack) {
        bluetoothCall.getWatchID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                // The lookup uses the MAC carried by the reply, not AppConfig.macAddress, so the
                // reported value belongs to whichever device answered.
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(100, var.watchID);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 100);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.softVersion under code 101. getSoftVersionEx below reads the same field but
     * reports 102, so callers can tell the two requests apart only by code.
     */
    public void getSoftVersion(ResultCallBack callBack) {
        bluetoothCall.getDeviceVersion(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(101, var.softVersion);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 101);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Same field as getSoftVersion, fetched with the Ex request and reported under 102. A failure
     * is not retried with the non-Ex request.
     */
    public void getSoftVersionEx(ResultCallBack callBack) {
        bluetoothCall.getDeviceVersionEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(102, var.softVersion);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 102);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.deviceInfo under 103. The value is read from the cached BluetoothVar after the
     * reply, not taken from the reply callback's argument.
     */
    public void getDeviceInfo(ResultCallBack callBack) {
        bluetoothCall.getDeviceInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(103, var.deviceInfo);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 103);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.dateTime under 104, with the same null-var rule as the other getters: no var
     * means no callback at all.
     */
    public void getDateTime(ResultCallBack callBack) {
        bluetoothCall.getDateTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(104, var.dateTime);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 104);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards the date and time fields in the order given, except that a fixed 0 is placed
     * between min and sec in the request. A successful write reports 105 with null data.
     */
    public void setDateTime(ResultCallBack callBack, int year, int month, int day, int timeFormat, int hour, int min, int sec, int timezone, int cityId, int countryId) {

        bluetoothCall.setDateTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(105, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 105);
            }
        }, year, month, day, timeFormat, hour, min, 0, sec, timezone, cityId, countryId, transportType, AppConfig.macAddress);
    }

    /**
     * Reads the eight display settings that every time-surface setter below must resend together
     * in one write.
     */
    public void getTimeSurfaceSetting(ResultCallBack callBack) {
        bluetoothCall.getTimeSurfaceSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    // The slot order is the contract with the setters: 0 dateFormat, 1 timeFormat,
                    // 2 batteryShow, 3 lunarFormat, 4 screenFormat, 5 backgroundStyle, 6
                    // sportDataShow, 7 usernameFormat. Reordering here silently changes which
                    // field each setter overwrites.
                    Object object[] = new Object[8];
                    object[0] = var.dateFormat;
                    object[1] = var.timeFormat;
                    object[2] = var.batteryShow;
                    object[3] = var.lunarFormat;
                    object[4] = var.screenFormat;
                    object[5] = var.backgroundStyle;
                    object[6] = var.sportDataShow;
                    object[7] = var.usernameFormat;
                    // The Object[] is passed as the varargs array itself, so receivers see
                    // data.length == 8 with data[1] as timeFormat, not a one-element array
                    // wrapping it.
                    callBack.onSuccess(106, object);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 106);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Writes all eight fields at once. commandType comes from the caller so each read-modify-write
     * wrapper can report its own code: 108, 109, 110, 111, 177, 178 or 179.
     */
    public void setTimeSurfaceSetting(ResultCallBack callBack, int commandType, int dateFormat, int timeFormat, int batteryShow, int lunarShow, int screenFormat, int background, int sportData, int userName) {

        bluetoothCall.setTimeSurfaceSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(commandType, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, commandType);
            }
        }, dateFormat, timeFormat, batteryShow, lunarShow, screenFormat, background, sportData, userName, transportType, AppConfig.macAddress);
    }

    /**
     * Read-modify-write. It fetches the current settings, replaces slot 1 with timeFormat and
     * resends the other seven as read, so the write doesn't reset them. The write starts only
     * after the read succeeds; if the read fails, 108 is reported and nothing is written.
     */
    public void setTimeFormat(final ResultCallBack callBack, final int timeFormat) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                // Each (int) cast unboxes an Object, so every slot must hold an Integer. Any other
                // boxed type throws ClassCastException here, inside the reply callback.
                setTimeSurfaceSetting(callBack, 108,
                        (int) data[0],
                        timeFormat,
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                // The read's error code (106) is dropped. The caller sees 108, the code of the
                // operation it asked for.
                notifyFailure(callBack, 108);
            }
        });
    }

    /**
     * Replaces two slots in one write: timeFormat into slot 1 and background into slot 5. For
     * example, current {0,0,1,0,2,3,1,0} with timeFormat 1 and background 4 becomes
     * {0,1,1,0,2,4,1,0}.
     */
    public void setTimeSurfaceItems(final ResultCallBack callBack, final int timeFormat, final int background) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                // The inner ResultCallBack is never null, so getTimeSurfaceSetting's null check
                // only fails when the BluetoothVar lookup returns null. In that case this write is
                // never issued and the caller gets no callback.
                setTimeSurfaceSetting(callBack, 109,
                        (int) data[0],
                        timeFormat,
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        background,
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                notifyFailure(callBack, 109);
            }
        });
    }

    /**
     * Replaces only slot 2 (batteryShow) and reports 178. A failed read reports 178 and skips the
     * write.
     */
    public void setBatteryShow(final ResultCallBack callBack, final int batteryShow) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                setTimeSurfaceSetting(callBack, 178,
                        (int) data[0],
                        (int) data[1],
                        batteryShow,
                        (int) data[3],
                        (int) data[4],
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                notifyFailure(callBack, 178);
            }
        });
    }

    /**
     * Replaces only slot 4 (screenFormat) and reports 179.
     */
    public void setScreenFormat(final ResultCallBack callBack, final int screenFormat) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                setTimeSurfaceSetting(callBack, 179,
                        (int) data[0],
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        screenFormat,
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                notifyFailure(callBack, 179);
            }
        });
    }

    /**
     * Replaces slots 4 and 5, screenFormat and background, in a single write under 110. For
     * example, current slot 4 = 0 and slot 5 = 2 with arguments 1 and 3 become 1 and 3, and the
     * other six slots are sent as read.
     */
    public void setScreenFormatAndBackground(final ResultCallBack callBack, final int screenFormat, final int background) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                setTimeSurfaceSetting(callBack, 110,
                        (int) data[0],
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        screenFormat,
                        background,
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                notifyFailure(callBack, 110);
            }
        });
    }

    /**
     * Replaces only slot 0 (dateFormat) and reports 111. The remaining seven values come from the
     * preceding read.
     */
    public void setDateFormat(final ResultCallBack callBack, final int dateFormat) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                setTimeSurfaceSetting(callBack, 111,
                        dateFormat,
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                notifyFailure(callBack, 111);
            }
        });
    }

    /**
     * Reports var.screenBrightness under 114, read from the cached state after the reply.
     */
    public void getScreenBrightness(ResultCallBack callBack) {
        bluetoothCall.getScreenBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(114, var.screenBrightness);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 114);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * value is forwarded without a range check. A successful write reports 115 with null data.
     */
    public void setScreenBrightness(ResultCallBack callBack, int value) {

        bluetoothCall.setScreenBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(115, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 115);
            }
        }, value, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.batteryPower under 116.
     */
    public void getBatteryPower(ResultCallBack callBack) {
        bluetoothCall.getBatteryPower(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(116, var.batteryPower);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 116);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.volume under 117.
     */
    public void getVolume(ResultCallBack callBack) {
        bluetoothCall.getVolume(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(117, var.volume);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 117);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports 609 on success without looking up the BluetoothVar, so callBack fires even when no
     * cached state exists for the replying MAC.
     */
    public void setVolume(ResultCallBack callBack, int volume) {
        bluetoothCall.setVolume(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if (callBack != null) {
                    callBack.onSuccess(609, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 609);
            }
        }, volume, transportType, AppConfig.macAddress);
    }

    /**
     * Reports ten vibration settings as separate values under 119, in a fixed order.
     */
    public void getShockMode(ResultCallBack callBack) {
        bluetoothCall.getShockMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    // The values travel as separate varargs, so data[0] is antiShock and data[9]
                    // is lowPowerShock. Inserting a field anywhere but the end shifts every index
                    // that callers rely on.
                    callBack.onSuccess(119,
                            var.antiShock,
                            var.clockShock,
                            var.callShock,
                            var.missCallShock,
                            var.smsShock,
                            var.socialShock,
                            var.emailShock,
                            var.calendarShock,
                            var.sedentaryShock,
                            var.lowPowerShock);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 119);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * which chooses the setting to change and enable its new value; both are forwarded unchecked.
     * Success reports 120 without a BluetoothVar lookup.
     */
    public void setShockMode(ResultCallBack callBack, int which, int enable) {
        bluetoothCall.setShockMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if (callBack != null) {
                    callBack.onSuccess(120, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 120);
            }
        }, which, enable, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.language under 121.
     */
    public void getLanguage(ResultCallBack callBack) {
        bluetoothCall.getLanguage(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(121, var.language);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 121);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Sends the language as a String, unlike most setters here, which take ints. Success reports
     * 122.
     */
    public void setLanguage(ResultCallBack callBack, String value) {

        bluetoothCall.setLanguage(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(122, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 122);
            }
        }, value, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.unit under 123.
     */
    public void getUnit(ResultCallBack callBack) {
        bluetoothCall.getUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(123, var.unit);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 123);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards value unchecked and reports 124 on success.
     */
    public void setUnit(ResultCallBack callBack, int value) {
        bluetoothCall.setUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(124, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 124);
            }
        }, value, transportType, AppConfig.macAddress);
    }


    /**
     * Reports 125 once the request succeeds and the replying device's BluetoothVar is found.
     */
    public void restoreFactory(ResultCallBack callBack) {
        bluetoothCall.restoreFactory(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(125, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 125);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Plain update-mode request without file addresses. It shares code 126 with both file-based
     * variants below, so callers can't tell the three apart by code.
     */
    public void enterUpdateMode(ResultCallBack callBack) {
        bluetoothCall.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(126, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 126);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * For each file, OtaUtil.getAddressSectorCount yields an info array. Its first five bytes
     * become an address, and byte 4 is also passed again as a separate argument. Each array must
     * hold at least five bytes, or arraycopy throws before any request is sent. The files are not
     * checked for existence here.
     */
    public void enterUpdateModeWithThreeFiles(ResultCallBack callBack, String dialFile, String languageFile, String firmwareFile) {
        byte[] dialInfo = OtaUtil.getAddressSectorCount(dialFile);
        byte[] languageInfo = OtaUtil.getAddressSectorCount(languageFile);
        byte[] firmwareInfo = OtaUtil.getAddressSectorCount(firmwareFile);

        byte[] dialAddress = new byte[5];
        byte[] languageAddress = new byte[5];
        byte[] firmwareAddress = new byte[5];

        System.arraycopy(dialInfo, 0, dialAddress, 0, dialAddress.length);
        System.arraycopy(languageInfo, 0, languageAddress, 0, languageAddress.length);
        System.arraycopy(firmwareInfo, 0, firmwareAddress, 0, firmwareAddress.length);

        // The request takes firmware first, then dial, then language, which differs from this
        // method's parameter order. Keep that mapping when editing either side.
        bluetoothCall.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(126, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 126);
            }
        }, firmwareAddress, firmwareInfo[4], dialAddress, dialInfo[4], languageAddress, languageInfo[4], transportType, AppConfig.macAddress);
    }

    public void enterUpdateModeWithFile(ResultCallBack callBack, String filePath) {
        // An empty path or a missing file reports 126 directly and returns without contacting the
        // device.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            if (callBack != null) {
                callBack.onFail(126);
            }
            return;
        }
        // Only the first four bytes of the info array become the address, compared with five in
        // the three-file variant. The array must hold at least four bytes.
        byte[] info = OtaUtil.getAddressSectorCount(filePath);
        byte[] address = new byte[4];
        System.arraycopy(info, 0, address, 0, address.length);
        bluetoothCall.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(126, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 126);
            }
        }, address, transportType, AppConfig.macAddress);
    }


    /**
     * Reports var.shockStrength under 127.
     */
    public void getShockStrength(ResultCallBack callBack) {
        bluetoothCall.getShockStrength(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(127, var.shockStrength);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 127);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards value unchecked and reports 128 on success.
     */
    public void setShockStrength(ResultCallBack callBack, int value) {
        bluetoothCall.setShockStrength(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(128, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 128);
            }
        }, value, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.workMode under 129.
     */
    public void getWorkMode(ResultCallBack callBack) {
        bluetoothCall.getWorkMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(129, var.workMode);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 129);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports 130 on success without a BluetoothVar lookup.
     */
    public void setWorkMode(ResultCallBack callBack, int value) {
        bluetoothCall.setWorkMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if (callBack != null) {
                    callBack.onSuccess(130, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 130);
            }
        }, value, transportType, AppConfig.macAddress);
    }

    /**
     * Tries the Ex request first and falls back to the plain request only when the Ex request
     * fails.
     */
    public void getBrightScreenTimeEx(ResultCallBack callBack) {
        bluetoothCall.getBrightScreenTimeEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(131, var.brightScreenTime);
                }
            }

            @Override
            public void onFail(String macAddress) {
                // Both paths report 131 with var.brightScreenTime, so callers can't tell which
                // request answered. Failure is reported only when the fallback also fails.
                bluetoothCall.getBrightScreenTime(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String macAddress) {
                        BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                        if (callBack != null && var != null) {
                            callBack.onSuccess(131, var.brightScreenTime);
                        }
                    }

                    @Override
                    public void onFail(String macAddress) {
                        notifyFailure(callBack, 131);
                    }
                }, transportType, AppConfig.macAddress);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Tries the Ex write first. On failure it retries the same times value with the plain write,
     * and both report 132.
     */
    public void setBrightScreenTimeEx(ResultCallBack callBack, int times) {
        bluetoothCall.setBrightScreenTimeEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(132, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                bluetoothCall.setBrightScreenTime(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String macAddress) {
                        // The fallback's success reports 132 without a BluetoothVar lookup,
                        // whereas the Ex success above also requires a non-null var.
                        if (callBack != null) {
                            callBack.onSuccess(132, null);
                        }
                    }

                    @Override
                    public void onFail(String macAddress) {
                        notifyFailure(callBack, 132);
                    }
                }, times, transportType, AppConfig.macAddress);
            }
        }, times, transportType, AppConfig.macAddress);
    }

    /**
     * Wraps watchFaceCRCOrIdArray in a one-element Object[], so receivers find the whole array in
     * data[0]. The non-Ex variant below does the same under 164; this one uses 168.
     */
    public void getCustomizeWatchFaceCRCAndIdEx(ResultCallBack callBack) {
        bluetoothCall.getCustomizeWatchFaceCRCAndIDEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(168, new Object[]{var.watchFaceCRCOrIdArray});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 168);
            }
        }, transportType, AppConfig.macAddress);
    }

    public void getCustomizeWatchFaceAddressEx(ResultCallBack callBack, int crcId) {
        // crcId is encoded into 4 bytes as the face identifier. The reply's
        // var.watchFaceOTAAddress is reported under 169.
        byte[] address = DataUtils.intToBytes(crcId, 4);
        bluetoothCall.getCustomizeWatchFaceAddressEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(169, var.watchFaceOTAAddress);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 169);
            }
        }, address, transportType, AppConfig.macAddress);
    }

    public void deleteCustomizeWatchFaceEx(ResultCallBack callBack, boolean isOTA, int crcId) {
        // isOTA picks both the reported code and the flag sent to the device. For example, isOTA
        // true with crcId 5 reports 171 and sends the 4-byte encoding of 5, while isOTA false
        // reports 170. Success needs no BluetoothVar lookup.
        int commandType = isOTA ? 171 : 170;
        byte[] data = DataUtils.intToBytes(crcId, 4);
        bluetoothCall.delCustomizeWatchFaceEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                if (callBack != null) {
                    callBack.onSuccess(commandType, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, commandType);
            }
        }, isOTA, data, transportType, AppConfig.macAddress);
    }

    /**
     * Three chained steps, each started from the previous one's success: query the face address
     * for crc, write the face settings with the same crc, then, for an OTA face, stream the
     * converted image. A failure at any step reports 172. Progress arrives under 173 (current),
     * 174 (maximum) and 175 (final result).
     */
    public void uploadCustomizeWatchFace(ResultCallBack callBack, final int address, final String bmpPath, final CustomizeWatchFaceExData data) {
        // The bitmap is converted with the fixed arguments 360 and 230. A null result or an empty
        // AppConfig.macAddress stops here with 172, before any request is sent.
        final byte[] bins = ImageConverter.buildOtaImage(bmpPath, 360, 230);
        if (bins == null || TextUtils.isEmpty(AppConfig.macAddress)) {
            notifyFailure(callBack, 172);
            return;
        }
        final byte[] crc;
        // A non-negative address is used directly as the identifier; for example, 7 becomes its
        // 4-byte encoding. A negative one switches to a padded CRC16 of the converted image, so
        // the same image always yields the same identifier.
        if (address >= 0) {
            crc = DataUtils.intToBytes(address, 4);
        } else {
            crc = DataUtils.crc16Padded(bins);
        }
        // Converted once, before any request, so the nested callbacks reuse the same settings
        // object.
        final CustomizeWatchFaceBT customizeWatchFaceBT = DataConverter.toCustomizeWatchFaceBT(data);
        bluetoothCall.getCustomizeWatchFaceAddressEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                // A null var ends the chain: callBack receives neither success nor failure, and no
                // settings write is sent.
                if (var != null) {
                    // 0xFFFFFFFF marks an unset OTA address
                    final boolean isOTA = var.watchFaceOTAAddress != 4294967295L;
                    DebugLog.log("testOTA", "isOTA : " + isOTA + " address : " + var.watchFaceOTAAddress);
                    bluetoothCall.setCustomizeWatchFaceEx(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String macAddress) {
                            // Without a callback only an OTA face goes on, so the progress
                            // callbacks below check callBack themselves.
                            if (callBack != null || isOTA) {
                                // A non-OTA face is done once its settings write succeeds, so 172
                                // reports success with no image transfer.
                                if (!isOTA) {
                                    callBack.onSuccess(172, null);
                                } else {
                                    // The long address is narrowed to int before encoding, which
                                    // keeps its low 32 bits. For example, 1048576L stays 1048576,
                                    // while the unset marker is excluded by the check above.
                                    byte[] addressBytes = DataUtils.intToBytes((int) var.watchFaceOTAAddress, 4);
                                    // end is an 8-byte trailer: the crc bytes from offset 0, then
                                    // the four ASCII bytes of FACE at offsets 4 to 7.
                                    byte[] end = new byte[8];
                                    byte[] firmFlag;
                                    // getBytes with a charset name declares
                                    // UnsupportedEncodingException, hence the try. If it is taken,
                                    // firmFlag stays null and no image is sent.
                                    try {
                                        firmFlag = "FACE".getBytes("utf-8");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        firmFlag = null;
                                    }
                                    System.arraycopy(crc, 0, end, 0, crc.length);
                                    if (firmFlag != null && firmFlag.length == 4) {
                                        System.arraycopy(firmFlag, 0, end, 4, firmFlag.length);
                                        DebugLog.log("testOTA", "--- address : " + DataUtils.bytesToHexString(addressBytes));
                                        DebugLog.log("testOTA", "--- bin : " + bins.length);
                                        DebugLog.log("testOTA", "--- end : " + DataUtils.bytesToHexString(end));
                                        // The image goes to AppConfig.macAddress read at this
                                        // moment, not to the macAddress passed into this reply.
                                        bluetoothCall.updateImage(AppConfig.macAddress, addressBytes, bins, end, new IUpdateProgressCallBack() {
                                            @Override
                                            public void curUpdateProgress(int i) {
                                                if (callBack != null)
                                                    callBack.onSuccess(173, i);
                                            }

                                            @Override
                                            public void curUpdateMax(int i) {
                                                if (callBack != null)
                                                    callBack.onSuccess(174, i);
                                            }

                                            @Override
                                            public void updateResult(boolean isSuccess) {
                                                if (callBack != null)
                                                    callBack.onSuccess(175, isSuccess);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(String macAddress) {
                            notifyFailure(callBack, 172);
                        }
                    }, crc, customizeWatchFaceBT, transportType, AppConfig.macAddress);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 172);
            }
        }, crc, transportType, AppConfig.macAddress);
    }


    /**
     * Same as the Ex variant but uses the older request and reports 164. The array again arrives
     * wrapped as data[0].
     */
    public void getCustomizeWatchFaceCRCAndId(ResultCallBack callBack) {
        bluetoothCall.getCustomizeWatchFaceCRCAndID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(164, new Object[]{var.watchFaceCRCOrIdArray});
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 164);
            }
        }, transportType, AppConfig.macAddress);
    }

    public void deleteCustomizeWatchFaceByPath(ResultCallBack callBack, String dialPath) {
        // The face is identified by rebuilding its thumbnail bins (arguments 240 and 180) and
        // taking OtaUtil.crc16 of them. This matches the identifier uploadCustomizeWatchFaceBin
        // computes only when that upload used a negative address and binHeight 180 on the same
        // image.
        byte[] bins = ImageConverter.packTwoSizeBins0(dialPath, 240, 180);

        if (bins == null) {
            notifyFailure(callBack, 165);
            return;
        }
        byte[] crc16 = OtaUtil.crc16(bins);
        bluetoothCall.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(165, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 165);
            }

        }, crc16, transportType, AppConfig.macAddress);
    }

    public void deleteCustomizeWatchFaceById(ResultCallBack callBack, int id) {
        // Sends the id as 4 bytes through the same delete request used by the path variant.
        // uploadCustomizeWatchFaceBin encodes a caller-given address in only 2 bytes. Both delete
        // variants report 165.
        byte[] crc16 = DataUtils.intToBytes(id, 4);
        bluetoothCall.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(165, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 165);
            }

        }, crc16, transportType, AppConfig.macAddress);
    }

    public void deleteAllCustomizeWatchFaces(ResultCallBack callBack) {
        // Passes null in place of an identifier to the same delete request and reports 166 on
        // success.
        byte[] data = null;
        bluetoothCall.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(166, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 166);
            }

        }, data, transportType, AppConfig.macAddress);
    }

    /**
     * Chains a face query, a settings write carrying the theme, image and layout arrays, and an
     * image stream from dialPath. Failures at the guard or in either request report 167. Streaming
     * progress uses 173, 174 and 175, as in uploadCustomizeWatchFace.
     */
    public void uploadCustomizeWatchFaceBin(ResultCallBack callBack, String dialPath,
                                            int address, String thumbnailPath, int binHeight,
                                            byte[] themeData, byte[] backImg, byte[] coverImg,
                                            byte[] lastPeriodItems, byte[] snapAloneItems,
                                            final int interfaceStyle, byte[] tabs, boolean watchHandsShow,
                                            byte[] handColor, byte[] nonDialDataValue, byte[] scaleValue) {

        // The thumbnail is built with width argument 240 and the caller's binHeight. A null result
        // or an empty dialPath stops with 167 before any request is sent.
        byte[] bins = ImageConverter.packTwoSizeBins0(thumbnailPath, 240, binHeight);

        if (bins == null || TextUtils.isEmpty(dialPath)) {
            notifyFailure(callBack, 167);
            return;
        }
        final byte[] crc16;
        // A negative address means the identifier is derived from the thumbnail's CRC16. Otherwise
        // the address is encoded in only 2 bytes, so values that don't fit in 16 bits can't
        // survive this encoding intact.
        if (address < 0) {
            crc16 = OtaUtil.crc16(bins);
        } else {
            crc16 = DataUtils.intToBytes(address, 2);
        }

        bluetoothCall.getCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                // var is final so the nested reply can read watchFaceNumber and
                // watchFaceOTAAddress from the same object after the write completes. A null var
                // ends the chain with no callback.
                final BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (var != null) {
                    // The boolean argument is computed from watchFaceNumber when the write is
                    // issued, before its reply. The same field is read again inside the reply to
                    // decide between finishing and streaming.
                    bluetoothCall.setCustomizeWatchFace(new IBluetoothResultCallback() {
                                                            @Override
                                                            public void onSuccess(String macAddress) {
                                                                // A zero face count reports 167 as finished.
                                                                // Every other case goes on to
                                                                // stream the image to var.watchFaceOTAAddress.
                                                                if (var.watchFaceNumber == 0) {
                                                                    if (callBack != null)
                                                                        callBack.onSuccess(167, null);
                                                                } else {
                                                                    // As in the Ex upload, the long address is narrowed
                                                                    // to int, which keeps its low 32 bits, before its
                                                                    // 4-byte encoding.
                                                                    byte[] addressBytes = DataUtils.intToBytes((int) var.watchFaceOTAAddress, 4);
                                                                    byte[] firmFlag = null;
                                                                    try {
                                                                        firmFlag = "UFACE".getBytes("utf-8");
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        firmFlag = null;
                                                                    }
                                                                    // end holds crc16 from offset 0, then byte 2 is
                                                                    // overwritten with the face number and UFACE fills
                                                                    // offsets 3 to 7. For example, a 2-byte crc16 with
                                                                    // watchFaceNumber 3 gives crc0, crc1, 3, U, F, A, C,
                                                                    // E.
                                                                    byte[] end = new byte[8];

                                                                    System.arraycopy(crc16, 0, end, 0, crc16.length);
                                                                    // The byte cast keeps only the low 8 bits, so a face
                                                                    // number of 300 would be written as 44.
                                                                    end[2] = (byte) var.watchFaceNumber;
                                                                    if (firmFlag != null && firmFlag.length == 5) {
                                                                        System.arraycopy(firmFlag, 0, end, 3, 5);
                                                                        // The image is sent from the file at dialPath by
                                                                        // FirmwareUpdater, not by bluetoothCall.updateImage,
                                                                        // and uses the ota package's progress interface, not
                                                                        // the bluetooth one.
                                                                        FirmwareUpdater.INSTANCE.scanAndUpdateImage(dialPath, addressBytes, bins, end, new cn.selnorex.ota.interfaces.IUpdateProgressCallBack() {
                                                                            @Override
                                                                            public void curUpdateProgress(int pro) {
                                                                                if (callBack != null)
                                                                                    callBack.onSuccess(173, pro);
                                                                            }

                                                                            @Override
                                                                            public void curUpdateMax(int max) {
                                                                                if (callBack != null)
                                                                                    callBack.onSuccess(174, max);
                                                                            }

                                                                            @Override
                                                                            public void updateResult(boolean result) {
                                                                                if (callBack != null)
                                                                                    callBack.onSuccess(175, result);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail(String macAddress) {
                                                                notifyFailure(callBack, 167);
                                                            }
                                                        }, var.watchFaceNumber != 0, crc16,
                            themeData,
                            backImg,
                            coverImg,
                            lastPeriodItems,
                            snapAloneItems,
                            interfaceStyle,
                            tabs,
                            watchHandsShow,
                            handColor,
                            nonDialDataValue,
                            scaleValue,
                            transportType, AppConfig.macAddress);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 167);
            }
        }, crc16, transportType, AppConfig.macAddress);
    }




    /**
     * maxSetting is written into slot 5, the background slot, while the other seven values come
     * from the read. Results and failures both report 177.
     */
    public void setMaxSetting(final ResultCallBack callBack, final int maxSetting) {
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int commandType, Object... data) {
                setTimeSurfaceSetting(callBack, 177,
                        (int) data[0],
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        maxSetting,
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int errCode) {
                notifyFailure(callBack, 177);
            }
        });
    }

    /**
     * Reports var.snoozeTime under 150.
     */
    public void getSnoozeTime(ResultCallBack callBack) {
        bluetoothCall.getSnoozeTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(150, var.snoozeTime);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 150);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards value unchecked and reports 151 on success.
     */
    public void setSnoozeTime(ResultCallBack callBack, int value) {
        bluetoothCall.setSnoozeTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(151, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 151);
            }
        }, value, transportType, AppConfig.macAddress);
    }


    /**
     * Reports five values under 152 in this order: the switch, start hour, start minute, end hour
     * and end minute.
     */
    public void getDoNotDisturb(ResultCallBack callBack) {
        bluetoothCall.getDoNotDisturb(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(152, var.doNotDisturbSwitch, var.doNotDisturbStartHour, var.doNotDisturbStartMin, var.doNotDisturbEndHour, var.doNotDisturbEndMin);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 152);
            }
        }, transportType, AppConfig.macAddress);
    }

    public void setDoNotDisturb(ResultCallBack callBack, boolean on, int startHours, int stopHours, int endHours, int endMin) {
        // Forwards on, startHours, stopHours, endHours and endMin to the request in that order,
        // unchecked, and reports 153 on success.
        bluetoothCall.setDoNotDisturb(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(153, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 153);
            }
        }, on, startHours, stopHours, endHours, endMin, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.powerOffMode under 154.
     */
    public void getPowerOffMode(ResultCallBack callBack) {
        bluetoothCall.getPowerOffMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(154, var.powerOffMode);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 154);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards value unchecked and reports 155 on success.
     */
    public void setPowerOffMode(ResultCallBack callBack, int value) {
        bluetoothCall.setPowerOffMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(155, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 155);
            }
        }, value, transportType, AppConfig.macAddress);
    }


    /**
     * Reports two values under 156: data[0] is var.timezone and data[1] is var.cityCountry.
     */
    public void getTimeZone(ResultCallBack callBack) {
        bluetoothCall.getTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(156, var.timezone, var.cityCountry);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 156);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Sends the numeric timezone, city and country ids together with the CountryCity string in one
     * request, and reports 157 on success.
     */
    public void setTimeZone(ResultCallBack callBack, int timezone, int cityId, int countryId, String CountryCity) {
        bluetoothCall.setTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(157, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 157);
            }
        }, timezone, cityId, countryId, CountryCity, transportType, AppConfig.macAddress);
    }

    /**
     * Reports var.notificationsTextSize under 158.
     */
    public void getNotificationsTextSize(ResultCallBack callBack) {
        bluetoothCall.getNotificationsTextSize(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(158, var.notificationsTextSize);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 158);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards textSize unchecked and reports 159 on success.
     */
    public void setNotificationsTextSize(ResultCallBack callBack, int textSize) {
        bluetoothCall.setNotificationsTextSize(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(159, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 159);
            }
        }, textSize, transportType, AppConfig.macAddress);
    }

    public void sendSwitchCommand(ResultCallBack callBack, boolean switchStatus) {
        // Builds a fixed 7-byte frame in which only byte 5 depends on switchStatus (1 for true, 0
        // for false). It goes straight to CommandSender, bypassing bluetoothCall, transportType
        // and AppConfig.macAddress.
        byte[] data = new byte[7];
        data[0] = (byte) 0x6F;
        data[1] = (byte) 0x95;
        data[2] = (byte) 0x71;
        data[3] = 0x01;
        data[4] = 0x00;
        data[5] = switchStatus ? (byte) 0x01 : (byte) 0x00;
        data[6] = (byte) 0x8F;
        CommandSender.INSTANCE.sendCommand((data), true);
        // 137 is reported as soon as the frame is handed off, without waiting for a device reply,
        // so this method has no failure path. controlDevice with value 3 reports the same 137.
        if (callBack != null) {
            callBack.onSuccess(137, null);
        }
    }

    public void getTrackingStatus(ResultCallBack callBack, int trackingDataType) {
        int commandType = -1;
        // Only trackingDataType 0 is mapped, to 142. Any other value returns before sending, and
        // callBack is never called.
        switch (trackingDataType) {
            case 0:
                commandType = 142;
                break;
        }

        if (commandType == -1) {
            return;
        }
        final int finalCommandType = commandType;

        bluetoothCall.getControlDeviceStatus(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    // Case 0 reports var.trackingStatus. Other types can't reach this switch
                    // because of the early return above, so a new type needs a case in both
                    // switches.
                    switch (trackingDataType) {
                        case 0:
                            callBack.onSuccess(finalCommandType, var.trackingStatus);
                            break;
                    }
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, finalCommandType);
            }
        }, trackingDataType, transportType, AppConfig.macAddress);
    }

    /**
     * 操控设备功能
     */
    public void controlDevice(ResultCallBack callBack, int controlDevice) {
        int commandType = -1;
        // Maps the control value to the code reported back. 6, and any value below 0 or above 11,
        // has no case, so the method returns without sending anything or calling callBack.
        switch (controlDevice) {
            case 0:
                commandType = 134;
                break;
            case 1:
                commandType = 135;
                break;
            case 2:
                commandType = 136;
                break;
            case 3:
                commandType = 137;
                break;
            case 4:
                commandType = 138;
                break;
            case 5:
                commandType = 139;
                break;
            case 7:
                commandType = 140;
                break;
            case 8:
                commandType = 141;
                break;
            case 9:
            // 9 and 10 share code 143, so callers can't tell them apart by code. The request sends
            // the raw controlDevice value, not the code, so the device still receives the distinct
            // value.
            case 10:
                commandType = 143;
                break;
            case 11:
                commandType = 176;
                break;
        }

        if (commandType == -1) {
            return;
        }
        final int finalCommandType = commandType;

        // finalCommandType exists because the anonymous callback can capture only effectively
        // final locals, and commandType is reassigned in the switch.
        bluetoothCall.controlDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(finalCommandType, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, finalCommandType);
            }
        }, controlDevice, transportType, AppConfig.macAddress);
    }

    /**
     * Reports two values under 160: data[0] is var.analogModeType and data[1] is
     * var.analogModeScale.
     */
    public void getAnalogMode(ResultCallBack callBack) {
        bluetoothCall.getAnalogMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(160, var.analogModeType, var.analogModeScale);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 160);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Forwards value and the scale flag unchecked and reports 161 on success.
     */
    public void setAnalogMode(ResultCallBack callBack, int value, boolean scale) {
        bluetoothCall.setAnalogMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(161, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 161);
            }
        }, value, scale, transportType, AppConfig.macAddress);
    }


    /**
     * 获取天气设置
     */
    public void getWeatherSetting(ResultCallBack callBack) {
        // Reports var.weatherValue under 162.
        bluetoothCall.getWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(162, var.weatherValue);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 162);
            }
        }, transportType, AppConfig.macAddress);
    }

    public void setWeatherSetting(ResultCallBack callBack, int value) {
        // A fixed 0 precedes value in the request, so only value is under the caller's control.
        // Success reports 163.
        bluetoothCall.setWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(163, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 163);
            }
        }, 0, value, transportType, AppConfig.macAddress);
    }


    /**
     * Reports 181 on success. endFindDevice reports 182, so the start and stop results can be told
     * apart by code.
     */
    public void startFindDevice(ResultCallBack callBack) {
        bluetoothCall.startFindDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(181, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 181);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * Reports 182 once the request succeeds and the replying device's BluetoothVar is found.
     */
    public void endFindDevice(ResultCallBack callBack) {
        bluetoothCall.endFindDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(182, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 182);
            }
        }, transportType, AppConfig.macAddress);
    }


    /**
     * 获取系统单位
     */
    public void getSpecificApplicationUnit(ResultCallBack callBack) {
        // Reports three values under 146: application type, unit type and application value, in
        // that order.
        bluetoothCall.getSpecificApplicationUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(146, var.specificApplicationType, var.specificUnitType, var.specificApplicationValue);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 146);
            }
        }, transportType, AppConfig.macAddress);
    }

    /**
     * 设置系统单位
     */
    public void setSpecificApplicationUnit(ResultCallBack callBack, int appType, int unit, int value) {
        // Forwards appType, unit and value unchecked and reports 147 on success.
        bluetoothCall.setSpecificApplicationUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(147, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 147);
            }

        }, appType, unit, value, transportType, AppConfig.macAddress);
    }


    public void getCustomizeButton(ResultCallBack callBack, int buttonNumber) {
        // buttonNumber is narrowed to a byte, so values above 127 wrap; for example, 200 is sent
        // as -56. The reply reports all four button functions under 148, whatever button was asked
        // for.
        bluetoothCall.getCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(148, var.upButtonFun, var.downButtonFun, var.otsButtonFun, var.otsLongButtonFun);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 148);
            }
        }, (byte) buttonNumber, transportType, AppConfig.macAddress);
    }

    public void setCustomizeButton(ResultCallBack callBack, int customizeButton1, int customizeButton2, int customizeButton3, int customizeButton4) {
        // Each of the four values is narrowed to a byte before sending, keeping only its low 8
        // bits. Success reports 149.
        bluetoothCall.setCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddress) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(macAddress);
                if (callBack != null && var != null) {
                    callBack.onSuccess(149, null);
                }
            }

            @Override
            public void onFail(String macAddress) {
                notifyFailure(callBack, 149);
            }

        }, (byte) customizeButton1, (byte) customizeButton2, (byte) customizeButton3, (byte) customizeButton4, transportType, AppConfig.macAddress);
    }
}
