/*
 * Answers each command byte from in-memory state: answer() masks the command and action to
 * unsigned values, turns a null payload into an empty one, and dispatches in answerFor, where
 * action 0x71 means a write and anything else a read. The result is a list of reply payloads, one
 * per frame, or null for an unknown command. After dispatch, each entry queued by failNext or
 * loseFirstRecord is used up by one matching answer, which it empties or strips of its first
 * frame. The constructor seeds default settings and sample health records timed from the current
 * clock.
 */
package stubs.watch;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in watch, part 2 (a test/start stand-in, not the product): the state and the answers of
 * the stand-in watch for the settings, health-record, reminder, binding, calendar and push
 * commands and the custom quick replies (6F frames; layouts in the command classes of cn.selnorex.bluetooth.b.*,
 * command.data/custom/setting/config/notify). StandInWatch hands it every "6F" frame; it answers
 * from what it holds: what was set reads back, records it holds are counted and sent one frame per
 * record, deletes empty them.
 */
public class WatchRecords {

    /** One sport record (SportBT layout). */
    public static final class Sport {
        public int step, calories, distance, sportTime;
        public long timeStamp;

        public Sport(int step, int calories, int distance, int sportTime, long timeStamp) {
            this.step = step;
            this.calories = calories;
            this.distance = distance;
            this.sportTime = sportTime;
            this.timeStamp = timeStamp;
        }
    }

    /** One sleep record: 16 start, 17 end, 0 deep, 1 light, 2-4 awake. */
    public static final class Sleep {
        public int type;
        public long timeStamp;

        public Sleep(int type, long timeStamp) {
            this.type = type;
            this.timeStamp = timeStamp;
        }
    }

    /** One heart-rate record. */
    public static final class HeartRate {
        public int avg;
        public long timeStamp;

        public HeartRate(int avg, long timeStamp) {
            this.avg = avg;
            this.timeStamp = timeStamp;
        }
    }

    /** One workout record (RealTimeSportBT layout). */
    public static final class Workout {
        public long start, end;
        public int type, step, calories, distance, sportTime, heartRateAvg, pace, speedShift, oneLapTimes;

        public Workout(long start, long end, int type, int step, int calories, int distance, int sportTime,
                       int heartRateAvg, int pace) {
            this.start = start;
            this.end = end;
            this.type = type;
            this.step = step;
            this.calories = calories;
            this.distance = distance;
            this.sportTime = sportTime;
            this.heartRateAvg = heartRateAvg;
            this.pace = pace;
        }
    }

    /** One reminder of the flat reminder commands (0x91-0x94, 0x97): all fields of all variants. */
    public static final class Reminder {
        public int type, year, month, day, hour, min, cycle, shock, repeatType, repeatValue;
        public boolean enable;
        public String content = "";
    }

    /** One reminder of ReminderNewCommand (0x98): its id and tag-length-value bytes. */
    public static final class ReminderEx {
        public int id;
        public byte[] tlv;

        ReminderEx(int id, byte[] tlv) {
            this.id = id;
            this.tlv = tlv;
        }

        /** Value of tag 0 (reminder type); 0 is an alarm clock. */
        public int type() {
            for (int pos = 0; pos + 2 <= tlv.length; pos += 2 + (tlv[pos + 1] & 0xff)) {
                if (tlv[pos] == 0) return tlv[pos + 2] & 0xff;
            }
            return -1;
        }
    }

    /** Flags of the flat reminder variants by command byte: date, shock, repeat. */
    private static final Map<Integer, boolean[]> REMINDER_LAYOUTS = new HashMap<>();

    static {
        REMINDER_LAYOUTS.put(0x91, new boolean[]{false, false, false});
        REMINDER_LAYOUTS.put(0x92, new boolean[]{true, false, false});
        REMINDER_LAYOUTS.put(0x93, new boolean[]{false, true, false});
        REMINDER_LAYOUTS.put(0x97, new boolean[]{true, true, false});
        REMINDER_LAYOUTS.put(0x94, new boolean[]{true, true, true});
    }

