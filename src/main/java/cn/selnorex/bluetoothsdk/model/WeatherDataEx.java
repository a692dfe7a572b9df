/*
 * Carries one weather report as a serializable value: unit, current, min and max temperature,
 * weather kind and code, place, humidity, wind speed and direction, felt temperature, air quality,
 * plus hourly lists and per-day entries. Instances come from one of two partial constructors or
 * from the nested Builder, whose build() passes itself to the constructor that copies all fifteen
 * fields. Builder defaults mark unset values with -1 or -1000, while the partial constructors
 * leave fields they do not take at Java defaults. toString renders every field with Chinese
 * labels.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.List;

/********************************************************************************
 * 描述：天气数据实体类
 *******************************************************************************/

public class WeatherDataEx implements Serializable {
    public int unit;
    public int current;
    public int min;
    public int max;
    public int type;
    public int weatherCode;
    public String place;
    public int humidity;
    public int windSpeed;
    public float windDirection;
    public int feeling;
    public int airQuality;
    /**
     * Each element is an int array whose layout is not fixed by this class; the list is stored as
     * given.
     */
    public List<int[]> hourlyTemperatureList;
    public List<int[]> hourlyWeatherCodeList;
    public List<DailyInfo> dailyInfoList;

    /**
     * Sets only unit, current, min, max and type; weatherCode, humidity and the other numbers stay
     * 0, while place and the three lists stay null.
     */
    public WeatherDataEx(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }

    /**
     * Sets current and min but not max, unit, type or airQuality, which stay 0, and the three
     * lists stay null; these 0 values differ from the Builder's -1 and -1000 unset markers.
     */
    public WeatherDataEx(int current, int min, int weatherCode, String place, int humidity, int windSpeed, float windDirection, int feeling) {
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
     * Reads the Builder's private fields directly, which Java allows because both classes are
     * nested in the same top-level class; the lists are taken by reference, not copied.
     */
    public WeatherDataEx(Builder builder) {
        this.unit = builder.unit;
        this.current = builder.current;
        this.min = builder.min;
        this.max = builder.max;
        this.type = builder.type;
        this.weatherCode = builder.weatherCode;
        this.place = builder.place;
        this.humidity = builder.humidity;
        this.windSpeed = builder.windSpeed;
        this.windDirection = builder.windDirection;
        this.feeling = builder.feeling;
        this.airQuality = builder.airQuality;
        this.hourlyTemperatureList = builder.hourlyTemperatureList;
        this.hourlyWeatherCodeList = builder.hourlyWeatherCodeList;
        this.dailyInfoList = builder.dailyInfoList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WeatherDataEx{");
        sb.append("天气单位=").append(unit);
        sb.append(", 当前温度=").append(current);
        sb.append(", 最低温度=").append(min);
        sb.append(", 最高温度=").append(max);
        sb.append(", 天气类型=").append(type);
        sb.append(", 天气代码=").append(weatherCode);
        sb.append(", 地点='").append(place).append('\'');
        sb.append(", 湿度=").append(humidity);
        sb.append(", 风速=").append(windSpeed);
        sb.append(", 风向=").append(windDirection);
        sb.append(", 体感温度=").append(feeling);
        sb.append(", 空气质量=").append(airQuality);
        // The int[] elements print in Object form (type and hash) rather than their contents, and
        // DailyInfo has no toString, so these three entries show object identities.
        sb.append(", 每小时温度=").append(hourlyTemperatureList);
        sb.append(", 每小时天气类型=").append(hourlyWeatherCodeList);
        sb.append(", 每天信息=").append(dailyInfoList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each setter assigns one field and returns this for chaining; fields never set keep the
     * defaults below, so a build() after only current(25) gives min, max and feeling of -1000,
     * unit, type and the other codes of -1, and place and lists null.
     */
    public static class Builder {
        //天气单位
        private int unit = -1;
        //当前温度
        private int current = -1000;
        //最低温度
        private int min = -1000;
        //最高温度
        private int max = -1000;
        //天气类型
        private int type = -1;
        //天气代码
        private int weatherCode = -1;
        //地点
        private String place;
        //湿度
        private int humidity = -1;
        //风速
        private int windSpeed = -1;
        //风向
        private float windDirection = -1;
        //体感温度
        private int feeling = -1000;
        //空气质量
        private int airQuality = -1;
        //每小时温度
        private List<int[]> hourlyTemperatureList = null;
        //每小时天气代码
        private List<int[]> hourlyWeatherCodeList = null;
        //每天信息
        private List<DailyInfo> dailyInfoList = null;

        public Builder() {

        }

        public WeatherDataEx build() {
            return new WeatherDataEx(this);
        }

        public Builder unit(int unit) {
            this.unit = unit;
            return this;
        }

        public Builder current(int current) {
            this.current = current;
            return this;
        }

        public Builder place(String place) {
            this.place = place;
            return this;
        }

        public Builder min(int min) {
            this.min = min;
            return this;
        }

        public Builder max(int max) {
            this.max = max;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder weatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
            return this;
        }

        public Builder humidity(int humidity) {
            this.humidity = humidity;
            return this;
        }

        public Builder windSpeed(int windSpeed) {
            this.windSpeed = windSpeed;
            return this;
        }

        public Builder windDirection(float windDirection) {
            this.windDirection = windDirection;
            return this;
        }

        public Builder feeling(int feeling) {
            this.feeling = feeling;
            return this;
        }

        public Builder airQuality(int airQuality) {
            this.airQuality = airQuality;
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

        public Builder dailyInfoList(List<DailyInfo> dailyInfoList) {
            this.dailyInfoList = dailyInfoList;
            return this;
        }
    }

    /**
     * One day's entry holding day, weatherCode, min and max as raw ints; the no-arg constructor
     * leaves all four at 0.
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
}
