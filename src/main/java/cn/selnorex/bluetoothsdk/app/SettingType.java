/*
 * Gathers the setting codes as constants on one interface, so every field is implicitly public,
 * static and final. Each group of constants is a separate code space, and most groups start again
 * at 0x00, so the same number means different things in different groups. The caller has to know
 * which group a value belongs to before reading it. Apart from the language strings, the switch
 * indices and the switch bit flags, values are plain ints.
 */
package cn.selnorex.bluetoothsdk.app;

public interface SettingType {


    /**
     * GPS actions use the consecutive codes 0 to 5. Code that loops over them or range-checks them
     * can rely on this block having no gaps.
     */
    int WORKOUT_GET_GPS_ACTION_START = 0;
    int WORKOUT_GET_GPS_ACTION_PAUSE = 1;
    int WORKOUT_GET_GPS_ACTION_RESUME = 2;
    int WORKOUT_GET_GPS_ACTION_STOP = 3;
    int WORKOUT_GET_GPS_ACTION_GET_DISTANCE = 4;
    int WORKOUT_GET_GPS_ACTION_CHECK_CONNECT_STATUS = 5;

    /**
     * power off mode
     */
    int POWER_OFF_MODE_HANDS_RUNNING = 0x00;// hands and running mode
    /**
     * The two power-off modes are 0x00 and 0x01, so a single-bit field is enough to tell them
     * apart.
     */
    int POWER_OFF_MODE_HANDS_RUNNING_AND_ACTIVITY_TRACKING = 0x01;//hands &running and activity tracking mode

    /**
     * unit
     */
    int UNIT_METRIC = 0x00;
    /**
     * Metric is 0x00 and inch is 0x01, which makes metric the zero value of any field that has not
     * been set.
     */
    int UNIT_INCH = 0x01;

    /**
     * screen format type
     */
    int SCREEN_FORMAT_HORIZONTAL = 0x00;
    int SCREEN_FORMAT_VERTICAL = 0x01;

    /**
     * time format type
     */
    int TIME_FORMAT_HIDE = 0x00;
    /**
     * 0x00 hides the time and any nonzero value shows it, so a check against TIME_FORMAT_HIDE
     * decides visibility before the 24-hour or 12-hour layout is chosen.
     */
    int TIME_FORMAT_24 = 0x01;
    int TIME_FORMAT_12 = 0x02;

    /**
     * date format type
     */
    int DATE_FORMAT_HIDE = 0x00;
    /**
     * 0x00 hides the date, and 0x01 to 0x07 each pick a field order taken from the name. For
     * example, DATE_FORMAT_DD_MM_YY is 2 and puts the day first, while DATE_FORMAT_MM_DD is 5 and
     * leaves out the year.
     */
    int DATE_FORMAT_YY_MM_DD = 0x01;
    int DATE_FORMAT_DD_MM_YY = 0x02;
    int DATE_FORMAT_MM_DD_YY = 0x03;
    int DATE_FORMAT_WEEK_MM_DD = 0x04;
    int DATE_FORMAT_MM_DD = 0x05;
    int DATE_FORMAT_DD_MM = 0x06;
    int DATE_FORMAT_YY_DD_MM = 0x07;


    /**
     * lunar calendar
     */
    int LUNAR_CALENDAR_HIDE = 0x00;
    int LUNAR_CALENDAR_SHOW = 0x01;

    /**
     * user name is show or hide
     */
    int USER_NAME_HIDE = 0x00;
    int USER_NAME_SHOW = 0x01;

    /**
     * heart rate
     */
    int HEART_RATE_HIDE = 0x00;
    int HEART_RATE_SHOW = 0x01;

    /**
     * battery
     */
    int BATTERY_HIDE = 0x00;
    int BATTERY_SHOW = 0x01;

    /**
     * repeat type
     */
    int REPEAT_TYPE_NO_REPEAT = 0x00;
    /**
     * After 0x00 (no repeat), the codes 0x01 to 0x04 run from the shortest period to the longest:
     * day, week, month, year.
     */
    int REPEAT_TYPE_DAY = 0x01;
    int REPEAT_TYPE_WEEK = 0x02;
    int REPEAT_TYPE_MONTH = 0x03;
    int REPEAT_TYPE_YEAR = 0x04;


