/*
 * Builds the settings screen as a vertical list of rows and keeps a Bluetooth badge and two switch
 * rows in step with the watch. addItemData fills itemListDTOS and the name-to-position map
 * itemListIndex. addItemView then inflates one row per entry and stores its holder in viewMap at
 * the same position, so both must run, in that order, before any handler uses them. Device replies
 * arrive as EventBus events between onCreateView and onDestroyView, and the handlers find rows by
 * name and update both the stored isOpen flag and the switch image. On resume, a connected watch
 * triggers a version read and a server check that shows or hides a red mark on the about row.
 */
package com.galrarix.iting.app.setting.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrarix.iting.R;
import com.galrarix.iting.app.service.ServiceEvent;
import com.galrarix.iting.app.setting.SettingAboutActivity;
import com.galrarix.iting.app.setting.SettingPushActivity;
import com.galrarix.iting.app.setting.SettingViewType;
import com.galrarix.iting.app.test.FoundWatchDialog;
import com.galrarix.iting.app.test.TestChooseDialogActivity;
import com.galrarix.iting.app.util.ToastUtil;
import com.galrarix.iting.bean.home.RCBeanGetDeviceFirmware;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.iting.device.DeviceUtil;
import com.galrarix.iting.device.DynamicTimeActivity;
import com.galrarix.iting.device.listener.DeviceListener;
import com.galrarix.iting.manger.BaseFragment;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.RCScrollView;
import com.galrarix.sdk.iting.RCITingDeviceUtil;
import com.galrarix.sdk.iting.device.envet.RCITingConnectEvent;
import com.galrarix.sdk.iting.device.envet.RCITingDeviceEvent;
import com.galrarix.sdk.iting.device.envet.RCITingSwitchEvent;
import com.galrarix.sdk.iting.device.function.RCITingSwitchUtil;
import com.galrarix.sdk.iting.device.listener.ITingGetDeviceVersionListener;
import com.galrarix.sdk.iting.request.dto.RCITingWatchInfoDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 类描述：设置项
 */

public class SettingMainFragment extends BaseFragment {

    /**
     * These four views are bound from the inflated layout in onCreateView and set back to null by
     * unbind in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.setting_main_item_bluetooth)
    ImageView settingMainItemBluetooth;
    @BindView(R.id.setting_main_item_layout)
    LinearLayout settingMainItemLayout;
    @BindView(R.id.setting_main_scroll)
    RCScrollView settingMainScroll;

    @BindView(R.id.setting_main_item_bluetooth_status)
    TextView settingMainItemBluetoothStatus;
    /**
     * Row data in display order: position i here matches position i in viewMap and the i-th child
     * added to settingMainItemLayout.
     */
    private List<ItemListDTO> itemListDTOS;
    /**
     * Maps a row name such as "heart" or "sync" to its position. Handlers check containsKey first,
     * because get on a missing name returns null and unboxing it would throw.
     */
    private Map<String, Integer> itemListIndex;

    /**
     * Created on the first find-watch event and reused after that.
     */
    private FoundWatchDialog foundWatchDialog;

