/*
 * Holds weather data for a Bluetooth device and packs it into a byte sequence of tag|length|data
 * items through parseNewBytes. Builder defaults use -1000 for temperature-like fields, -1 for the
 * rest and -1F for wind direction as "unset" markers, and parseNewBytes leaves marked fields out.
 * The two direct constructors leave fields they don't take at 0, so those fields are written as
 * zeros. type and weatherCode share tag 0x03, with weatherCode taking precedence. unit is kept and
 * printed by toString but parseNewBytes never encodes it.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.io.Serializable;
import java.util.List;

public class WeatherBT implements Serializable {
    /**
     * 天气单位
     */
    public int unit;
    /**
     * 当前温度
     */
    public int current;
    /**
     * 最低温度
     */
    public int min;
    /**
     * 最高温度
     */
    public int max;
    /**
     * 天气类型
     */
    public int type;
    /**
     * 天气code
     */
    public int weatherCode;
    /**
     * 湿度
     */
    public int humidity;
    /**
     * 风速
     */
    public int windSpeed;
    /**
     * 风向
     */
    public float windDirection;
    /**
     * 地点
     */
    public String place;
    /**
     * 空气质量
     */
    public int airQuality;

    /**
     * 体感温度
     */
    public int feeling;
    /**
     * 每天信息
     */
    public List<DailyInfo> dailyInfoList;

    /**
     * 每小时温度
     */
    public List<int[]> hourlyTemperatureList;


    /**
     * 每小时天气类型
     */
    public List<int[]> hourlyWeatherCodeList;

    /**
     * Copies every builder field, including the unset markers, so a builder that sets nothing
     * yields an object whose parseNewBytes returns null.
     */
    public WeatherBT(Builder builder) {
        unit = builder.unit;
        current = builder.current;
        min = builder.min;
        max = builder.max;
        type = builder.type;
        weatherCode = builder.weatherCode;
        place = builder.place;
        humidity = builder.humidity;
        windSpeed = builder.windSpeed;
        windDirection = builder.windDirection;
        feeling = builder.feeling;
        airQuality = builder.airQuality;
        hourlyTemperatureList = builder.hourlyTemperatureList;
        hourlyWeatherCodeList = builder.hourlyWeatherCodeList;
        dailyInfoList = builder.dailyInfoList;
    }

    /**
     * Fields not passed (unit, max, type, airQuality) stay 0. That differs from the unset markers,
     * so parseNewBytes writes them, except type, which gives way to the weather code. Lists stay
     * null.
     */
    public WeatherBT(int current, int min, int weatherCode, String place, int humidity, int windSpeed, float windDirection, int feeling) {
        this.current = current;
        this.min = min;
        this.weatherCode = weatherCode;
        this.place = place;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.feeling = feeling;
    }

    /**
     * The remaining ints and windDirection stay 0 and are written too, except weatherCode, which is
     * marked unset so that type goes out under their shared tag. Place and the lists are skipped.
     */
    public WeatherBT(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
        this.weatherCode = -1;
    }

    /**
     * Maps type codes 0 to 24 to English labels and gives the "unknown" text for any other value.
     */
    private String getWeatherType() {
        switch (type) {
            case 0:
                return "tornado";
            case 1:
                return "typhoon";
            case 2:
                return "hurricane";
            case 3:
                return "thunderstorm";
            case 4:
                return "rain and snow";
            case 5:
                return "unavailable";
            case 6:
                return "freezing rain";
            case 7:
                return "drizzle";
            case 8:
                return "showers";
            case 9:
                return "snow flurries";
            case 10:
                return "blowing snow";
            case 11:
                return "snow";
            case 12:
                return "sleet";
            case 13:
                return "foggy";
            case 14:
                return "windy";
            case 15:
                return "cloudy";
            case 16:
                return "partly cloudy(night)";
            case 17:
                return "partly cloudy(day)";
            case 18:
                return "clear(night)";
            case 19:
                return "sunny";
            case 20:
                return "thundershowers";
            case 21:
                return "hot";
            case 22:
                return "scattered thunders";
            case 23:
                return "snow showers";
            case 24:
                return "heavy snow";
            default:
                return "未知";
        }
    }

    /**
     * Sizes every present item first, then allocates and fills the buffer in a fixed order:
     * current, min, max, type or weatherCode, humidity, wind speed, wind direction, feeling, air
     * quality, place, hourly temperatures, hourly weather codes, daily entries. Example: a builder
     * with only current 25, min 18 and weatherCode 3 gives 9 bytes: 04 01 19, 08 01 12, 03 01 03.
     */
    public byte[] parseNewBytes() {
        // 每项按 标签|长度|数据 编码
        // 温度和天气
        int minAdd = current == -1000 ? 0 : 3;
        // minAdd counts the current item and maxAdd counts the min item; maxAdd2 counts max.
        int maxAdd = min == -1000 ? 0 : 3;
        int maxAdd2 = max == -1000 ? 0 : 3;
        // type and weatherCode share tag 0x03, so type goes out only when no weather code is set.
        int typeAdd = type == -1 || weatherCode != -1 ? 0 : 3;
        int weatherCodeAdd = weatherCode == -1 ? 0 : 3;
        // 其他信息
        int humidityAdd = humidity == -1 ? 0 : 3;
        int windSpeedAdd = windSpeed == -1 ? 0 : 3;
        // This is an exact float comparison against the marker, so any other value, including 0,
        // is written.
        int windDirectionAdd = windDirection == -1F ? 0 : 4;
        int feelingAdd = feeling == -1000 ? 0 : 3;
        // Air quality takes 4 bytes because its value is written as two bytes, not one.
        int airQualityAdd = airQuality == -1 ? 0 : 4;
        //天气位置
        int placeAdd = 0;
        byte[] placeBytes = null;
        if (!TextUtils.isEmpty(place)) {
            placeBytes = place.getBytes();
            placeAdd = 2 + placeBytes.length;

        }
        //每小时温度
        int hourlyTemperatureAdd = hourlyTemperatureList == null ? 0 : Math.min(hourlyTemperatureList.size(), 5) * 26;
        //每小时天气
        int hourlyWeatherCodeAdd = hourlyWeatherCodeList == null ? 0 : Math.min(hourlyWeatherCodeList.size(), 5) * 26;
        //每天天气
        int dailyAdd = dailyInfoList == null ? 0 : dailyInfoList.size() * 7;

        int total = minAdd + maxAdd + maxAdd2 + typeAdd + weatherCodeAdd +
                humidityAdd + windSpeedAdd + windDirectionAdd + feelingAdd + airQualityAdd +
                placeAdd + hourlyTemperatureAdd + hourlyWeatherCodeAdd + dailyAdd;
        // This is reached only when every field holds its unset marker and all lists and place are
        // absent.
        if (total == 0) {
            return null;
        }
        byte[] bytes = new byte[total];
        int index = 0;

        if (current != -1000) {
            bytes[index++] = 0x04;
            bytes[index++] = 0x01;
            // Temperatures are cast to one byte, so a negative value such as -5 goes out as 0xFB
            // and only the low 8 bits survive.
            bytes[index++] = (byte) current;
        }

        if (min != -1000) {
            bytes[index++] = 0x08;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) min;
        }

        if (max != -1000) {
            bytes[index++] = 0x09;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) max;
        }

        // This mirrors the typeAdd rule, so a set weatherCode suppresses type and only one 0x03
        // item is ever written.
        if (type != -1 && weatherCode == -1) {
            bytes[index++] = 0x03;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) type;
        }

        if (weatherCode != -1) {
            bytes[index++] = 0x03;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) weatherCode;
        }

        if (humidity != -1) {
            bytes[index++] = 0x05;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) humidity;
        }

        if (windSpeed != -1) {
            bytes[index++] = 0x06;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) windSpeed;
        }
        if (windDirection != -1F) {
            bytes[index++] = 0x07;
            bytes[index++] = 0x02;
            // The direction is scaled by 100 and truncated before taking two bytes, for example
            // 90.5 becomes 9050.
            byte[] windDirectionBytes = ByteUtils.intToLeBytes((int) (windDirection * 100), 2);
            System.arraycopy(windDirectionBytes, 0, bytes, index, 2);
            index += 2;
        }
        if (feeling != -1000) {
            bytes[index++] = 0x0A;
            bytes[index++] = 0x01;
            bytes[index++] = (byte) feeling;
        }
        if (airQuality != -1) {
            bytes[index++] = 0x12;
            bytes[index++] = 0x02;
            byte[] airQualityBytes = ByteUtils.intToLeBytes(airQuality, 2);
            System.arraycopy(airQualityBytes, 0, bytes, index, 2);
            index += 2;
        }

        if (placeBytes != null) {
            bytes[index++] = 0x02;
            // The length is stored in one byte ahead of the place bytes, which were taken in the
            // platform default charset during sizing.
            bytes[index++] = (byte) placeBytes.length;
            System.arraycopy(placeBytes, 0, bytes, index, placeBytes.length);
            index += placeBytes.length;
        }
        if (hourlyTemperatureList != null) {
            for (int i = 0; i < hourlyTemperatureList.size() && i < 5; i++) {
                // Temperature tags step by two from 0x13 (0x13, 0x15 up to 0x1B), leaving the even
                // tags 0x14 to 0x1C for the matching weather-code arrays below.
                bytes[index++] = (byte) (0x13 + 2 * i);
                bytes[index++] = 0x18;
                byte[] hourlyTeharacter = ByteUtils.intArrayToBytes(hourlyTemperatureList.get(i));
                // Exactly 24 bytes are copied. If ByteUtils.intArrayToBytes returns fewer,
                // System.arraycopy throws IndexOutOfBoundsException, and any bytes beyond 24 are
                // dropped.
                System.arraycopy(hourlyTeharacter, 0, bytes, index, 24);
                index += 24;
            }
        }
        if (hourlyWeatherCodeList != null) {
            for (int i = 0; i < hourlyWeatherCodeList.size() && i < 5; i++) {
                bytes[index++] = (byte) (0x14 + 2 * i);
                bytes[index++] = 0x18;
                byte[] hourlyWeatherCodeBytes = ByteUtils.intArrayToBytes(hourlyWeatherCodeList.get(i));
                System.arraycopy(hourlyWeatherCodeBytes, 0, bytes, index, 24);
                index += 24;
            }
        }
        if (dailyInfoList != null) {
            for (int i = 0; i < dailyInfoList.size(); i++) {
                DailyInfo dailyInfo = dailyInfoList.get(i);
                bytes[index++] = 0x1D;
                bytes[index++] = 0x05;
                bytes[index++] = (byte) dailyInfo.day;
                // The daily weather code is the one two-byte field in the item; day, min and max
                // are one byte each.
                byte[] hourlyWeatherCodeBytes = ByteUtils.intToLeBytes(dailyInfo.weatherCode, 2);
                System.arraycopy(hourlyWeatherCodeBytes, 0, bytes, index, 2);
                index += 2;
                bytes[index++] = (byte) dailyInfo.min;
                bytes[index++] = (byte) dailyInfo.max;
            }
        }
        return bytes;
    }

    public void test(String s) {
        // Hands this object to MBluetooth.INSTANCE.sendWeatherEx with a null first argument, the
        // constant 2 and the caller's string.
        MBluetooth.INSTANCE.sendWeatherEx(null, this, 2, s);
    }

    @Override
    public String toString() {
        return "WeatherBT{" +
                "天气单位=" + unit +
                ", 当前温度=" + current +
                ", 最低温度=" + min +
                ", 最高温度=" + max +
                ", 天气类型=" + type +
                ", 天气代码=" + weatherCode +
                ", 地点='" + place + '\'' +
                ", 湿度=" + humidity +
                ", 风速=" + windSpeed +
                ", 风向=" + windDirection +
                ", 体感温度=" + feeling +
                ", 空气质量=" + airQuality +
                ", 每小时温度=" + hourlyTemperatureList +
                ", 每小时天气类型=" + hourlyWeatherCodeList +
                ", 每天信息=" + dailyInfoList +
                '}';
    }

    /**
     * One day's forecast, encoded by parseNewBytes as a 7-byte item under tag 0x1D.
     */
    public static class DailyInfo implements Serializable {
        public int day;
        public int weatherCode;
        public int min;
        public int max;

        public DailyInfo() {
        }

        public DailyInfo(int day, int weatherCode, int min, int max) {
            this.day = day;
            this.weatherCode = weatherCode;
            this.min = min;
            this.max = max;
        }
    }

    public static class Builder {
        private int unit = -1;
        /**
         * Temperature-like fields use -1000 as their unset marker, so a real reading of -1 is
         * still written.
         */
        private int current = -1000;
        private int min = -1000;
        private int max = -1000;
        private int type = -1;
        private int weatherCode = -1;
        private String place;
        private int humidity = -1;
        private int windSpeed = -1;
        /**
         * Wind direction is unset only at exactly -1.0f, matching the exact comparison in
         * parseNewBytes.
         */
        private float windDirection = -1.0f;
        private int feeling = -1000;
        private int airQuality = -1;
        private List<int[]> hourlyTemperatureList = null;
        private List<int[]> hourlyWeatherCodeList = null;
        private List<DailyInfo> dailyInfoList = null;

        public Builder airQuality(int airQuality) {
            this.airQuality = airQuality;
            return this;
        }

        public WeatherBT build() {
            return new WeatherBT(this);
        }

        public Builder current(int current) {
            this.current = current;
            return this;
        }

        public Builder dailyInfoList(List<DailyInfo> dailyInfoList) {
            this.dailyInfoList = dailyInfoList;
            return this;
        }

        public Builder feeling(int feeling) {
            this.feeling = feeling;
            return this;
        }

        public Builder hourlyTemperatureList(List<int[]> hourlyTemperatureList) {
            this.hourlyTemperatureList = hourlyTemperatureList;
            return this;
        }

        public Builder hourlyWeatherCodeList(List<int[]> hourlyWeatherCodeList) {
            this.hourlyWeatherCodeList = hourlyWeatherCodeList;
            return this;
        }

        public Builder humidity(int humidity) {
            this.humidity = humidity;
            return this;
        }

        public Builder max(int max) {
            this.max = max;
            return this;
        }

        public Builder min(int min) {
            this.min = min;
            return this;
        }

        public Builder place(String place) {
            this.place = place;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder unit(int unit) {
            this.unit = unit;
            return this;
        }

        public Builder weatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
            return this;
        }

        public Builder windDirection(float windDirection) {
            this.windDirection = windDirection;
            return this;
        }

        public Builder windSpeed(int windSpeed) {
            this.windSpeed = windSpeed;
            return this;
        }
    }

}
