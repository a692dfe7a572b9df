/*
 * A single shared LocationUtil chains a location lookup into a weather update. getLocationInfo
 * asks for location permissions on a background thread and reads the last known network-provider
 * fix. It then posts the coordinates to a Handler, which starts a geocoding request. The returned
 * province and district are matched against the weather_city.json asset to get a city id. A
 * weather request for that id follows, and its "result" object is passed to RCITingDeviceUtil's
 * base function. A denied permission, no cached fix, a response without addressComponent, an
 * unmatched city or a network error each end the chain without any callback.
 */
package com.galrarix.iting.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.galrarix.iting.bean.Bean;
import com.galrarix.iting.config.ItingConfig;
import com.galrarix.lib.base.manage.RCSDKManage;
import com.galrarix.lib.base.network.IResponseData;
import com.galrarix.lib.base.network.RCRequestNetwork;
import com.galrarix.lib.base.unit.RCAndroid;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.sdk.iting.RCITingDeviceUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtil {
    private Context context;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private LocationManager locationManager;

    /**
     * Created lazily by getInstance; the context passed on the first call is the one kept, and
     * contexts passed later are ignored.
     */
    public static LocationUtil locationUtil;

    public static LocationUtil getInstance(Context context) {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }

    private LocationUtil(Context context) {
        this.context = context;
        // The LocationManager is fetched once here and reused for every lookup.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns this so that calls can be chained after getInstance.
     */
    public LocationUtil setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
        return this;
    }

    public void getLocationInfo() {
        new Thread() {
            @Override
            public void run() {
                Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The explicit check must pass before getLastKnownLocation; if neither
                        // fine nor coarse permission is held, the lookup stops here.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(context, Manifest
                                .permission.ACCESS_COARSE_LOCATION) !=
                                PackageManager
                                        .PERMISSION_GRANTED) {
                            return;
                        }
                        // Only the cached fix from the "network" provider is used and no new fix
                        // is requested, so with nothing cached this returns null and the chain
                        // ends.
                        Location location = locationManager.getLastKnownLocation("network");
                        if (location != null) {
                            latitude = location.getLatitude(); //纬度
                            longitude = location.getLongitude(); //经度
                            double[] locations = new double[]{
                                    latitude, longitude
                            };
                            // The coordinates are handed to the handler, so geocoding starts on
                            // the handler's thread rather than this background thread.
                            Message message = handler.obtainMessage();
                            message.obj = locations;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
            }
        }.start();
    }

    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs
     * LocationUtil, so the first getInstance call must come from a thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            double[] location = (double[]) msg.obj;
            getGeocoder(location);
        }
    };
    private LocationListener locationListener;

    private void getGeocoder(double[] location) {
        // The location is sent as "latitude,longitude".
        // The geocoder is asked through the server address setting (ItingConfig.SERVER_URL).
        String url = ItingConfig.SERVER_URL + "geocoder?output=json&location="
                + location[0] + "," + location[1] + "&ak=YOUR_BAIDU_AK";
        RCRequestNetwork.thirdRequest(context, url, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                RCLog.i("location_info", "sAddress：" + jsonObject);
                // The response must contain result.addressComponent; its "district" value is what
                // is passed on as the city.
                JSONObject result = jsonObject.optJSONObject("result");
                JSONObject addressComponent = result == null ? null : result.optJSONObject("addressComponent");
                if (addressComponent == null) {
                    return;
                }
                getWeatherInfo(addressComponent.optString("province"), addressComponent.optString("district"));
            }

            @Override
            public void getDataErrorListener(String errorMsg, int netCode) {

            }
        });
    }

    private void getWeatherInfo(String province, String city) {
        // A blank id means no asset entry matched, and no weather request is made.
        String cityId = getCityId(province, city);
        if (cityId.equals("")) {
            return;
        }
        Bean bean = new Bean();
        // The request path is "/weather/" followed by the city id and a trailing slash.
        bean.setActionName("/weather/" + cityId + "/");
        RCRequestNetwork.NetWorkGetData(context, bean, 0, new IResponseData() {
            @Override
            public void getDataSucceedListener(JSONObject jsonObject) {
                RCLog.i(jsonObject.toString());
                // Only the "result" object is passed on, and it is null if the response has none.
                RCITingDeviceUtil.getInstance(context).getBaseFunction().setWeatherInfo(jsonObject.optJSONObject("result"));
            }

            @Override
            public void getDataErrorListener(String errorMsg, int netCode) {

            }
        });
    }

    public interface LocationListener {
        void cityInfo();
    }

    /**
     * Asset file holding the entries that are searched by province and city name.
     */
    private final String CONFIG = "weather_city.json";


    private JSONArray getConfigInfo() {

        // If the asset text cannot be parsed as a JSON array, an empty array is returned, which
        // makes getCityId return "".
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(RCAndroid.getFromAssets(RCSDKManage
                    .getInstance().getContext(), CONFIG));
        } catch (JSONException e) {
            RCLog.e("－－－找不到任务数据");
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    private String getCityId(String province, String city) {
        // The asset is read and parsed again on every lookup.
        JSONArray data = getConfigInfo();
        for (int i = 0; i < data.length(); i++) {
            String cityN = data.optJSONObject(i).optString("City_CN");
            String cityP = data.optJSONObject(i).optString("Province_CN");
            // Names match when either one contains the other, so a geocoded "X Province" matches
            // an entry "X". The first matching entry in file order wins, and an entry with an
            // empty name matches any input because contains("") is true.
            if (province.contains(cityP) || cityP.contains(province) || province.equals(cityP)) {
                if (city.contains(cityN) || cityN.contains(city) || city.equals(cityN)) {
                    return data.optJSONObject(i).optString("City_ID");
                }
            }
        }
        return "";
    }
}
