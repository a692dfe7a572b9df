/*
 * Part of the stand-in for the app's backend server (compiled for tests and the start only; not
 * part of the app). The server's own content, the same for every user: the cities the geocoder
 * knows, their weather, the home page articles, the daily moods, the time-manual pages, the watch
 * marks and system dials, the habit icons and default habits, and the device catalogue. Images
 * it names are placeholder files the backend makes itself (Files).
 */
package stubs.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.backend.Backend.o;

final class Content {
    private Content() {
    }

    /**
     * The cities the geocoder answers with: {Province_CN, City_CN, City_ID, lat, lng}. The app's
     * weather_city.json asset should list them with the same names and ids.
     */
    static final String[][] CITIES = {
            {"北京", "北京", "101010100", "39.9042", "116.4074"},
            {"上海", "上海", "101020100", "31.2304", "121.4737"},
            {"广东", "广州", "101280101", "23.1291", "113.2644"},
            {"广东", "深圳", "101280601", "22.5431", "114.0579"},
            {"浙江", "杭州", "101210101", "30.2741", "120.1551"},
            {"四川", "成都", "101270101", "30.5728", "104.0668"},
            {"湖北", "武汉", "101200101", "30.5928", "114.3055"},
            {"陕西", "西安", "101110101", "34.3416", "108.9398"},
    };

    /** The geocoder's answer for "lat,lng": the nearest known city. */
    static JSONObject geocode(double lat, double lng) {
        String[] best = CITIES[0];
        double bestD = Double.MAX_VALUE;
        for (String[] c : CITIES) {
            double dl = Double.parseDouble(c[3]) - lat, dg = Double.parseDouble(c[4]) - lng;
            if (dl * dl + dg * dg < bestD) {
                bestD = dl * dl + dg * dg;
                best = c;
            }
        }
        boolean municipality = best[0].equals(best[1]);
        String province = best[0] + (municipality ? "市" : "省");
        String city = best[1] + "市";
        return o("location", o("lat", lat, "lng", lng),
                "formatted_address", province + (municipality ? "" : city),
                "addressComponent", o("province", province, "city", city, "district", city,
                        "street", "", "street_number", ""),
                "cityCode", best[2]);
    }

    static String cityName(String cityId) {
        for (String[] c : CITIES) if (c[2].equals(cityId)) return c[1];
        return cityId;
    }