    /**
     * Returns a new fragment with an empty argument bundle.
     */
    public static SettingMainFragment newInstance() {
        Bundle args = new Bundle();
        SettingMainFragment fragment = new SettingMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Row holders indexed like itemListDTOS. Handlers cast each holder to the type that the row's
     * SettingViewType produced, such as SwitchViewHolder for the heart and sync rows.
     */
    private List<SettingViewType.ViewHolder> viewMap;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes are not turned into
        // layout params.
        View view = inflater.inflate(R.layout.fragment_setting_main, null);
        // Binding must happen before any of the annotated fields below are touched.
        unbinder = ButterKnife.bind(this, view);
        settingMainScroll.setScrollViewListener(new RCScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(RCScrollView view, int x, int y, int oldX, int oldY) {
                if (scrollListener != null) {
                    // The scroll offset is divided by 200 to give a fraction: y = 100 gives 0.5,
                    // and y = 200 gives 1.0. The value is not clamped, so y = 400 gives 2.0.
                    scrollListener.OnScroll((float) (y / 200.0));
                }
            }
        });
        // Data must exist first, because addItemView reads itemListDTOS to build the rows.
        addItemData();
        addItemView();
        // Sets a starting badge state of bound-but-not-connected or not bound. onResume and later
        // connect events overwrite it.
        DeviceUtil.isHasBindDevice(mActivity, new DeviceListener() {
            @Override
            public void hasBinding(boolean isOk, RCITingWatchInfoDTO lastConnectDeviceDTO) {
                if (isOk) {
                    settingMainItemBluetooth.setImageResource(R.mipmap.ic_gif_lanyalianjie);
                    settingMainItemBluetoothStatus.setText(getString(R.string.device_not_connect));
                } else {
                    settingMainItemBluetooth.setImageResource(R.mipmap.img_bluetooth_unconnected);
                    settingMainItemBluetoothStatus.setText(getString(R.string.setting_not_bind));
                }
            }
        });
        // Tapping the badge posts a ServiceEvent carrying code 0 to the default bus.
        settingMainItemBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceEvent serviceEvent = new ServiceEvent(0);
                EventBus.getDefault().post(serviceEvent);
            }
        });
        // Neither request returns a value here. The heart and sync rows change only in the bus
        // handlers below, which look up "heart" and "sync" in itemListIndex.
        RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().getHeartAuto();
        RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().getSetting();
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge also reflects connection changes that happened while
        // another screen was showing.
        DeviceUtil.checkDevice(mActivity, new DeviceUtil.CheckDeviceListener() {
            @Override
            public void isConnect() {
                settingMainItemBluetooth.setImageResource(R.mipmap.ic_gif_lanyalianjie);
                settingMainItemBluetoothStatus.setText(getString(R.string.setting_connected));
                // The version is read only when the watch is connected, and is forwarded to
                // getDeviceFirmware for the server check.
                RCITingDeviceUtil.getInstance(mActivity).getBaseFunction().getDeviceVersion(new ITingGetDeviceVersionListener() {
                    @Override
                    public void versionInfo(String version) {
                        getDeviceFirmware(version);
                    }
                });
            }

            @Override
            public void noConnect() {
                settingMainItemBluetooth.setImageResource(R.mipmap.img_bluetooth_unconnected);
                settingMainItemBluetoothStatus.setText(getString(R.string.setting_not_connected));
            }

            @Override
            public void inConnect() {
                // The connecting state loads the resource as an animated GIF, whereas the
                // connected state sets the same resource as a still image.
                RCImageShow.loadResGif(R.mipmap.ic_gif_lanyalianjie, settingMainItemBluetooth);
                settingMainItemBluetoothStatus.setText(getString(R.string.setting_in_the_connection));
            }
        }, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mirrors onResume's three badge states from a bus event: type 1 shows connected, 0 shows
     * connecting and 2 shows not connected. Any other type leaves the badge unchanged.
     */
    @Subscribe
    public void onConnect(RCITingConnectEvent rcItingConnectEvent) {
        if (rcItingConnectEvent.type == 1) {
            settingMainItemBluetooth.setImageResource(R.mipmap.ic_gif_lanyalianjie);
            settingMainItemBluetoothStatus.setText(getString(R.string.setting_connected));
        } else if (rcItingConnectEvent.type == 0) {
            RCImageShow.loadResGif(R.mipmap.ic_gif_lanyalianjie, settingMainItemBluetooth);
            settingMainItemBluetoothStatus.setText(getString(R.string.setting_in_the_connection));
        } else if (rcItingConnectEvent.type == 2) {
            settingMainItemBluetooth.setImageResource(R.mipmap.img_bluetooth_unconnected);
            settingMainItemBluetoothStatus.setText(getString(R.string.setting_not_connected));
        }
    }

    /**
     * Dispatches on event.type. 259 reads the heart switch state, 258 follows up a heart switch
     * change, 0x10a opens DynamicTimeActivity and 0x302 shows the find-watch dialog. Other types
     * are ignored.
     */
    @Subscribe
    public void event(RCITingDeviceEvent event) {
        if (event.type == 259) {
            if (event.success) {
                // The payload is cast to Integer: zero means off and any other value means on.
                int heartStpus = (int) event.object;
                // Returns early for events that arrive before addItemData has built the list.
                if (itemListDTOS == null) {
                    return;
                }

                //心率自动测量
                if (!itemListIndex.containsKey("heart")) {
                    return;
                }
                // Both the stored flag and the switch image are set, so a later click flips from
                // the state the watch reported.
                itemListDTOS.get(itemListIndex.get("heart")).isOpen = heartStpus == 0 ? false : true;
                if (itemListDTOS.get(itemListIndex.get("heart")).isOpen) {
                    ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("heart"))).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_on);
                } else {
                    ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("heart"))).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
            }
        } else if (event.type == 258) {
            // Sent before the success check, so message 0 goes out on both success and failure. It
            // pairs with the message 1 sent by the heart switch listener.
            mRcHandler.sendMessage(0);
            // On success the switch already shows the state that the click set.
            if (event.success) {
                return;
            }

            if (itemListDTOS == null) {
                return;
            }

            //心率自动测量
            if (!itemListIndex.containsKey("heart")) {
                return;
            }
            // On failure the click's toggle is undone: a switch that was turned on goes back to
            // off, and one that was turned off goes back to on.
            itemListDTOS.get(itemListIndex.get("heart")).isOpen = !itemListDTOS.get(itemListIndex.get("heart")).isOpen;
            if (itemListDTOS.get(itemListIndex.get("heart")).isOpen) {
                ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("heart"))).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_on);
            } else {
                ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("heart"))).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_off);
            }
        } else if (event.type == 0x10a) {
            DynamicTimeActivity.goActivity(mActivity);
        } else if (event.type == 0x302) {
            // show is called only while the dialog is not added, so repeated events do not try to
            // add the same dialog fragment twice.
            if (foundWatchDialog == null) foundWatchDialog = new FoundWatchDialog();
            if (!foundWatchDialog.isAdded()) foundWatchDialog.show(mActivity.getFragmentManager(),"foundWatch");
        }
    }

    /**
     * Handles switch events. Type 265 loads the sync switch from the event's JSON payload, and
     * type 1 undoes a failed sync change. Other types are ignored.
     */
    @Subscribe
    public void switchEven(RCITingSwitchEvent event) {
        if (event.type == 265) {
            if (event.success) {
                if (itemListDTOS == null) {
                    return;
                }
                //自动同步开关
                if (!itemListIndex.containsKey("sync")) {
                    return;
                }
                // Reads the autoSyncSwitch flag from the JSONObject carried by the event.
                boolean syncStatus = RCITingSwitchUtil.getStatus((JSONObject) event.object, RCITingSwitchUtil.autoSyncSwitch);
                itemListDTOS.get(itemListIndex.get("sync")).isOpen = syncStatus;
                if (syncStatus) {
                    ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("sync"))).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_on);
                } else {
                    ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("sync"))).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
            }
        } else if (event.type == 1) {
            // The click already flipped the switch; only a failed change flips it back.
            if (!event.success) {
                if (itemListDTOS == null) {
                    return;
                }
                //自动同步开关
                if (!itemListIndex.containsKey("sync")) {
                    return;
                }

                // Inverts the stored state, so a click that set it to true and then failed leaves
                // it false again.
                boolean isOpen = !itemListDTOS.get(itemListIndex.get("sync")).isOpen;
                ImageView imageView = ((SettingViewType.SwitchViewHolder) viewMap.get(itemListIndex.get("sync"))).viewSettingItemTwoSwitch;
                itemListDTOS.get(itemListIndex.get("sync")).isOpen = isOpen;
                if (isOpen) {
                    imageView.setImageResource(R.mipmap.ic_switch_on);
                } else {
                    imageView.setImageResource(R.mipmap.ic_switch_off);
                }
            }
        }
    }

    /**
     * Each row's position in itemListIndex must equal the order in which it is added to
     * itemListDTOS. For example, "sync" maps to 1 because it is the second row added.
     */
    private void addItemData() {
        itemListIndex = new HashMap<>();
        itemListDTOS = new ArrayList<>();
        ItemListDTO itemListDTO = new ItemListDTO(getString(R.string.setting_push_notification),
                getString(R.string.setting_push_notification_des),
                false,
                SettingViewType.SETTING_VIEW_TYPE_NEXT_HASDES, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPushActivity.goActivity(mActivity);
            }
        });
        itemListDTOS.add(itemListDTO);
        itemListIndex.put("push", 0);
        itemListIndex.put("sync", 1);
        // The switch rows start as off, and their real state arrives later through event and
        // switchEven.
        itemListDTOS.add(new ItemListDTO(getString(R.string.setting_auto_sync),
                getString(R.string.setting_auto_sync_des),
                false,
                SettingViewType.SETTING_VIEW_TYPE_SWITCH, new SwitchChagenListener() {
            @Override
            public void change(boolean isOpen) {
                // Sends the new sync state to the watch with the key 1.
                RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().setSetting(1, isOpen);
            }
        }));
        itemListIndex.put("heart", 2);
        itemListDTOS.add(new ItemListDTO(getString(R.string.setting_heart),
                getString(R.string.setting_heart_des),
                false,
                SettingViewType.SETTING_VIEW_TYPE_SWITCH, new SwitchChagenListener() {
            @Override
            public void change(boolean isOpen) {

                // Message 1 is sent here, and message 0 follows when a type-258 event arrives.
                mRcHandler.sendMessage(1);
                RCITingDeviceUtil.getInstance(mActivity).getSettingFunction().setHeartAuto(isOpen, 5);
            }
        }));
        itemListIndex.put("time", 3);
        itemListDTOS.add(new ItemListDTO(getString(R.string.setting_photo_calibration),
                "",
                false,
                SettingViewType.SETTING_VIEW_TYPE_NEXT_NONE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().unlockTime();
            }
        }));
        itemListIndex.put("foundWatch", 4);
        itemListDTOS.add(new ItemListDTO(getString(R.string.setting_found_watch), "",
                false,
                SettingViewType.SETTING_VIEW_TYPE_NEXT_NONE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCITingDeviceUtil.getInstance(mActivity).getBaseFunction().startFindDevice();
            }
        }));
        itemListIndex.put("about", 5);
        itemListDTOS.add(new ItemListDTO(getString(R.string.setting_about_the_watch),
                "",
                false,
                SettingViewType.SETTING_VIEW_TYPE_NEXT_NONE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingAboutActivity.goActivity(mActivity);
            }
        }));
        // Two extra rows are added only when ItingConfig.DeBug is true, which makes eight rows
        // instead of six.
        if (ItingConfig.DeBug) {
            itemListIndex.put("picket", 6);
            itemListDTOS.add(new ItemListDTO("选择器Demo",
                    "",
                    false,
                    SettingViewType.SETTING_VIEW_TYPE_NEXT_NONE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestChooseDialogActivity.goActivity(mActivity);
                }
            }));
            itemListIndex.put("picket", 7);
            itemListDTOS.add(new ItemListDTO("侧滑删除",
                    "",
                    false,
                    SettingViewType.SETTING_VIEW_TYPE_NEXT_NONE, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String defaultFormat = "yyyy-MM-dd HH:mm:ss";
                    Calendar ca = Calendar.getInstance();
                    ca.add(Calendar.DAY_OF_MONTH, -30);
                    // Calendar subtracts 30 days and rolls the month and year back as needed. The
                    // result is formatted with the default locale and time zone.
                    String newTime = new SimpleDateFormat(defaultFormat).format(ca.getTime());

                    ToastUtil.showToast(mActivity, newTime);

                }
            }));
        }
    }

    /**
     * Builds one row per item in list order, so viewMap positions match itemListDTOS and
     * itemListIndex.
     */
    private void addItemView() {
        viewMap = new ArrayList<>();
        for (int i = 0; i < itemListDTOS.size(); i++) {
            // The item's SettingViewType decides which layout is inflated and which holder type
            // comes back.
            View v = itemListDTOS.get(i).type.getView(mActivity);
            SettingViewType.ViewHolder hold = itemListDTOS.get(i).type.getViewHold(v);
            if (hold instanceof SettingViewType.NextHasDesViewHolder) {
                ((SettingViewType.NextHasDesViewHolder) hold).viewSettingItemOneDes.setText(itemListDTOS.get(i).des);
                ((SettingViewType.NextHasDesViewHolder) hold).viewSettingItemOneTitle.setText(itemListDTOS.get(i).title);
                ((SettingViewType.NextHasDesViewHolder) hold).itemView.setOnClickListener(itemListDTOS.get(i).listener);
            } else if (hold instanceof SettingViewType.NextNoneViewHolder) {
                ((SettingViewType.NextNoneViewHolder) hold).viewSettingItemThreeText.setText(itemListDTOS.get(i).title);
                ((SettingViewType.NextNoneViewHolder) hold).itemView.setOnClickListener(itemListDTOS.get(i).listener);

            } else if (hold instanceof SettingViewType.SwitchViewHolder) {
                ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoTitle.setText(itemListDTOS.get(i).title);
                ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoDes.setText(itemListDTOS.get(i).des);
                ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoSwitch.setOnClickListener(itemListDTOS.get(i).listener);
                // The starting image follows the stored flag, which is false for every row as
                // addItemData builds them.
                if (itemListDTOS.get(i).isOpen) {
                    ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_on);
                } else {
                    ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_off);
                }
                // Copied into a final local so the anonymous listener can capture the row
                // position.
                final int index = i;
                ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the stored flag and the image first, then reports the new value.
                        // The bus handlers undo the flip if the watch reports a failure.
                        if (itemListDTOS.get(index).isOpen) {
                            itemListDTOS.get(index).isOpen = false;
                            ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_off);
                        } else {
                            itemListDTOS.get(index).isOpen = true;
                            ((SettingViewType.SwitchViewHolder) hold).viewSettingItemTwoSwitch.setImageResource(R.mipmap.ic_switch_on);
                        }
                        // chagenListener is null for rows built with the View.OnClickListener
                        // constructor.
                        if (itemListDTOS.get(index).chagenListener != null) {
                            itemListDTOS.get(index).chagenListener.change(itemListDTOS.get(index).isOpen);
                        }
                    }
                });
            }
            // Adding the holder and the view in the same step keeps viewMap indexes aligned with
            // the layout's children.
            viewMap.add(hold);
            settingMainItemLayout.addView(v);
        }
    }

    /**
     * One settings row. Which of listener and chagenListener is set depends on the constructor
     * used.
     */
    private class ItemListDTO {
        String title;
        String des;
        /**
         * Current switch state, changed both by clicks and by device events.
         */
        boolean isOpen;
        SettingViewType type;
        View.OnClickListener listener;
        SwitchChagenListener chagenListener;

        public ItemListDTO(String title, String des, boolean isOpen, SettingViewType type, View.OnClickListener listener) {
            this.title = title;
            this.des = des;
            this.isOpen = isOpen;
            this.type = type;
            this.listener = listener;
        }

        public ItemListDTO(String title, String des, boolean isOpen, SettingViewType type, SwitchChagenListener chagenListener) {
            this.title = title;
            this.des = des;
            this.isOpen = isOpen;
            this.type = type;
            this.chagenListener = chagenListener;
        }
    }

    /**
     * Receives a switch row's state after the click has flipped it.
     */
    private interface SwitchChagenListener {
        public void change(boolean isOpen);
    }


    /**
     * Unregistering here matches the register call in onCreateView. unbind then clears the bound
     * views, so no handler may touch them afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Asks the server whether newer firmware exists for the last connected device and shows or
     * hides the red mark on the about row.
     */
    private void getDeviceFirmware(String version) {
        mRcHandler.sendMessage(1);
        RCBeanGetDeviceFirmware rcBeanGetDeviceFirmware = new RCBeanGetDeviceFirmware();
        // The path embeds the device id: id 42 gives /p/device/firmware/new/42/.
        rcBeanGetDeviceFirmware.setActionName("/p/device/firmware/new/" + RCITingDeviceUtil.getInstance(mActivity).getConnectFunction().getLastConnectDeviceDTO().getDeviceId() + "/");
        rcBeanGetDeviceFirmware.setVersion(version);
        RCRequestNetwork.NetWorkGetData(mActivity, rcBeanGetDeviceFirmware, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject result) {
                // Message 0 is sent on both success and error, pairing with the message 1 sent
                // above.
                mRcHandler.sendMessage(0);
                JSONObject jsonObject = result.optJSONObject("result");
                if (viewMap.get(itemListIndex.get("about")) != null) {
                    // A value of 1 shows the mark. Any other value hides it, including a missing
                    // key, for which optInt returns 0.
                    if (jsonObject.optInt("is_firmware_new") == 1)
                        ((SettingViewType.NextNoneViewHolder) viewMap.get(itemListIndex.get("about"))).activityHomeWatchRed.setVisibility(View.VISIBLE);
                    else
                        ((SettingViewType.NextNoneViewHolder) viewMap.get(itemListIndex.get("about"))).activityHomeWatchRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void getDataErrorListener(String msg, int netResultCode) {
                mRcHandler.sendMessage(0);
            }
        });

    }
}