    /**
     * reminder action
     */
    int REMINDER_ACTION_NEW = 0x00;
    /**
     * These actions cover create, edit, delete one and delete all as 0x00 to 0x03. A delete-one
     * action needs some way of naming the reminder, which these constants do not carry.
     */
    int REMINDER_ACTION_CHANGE = 0x01;
    int REMINDER_ACTION_DELETE_ONE = 0x02;
    int REMINDER_ACTION_DELETE_ALL = 0x03;

    /**
     * extended reminder action and check type
     */
    int REMINDER_EX_ACTION_NEW = 0x00;
    int REMINDER_EX_ACTION_CHANGE = 0x01;
    int REMINDER_EX_ACTION_DELETE_ONE = 0x02;
    int REMINDER_EX_ACTION_DELETE_ALL_REMIND = 0x03;
    int REMINDER_EX_ACTION_DELETE_ALL_ALARM = 0x03;
    int REMINDER_EX_ACTION_DELETE_ALL_REMIND_ALARM = 0x03;
    /**
     * Check types start at 0x01, not 0x00 like the actions above, so 0 is not a valid check type
     * in this group.
     */
    int REMINDER_EX_CHECK_TYPE_GET_REMIND_ALARM_DATA = 0x01;
    int REMINDER_EX_CHECK_TYPE_GET_REMIND_DATA = 0x02;
    int REMINDER_EX_CHECK_TYPE_GET_ALARM_DATA = 0x03;
    int REMINDER_EX_CHECK_TYPE_GET_NEW_ID = 0x04;

    /**
     * all remind function id
     */
    int REMINDER_EAT = 0x00;
    /**
     * The reminder function ids run without gaps from 0x00 to 0x09, ten ids in all.
     */
    int REMINDER_MEDICINE = 0x01;
    int REMINDER_DRINK = 0x02;
    int REMINDER_SLEEP = 0x03;
    int REMINDER_AWAKE = 0x04;
    int REMINDER_SPORT = 0x05;
    int REMINDER_MEETING = 0x06;
    int REMINDER_CUSTOM = 0x07;
    int REMINDER_BILLS = 0x08;
    int REMINDER_PERSONNEL = 0x09;

    /**
     * switch type
     */
    int SWITCH_ANTI_LOST = 0x00;
    /**
     * The switch indices run from 0x00 to 0x13, twenty in all. Each index equals the bit position
     * of the matching SWITCH_FLAG constant below, so the flag for index n is 1 << n.
     * INACTIVITY_ALERT at index 10 pairs with SWITCH_FLAG_SEDENTARY.
     */
    int SWITCH_AUTO_SYNC = 0x01;
    int SWITCH_SLEEP = 0x02;
    int SWITCH_SLEEP_STATE = 0x03;
    int SWITCH_INCOME_CALL = 0x04;
    int SWITCH_MISS_CALL = 0x05;
    int SWITCH_SMS = 0x06;
    int SWITCH_SOCIAL = 0x07;
    int SWITCH_MAIL = 0x08;
    int SWITCH_CALENDAR = 0x09;
    int SWITCH_INACTIVITY_ALERT = 0x0A;
    int SWITCH_LOW_POWER = 0x0B;
    int SWITCH_SECOND_REMIND = 0x0C;
    int SWITCH_RING = 0x0D;
    int SWITCH_RAISE_WAKE = 0x0E;
    int SWITCH_GOAL_ACHIEVE = 0x0F;
    int SWITCH_REAL_HEART_RATE = 0x10;
    int SWITCH_SUPER_ALARM_CLOCK = 0x11;
    int SWITCH_HEART_RATE_MONITOR = 0x12;
    int SWITCH_THREE_AXES_SENSOR = 0x13;

