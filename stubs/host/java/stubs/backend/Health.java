/*
 * Part of the stand-in for the app's backend server (compiled for tests and the start only; not
 * part of the app). It keeps the watch data the app uploads (Backend's /p/device/data/ call) per
 * user and computes the app's health reads from it.
 *
 * Upload records (timestamps are epoch seconds, or epoch ms when above 1e11; days are the
 * machine's local days; a record sent again with the same time replaces the earlier one):
 *   sport          [{timeStamp, step, calories (kcal), distance (m), sportTime (min)}]
 *                  activity buckets; steps, distance and calories of a day are their sums
 *   heartRate      [{timeStamp, avg}]
 *   sleep          [{startTime, endTime, deep, light, awake (min)}]   one summary per sleep; or
 *                  the SDK's SleepData summaries as they are ({deep, light, awake, detail}: the
 *                  times are read from detail); or [{type, timeStamp}] the watch's raw sleep
 *                  states (16 start, 17 end, 0 deep, 1 light, 2/3/4 awake; the time up to a
 *                  record goes to the state before it)
 *   realTimeSport  [{startTimeStamp, endTimeStamp, type (1 run, 2 cycling), step, calories,
 *                  distance (m), sportTime (s, used when no end time), heartRateAvg, pace (s/km)}]
 */
package stubs.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import static stubs.backend.Backend.o;

final class Health {
    static final int RUN = 1;
    static final int CYCLING = 2;
    /** Days shown in a chart: the last day with data and the six before it. */
    static final int CHART_DAYS = 7;

    record Sport(long time, int step, double calories, double distance, int minutes, int device) {
    }

    record Heart(long time, int rate, int device) {
    }

    record Sleep(long start, long end, int deep, int light, int awake, int device) {
    }

    record Workout(long start, long end, int type, int step, double calories, double distance,
                   int seconds, int heartRate, int pace, int device) {
    }

    /** One user's watch data, keyed by record time (ms). */
    static final class Data {
        final TreeMap<Long, Sport> sport = new TreeMap<>();
        final TreeMap<Long, Heart> heart = new TreeMap<>();
        final TreeMap<Long, Sleep> sleep = new TreeMap<>();
        final TreeMap<Long, Workout> workouts = new TreeMap<>();
    }

    private Health() {
    }

    static long ms(long t) {
        return t > 100_000_000_000L ? t : t * 1000L;
    }

    /** Stores one upload; returns how many records of each kind were taken. */
    static JSONObject upload(Data d, JSONArray sport, JSONArray heart, JSONArray sleep,
                             JSONArray workouts, int device) {
        int ns = 0, nh = 0, nw = 0;
        for (JSONObject r : items(sport)) {
            long t = ms(r.optLong("timeStamp"));
            if (t <= 0) continue;
            d.sport.put(t, new Sport(t, r.optInt("step"), r.optDouble("calories", 0),
                    r.optDouble("distance", 0), r.optInt("sportTime"), device));
            ns++;
        }
        for (JSONObject r : items(heart)) {
            long t = ms(r.optLong("timeStamp"));
            int rate = r.optInt("avg", r.optInt("heartRate"));
            if (t <= 0 || rate <= 0) continue;
            d.heart.put(t, new Heart(t, rate, device));
            nh++;
        }
        List<Sleep> sessions = new ArrayList<>();
        List<long[]> raw = new ArrayList<>();
        for (JSONObject r : items(sleep)) {
            long s = ms(r.optLong("startTime")), e = ms(r.optLong("endTime"));
            String detail = r.optString("detail");
            if (s <= 0 && detail.contains("&")) {
                // the SDK's own summary (DataConverter.buildSleepSummaries): times in its detail
                String[] marks = detail.split(",");
                s = detailTime(marks[0]);
                e = detailTime(marks[marks.length - 1]);
            }
            if (s > 0) {
                if (e >= s) {
                    sessions.add(new Sleep(s, e, r.optInt("deep"), r.optInt("light"), r.optInt("awake"), device));
                }
            } else if (r.has("type") && r.optLong("timeStamp") > 0) {
                raw.add(new long[]{ms(r.optLong("timeStamp")), r.optInt("type")});
            }
        }
        sessions.addAll(sessions(raw, device));
        for (Sleep s : sessions) d.sleep.put(s.start, s);
        for (JSONObject r : items(workouts)) {
            long s = ms(r.optLong("startTimeStamp"));
            long e = r.optLong("endTimeStamp") > 0 ? ms(r.optLong("endTimeStamp")) : 0;
            if (s <= 0) continue;
            int seconds = e > s ? (int) ((e - s) / 1000) : r.optInt("sportTime");
            if (e <= s) e = s + seconds * 1000L;
            double distance = r.optDouble("distance", 0);
            int pace = r.optInt("pace");
            if (pace <= 0 && distance >= 1) pace = (int) Math.round(seconds / (distance / 1000));
            d.workouts.put(s, new Workout(s, e, r.optInt("type"), r.optInt("step"),
                    r.optDouble("calories", 0), distance, seconds, r.optInt("heartRateAvg"), pace, device));
            nw++;
        }
        return o("sport", ns, "heartRate", nh, "sleep", sessions.size(), "realTimeSport", nw);
    }