    /**
     * The weather of a city for today when none was set: worked out from the city id and the date,
     * so it stays the same through a day. Fields follow WeatherDataEx; daily has the next 3 days.
     */
    static JSONObject weather(String cityId, LocalDate today) {
        int h = Math.floorMod((cityId + today).hashCode(), 1000);
        int current = 8 + h % 20, code = h % 5;
        JSONArray daily = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            int x = Math.floorMod((cityId + today.plusDays(i)).hashCode(), 1000);
            daily.put(o("day", Health.ymd(today.plusDays(i)), "weatherCode", x % 5,
                    "min", 3 + x % 20, "max", 9 + x % 20));
        }
        return o("unit", 0, "current", current, "min", current - 5, "max", current + 4,
                "type", code, "weatherCode", code, "place", cityName(cityId),
                "humidity", 40 + h % 40, "windSpeed", 1 + h % 5, "windDirection", h % 360,
                "feeling", current - 1, "airQuality", 30 + h % 120, "daily", daily);
    }

    // ---- home page, moods, time manual ----

    static final String[] MOODS = {"开心", "平静", "疲惫", "难过", "生气"};

    static JSONArray moods(String base) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < MOODS.length; i++) {
            a.put(o("mood_type_id", i + 1, "mood_name", MOODS[i],
                    "mood_icon", base + "files/img/mood_" + (i + 1) + ".png"));
        }
        return a;
    }

    private static final String[][] ARTICLES = {
            {"每天走够六千步", "健康小编"},
            {"睡前一小时放下手机", "睡眠研究室"},
            {"心率告诉你的事", "运动医学"},
    };

    static JSONObject home(String base, LocalDate today) {
        JSONArray large = new JSONArray().put(o("picUrl", base + "files/img/banner_1.png",
                "htmlUrl", base + "html/banner/1"));
        JSONArray small = new JSONArray();
        for (int i = 0; i < ARTICLES.length; i++) {
            small.put(o("healInfoId", i + 1, "healInfoName", ARTICLES[i][0], "author", ARTICLES[i][1],
                    "date", today.minusDays(i).toString(), "picUrl", base + "files/img/article_" + (i + 1) + ".png",
                    "htmlUrl", base + "html/article/" + (i + 1)));
        }
        return o("large", large, "small", small);
    }

    private static final String[][] QUOTES = {
            {"把每一个平凡的日子过好，就是不平凡。", "佚名"},
            {"慢一点没关系，只要一直在走。", "佚名"},
            {"早睡早起，是给自己最好的礼物。", "健康小编"},
            {"今天的坚持，是明天的底气。", "佚名"},
            {"认真生活的人，时间会给他答案。", "佚名"},
            {"心怀热爱，奔赴山海。", "佚名"},
    };
    /** How many days back the time manual goes. */
    static final int MANUAL_DAYS = 45;

    static JSONObject manualPage(String base, LocalDate d, boolean full) {
        int ymd = Health.ymd(d);
        JSONObject p = o("date", ymd, "month_str", d.getMonthValue() + "月",
                "day_str", String.format(Locale.ROOT, "%02d", d.getDayOfMonth()),
                "img", base + "files/img/manual_" + ymd + ".png");
        if (full) {
            String[] q = QUOTES[Math.floorMod(ymd, QUOTES.length)];
            Backend.put(p, "logion", q[0]);
            Backend.put(p, "author", q[1]);
            Backend.put(p, "theme_color", ymd % 2);
        }
        return p;
    }

    // ---- watch faces ----

    static final String[] MARKS = {"经典", "简约", "数字", "运动"};

    static List<JSONObject> marks(String base) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < MARKS.length; i++) {
            int id = i + 1;
            l.add(o("mark_id", id, "mark_name", MARKS[i], "mark_url", base + "files/mark/",
                    "mark_white", "mark_" + id + "_white.png", "mark_black", "mark_" + id + "_black.png",
                    "mark_select", base + "files/mark/mark_" + id + "_select.png",
                    "mark_unselect", base + "files/mark/mark_" + id + "_unselect.png", "status", 1));
        }
        return l;
    }

    /** System dials, ids 1..n; dial_url is relative to the image host, as the app expects. */
    static final String[] DIALS = {"星空", "海浪", "森林", "极简", "城市"};

    static List<JSONObject> systemDials() {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < DIALS.length; i++) {
            l.add(o("dial_id", i + 1, "dial_name", DIALS[i], "dial_url", "files/dial/dial_" + (i + 1) + ".png"));
        }
        return l;
    }

    // ---- habits ----

    /** Habit icon ids; the images are /app/iting/h/{id}_w.png and _b.png. */
    static JSONArray habitIcons() {
        JSONArray a = new JSONArray();
        for (int id = 1001; id <= 1016; id++) a.put(o("icon_id", String.valueOf(id)));
        return a;
    }

    /** Default habits: {name, reminder times}; every day of the week. */
    static final String[][] DEFAULT_HABITS = {
            {"早起", "07:00"}, {"喝水", "10:00,15:00"}, {"午休", "12:30"},
            {"运动", "18:30"}, {"阅读", "21:00"}, {"早睡", "22:30"},
    };

    static String habitJson(String times) {
        return o("remindOnce", "false", "identify", 0, "remindweeks", 127, "remindDate", "",
                "remindTimes", times).toString();
    }

    // ---- devices ----

    static final int DEFAULT_DEVICE = 1224004;
    static final int[] SUPPORT_IDS = {2000, 2001, 2002, 2003, 4013};
    static final String[] SUPPORT_NAMES = {"步数", "跑步", "睡眠", "骑行", "心率"};
    /** The firmware parts of an update; each is served as name_version.zip holding name_version.bin. */
    static final String[] FIRMWARE_PARTS = {"apollo", "touch", "picture"};

    static JSONArray support() {
        JSONArray a = new JSONArray();
        for (int i = 0; i < SUPPORT_IDS.length; i++) {
            a.put(o("support_id", SUPPORT_IDS[i], "support_Name", SUPPORT_NAMES[i]));
        }
        return a;
    }
}