    /**
     * Each flag sets one bit, so several switches fold into one long with bitwise OR and are
     * tested with AND. Each shift is worked out as an int and then widened to long. That holds for
     * bits 0 to 19, but a new flag at bit 31 or higher needs a long operand such as 1L.
     */
    long SWITCH_FLAG_ANTI_LOST = 0x01;
    long SWITCH_FLAG_AUTO_SYNC = 0x01 << 1;
    long SWITCH_FLAG_SLEEP = 0x01 << 2;
    long SWITCH_FLAG_SLEEP_STATE = 0x01 << 3;
    long SWITCH_FLAG_INCOME_CALL = 0x01 << 4;
    long SWITCH_FLAG_MISS_CALL = 0x01 << 5;
    /**
     * Worked example: SMS is 1 << 6 = 64 and MAIL is 1 << 8 = 256, so enabling both gives 320, and
     * (320 & SWITCH_FLAG_SMS) != 0 tests true.
     */
    long SWITCH_FLAG_SMS = 0x01 << 6;
    long SWITCH_FLAG_SOCIAL = 0x01 << 7;
    long SWITCH_FLAG_MAIL = 0x01 << 8;
    long SWITCH_FLAG_CALENDAR = 0x01 << 9;
    long SWITCH_FLAG_SEDENTARY = 0x01 << 10;
    long SWITCH_FLAG_LOW_POWER = 0x01 << 11;
    long SWITCH_FLAG_SECOND_REMIND = 0x01 << 12;
    long SWITCH_FLAG_RING = 0x01 << 13;
    long SWITCH_FLAG_RAISE_WAKE = 0x01 << 14;
    long SWITCH_FLAG_GOAL_ACHIEVE = 0x01 << 15;
    long SWITCH_FLAG_REAL_HEART_RATE = 0x01 << 16;
    long SWITCH_FLAG_SUPER_ALARM_CLOCK = 0x01 << 17;
    long SWITCH_FLAG_HEART_RATE_MONITOR = 0x01 << 18;
    long SWITCH_FLAG_THREE_AXES_SENSOR = 0x01 << 19;
    /**
     * button fun index
     */
    int BUTTON_ID_ALL = 0x00;
    /**
     * Button id 0x00 stands for all buttons together. The ids 0x01 to 0x04 pick a single button or
     * click kind.
     */
    int BUTTON_ID_UP = 0x01;
    int BUTTON_ID_DOWN = 0x02;
    int BUTTON_ID_OTS_CLICK = 0x03;
    int BUTTON_ID_OTS_CLICK_LONG = 0x04;
    /**
     * button fun type
     */
    int BUTTON_FUN_NONE = 0x00;
    /**
     * 0x00 leaves a button with no function, and the functions themselves fill 0x01 to 0x13
     * without gaps.
     */
    int BUTTON_FUN_TURN_OFF_THE_SCREEN = 0x01;
    int BUTTON_FUN_HEART_RATE = 0x02;
    int BUTTON_FUN_CALENDAR = 0x03;
    int BUTTON_FUN_MUSIC_CONTROL = 0x04;
    int BUTTON_FUN_TIMER = 0x05;
    int BUTTON_FUN_CAMERA_REMOTE = 0x06;
    int BUTTON_FUN_ALARM = 0x07;
    int BUTTON_FUN_WEATHER = 0x08;
    int BUTTON_FUN_HOME_TIMEZONE = 0x09;
    int BUTTON_FUN_NOTIFICATION_LIST = 0x0A;
    int BUTTON_FUN_SMS_LIST = 0x0B;
    /**
     * This constant keeps its lowercase name while its value, 0x0C, sits between the SMS list and
     * missed calls.
     */
    int button_fun_stop_watch = 0x0C;
    int BUTTON_FUN_MISSED_CALLS = 0x0D;
    int BUTTON_FUN_ACTIVITY_DATA = 0x0E;
    int BUTTON_FUN_SLEEP_DATA = 0x0F;
    int BUTTON_FUN_FIND_MY_PHONE = 0x10;
    int BUTTON_FUN_DO_NOT_DISTURB = 0x11;
    int BUTTON_FUN_SLIENT_MODE = 0x12;
    int BUTTON_FUN_FLIGHT_MODE = 0x13;