    /** "yyyy-MM-dd'T'HH:mm:ss&STATE" of an SDK sleep detail (GMT+8, as DataUtils writes it). */
    private static long detailTime(String mark) {
        try {
            return LocalDateTime.parse(mark.split("&")[0].trim()).atZone(ZoneId.of("GMT+8"))
                    .toInstant().toEpochMilli();
        } catch (RuntimeException ex) {
            return -1;
        }
    }

    /** Turns raw sleep states into sleeps; sleeps with no minutes are dropped. */
    static List<Sleep> sessions(List<long[]> raw, int device) {
        raw.sort((a, b) -> Long.compare(a[0], b[0]));
        List<Sleep> out = new ArrayList<>();
        long start = -1, prev = 0;
        int state = -1;
        int[] min = new int[3]; // deep, light, awake
        for (long[] r : raw) {
            long t = r[0];
            int type = (int) r[1];
            if (start >= 0 && state >= 0) {
                min[state == 0 ? 0 : state == 1 ? 1 : 2] += (int) ((t - prev) / 60000);
            }
            if (type == 16 || type == 17) {
                if (start >= 0) add(out, start, type == 17 ? t : prev, min, device);
                start = type == 16 ? t : -1;
                state = -1;
                min = new int[3];
            } else if (type >= 0 && type <= 4) {
                if (start < 0) start = t;
                state = type;
            }
            prev = t;
        }
        if (start >= 0) add(out, start, prev, min, device);
        return out;
    }

    private static void add(List<Sleep> out, long start, long end, int[] min, int device) {
        if (min[0] + min[1] + min[2] > 0) out.add(new Sleep(start, end, min[0], min[1], min[2], device));
    }

    // ---- reads ----

    /** #11: the last day with steps, and the step chart of the days up to it. */
    static JSONObject step(Data d) {
        TreeMap<LocalDate, double[]> days = new TreeMap<>();
        for (Sport s : d.sport.values()) {
            double[] v = days.computeIfAbsent(day(s.time), k -> new double[3]);
            v[0] += s.step;
            v[1] += s.distance;
            v[2] += s.calories;
        }
        JSONArray chart = new JSONArray();
        if (days.isEmpty()) {
            return o("stepDataVo", o("date", ymd(LocalDate.now()),
                    "stepVo", vo(-1, "步", "0"), "distanceVo", vo(-1, "km", "0"),
                    "calorieVo", vo(-1, "kcal", "0")), "stepChartsVos", chart);
        }
        LocalDate last = days.lastKey();
        double[] v = days.get(last);
        for (LocalDate x = last.minusDays(CHART_DAYS - 1); !x.isAfter(last); x = x.plusDays(1)) {
            double[] dv = days.get(x);
            chart.put(o("date", ymd(x), "step", dv == null ? 0 : (int) dv[0]));
        }
        return o("stepDataVo", o("date", ymd(last),
                "stepVo", vo(2000, "步", String.valueOf((int) v[0])),
                "distanceVo", vo(2, "km", km(v[1])),
                "calorieVo", vo(3, "kcal", String.valueOf(Math.round(v[2])))),
                "stepChartsVos", chart);
    }

    /** #12: the latest reading and the highest, mean and lowest of its day. */
    static JSONObject heartRate(Data d) {
        List<Heart> day = lastHeartDay(d);
        if (day.isEmpty()) {
            return o("heartRate", -1);
        }
        Heart latest = day.get(day.size() - 1);
        int hi = Integer.MIN_VALUE, lo = Integer.MAX_VALUE;
        long sum = 0;
        for (Heart h : day) {
            hi = Math.max(hi, h.rate);
            lo = Math.min(lo, h.rate);
            sum += h.rate;
        }
        return o("heartRate", latest.rate, "dataTime", stamp(latest.time), "highest", hi,
                "avg", Math.round((double) sum / day.size()), "minimum", lo,
                "longTime", time(latest.time));
    }