    // ---- what the watch holds ----
    public String deviceType = "SW-1";
    public String softVersion = "V1.2.0";
    public String build = "V1.2.0 build 0325";
    public String deviceInfo = "SW-1;HW 2.1;FW V1.2.0;BLE 5.0";
    /** Plain settings by command byte: what was set, as the query answers it. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public final byte[] shocks = new byte[10];
    public final int[] goals = {8000, 300, 5000, 480, 60};
    public long switchMask;
    public int initFlag;
    /** Binding started: 0 none, 1 by button, 2 by QR code. */
    public int bindStep;
    public String uid = "";
    public final List<Sport> sports = new ArrayList<>();
    public final List<Sleep> sleeps = new ArrayList<>();
    public final List<HeartRate> heartRates = new ArrayList<>();
    public final List<Workout> workouts = new ArrayList<>();
    public Workout currentWorkout;
    public final List<Reminder> reminders = new ArrayList<>();
    public final List<ReminderEx> reminderExs = new ArrayList<>();
    /** Custom faces: id (2 bytes, as hex) -> slot. */
    public final Map<String, Integer> faces = new LinkedHashMap<>();
    public static final long FACE_ADDRESS = 0x00200000L;
    /** Calendar entries (0x9B payloads), month view (0x9C), contacts (0x5A payloads). */
    public final List<byte[]> calendarDays = new ArrayList<>();
    public byte[] calendarMonth;
    public final List<byte[]> contacts = new ArrayList<>();
    /** Custom quick replies (0xDA / 0xDB): index -> {crc (the id the phone gives it), UTF-8 text}. */
    public final Map<Integer, Object[]> replies = new java.util.TreeMap<>();
    /** Notification pushes (0x70-0x78): command byte and payload, in arrival order. */
    public final List<byte[]> pushes = new ArrayList<>();
    /** Command bytes whose next answer is an empty payload (a reply the commands reject). */
    private final List<Integer> failNext = new ArrayList<>();
    /** Command bytes whose next answer of several records loses its first frame on the air. */
    private final List<Integer> loseFirst = new ArrayList<>();

    public WatchRecords() {
        settings.put(0x04, new byte[]{(byte) 0xEA, 0x07, 1, 1, 0, 0, 0, 4, 0, 1, 8, 0});
        settings.put(0x06, new byte[]{0, 22, 0, 7, 0});
        settings.put(0x07, new byte[]{1});
        settings.put(0x0B, new byte[]{2});
        settings.put(0x0D, new byte[]{5});
        settings.put(0x0F, new byte[]{3});
        settings.put(0x10, new byte[]{1});
        settings.put(0x11, new byte[]{0});
        settings.put(0x1B, new byte[]{1});
        settings.put(0x52, new byte[]{1, 22, 0, 7, 0});
        settings.put(0x53, new byte[]{0});
        settings.put(0x54, new byte[]{50, (byte) 160, 0});
        settings.put(0x55, new byte[]{0x1F, 9, 0, 18, 0, 60, (byte) 0xF4, 0x01});
        settings.put(0x56, new byte[]{0});
        settings.put(0x57, new byte[]{0});
        settings.put(0x58, new byte[]{0});
        // records the watch holds, seconds since 1970, as worn today: the night's sleep, then a run,
        // the day's steps and heart rate, and a ride that ends half an hour before the watch is
        // made; before 05:00 they end at midnight instead, so that all of them fall on one date
        long now = System.currentTimeMillis() / 60000 * 60;
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long day = (now - 5 * 3600 < midnight ? midnight : now) - 3 * 3600;
        long night = day - 10 * 3600;
        sleeps.add(new Sleep(16, night));
        sleeps.add(new Sleep(1, night));
        sleeps.add(new Sleep(0, night + 3600));
        sleeps.add(new Sleep(1, night + 3 * 3600));
        sleeps.add(new Sleep(17, night + 8 * 3600));
        sports.add(new Sport(1200, 45, 900, 900, day));
        sports.add(new Sport(3400, 120, 2500, 2400, day + 3600));
        heartRates.add(new HeartRate(72, day));
        heartRates.add(new HeartRate(95, day + 600));
        heartRates.add(new HeartRate(68, day + 1200));
        workouts.add(new Workout(day - 3600, day - 3600 + 1680, 1, 5600, 300, 5000, 1680, 151, 336));
        workouts.add(new Workout(day + 7200, day + 9000, 2, 4200, 210, 5100, 1800, 142, 353));
    }