    /**
     * user custom watch face
     */
    int CUSTOMIZE_REPLY_NEW = 0x00;
    /**
     * The reply actions are 0x00 to 0x02. The two size constants below are decimal pixel-style
     * values, 180 and 140, not codes in the same range.
     */
    int CUSTOMIZE_REPLY_CHANGE = 0x01;
    int CUSTOMIZE_REPLY_DELETE = 0x02;
    int CUSTOMIZE_WATCH_FACE_SIZE_180 = 180;
    int CUSTOMIZE_WATCH_FACE_SIZE_140 = 140;


    /**
     * reminder protocol
     */
    int REMINDER_PROTOCOL_BASE = 0x00;
    /**
     * Each step adds fields to the base reminder: date at 0x01, shock at 0x02, both at 0x03, and
     * both plus repeat at 0x04. A higher code therefore implies that the fields named before it
     * are present, except that 0x02 has no date.
     */
    int REMINDER_PROTOCOL_BASE_WITH_DATE = 0x01;
    int REMINDER_PROTOCOL_BASE_WITH_SHOCK = 0x02;
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK = 0x03;
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK_REPEAT = 0x04;

    /**
     * shock mode
     */
    int SHOCK_MODE_NO_SHOCK = 0x00;
    /**
     * 0x00 means no shock. 0x01 to 0x08 are vibration patterns, 0x09 to 0x0B are sound only, 0x0C
     * and 0x0D mix the two, and 0x0E is mute.
     */
    int SHOCK_MODE_SIGNAL_LONG_SHOCK = 0x01;
    int SHOCK_MODE_SIGNAL_SHORT_SHOCK = 0x02;
    int SHOCK_MODE_INTERVAL_TWO_LONG_SHOCK = 0x03;
    int SHOCK_MODE_INTERVAL_TWO_SHORT_SHOCK = 0x04;
    int SHOCK_MODE_INTERVAL_LONG_SHORT_SHOCK = 0x05;
    int SHOCK_MODE_ALWAYS_LONG_SHOCK = 0x06;
    int SHOCK_MODE_ALWAYS_SHORT_SHOCK = 0x07;
    int SHOCK_MODE_INTERVAL_FIVE_LONG_SHOCK = 0x08;
    int SHOCK_MODE_SIGNAL_SOUND = 0x09;
    int SHOCK_MODE_TWO_SOUND = 0x0A;
    int SHOCK_MODE_ALWAYS_SOUND = 0x0B;
    int SHOCK_MODE_ONE_SHOCK_SOUND = 0x0C;
    int SHOCK_MODE_ALWAYS_SHOCK_SOUND = 0x0D;
    int SHOCK_MODE_MUTE = 0x0E;

    /**
     * shock type
     */
    int SHOCK_TYPE_ANTI = 0x00;
    /**
     * The shock types 0x00 to 0x07 name which event a shock mode is attached to, kept apart from
     * the pattern codes above.
     */
    int SHOCK_TYPE_ALARM = 0x01;
    int SHOCK_TYPE_INCOME_CALL = 0x02;
    int SHOCK_TYPE_MISS_CALL = 0x03;
    int SHOCK_TYPE_SMS = 0x04;
    int SHOCK_TYPE_SOCIAL = 0x05;
    int SHOCK_TYPE_EMAIL = 0x06;
    int SHOCK_TYPE_CALEADAR = 0x07;