    /**
     * #13: the readings of the chart's window, oldest first: the 12 hours that start 11 hours
     * before the current hour.
     */
    static JSONArray heartCharts(Data d) {
        long from = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).minusHours(11)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JSONArray a = new JSONArray();
        for (Heart h : d.heart.tailMap(from).values()) a.put(o("dataTime", stamp(h.time), "heartRate", h.rate));
        return a;
    }

    private static List<Heart> lastHeartDay(Data d) {
        List<Heart> out = new ArrayList<>();
        if (d.heart.isEmpty()) return out;
        LocalDate last = day(d.heart.lastKey());
        for (Heart h : d.heart.values()) if (day(h.time).equals(last)) out.add(h);
        return out;
    }

    /** #14: the workouts of a type, newest first, one page. */
    static JSONArray workouts(Data d, int type, int page, long userId) {
        List<Workout> all = new ArrayList<>();
        for (Workout w : d.workouts.descendingMap().values()) if (w.type == type) all.add(w);
        JSONArray a = new JSONArray();
        for (Workout w : Backend.page(all, page)) {
            a.put(o("userId", userId, "startTime", stamp(w.start), "endTime", stamp(w.end),
                    "dataTime", stamp(w.end), "date", ymd(day(w.start)),
                    "distanceVo", vo(2, "km", km(w.distance)),
                    "timeVo", vo(4, "min", String.valueOf(Math.round(w.seconds / 60.0))),
                    "paceVo", vo(5, "s/km", String.valueOf(w.pace)),
                    "calorieVo", vo(3, "kcal", String.valueOf(Math.round(w.calories)))));
        }
        return a;
    }

    /** #15: km per day of a workout type, the last day with one and the six before it. */
    static JSONArray workoutCharts(Data d, int type) {
        TreeMap<LocalDate, Double> days = new TreeMap<>();
        for (Workout w : d.workouts.values()) {
            if (w.type == type) days.merge(day(w.start), w.distance, Double::sum);
        }
        JSONArray a = new JSONArray();
        if (days.isEmpty()) return a;
        LocalDate last = days.lastKey();
        for (LocalDate x = last.minusDays(CHART_DAYS - 1); !x.isAfter(last); x = x.plusDays(1)) {
            a.put(o("date", ymd(x), "distance", Math.round(days.getOrDefault(x, 0.0) / 10) / 100.0));
        }
        return a;
    }

    /** #16: the sleeps, newest first, one page; a sleep counts to the day it ends on. */
    static JSONArray sleeps(Data d, int page, Integer device) {
        List<Sleep> all = new ArrayList<>();
        for (Sleep s : d.sleep.descendingMap().values()) {
            if (device == null || s.device == device) all.add(s);
        }
        JSONArray a = new JSONArray();
        for (Sleep s : Backend.page(all, page)) {
            a.put(o("dataTime", (long) ymd(day(s.end)), "sleepTime", s.deep + s.light,
                    "deepTime", s.deep, "shallowTime", s.light,
                    "startTime", time(s.start), "endTime", time(s.end)));
        }
        return a;
    }

    /** #17: deep and light minutes per day, the last day with sleep and the six before it. */
    static JSONArray sleepCharts(Data d) {
        TreeMap<LocalDate, int[]> days = new TreeMap<>();
        for (Sleep s : d.sleep.values()) {
            int[] v = days.computeIfAbsent(day(s.end), k -> new int[2]);
            v[0] += s.deep;
            v[1] += s.light;
        }
        JSONArray a = new JSONArray();
        if (days.isEmpty()) return a;
        LocalDate last = days.lastKey();
        for (LocalDate x = last.minusDays(CHART_DAYS - 1); !x.isAfter(last); x = x.plusDays(1)) {
            int[] v = days.getOrDefault(x, new int[2]);
            a.put(o("dataTime", (long) ymd(x), "deepTime", v[0], "shallowTime", v[1]));
        }
        return a;
    }

    // ---- helpers ----

    private static JSONObject vo(int indicatorId, String unit, String value) {
        return o("indicatorId", indicatorId, "unit", unit, "value", value);
    }

    private static String km(double metres) {
        return String.format(Locale.ROOT, "%.2f", metres / 1000);
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static int ymd(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    /** 14-digit yyyyMMddHHmmss as a number. */
    static long stamp(long ms) {
        return Long.parseLong(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
    }

    private static String time(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static List<JSONObject> items(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject r = a.optJSONObject(i);
            if (r != null) out.add(r);
        }
        return out;
    }
}
