/*
 * Stand-in for the app's backend server (compiled for tests and the start only; not part of the
 * app). A small working server on the JDK's com.sun.net.httpserver, on a free loopback port. It
 * serves every call the app makes with the envelope {"status":0,"result":...} (errors:
 * {"status":<non-zero>,"msg":...}), keeps what it is sent (users and profiles, habits, plans and
 * their time-degree counts, dials, moods, the watch binding, uploaded watch data) and answers
 * reads from that. Content the server owns (articles, moods, time manual, marks, system dials,
 * default habits, cities, weather) is in Content; the health reads are worked out in Health.
 *
 *   Backend b = Backend.start();  b.url() -> "http://127.0.0.1:<port>/";  b.lastSms(phone);
 *   b.log() -> the calls served ("GET /plan/ -> 0") and the SMS sent ("SMS <phone> <code>");
 *   b.stop().
 *
 * Requests: fields come as the query string (GET/DELETE) or as a form or JSON body (POST/PUT).
 * Paths may come with or without a leading or trailing slash. Pages are 0-based (pn, pageNo) of 20.
 *
 * Sign-in: user/verification/?phone= makes a SMS_CODE_LENGTH-digit code for that phone and
 * writes it to the log (that is the "SMS"); user/login/phone/ (phone, verification) accepts only
 * that code, once, within 10 minutes (else status 1002-1004), and answers user_id, token, is_new
 * (1 until a birthday is set) and user{...}. /user/platform/token/ gives a p_token.
 *
 * Tokens (for the base part's RCRequestNetwork): send the app token or the platform token as the
 * parameter "token" or "p_token", or as the header "token", "p_token" or "Authorization: Bearer
 * <t>". A call with an unknown token gets status 401. A call with no token at all acts for the
 * user who signed in last (401 if nobody has).
 *
 * Image upload (for UploadImage): POST <SERVER_URL>upload/image/?type=&name= with the raw image
 * bytes as the body (as the base part's UploadImage sends), or POST upload/ with a
 * multipart/form-data body (the part named "file", else the first file part). Answer:
 * result{url, width, height}. The url is RELATIVE to the server ("upload/7.png", no leading
 * slash), as an image store's path is: the app keeps it as portrait or dial_url, and
 * MyPrivateWatchActivity prefixes LibConfig.imageHost to a dial_url, which an absolute URL would
 * break; RCImageShow.fullUrl prefixes relative URLs too.
 *
 * Watch calls (for the wrapper part: ITingDeviceRequestImpl, DeviceUtil.unbindDevice,
 * RCITingDeviceUtil.uploadData); {id} is the device id, or send it as device_id:
 *   POST   /p/device/bind/{id}/   setting (the QR text)            bind the watch to the user
 *   DELETE /p/device/bind/{id}/                                    unbind it
 *   GET    /p/device/bind/                                         result{bound, device_id, setting}
 *   POST   /p/device/data/{id}/   sport, heartRate, sleep, realTimeSport (JSON array texts, or
 *                                 arrays in a JSON body; records as in Health's header)
 *
 * Files it makes and serves: /files/dial|mark|img|device/*.png (placeholder PNGs),
 * /app/iting/h/{icon}_w.png and _b.png (habit icons), /files/firmware/{id}/{part}_{ver}.zip
 * (each holds {part}_{ver}.bin; firmware_url gives the MD5 of the .bin, as UpDataOTAFragment
 * checks the unzipped file), /files/app/iting-{ver}.apk, /upload/{name}, /html/{kind}/{n}.
 * The geocoder of LocationUtil is served at /geocoder?location=lat,lng (result.addressComponent).
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    public static final int PAGE_SIZE = 20;
    public static final int SMS_CODE_LENGTH = 4;
    public static final int DEFAULT_DEVICE_ID = Content.DEFAULT_DEVICE;
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;
    private static final String DEFAULT_FIRMWARE = "1.0.1";

    private final HttpServer server;
    private final ExecutorService pool;
    private final String url;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final Random random = new Random();

    private final Map<String, String> smsCode = new HashMap<>();
    private final Map<String, Long> smsTime = new HashMap<>();
    private final Map<String, String> smsSent = new HashMap<>();
    private String lastSms;
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private User lastUser;
    private long nextUserId = 10001;
    private int nextId = 1;
    private int nextDialId = 101;
    private long topOrder = 0;
    private final Map<Integer, User> deviceOwner = new HashMap<>();
    private final Map<Integer, String> firmware = new HashMap<>();
    private final Map<String, JSONObject> weather = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private String appVersion;
    private String appDesc;
    private boolean appForce;

    /** What the server keeps for one user. */
    private static final class User {
        final long id;
        final String phone;
        final long registered = System.currentTimeMillis();
        final JSONObject profile = new JSONObject();
        final Map<Integer, JSONObject> habits = new LinkedHashMap<>();
        final Map<Integer, JSONObject> plans = new LinkedHashMap<>();
        final Map<Integer, JSONObject> tmHabits = new LinkedHashMap<>();
        final Map<Integer, Set<Integer>> signs = new HashMap<>();
        final Map<Integer, Integer> moods = new TreeMap<>();
        final List<JSONObject> dials = new ArrayList<>();
        int watchDial = -1;
        int device = -1;
        String deviceSetting;
        final Health.Data watch = new Health.Data();

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    // ---------------------------------------------------------------- life cycle and accessors

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        routes();
    }

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: " + e, e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last code "sent" by SMS to this phone, or null. */
    public synchronized String lastSms(String phone) {
        return smsSent.get(phone);
    }

    /** The last code "sent" by SMS to any phone, or null. */
    public synchronized String lastSms() {
        return lastSms;
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Publishes a new app version: system/version/ then offers it (force: a forced update). */
    public synchronized void publishApp(String version, String desc, boolean force) {
        appVersion = version;
        appDesc = desc;
        appForce = force;
    }

    /** Sets the latest firmware version of a device (default "1.0.1"). */
    public synchronized void setFirmware(int deviceId, String version) {
        firmware.put(deviceId, version);
    }

    /** Sets the weather /weather/{cityId}/ answers (fields as WeatherDataEx). */
    public synchronized void setWeather(String cityId, JSONObject w) {
        weather.put(cityId, w);
    }

    /**
     * What the server keeps for the user of this phone, or null: the profile fields plus device,
     * habits, plans, tm_habits, moods, dials, watch_dial and watch (record counts).
     */
    public synchronized JSONObject user(String phone) {
        User u = usersByPhone.get(phone);
        if (u == null) return null;
        JSONObject s = userJson(u);
        put(s, "device", u.device);
        put(s, "habits", new JSONArray(u.habits.values()));
        put(s, "plans", new JSONArray(u.plans.values()));
        put(s, "tm_habits", new JSONArray(u.tmHabits.values()));
        JSONObject moods = new JSONObject();
        u.moods.forEach((day, mood) -> put(moods, String.valueOf(day), mood));
        put(s, "moods", moods);
        put(s, "dials", new JSONArray(u.dials));
        put(s, "watch_dial", u.watchDial);
        put(s, "watch", o("sport", u.watch.sport.size(), "heartRate", u.watch.heart.size(),
                "sleep", u.watch.sleep.size(), "realTimeSport", u.watch.workouts.size()));
        return s;
    }

    // ---------------------------------------------------------------- the calls

    private void routes() {
        // #1 app version
        on("GET", "/system/version/", r -> {
            String v = r.str("version");
            if (appVersion == null || (v != null && cmpVersion(appVersion, v) <= 0)) {
                return o("update", 0);
            }
            return o("update", 1, "force_update", appForce ? 1 : 0, "version", appVersion,
                    "version_desc", appDesc, "download_url", url + "files/app/iting-" + appVersion + ".apk");
        });
        // #3, #4, #2 sign-in
        on("GET", "/user/verification/", r -> {
            String phone = phone(r);
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < SMS_CODE_LENGTH; i++) code.append(random.nextInt(10));
            smsCode.put(phone, code.toString());
            smsTime.put(phone, System.currentTimeMillis());
            smsSent.put(phone, code.toString());
            lastSms = code.toString();
            log.add("SMS " + phone + " " + code);
            return o("phone", phone);
        });
        on("POST", "/user/login/phone/", r -> {
            String phone = phone(r);
            String sent = smsCode.get(phone);
            if (sent == null) throw new Api(1002, "请先获取验证码");
            if (System.currentTimeMillis() - smsTime.get(phone) > SMS_VALID_MS) {
                smsCode.remove(phone);
                throw new Api(1004, "验证码已过期");
            }
            if (!sent.equals(r.str("verification"))) throw new Api(1003, "验证码错误");
            smsCode.remove(phone);
            User u = usersByPhone.get(phone);
            if (u == null) {
                u = new User(nextUserId++, phone);
                put(u.profile, "nick_name", "用户" + phone.substring(phone.length() - 4));
                usersByPhone.put(phone, u);
            }
            String token = newToken(u);
            lastUser = u;
            return o("user_id", u.id, "token", token, "is_new", u.profile.has("birthday") ? 0 : 1,
                    "user", userJson(u));
        });
        on("GET", "/user/platform/token/", r -> o("p_token", newToken(user(r))));
        // #5 profile
        Handler info = r -> {
            User u = user(r);
            for (String k : new String[]{"nick_name", "portrait", "true_name", "signature"}) {
                String v = kept(r, k);
                if (v != null) put(u.profile, k, v);
            }
            for (String k : new String[]{"sex", "birthday", "weight", "height"}) {
                String v = kept(r, k);
                if (v != null && !v.isEmpty()) put(u.profile, k, profileNumber(k, v));
            }
            return userJson(u);
        };
        on("POST", "/user/info/", info);
        on("PUT", "/user/info/", info);
        on("GET", "/user/info/", r -> userJson(user(r)));
        // #6, #7 home page and daily mood
        on("GET", "/iting/first/", r -> {
            User u = userOrNull(r);
            JSONObject res = Content.home(url, today());
            boolean asked = u == null || u.moods.containsKey(Health.ymd(today()));
            put(res, "dailyMood", o("is_daily_mood", asked ? 1 : 0, "daily_mood", Content.moods(url)));
            return res;
        });
        on("POST", "/daily/mood/", r -> {
            User u = user(r);
            int mood = r.intReq("mood_type_id");
            if (mood < 1 || mood > Content.MOODS.length) throw new Api(400, "mood_type_id 无效");
            u.moods.put(Health.ymd(today()), mood);
            return o("mood_type_id", mood, "date", Health.ymd(today()));
        });
        // #8, #9, #10, #18 device catalogue
        on("GET", "/p/device/firmware/new/{n}/", r -> {
            String v = r.str("version");
            boolean newer = v != null && !v.isEmpty() && cmpVersion(latestFirmware(r.num(0)), v) > 0;
            return o("is_firmware_new", newer ? 1 : 0);
        });
        on("GET", "/p/device/about/{n}/", r -> about(r.num(0)));
        on("GET", "/p/device/support/{n}/", r -> Content.support());
        on("GET", "/p/device/{n}/", r -> o("device_id", r.num(0), "device_name", "iTing Watch",
                "sub_logo", url + "files/device/case_" + r.num(0) + ".png"));
        // watch binding and watch data (see the header)
        on("POST", "/p/device/bind/{n}/", r -> bind(r, r.num(0)));
        on("POST", "/p/device/bind/", r -> bind(r, r.intReq("device_id")));
        on("DELETE", "/p/device/bind/{n}/", r -> unbind(r, r.num(0)));
        on("DELETE", "/p/device/bind/", r -> unbind(r, r.intReq("device_id")));
        on("GET", "/p/device/bind/", r -> {
            User u = user(r);
            return u.device < 0 ? o("bound", 0)
                    : o("bound", 1, "device_id", u.device, "setting", u.deviceSetting);
        });
        on("POST", "/p/device/data/{n}/", r -> upload(r, r.num(0)));
        on("POST", "/p/device/data/", r -> upload(r, r.intOr("device_id", r.intOr("deviceId", -1))));
        // #11-#17 health, from the uploaded watch data
        on("GET", "/p/health/iting/conduct/step/", r -> Health.step(user(r).watch));
        on("GET", "/p/health/iting/indicator/heartrate/", r -> Health.heartRate(user(r).watch));
        on("GET", "/p/health/iting/indicator/heartrate/charts/", r -> Health.heartCharts(user(r).watch));
        on("GET", "/p/health/iting/conduct/run/", r -> workouts(r, Health.RUN));
        on("GET", "/p/health/iting/conduct/cycling/", r -> workouts(r, Health.CYCLING));
        on("GET", "/p/health/iting/conduct/run/charts/", r -> Health.workoutCharts(user(r).watch, Health.RUN));
        on("GET", "/p/health/iting/conduct/cycling/charts/", r -> Health.workoutCharts(user(r).watch, Health.CYCLING));
        on("GET", "/p/health/iting/conduct/sleep/", r -> {
            int device = r.intOr("deviceId", r.intOr("device_id", -1));
            return Health.sleeps(user(r).watch, r.intOr("pageNo", 0), device > 0 ? device : null);
        });
        on("GET", "/p/health/iting/conduct/sleep/charts/", r -> Health.sleepCharts(user(r).watch));
        // #19-#22 dials and marks
        on("GET", "/dial/", r -> {
            User u = user(r);
            int onWatch = r.intOr("watch_dial_id", -1);
            if (onWatch > 0) u.watchDial = onWatch;
            List<JSONObject> all = new ArrayList<>(u.dials);
            all.addAll(Content.systemDials());
            JSONArray a = new JSONArray();
            for (JSONObject d : page(all, pn(r))) {
                JSONObject c = new JSONObject(d.toString());
                put(c, "watch_dial_id", d.getInt("dial_id"));
                put(c, "status", d.getInt("dial_id") == u.watchDial ? 1 : 0);
                a.put(c);
            }
            return o("dials", a);
        });
        on("POST", "/dial/download/", r -> {
            User u = user(r);
            int id = r.intReq("dial_id");
            List<JSONObject> all = new ArrayList<>(u.dials);
            all.addAll(Content.systemDials());
            for (JSONObject d : all) {
                if (d.getInt("dial_id") == id) {
                    u.watchDial = id;
                    return o("dial_id", id, "dial_url", d.getString("dial_url"));
                }
            }
            throw new Api(404, "表盘不存在");
        });
        on("POST", "/dial/", r -> {
            User u = user(r);
            String dialUrl = r.req("dial_url");
            String name = r.str("dial_name");
            int id = nextDialId++;
            u.dials.add(0, o("dial_id", id, "dial_name", name == null || name.isEmpty() ? "我的表盘" : name,
                    "dial_url", dialUrl));
            return o("watch_dial_id", id, "dial_id", id);
        });
        on("GET", "/mark/", r -> o("marks", new JSONArray(page(Content.marks(url), pn(r)))));
        // #23, #24 time manual
        on("GET", "/time/manual/", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (int i = 0; i < Content.MANUAL_DAYS; i++) {
                all.add(Content.manualPage(url, today().minusDays(i), false));
            }
            return o("time_manual", new JSONArray(page(all, pn(r))));
        });
        on("GET", "/time/manual/{n}/", r -> {
            LocalDate d;
            try {
                d = LocalDate.parse(r.var(0), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw new Api(400, "日期无效");
            }
            if (d.isAfter(today()) || !d.isAfter(today().minusDays(Content.MANUAL_DAYS))) {
                throw new Api(404, "没有这一天的时光手册");
            }
            return Content.manualPage(url, d, true);
        });
        // #25-#28 my habits
        on("GET", "/user/habit/", r -> o("habits", new JSONArray(page(new ArrayList<>(user(r).habits.values()), pn(r)))));
        on("POST", "/user/habit/", r -> {
            User u = user(r);
            int id = r.intOr("id", 0);
            JSONObject h;
            if (id > 0) {
                h = u.habits.get(id);
                if (h == null) throw new Api(404, "习惯不存在");
            } else {
                r.req("habit_name");
                id = nextId++;
                h = o("id", id);
                u.habits.put(id, h);
            }
            for (String k : new String[]{"habit_id", "habit_name", "icon_id", "habit_json"}) {
                String v = r.str(k);
                if (v != null) put(h, k, v);
            }
            return h;
        });
        on("DELETE", "/user/habit/{n}/", r -> {
            if (user(r).habits.remove(r.num(0)) == null) throw new Api(404, "习惯不存在");
            return o("id", r.num(0));
        });
        on("GET", "/user/habit/icon/", r -> Content.habitIcons());
        // #29-#34 plans
        on("GET", "/plan/", r -> planList(user(r)));
        on("POST", "/plan/", r -> savePlan(r, null));
        on("PUT", "/plan/update/", r -> savePlan(r, plan(r)));
        on("DELETE", "/plan/", r -> {
            JSONObject p = plan(r);
            user(r).plans.remove(p.getInt("planId"));
            return o("planId", p.getInt("planId"));
        });
        on("PUT", "/plan/top/", r -> put(plan(r), "top", ++topOrder));
        on("PUT", "/plan/id/", r -> put(plan(r), "done", true));
        // #35-#39 time-management habits
        on("GET", "/time/manage/user/habit/", r -> {
            User u = user(r);
            JSONArray a = new JSONArray();
            for (JSONObject h : u.tmHabits.values()) {
                int id = h.getInt("user_habit_id");
                JSONObject c = new JSONObject(h.toString());
                put(c, "is_sign", u.signs.getOrDefault(id, Set.of()).contains(Health.ymd(today())) ? 1 : 0);
                put(c, "habit_title", habitTitle(h.optString("habit_json")));
                a.put(c);
            }
            return o("habits", a);
        });
        on("POST", "/time/manage/user/habit/", r -> {
            User u = user(r);
            int id = r.intOr("user_habit_id", 0);
            JSONObject h;
            if (id > 0) {
                h = u.tmHabits.get(id);
                if (h == null) throw new Api(404, "习惯不存在");
            } else {
                r.req("habit_name");
                int def = r.intOr("default_habit_id", 0);
                if (def > 0 && hasDefaultHabit(u, def)) throw new Api(1302, "您已经有这个习惯了");
                id = nextId++;
                h = o("user_habit_id", id, "default_habit_id", def);
                u.tmHabits.put(id, h);
            }
            put(h, "habit_id", r.intOr("habit_id", h.optInt("habit_id")));
            for (String k : new String[]{"habit_name", "habit_json"}) {
                String v = r.str(k);
                if (v != null) put(h, k, v);
            }
            return h;
        });
        on("DELETE", "/time/manage/user/habit/", r -> {
            User u = user(r);
            int id = r.intReq("user_habit_id");
            if (u.tmHabits.remove(id) == null) throw new Api(404, "习惯不存在");
            u.signs.remove(id);
            return o("user_habit_id", id);
        });
        on("POST", "/time/manage/user/habit/sign/", r -> {
            User u = user(r);
            int id = r.intReq("user_habit_id");
            if (!u.tmHabits.containsKey(id)) throw new Api(404, "习惯不存在");
            if (!u.signs.computeIfAbsent(id, k -> new HashSet<>()).add(Health.ymd(today()))) {
                throw new Api(1301, "今天已经打过卡了");
            }
            return o("user_habit_id", id, "date", Health.ymd(today()));
        });
        on("GET", "/time/manage/habit/default/", r -> {
            User u = userOrNull(r);
            JSONArray a = new JSONArray();
            for (int i = 0; i < Content.DEFAULT_HABITS.length; i++) {
                int id = i + 1;
                a.put(o("default_habit_id", id, "habit_name", Content.DEFAULT_HABITS[i][0],
                        "habit_icon", url + "files/img/habit_" + id + ".png",
                        "habit_icon_selected", url + "files/img/habit_" + id + "_selected.png",
                        "habit_json", Content.habitJson(Content.DEFAULT_HABITS[i][1]),
                        "status", u != null && hasDefaultHabit(u, id) ? 0 : 1));
            }
            return o("default_habit", a);
        });
        // #40 weather, T geocoder
        on("GET", "/weather/{s}/", r -> {
            JSONObject w = weather.get(r.var(0));
            return w != null ? w : Content.weather(r.var(0), today());
        });
        on("GET", "/geocoder/", r -> {
            String[] ll = r.req("location").split(",");
            try {
                return Content.geocode(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
            } catch (RuntimeException e) {
                throw new Api(1, "location 无效");
            }
        });
        // files
        Handler upload = r -> {
            byte[] file = Files.multipartFile(r.contentType, r.body);
            if (file == null) file = r.body;
            if (file.length == 0) throw new Api(400, "没有文件");
            String ext = Files.extension(file);
            String sent = r.str("name");
            if (ext.equals("bin") && sent != null && sent.matches(".*\\.[A-Za-z0-9]{1,5}")) {
                ext = sent.substring(sent.lastIndexOf('.') + 1).toLowerCase();
            }
            String name = (nextId++) + "." + ext;
            uploads.put(name, file);
            int[] size = Files.imageSize(file);
            return o("url", "upload/" + name, "width", size[0], "height", size[1]);
        };
        on("POST", "/upload/image/", upload);
        on("POST", "/upload/", upload);
        on("GET", "/upload/(.+)", r -> {
            byte[] b = uploads.get(r.var(0));
            if (b == null) throw new Api(404, "没有这个文件");
            return new Raw(contentType(r.var(0)), b);
        });
        on("GET", "/app/iting/h/(\\d+)_([wb])\\.png", r ->
                new Raw("image/png", Files.png(64, 64, r.var(1).equals("w") ? 0xF2F2F2 : 0x333333)));
        on("GET", "/files/(dial|mark|img|device)/([^/]+)\\.png", r -> {
            int side = r.var(0).equals("img") ? 96 : r.var(0).equals("device") ? 160 : 360;
            return new Raw("image/png", Files.png(side, side, Files.colourOf(r.var(1))));
        });
        on("GET", "/files/firmware/(\\d+)/([a-z]+)_([^/]+)\\.zip", r -> {
            String bin = r.var(1) + "_" + r.var(2) + ".bin";
            if (!List.of(Content.FIRMWARE_PARTS).contains(r.var(1)) || !r.var(2).equals(latestFirmware(r.num(0)))) {
                throw new Api(404, "没有这个固件");
            }
            return new Raw("application/zip", Files.zip(bin, Files.firmwareBin(bin, r.num(0))));
        });
        on("GET", "/files/app/iting-([^/]+)\\.apk", r -> {
            if (!r.var(0).equals(appVersion)) throw new Api(404, "没有这个版本");
            // served as plain bytes: UpdateUtil's BinaryHttpResponseHandler accepts only
            // application/octet-stream and images
            return new Raw("application/octet-stream", Files.apk(appVersion));
        });
        on("GET", "/html/([a-z]+)/(\\d+)", r -> new Raw("text/html; charset=utf-8",
                ("<html><body><h1>" + r.var(0) + " " + r.var(1) + "</h1><p>placeholder page</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    private JSONObject bind(Req r, int device) throws JSONException {
        User u = user(r);
        User owner = deviceOwner.get(device);
        if (owner != null && owner != u) throw new Api(1201, "设备已被其他用户绑定");
        if (u.device >= 0) deviceOwner.remove(u.device);
        u.device = device;
        u.deviceSetting = r.str("setting");
        deviceOwner.put(device, u);
        return o("device_id", device, "setting", u.deviceSetting);
    }

    private JSONObject unbind(Req r, int device) {
        User u = user(r);
        if (u.device == device) {
            u.device = -1;
            u.deviceSetting = null;
            deviceOwner.remove(device);
        }
        return o("device_id", device);
    }

    private JSONObject upload(Req r, int device) {
        User u = user(r);
        if (device <= 0) device = u.device > 0 ? u.device : DEFAULT_DEVICE_ID;
        return Health.upload(u.watch, r.array("sport"), r.array("heartRate"), r.array("sleep"),
                r.array("realTimeSport"), device);
    }

    private JSONArray workouts(Req r, int type) {
        User u = user(r);
        return Health.workouts(u.watch, type, r.intOr("pageNo", r.intOr("pn", 0)), u.id);
    }

    private JSONObject about(int device) {
        String v = latestFirmware(device);
        JSONArray files = new JSONArray();
        for (String part : Content.FIRMWARE_PARTS) {
            String bin = part + "_" + v + ".bin";
            files.put(o("url", url + "files/firmware/" + device + "/" + part + "_" + v + ".zip",
                    "md5", Files.md5(Files.firmwareBin(bin, device))));
        }
        return o("device_name", "iTing Watch", "vendor_story", "一块陪你记录每一天的手表。",
                "version", v, "version_desc", "固件 " + v + "：提升连接稳定性，修复已知问题。",
                "website", url + "html/device/" + device, "firmware_url", files);
    }

    private String latestFirmware(int device) {
        return firmware.getOrDefault(device, firmware.getOrDefault(DEFAULT_DEVICE_ID, DEFAULT_FIRMWARE));
    }

    /** #29: the plans not finished, pinned ones first (last pinned first), then by time. */
    private JSONObject planList(User u) throws JSONException {
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject p : u.plans.values()) if (!p.optBoolean("done")) open.add(p);
        open.sort((a, b) -> a.optLong("top") != b.optLong("top")
                ? Long.compare(b.optLong("top"), a.optLong("top"))
                : a.optString("executeTime").compareTo(b.optString("executeTime")));
        JSONArray plans = new JSONArray();
        int[] counts = new int[4];
        for (JSONObject p : open) {
            String exec = p.optString("executeTime");
            plans.put(o("planId", p.getInt("planId"), "planContent", p.optString("planContent"),
                    "timeDegreeId", p.getInt("timeDegreeId"), "remindId", p.optString("remindId"),
                    "planJson", p.optString("planJson"), "executeTime", seconds(exec),
                    "remindTime", seconds(p.optString("remindTime")), "executeTimeStr", timeStr(exec)));
            counts[p.getInt("timeDegreeId") - 1001]++;
        }
        JSONArray degrees = new JSONArray();
        for (int i = 0; i < 4; i++) degrees.put(o("timeDegreeId", 1001 + i, "counts", counts[i]));
        return o("planList", plans, "degreeList", degrees);
    }

    /** #30, #31: a new plan (p null) or changes to one; fields not sent are kept. */
    private JSONObject savePlan(Req r, JSONObject p) throws JSONException {
        User u = user(r);
        if (p == null) {
            r.req("planContent");
            r.req("executeTime");
            r.req("timeDegreeId");
            int id = nextId++;
            p = o("planId", id, "top", 0, "done", false);
            u.plans.put(id, p);
        }
        String degree = r.str("timeDegreeId");
        if (degree != null) {
            int d = r.intReq("timeDegreeId");
            if (d < 1001 || d > 1004) throw new Api(400, "timeDegreeId 无效");
            put(p, "timeDegreeId", d);
        }
        String exec = r.str("executeTime");
        if (exec != null && !exec.matches("\\d{8,14}")) throw new Api(400, "executeTime 无效");
        for (String k : new String[]{"executeTime", "planContent", "planJson", "remindId", "remindTime"}) {
            String v = r.str(k);
            if (v != null) put(p, k, v);
        }
        return p;
    }

    private JSONObject plan(Req r) {
        JSONObject p = user(r).plans.get(r.intReq("planId"));
        if (p == null) throw new Api(404, "计划不存在");
        return p;
    }

    private static boolean hasDefaultHabit(User u, int def) {
        for (JSONObject h : u.tmHabits.values()) if (h.optInt("default_habit_id") == def) return true;
        return false;
    }

    /** The line under a habit's name: its reminder date (once) and times. */
    private static String habitTitle(String habitJson) {
        try {
            JSONObject j = new JSONObject(habitJson);
            return (j.optString("remindDate").replace(':', '-') + " "
                    + j.optString("remindTimes").replace(",", " ")).trim();
        } catch (JSONException e) {
            return "";
        }
    }

    private static String seconds(String t) {
        return t.length() == 12 ? t + "00" : t;
    }

    private static String timeStr(String t) {
        if (t.length() < 12) return t;
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                + t.substring(8, 10) + ":" + t.substring(10, 12);
    }

    // ---------------------------------------------------------------- users and tokens

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private User user(Req r) {
        List<String> given = new ArrayList<>();
        for (String h : new String[]{"token", "p_token", "Authorization"}) {
            String v = r.headers.get(h.toLowerCase());
            if (v != null) given.add(v.startsWith("Bearer ") ? v.substring(7).trim() : v);
        }
        given.add(r.str("token"));
        given.add(r.str("p_token"));
        given.removeIf(t -> t == null || t.isEmpty() || t.equals("null"));
        for (String t : given) {
            User u = tokens.get(t);
            if (u != null) return u;
        }
        if (!given.isEmpty()) throw new Api(401, "登录已失效，请重新登录");
        if (lastUser == null) throw new Api(401, "请先登录");
        return lastUser;
    }

    private User userOrNull(Req r) {
        try {
            return user(r);
        } catch (Api e) {
            return null;
        }
    }

    private JSONObject userJson(User u) {
        JSONObject j = o("user_id", u.id, "phone", Long.parseLong(u.phone),
                "register_time", Health.stamp(u.registered));
        for (String k : new String[]{"nick_name", "portrait", "true_name", "signature"}) {
            put(j, k, u.profile.optString(k));
        }
        for (String k : new String[]{"sex", "birthday", "weight", "height"}) {
            if (u.profile.has(k)) put(j, k, u.profile.opt(k));
        }
        return j;
    }

    private static String phone(Req r) {
        String phone = r.req("phone");
        if (!phone.matches("1\\d{10}")) throw new Api(1001, "手机号码格式不正确");
        return phone;
    }

    /** A profile field as sent, or null for "keep" (not sent, "null" or "@null"). */
    private static String kept(Req r, String k) {
        String v = r.str(k);
        return v == null || v.equals("@null") ? null : v.trim();
    }

    private static Number profileNumber(String k, String v) {
        try {
            switch (k) {
                case "sex":
                    int sex = Integer.parseInt(v);
                    if (sex != 0 && sex != 1) break;
                    return sex;
                case "birthday":
                    LocalDate d = LocalDate.parse(v, DateTimeFormatter.BASIC_ISO_DATE);
                    if (d.isAfter(LocalDate.now())) break;
                    return Long.parseLong(v);
                default:
                    double x = Double.parseDouble(v);
                    if (x <= 0) break;
                    return x == Math.rint(x) ? (Number) (int) x : (Number) x;
            }
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new Api(400, k + " 无效");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, boolean api, Handler handler) {
    }

    /** A file answer instead of the JSON envelope. */
    private record Raw(String type, byte[] body) {
    }

    /** A failed call: status code and message of the envelope. */
    private static final class Api extends RuntimeException {
        final int code;

        Api(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Path patterns: "{n}" a number, "{s}" one segment; ones ending in "/" are API calls. */
    private void on(String method, String path, Handler h) {
        String re = path.replace("{n}", "(\\d+)").replace("{s}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(re), path.endsWith("/"), h));
    }

    private static final class Req {
        final String method;
        final String path;
        final String contentType;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, Object> params = new HashMap<>();
        byte[] body;
        Matcher vars;

        Req(String method, String path, String contentType) {
            this.method = method;
            this.path = path;
            this.contentType = contentType;
        }

        String var(int i) {
            return vars.group(i + 1);
        }

        int num(int i) {
            try {
                return Integer.parseInt(var(i));
            } catch (NumberFormatException e) {
                throw new Api(400, "id 无效");
            }
        }

        String str(String k) {
            Object v = params.get(k);
            if (v == null || v == JSONObject.NULL) return null;
            String s = v.toString();
            return s.equals("null") ? null : s;
        }

        String req(String k) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new Api(400, "缺少参数 " + k);
            return v;
        }

        int intOr(String k, int def) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Api(400, k + " 不是数字");
            }
        }

        int intReq(String k) {
            req(k);
            return intOr(k, 0);
        }

        JSONArray array(String k) {
            Object v = params.get(k);
            if (v instanceof JSONArray) return (JSONArray) v;
            String s = str(k);
            if (s == null || s.trim().isEmpty()) return null;
            try {
                return new JSONArray(s);
            } catch (JSONException e) {
                throw new Api(400, k + " 不是 JSON 数组");
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        // "//user/x/" (a doubled slash after the host) parses as authority "user": put it back
        java.net.URI uri = ex.getRequestURI();
        String raw = (uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + (uri.getRawPath() == null ? "" : uri.getRawPath());
        String path = ("/" + URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8))
                .replaceAll("/+", "/");
        String apiPath = path.endsWith("/") ? path : path + "/";
        Req r = new Req(method, path, ex.getRequestHeaders().getFirst("Content-Type"));
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        Route route = null;
        int http = 200;
        int status = 0;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            r.body = ex.getRequestBody().readAllBytes();
            parseParams(r, ex.getRequestURI().getRawQuery());
            Object result;
            synchronized (this) {
                for (Route rt : routes) {
                    Matcher m = rt.pattern.matcher(rt.api ? apiPath : path);
                    if (rt.method.equals(method) && m.matches()) {
                        route = rt;
                        r.vars = m;
                        break;
                    }
                }
                if (route == null) throw new Api(404, "没有这个接口: " + method + " " + path);
                result = route.handler.handle(r);
            }
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).body;
            } else {
                JSONObject env = o("status", 0);
                put(env, "result", result == null ? JSONObject.NULL : result);
                out = env.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Api e) {
            status = e.code;
            // an unknown path or a missing file is also an HTTP 404; a failed call is HTTP 200
            if (route == null || !route.api) http = 404;
            out = o("status", e.code, "msg", e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            http = 500;
            out = o("status", 500, "msg", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        synchronized (this) {
            log.add(method + " " + path + " -> " + status);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseParams(Req r, String query) {
        form(r.params, query);
        String ct = r.contentType == null ? "" : r.contentType.toLowerCase();
        if (ct.startsWith("multipart/") || ct.startsWith("image/") || ct.contains("octet-stream")) {
            return;
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return;
        }
        if (ct.contains("json") || (ct.isEmpty() && text.startsWith("{"))) {
            JSONObject j;
            try {
                j = new JSONObject(text);
            } catch (JSONException e) {
                throw new Api(400, "请求体不是 JSON");
            }
            for (java.util.Iterator<String> it = j.keys(); it.hasNext(); ) {
                String k = it.next();
                r.params.put(k, j.opt(k));
            }
        } else if (ct.isEmpty() || ct.contains("x-www-form-urlencoded") || ct.startsWith("text/")) {
            form(r.params, text);
        }
    }

    private static void form(Map<String, Object> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static String contentType(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }

    // ---------------------------------------------------------------- small helpers

    private LocalDate today() {
        return LocalDate.now();
    }

    static <T> List<T> page(List<T> all, int pn) {
        int from = Math.max(0, pn) * PAGE_SIZE;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int pn(Req r) {
        return r.intOr("pn", r.intOr("pageNo", 0));
    }

    /** Compares dotted versions by their numbers ("1.0.10" > "1.0.9", "V1.1" > "1.0.9"). */
    static int cmpVersion(String a, String b) {
        Matcher ma = Pattern.compile("\\d+").matcher(a), mb = Pattern.compile("\\d+").matcher(b);
        while (true) {
            boolean ha = ma.find(), hb = mb.find();
            if (!ha && !hb) return 0;
            String x = ha ? ma.group().replaceFirst("^0+(?=.)", "") : "0";
            String y = hb ? mb.group().replaceFirst("^0+(?=.)", "") : "0";
            int c = x.length() != y.length() ? Integer.compare(x.length(), y.length()) : x.compareTo(y);
            if (c != 0) return c;
        }
    }

    /** A JSON object from key, value pairs (null values are left out). */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject put(JSONObject j, String k, Object v) {
        try {
            j.put(k, v);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return j;
    }
}