    /**
     * message title
     */
    int MESSAGE_MISS_CALL = 0x00;
    /**
     * These values are not in declaration order: GMAIL (0x0E) is declared after MESSENGER (0x0F),
     * and BOOKING (0x17) after AIRBNB (0x18). No name here uses 0x16 or 0x31, so any lookup has to
     * go by value rather than by position.
     */
    int MESSAGE_SMS = 0x01;
    int MESSAGE_SOCIAL = 0x02;
    int MESSAGE_EMAIL = 0x03;
    int MESSAGE_SCHEDULE = 0x04;
    int MESSAGE_INCOME_CALL = 0x05;
    int MESSAGE_OFFHOOK = 0x06;
    int MESSAGE_WECHAT = 0x07;
    int MESSAGE_VIBER = 0x08;
    int MESSAGE_SNAPCHAT = 0x09;
    int MESSAGE_WHATSAPP = 0x0A;
    int MESSAGE_QQ = 0x0B;
    int MESSAGE_FACEBOOK = 0x0C;
    int MESSAGE_HANGOUTS = 0x0D;
    int MESSAGE_MESSENGER = 0x0F;
    int MESSAGE_GMAIL = 0x0E;
    int MESSAGE_INSTAGRAM = 0x10;
    int MESSAGE_TWITTER = 0x11;
    int MESSAGE_LINKEDIN = 0x12;
    int MESSAGE_UBER = 0x13;
    int MESSAGE_LINE = 0x14;
    int MESSAGE_SKYPE = 0x15;
    int MESSAGE_AIRBNB = 0x18;
    int MESSAGE_BOOKING = 0x17;
    int MESSAGE_FLIPBOARD = 0x19;
    int MESSAGE_TELEGRAM = 0x1A;
    int MESSAGE_PANDORA = 0x1B;
    int MESSAGE_SPOTIFY = 0x1C;
    int MESSAGE_DROPBOX = 0x1D;
    int MESSAGE_SHAZAM = 0x1E;
    int MESSAGE_LIFT = 0x1F;
    int MESSAGE_WAZE = 0x20;
    int MESSAGE_SLACK = 0x21;
    int MESSAGE_DELIVEROO = 0x22;
    int MESSAGE_PINTREST = 0x23;
    int MESSAGE_NETFLIX = 0x24;
    int MESSAGE_YOUTUBE = 0x25;
    int MESSAGE_GOOGLEMAP = 0x26;
    int MESSAGE_LYFT = 0x27;
    int MESSAGE_VENMO = 0x28;
    int MESSAGE_PAYPAL = 0x29;
    int MESSAGE_AIRFRANCE = 0x2A;
    int MESSAGE_BFMTV = 0x2B;
    int MESSAGE_BUSINESSINSIDER = 0x2C;
    int MESSAGE_CNNBREAKING = 0x2D;
    int MESSAGE_IGENERATION = 0x2E;
    int MESSAGE_LEMONDE = 0x2F;
    int MESSAGE_SPARK = 0x30;
    int MESSAGE_ESPN = 0x32;
    int MESSAGE_VENMO_EX = 0x33;
    int MESSAGE_CASH = 0x34;
    int MESSAGE_TINDER = 0x35;
    int MESSAGE_BUMBLE = 0x36;
    int MESSAGE_BANKOFAMERICAMOBILE = 0x37;
    int MESSAGE_WELLSFARGOMOBILE = 0x38;
    int MESSAGE_OUTLOOK = 0x39;
    int MESSAGE_LEFIGARO = 0x3A;
    int MESSAGE_MORANDINIBLOG = 0x3B;
    int MESSAGE_INDIEGOGO = 0x3C;
    int MESSAGE_KICKSTARTER = 0x3D;
    int MESSAGE_STRIPEDASHBOARD = 0x3E;
    int MESSAGE_KLM = 0x3F;
    int MESSAGE_EASYJET = 0x40;
    int MESSAGE_SWISS = 0x41;
    int MESSAGE_LUFTHANSA = 0x42;
    /**
     * This name is lowercase but takes part in the same sequence of codes, at 0x43.
     */
    int message_americanairlines = 0x43;
    int MESSAGE_FLYDELTA = 0x44;
    int MESSAGE_JETSMARTER = 0x45;
    int MESSAGE_DIDI = 0x46;
    int MESSAGE_UBEREATS = 0x47;
    int MESSAGE_OPENTABLE = 0x48;
    int MESSAGE_MENTION = 0x49;
    int MESSAGE_SWISSQUOTE = 0x4A;
    int MESSAGE_DIAGRALCONNECT = 0x4B;
    int MESSAGE_NEST = 0x4C;
    int MESSAGE_NETATMOSECURITY = 0x4D;
    int MESSAGE_UBSFINANCIAL = 0x4E;
    int MESSAGE_N26MOBILEBANK = 0x4F;
    int MESSAGE_KAKAOTALK = 0x50;