    /** The next answer to {@code cmd} is an empty payload. */
    public void failNext(int cmd) {
        failNext.add(cmd);
    }

    /** The next answer of several records to {@code cmd} loses its first frame. */
    public void loseFirstRecord(int cmd) {
        loseFirst.add(cmd);
    }

    /**
     * The answers to one "6F" frame: reply payloads, one frame each, or null when {@code cmd} is
     * not one of the commands this part answers.
     */
    public List<byte[]> answer(int cmd, int action, byte[] p) {
        List<byte[]> out = answerFor(cmd & 0xff, action & 0xff, p == null ? new byte[0] : p);
        if (out != null && failNext.remove((Integer) (cmd & 0xff))) {
            out = one(new byte[0]);
        }
        if (out != null && out.size() > 1 && loseFirst.remove((Integer) (cmd & 0xff))) {
            out = out.subList(1, out.size());
        }
        return out;
    }

    private List<byte[]> answerFor(int cmd, int action, byte[] p) {
        boolean set = action == 0x71;
        switch (cmd) {
            case 0x03:
                return deviceInfo(p);
            case 0x04: case 0x06: case 0x07: case 0x0B: case 0x0D: case 0x0F: case 0x10: case 0x11: case 0x1B:
            case 0x52: case 0x53: case 0x54: case 0x55: case 0x56: case 0x57: case 0x58:
                if (set) settings.put(cmd, p.clone());
                return one(settings.get(cmd));
            case 0x0A:
                if (set && p.length >= 2 && (p[0] & 0xff) < shocks.length) shocks[p[0] & 0xff] = p[1];
                return one(shocks.clone());
            case 0x14:
                restoreFactory();
                return ok();
            case 0x15:
                return one(p.length >= 2 ? new byte[]{p[0], p[1]} : new byte[]{p.length > 0 ? p[0] : 0, 0});
            case 0x16: case 0x17: case 0xB9: case 0xD9:
                return ok();
            case 0x19:
                if (set) settings.put(cmd, p.clone());
                return one(settings.containsKey(cmd) ? settings.get(cmd) : new byte[]{1, 4, 0, 0, 0, 0});
            case 0x1D:
                return customFace(set, p);
            // ---- health ----
            case 0x41:
                return one(cat(le(sports.size(), 2), le(sleeps.size(), 2), le(heartRates.size(), 2), le(workouts.size(), 2)));
            case 0x42:
                return sportRecords();
            case 0x44:
                return sleepRecords();
            case 0x46:
                return one(le(heartRates.size(), 2));
            case 0x47: case 0x48:
                return heartRateRecords();
            case 0x4A:
                return one(le(workouts.size(), 2));
            case 0x4B:
                return workoutRecords();
            case 0x4D:
                return one(currentWorkout == null ? new byte[0] : workout(0, currentWorkout));
            case 0x43:
                sports.clear();
                return ok();
            case 0x45:
                sleeps.clear();
                return ok();
            case 0x49:
                if (p.length == 0 || p[0] == 0) heartRates.clear();
                return ok();
            case 0x4C:
                workouts.clear();
                return ok();
            case 0x4E:
                return new ArrayList<>();
            case 0x4F:
                return set ? ok() : one(le(0, 2));
            case 0x51:
                if (set && p.length >= 3 && (p[0] & 0xff) < goals.length) goals[p[0] & 0xff] = (p[1] & 0xff) | (p[2] & 0xff) << 8;
                return one(cat(le(goals[0], 2), le(goals[1], 2), le(goals[2], 2), le(goals[3], 2), le(goals[4], 2)));
            // ---- reminders, binding, switches, calendar ----
            case 0x90:
                return one(new byte[]{(byte) reminders.size()});
            case 0x91: case 0x92: case 0x93: case 0x94: case 0x97:
                return set ? writeReminder(REMINDER_LAYOUTS.get(cmd), p) : readReminders(REMINDER_LAYOUTS.get(cmd));
            case 0x98:
                return set ? writeReminderEx(p) : readReminderEx(p.length > 0 ? p[0] & 0xff : 0);
            case 0x99:
                return bind(set, p);
            case 0x9A:
                if (!set) return one(new byte[]{(byte) initFlag});
                if (bindStep == 0) return one(new byte[]{1}); // no binding started
                initFlag = 1;
                return ok();
            case 0x96:
                if (set && p.length >= 3 && p[0] == 1) {
                    long bit = 1L << (p[1] & 0xff);
                    switchMask = p[2] != 0 ? switchMask | bit : switchMask & ~bit;
                } else if (set && p.length >= 5 && p[0] == 2) {
                    switchMask = (p[1] & 0xff) | (p[2] & 0xff) << 8 | (p[3] & 0xff) << 16 | (long) (p[4] & 0xff) << 24;
                }
                return one(le(switchMask, 4));
            case 0x9B:
                calendarDays.add(p.clone());
                return ok();
            case 0x9C:
                calendarMonth = p.clone();
                return ok();
            case 0x9D:
                return one(p.length > 0 ? p.clone() : new byte[]{0});
            case 0x5A:
                contacts.add(p.clone());
                return ok();
            // ---- custom quick replies ----
            case 0xDA: {
                if (set) return ok();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(replies.size());
                for (Object[] r : replies.values()) out.writeBytes(le((Integer) r[0], 2));
                return one(out.toByteArray());
            }
            case 0xDB:
                return set ? setReply(p) : readReplies();
            // ---- notification pushes ----
            case 0x70: case 0x71: case 0x72: case 0x73: case 0x74: case 0x75: case 0x76: case 0x77: case 0x78:
                pushes.add(cat(new byte[]{(byte) cmd}, p));
                return ok();
            default:
                return null;
        }
    }