    /**
     * weather type
     */
    int WEATHER_MOSTLY_CLOUDY = 0x00;
    /**
     * Within this block several names share one value, for example RAINY and RAIN_AND_SNOW are
     * both 0x04 and TORNADO is 0x00 like MOSTLY_CLOUDY. A value read back can therefore match more
     * than one name, and a Java switch cannot list two of them as separate case labels.
     */
    int WEATHER_CLOUDY = 0x01;
    int WEATHER_SUNNY = 0x02;
    int WEATHER_WINDY = 0x03;
    int WEATHER_RAINY = 0x04;
    int WEATHER_RAIN_AND_SNOW = 0x04;
    int WEATHER_SHOWY = 0x05;
    int WEATHER_UNAVAILABLE = 0x05;
    int WEAHTER_FREEZING_RAIN = 0x06;
    int WEATHER_DRIZZLE = 0x07;
    int WEATHER_NIGHT_CLOUDY = 0x07;
    int WEATHER_THUNDER = 0x06;
    int WEATHER_THUNDERSTORM = 0x03;
    int WEATHER_SHOWERS = 0x08;
    int WEATHER_TYPHOON = 0x01;
    int WEATHER_HURRICANE = 0x02;
    int WEATHER_TORNADO = 0x00;

    int WEATHER_NIGHT_CLEAR = 0x08;
    int WEATHER_NIGHT_RAIN = 0x09;
    int WEATHER_SNOW_FFLURRIES = 0x09;
    int WEATHER_BLOWING_SNOW = 0x0A;
    int WEATHER_HEAVY_RAIN = 0x0A;
    int WEATHER_LIGHT_RAIN = 0x0B;
    int WEATHER_SNOW = 0x0B;
    int WEATHER_HEAVY_SNOW = 0x0C;
    int WEATHER_LIGHT_SNOW = 0x0D;


    /**
     * weather (new)
     */
    int WEAHTER_SLEET = 0x0C;
    /**
     * The newer weather codes span 0x0C to 0x18 and overlap the older block at 0x0C and 0x0D.
     * Which set a value comes from has to be known from context, and SUNNY (0x13) is declared last
     * although its value is not the highest.
     */
    int WEAHTER_WINDY = 0x0E;
    int WEAHTER_FOGGY = 0x0D;
    int WEAHTER_CLOUDY = 0x0F;
    int WEAHTER_PARTLY_CLOUDY_NIGHT = 0x10;
    int WEAHTER_PARTLY_CLOUDY_DAY = 0x11;
    int WEAHTER_CLEAR_NIGHT = 0x12;
    int WEAHTER_THUNDERSHOWERS = 0x14;
    int WEAHTER_HOT = 0x15;
    int WEAHTER_SCATTERED_THUNDERS = 0x16;
    int WEAHTER_SNOW_SHOWERS = 0x17;
    int WEAHTER_HEAVY_SNOW = 0x18;
    int WEAHTER_SUNNY = 0x13;

    /**
     * weather display mode
     */
    int WEATHER_DISPLAY_MODE_ONE_DAY_SMALL_ICON = 0x00;
    /**
     * Bit 0 picks one day (0) or five days (1), and bit 1 picks a small (0) or big (1) icon. For
     * example, 0x03 gives five days with a big icon.
     */
    int WEATHER_DISPLAY_MODE_FIVE_DAY_SMALL_ICON = 0x01;
    int WEATHER_DISPLAY_MODE_ONE_DAY_BIG_ICON = 0x02;
    int WEATHER_DISPLAY_MODE_FIVE_DAY_BIG_ICON = 0x03;

    /**
     * language
     */
    String LANGUAGE_EN = "en";
    /**
     * Languages are lowercase strings rather than int codes, so comparisons should use equals and
     * not ==.
     */
    String LANGUAGE_ZH = "zh";
    String LANGUAGE_TW = "tw";
    String LANGUAGE_HK = "hk";
    String LANGUAGE_MO = "mo";

    String LANGUAGE_FR = "fr";
    String LANGUAGE_DE = "de";
    String LANGUAGE_IT = "it";
    String LANGUAGE_NL = "nl";
    String LANGUAGE_ES = "es";
    String LANGUAGE_PL = "pl";
    String LANGUAGE_RU = "ru";
    String LANGUAGE_PT = "pt";
    String LANGUAGE_JA = "ja";
    String LANGUAGE_KO = "ko";
    String LANGUAGE_TH = "th";


}