    // ---- answers ----

    private List<byte[]> deviceInfo(byte[] p) {
        int sel = p.length > 0 ? p[0] : 0;
        String text = sel == 0 ? deviceType : sel == 1 ? softVersion : sel == 5 ? build : deviceInfo;
        return one(cat(new byte[]{(byte) sel}, text.getBytes(StandardCharsets.UTF_8)));
    }

    private void restoreFactory() {
        initFlag = 0;
        bindStep = 0;
        uid = "";
        switchMask = 0;
        reminders.clear();
        reminderExs.clear();
        faces.clear();
    }

    private List<byte[]> customFace(boolean set, byte[] p) {
        String id = p.length >= 2 ? String.format("%02x%02x", p[set ? 1 : 0] & 0xff, p[set ? 2 : 1] & 0xff) : "";
        Integer slot = faces.get(id);
        if (set && slot == null) {
            slot = faces.size() + 1;
            faces.put(id, slot);
            return one(cat(new byte[]{(byte) (int) slot}, le(FACE_ADDRESS, 4)));
        }
        // a face the watch already has needs no image: slot 0
        return one(cat(new byte[]{(byte) (slot == null ? faces.size() + 1 : 0)}, le(FACE_ADDRESS, 4)));
    }

    private List<byte[]> sportRecords() {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < sports.size(); i++) {
            Sport s = sports.get(i);
            out.add(cat(le(i + 1, 2), le(s.step, 4), le(s.calories, 4), le(s.distance, 4), le(s.sportTime, 4), le(s.timeStamp, 4)));
        }
        return out;
    }

    private List<byte[]> sleepRecords() {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < sleeps.size(); i++) {
            out.add(cat(le(i + 1, 2), new byte[]{(byte) sleeps.get(i).type}, le(sleeps.get(i).timeStamp, 4)));
        }
        return out;
    }

    private List<byte[]> heartRateRecords() {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < heartRates.size(); i++) {
            out.add(cat(le(i + 1, 2), new byte[]{(byte) heartRates.get(i).avg}, le(heartRates.get(i).timeStamp, 4)));
        }
        return out;
    }

    private List<byte[]> workoutRecords() {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < workouts.size(); i++) {
            out.add(workout(i + 1, workouts.get(i)));
        }
        return out;
    }

    private static byte[] workout(int index, Workout w) {
        return cat(le(index, 2), le(w.start, 4), le(w.end, 4), new byte[]{(byte) w.type}, le(w.step, 4),
                le(w.calories, 4), le(w.distance, 4), le(w.sportTime, 4), new byte[]{(byte) w.heartRateAvg},
                le(w.pace, 2), le(w.speedShift, 2), le(w.oneLapTimes, 2));
    }

    private static int recordLength(boolean[] layout) {
        return 5 + (layout[0] ? 4 : 0) + (layout[1] ? 1 : 0) + (layout[2] ? 4 : 0);
    }

    private static Reminder readRecord(boolean[] layout, byte[] p, int pos) {
        Reminder r = new Reminder();
        r.type = p[pos++] & 0xff;
        if (layout[0]) {
            r.year = (p[pos] & 0xff) | (p[pos + 1] & 0xff) << 8;
            r.month = p[pos + 2] & 0xff;
            r.day = p[pos + 3] & 0xff;
            pos += 4;
        }
        r.hour = p[pos++] & 0xff;
        r.min = p[pos++] & 0xff;
        r.cycle = p[pos++] & 0xff;
        r.enable = p[pos++] != 0;
        if (layout[1]) r.shock = p[pos++] & 0xff;
        if (layout[2]) {
            r.repeatType = p[pos++] & 0xff;
            r.repeatValue = (p[pos] & 0xff) | (p[pos + 1] & 0xff) << 8 | (p[pos + 2] & 0xff) << 16;
        }
        return r;
    }

    private static byte[] writeRecord(boolean[] layout, Reminder r) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(r.type);
        if (layout[0]) out.writeBytes(cat(le(r.year, 2), new byte[]{(byte) r.month, (byte) r.day}));
        out.writeBytes(new byte[]{(byte) r.hour, (byte) r.min, (byte) r.cycle, (byte) (r.enable ? 1 : 0)});
        if (layout[1]) out.write(r.shock);
        if (layout[2]) out.writeBytes(cat(new byte[]{(byte) r.repeatType}, le(r.repeatValue, 3)));
        return out.toByteArray();
    }

    /** The stored reminder that a record sent by the phone names: same type, date and time. */
    private Reminder find(boolean[] layout, Reminder key) {
        for (Reminder r : reminders) {
            if (r.type == key.type && r.hour == key.hour && r.min == key.min
                    && (!layout[0] || (r.year == key.year && r.month == key.month && r.day == key.day))) {
                return r;
            }
        }
        return null;
    }

    private List<byte[]> writeReminder(boolean[] layout, byte[] p) {
        int n = recordLength(layout);
        int op = p.length > 0 ? p[0] : -1;
        if (op == 3) {
            reminders.clear();
            return ok();
        }
        if (p.length < 1 + n) return one(new byte[]{1});
        Reminder record = readRecord(layout, p, 1);
        if (op == 0) {
            record.content = new String(p, 1 + n, p.length - 1 - n, StandardCharsets.UTF_8).trim();
            reminders.add(record);
            return ok();
        }
        Reminder stored = find(layout, record);
        if (stored == null) return one(new byte[]{1});
        if (op == 2) {
            reminders.remove(stored);
        } else if (op == 1 && p.length >= 1 + 2 * n) {
            Reminder changed = readRecord(layout, p, 1 + n);
            changed.content = new String(p, 1 + 2 * n, p.length - 1 - 2 * n, StandardCharsets.UTF_8).trim();
            reminders.set(reminders.indexOf(stored), changed);
        }
        return ok();
    }

    private List<byte[]> readReminders(boolean[] layout) {
        List<byte[]> out = new ArrayList<>();
        for (int i = 0; i < reminders.size(); i++) {
            Reminder r = reminders.get(i);
            out.add(cat(new byte[]{(byte) (i + 1)}, writeRecord(layout, r), r.content.getBytes(StandardCharsets.UTF_8)));
        }
        return out;
    }

    private List<byte[]> writeReminderEx(byte[] p) {
        if (p.length < 2) return one(new byte[]{1});
        int op = p[0];
        int id = p[1] & 0xff;
        byte[] tlv = Arrays.copyOfRange(p, 2, p.length);
        ReminderEx stored = null;
        for (ReminderEx r : reminderExs) {
            if (r.id == id) stored = r;
        }
        if (op == 0) {
            if (stored != null) return one(new byte[]{1});
            reminderExs.add(new ReminderEx(id, tlv));
        } else if (op == 1 || op == 2) {
            if (stored == null) return one(new byte[]{1});
            if (op == 1) stored.tlv = tlv; else reminderExs.remove(stored);
        } else {
            reminderExs.clear();
        }
        return ok();
    }

    private List<byte[]> readReminderEx(int mode) {
        int alarms = 0;
        int maxId = 0;
        for (ReminderEx r : reminderExs) {
            if (r.type() == 0) alarms++;
            maxId = Math.max(maxId, r.id);
        }
        if (mode == 0) return one(new byte[]{(byte) (reminderExs.size() - alarms), (byte) alarms});
        if (mode == 4) return one(new byte[]{(byte) (maxId + 1)});
        List<byte[]> out = new ArrayList<>();
        int index = 0;
        for (ReminderEx r : reminderExs) {
            boolean alarm = r.type() == 0;
            if (mode == 1 || (mode == 2 && !alarm) || (mode == 3 && alarm)) {
                out.add(cat(new byte[]{(byte) ++index, (byte) r.id}, r.tlv));
            }
        }
        return out;
    }

    private List<byte[]> setReply(byte[] p) {
        if (p.length < 4) return one(new byte[]{1});
        int crc = (p[2] & 0xff) | (p[3] & 0xff) << 8;
        replies.put(p[1] & 0xff, new Object[]{crc, new String(p, 4, p.length - 4, StandardCharsets.UTF_8)});
        return ok();
    }

    /** One frame per reply: index, crc (LE u16), UTF-8 text; one empty frame when there are none. */
    private List<byte[]> readReplies() {
        List<byte[]> out = new ArrayList<>();
        for (Map.Entry<Integer, Object[]> e : replies.entrySet()) {
            out.add(cat(new byte[]{(byte) (int) e.getKey()}, le((Integer) e.getValue()[0], 2),
                    ((String) e.getValue()[1]).getBytes(StandardCharsets.UTF_8)));
        }
        return out.isEmpty() ? one(new byte[0]) : out;
    }

    private List<byte[]> bind(boolean set, byte[] p) {
        if (!set) return one(uid.getBytes(StandardCharsets.UTF_8));
        int sel = p.length > 0 ? p[0] : -1;
        if (sel == 1 || sel == 2) {
            // binding started by button (1) or QR code (2); bindEnd completes it
            bindStep = sel;
            return ok();
        }
        if (sel == 0 && p.length >= 5) {
            uid = String.valueOf((p[1] & 0xff) | (p[2] & 0xff) << 8 | (p[3] & 0xff) << 16 | (long) (p[4] & 0xff) << 24);
            return ok();
        }
        if (sel == 3) {
            uid = new String(p, 1, p.length - 1, StandardCharsets.UTF_8);
            return ok();
        }
        return one(new byte[]{1});
    }

    // ---- bytes ----

    private static List<byte[]> one(byte[] payload) {
        List<byte[]> out = new ArrayList<>();
        out.add(payload);
        return out;
    }

    private static List<byte[]> ok() {
        return one(new byte[]{0});
    }

    static byte[] le(long value, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
