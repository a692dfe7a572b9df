/*
 * Declares the integer type codes and the two-method callback through which the Bluetooth SDK
 * hands results back to its caller. A success arrives through onSuccess tagged with one of the
 * TYPE_ constants, so an implementation can switch on that integer and read the variable data
 * array according to the type. A failure arrives through onFail with only an integer code. The
 * constants are implicitly public static final compile-time values, so they can serve as switch
 * case labels and are copied into the class files of code that uses them; changing a value means
 * recompiling that code.
 */
package cn.selnorex.bluetoothsdk.interfaces;

/**
 * Define data results callback function
 */

public interface ResultCallBack {
    /**
     * General type
     */
    int TYPE_CONNECT = 0;
    /**
     * TYPE_CONNECT and TYPE_DISCONNECT are the only codes below 100; every other constant here is
     * at least 100.
     */
    int TYPE_DISCONNECT = 1;
    /**
     * Get cmd type
     */
    int TYPE_GET_SN = 100;
    int TYPE_GET_DEVICE_VERSION = 101;
    int TYPE_GET_DEVICE_VERSION_WITH_BUILD = 102;
    int TYPE_GET_DEVICE_INFO = 103;
    int TYPE_GET_DEVICE_TIME = 104;
    /**
     * Declaration order does not follow numeric order: 106 comes right after 104, while 105 is
     * declared under the set heading below. Find a constant by its value, not by its position.
     */
    int TYPE_GET_TIME_SURFACE = 106;

    /**
     * Set cmd type
     */
    int TYPE_SET_DEVICE_TIME = 105;
    int TYPE_SET_TIME_SURFACE = 107;
    int TYPE_SET_TIME_FORMAT = 108;
    int TYPE_SET_TIME_FORMAT_AND_STYLE = 109;
    int TYPE_SET_SCREEN_FORMAT_AND_STYLE = 110;
    /**
     * Sits under the set heading although it is named as a get, so the group headings are only a
     * loose guide.
     */
    int TYPE_GET_BATTERY_POWER = 116;

    int TYPE_SEND_WEATHER = 133;
    int TYPE_SEND_WEATHER_EX = 180;
    int TYPE_GET_PRIMARY_SURFACE_DISPLAY = 112;
    int TYPE_GET_SCREEN_BRIGHTNESS = 114;
    int TYPE_GET_WORK_MODE = 129;
    int TYPE_GET_SHOCK_MODE = 119;
    int TYPE_GET_VOLUME = 117;
    int TYPE_GET_UNIT = 123;
    int TYPE_GET_LANGUAGE = 121;
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID = 164;
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID_EX = 168;
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_ADDRESS_EX = 169;
    int TYPE_GET_CUSTOMIZE_COUNT_CRC = 666;
    int TYPE_GET_CUSTOMIZE_REPLY = 667;
    int TYPE_GET_CUSTOMIZE_BUTTON = 148;
    int TYPE_GET_WEATHER_DISPLAY_MODE = 162;
    int TYPE_GET_ANALOG_MODE = 160;
    int TYPE_GET_NOTIFICATION_TEXT_SIZE = 158;
    int TYPE_GET_SECOND_TIME_ZONE = 156;
    int TYPE_GET_POWER_OFF_MODE = 154;
    int TYPE_GET_DO_NOT_DISTURB = 152;
    int TYPE_GET_SNOOZE_TIME = 150;
    int TYPE_GET_SPECIFIC_APPLICATION_UNIT = 146;
    int TYPE_GET_DRINK_WATER_TIME_INTERVAL = 144;
    int TYPE_GET_ACTIVITY_TRACKING = 142;
    int TYPE_GET_BRIGHT_SCREEN_TIME = 131;
    int TYPE_GET_SHOCK_STRENGTH = 127;
    int TYPE_GET_DEVICE_DISPLAY = 312;
    int TYPE_GET_PHOTO_ATTRIBUTE = 659;

    /**
     * The 300 range is used without a gap from 300 to 329, but its members are spread across the
     * interface; 316, for example, is declared much further down. No free value is left in that
     * span.
     */
    int TYPE_GET_TOTAL_HEART_RATE_COUNT = 315;
    int TYPE_GET_HEART_RATE_DATA = 317;
    int TYPE_GET_AUTO_HEART_RATE_FREQUENCY = 318;
    int TYPE_GET_HEART_RATE_ALARM_THRESHOLD = 320;
    int TYPE_GET_INACTIVITY_ALERT = 322;

    int TYPE_GET_ALL_SPORT_TYPE_COUNT = 307;
    int TYPE_GET_SPORT_SLEEP_MODE = 306;
    int TYPE_GET_GOAL_SETTING = 300;
    int TYPE_GET_SLEEP_DATA = 311;
    int TYPE_GET_SPORT_DATA = 309;
    int TYPE_GET_AUTO_SLEEP = 313;
    int TYPE_GET_CALORIES_TYPE = 324;
    int TYPE_GET_REMINDER_COUNT = 520;
    int TYPE_GET_REMINDER = 521;
    /**
     * User codes occupy 200 to 203, alternating get and set.
     */
    int TYPE_GET_USER_INFO = 200;
    int TYPE_GET_USAGE_HABITS = 202;
    int TYPE_GET_SWITCH_SETTING = 500;

    /**
     * Set cmd type
     */
    int TYPE_SET_DATE_FORMAT = 111;
    int TYPE_SET_SCREEN_BRIGHTNESS = 115;
    int TYPE_SET_VOLUME = 118;
    int TYPE_SET_SHOCK_MODE = 120;
    int TYPE_SET_LANGUAGE = 122;
    int TYPE_SET_UNIT = 124;
    int TYPE_RESTORE_FACTORY = 125;
    int TYPE_SET_SHOCK_STRENGTH = 128;
    int TYPE_SET_WEATHER_DISPLAY_MODE = 163;
    int TYPE_SET_ANALOG_MODE = 161;
    int TYPE_SET_CUSTOMIZE_BUTTON = 149;
    int TYPE_SET_PRIMARY_SURFACE_DISPLAY = 113;
    int TYPE_SET_NOTIFICATION_TEXT_SIZE = 159;
    int TYPE_SET_SECOND_TIME_ZONE = 157;
    int TYPE_SET_POWER_OFF_MODE = 155;
    int TYPE_SET_DO_NOT_DISTURB = 153;
    int TYPE_SET_SNOOZE_TIME = 151;
    int TYPE_SET_SPECIFIC_APPLICATION_UNIT = 147;
    /**
     * The photo codes 656 to 660 form one contiguous block, declared here out of numeric order.
     */
    int TYPE_SET_PHOTO_ATTRIBUTE = 660;
    int TYPE_SEND_PHOTO_SUCCESS = 657;
    int TYPE_SEND_PHOTO_FAIL = 658;
    int TYPE_SEND_PHOTO_ING = 656;

    int TYPE_SET_ACTIVITY_TRACKING = 143;
    int TYPE_SET_DRINK_WATER_TIME_INTERVAL = 145;
    int TYPE_SET_BRIGHT_SCREEN_TIME = 132;
    int TYPE_SET_WORK_MODE = 130;
    int TYPE_SET_CUSTOMIZE_REPLY = 668;

    int TYPE_SET_HEART_RATE_ALARM_THRESHOLD = 321;
    int TYPE_SET_AUTO_HEART_RATE_FREQUENCY = 319;
    int TYPE_SET_INACTIVITY_ALERT = 323;


    int TYPE_SET_CALORIES_GOAL = 302;
    int TYPE_SET_DISTANCE_GOAL = 303;
    int TYPE_SET_SLEEP_GOAL = 304;
    int TYPE_SET_SPORT_TIME_GOAL = 305;
    int TYPE_SET_STEP_GOAL = 301;
    int TYPE_SET_AUTO_SLEEP = 314;

    int TYPE_SET_CALORIES_TYPE = 325;
    int TYPE_DELETE_A_REMINDER = 524;
    int TYPE_CHANGE_REMINDER = 523;
    int TYPE_NEW_REMINDER = 522;


    int TYPE_SET_USER_INFO = 201;
    int TYPE_SET_USAGE_HABITS = 203;

    /**
     * Values 661 to 665 form one contiguous block split over two places. 661 and 662 are declared
     * here, and 663 to 665 appear among the lock and move codes below.
     */
    int TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK = 661;
    int TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET = 662;

    /**
     * Device will send type
     */
    int TYPE_DEVICE_SHUTDOWN = 135;
    int TYPE_LIGHT_DEVICE_SCREEN = 134;
    int TYPE_JUMP_TO_REAL_HEART_RATE = 137;
    int TYPE_START_ADJUST_HOUR = 138;
    int TYPE_START_ADJUST_MINUTE = 139;
    int TYPE_AVI_START_WORK = 141;
    int TYPE_ENTER_UPDATE_MODE = 126;
    int TYPE_JUMP_TO_TAKE_PHOTO = 176;

    int TYPE_SET_BATTERY_FORMAT = 178;
    int TYPE_SET_SCREEN_FORMAT = 179;

    /**
     * Test cmd type
     */
    int TYPE_TEST_FLASH = 800;
    /**
     * Test codes run from 800 to 804, while TYPE_TEST_COMMAND further down uses the separate value
     * 1100.
     */
    int TYPE_TEST_LCD = 801;
    int TYPE_TEST_SENSOR = 802;
    int TYPE_TEST_SHOCK = 803;
    int TYPE_TEST_TOUCH = 804;

    /**
     * Codes 650 to 655 are contiguous, with each lock/unlock and always/one pair taking adjacent
     * values.
     */
    int TYPE_SET_LOCK_TIME = 651;
    int TYPE_SET_UNLOCK_TIME = 650;
    int TYPE_SET_HOUR_MOVE_ALWAYS=652;
    int TYPE_SET_HOUR_MOVE_ONE=653;
    int TYPE_SET_MINUTE_MOVE_ALWAYS = 654;
    int TYPE_SET_MINUTE_MOVE_ONE = 655;
    int TYPE_OPEN_TRANSPARENT_PASSAGE_FAIL = 664;
    int TYPE_OPEN_TRANSPARENT_PASSAGE_SUCCESS = 665;
    int TYPE_TRANSPARENT_PASSAGE_DATA = 663;
    int TYPE_TEST_COMMAND = 1100;


    /**
     * Device will send type
     */
    int TYPE_CHECK_INIT = 529;
    int TYPE_AVI_ALREADY_OPEN = 140;
    int TYPE_BIND_START = 526;
    int TYPE_BIND_START_QR_CODE = 527;
    int TYPE_BIND_END = 528;
    int TYPE_DEVICE_SMS_REPLY_CUSTOMIZE = 616;
    int TYPE_DEVICE_SMS_REPLY_DEFAULT = 617;
    int TYPE_DEVICE_SOCIAL_REPLY_CUSTOMIZE = 618;
    int TYPE_DEVICE_SOCIAL_REPLY_DEFAULT = 619;
    int TYPE_DEVICE_SET_PLAY_SONG = 603;
    int TYPE_DEVICE_SET_PAUSE_SONG = 604;
    /**
     * Device-initiated codes span 600 to 624 but are scattered. 600, 605 to 607 and 620 to 624 are
     * all declared further down in the interface.
     */
    int TYPE_DEVICE_SET_NEXT_SONG = 601;
    int TYPE_DEVICE_SET_PRE_SONG = 602;
    int TYPE_DEVICE_SET_VOLUME = 609;
    int TYPE_DEVICE_SET_VOLUME_INCREASE = 610;
    int TYPE_DEVICE_SET_VOLUME_REDUCE = 611;
    int TYPE_DEVICE_END_FIND_PHONE = 608;
    int TYPE_DEVICE_ACCEPT_CALL = 612;
    int TYPE_DEVICE_REJECT_CALL = 613;
    int TYPE_DEVICE_UPLOAD_NFC_DATA = 614;
    int TYPE_DEVICE_SEND_SOS_SIGNAL = 615;
    /**
     * The highest value in the interface, far above every other range, and used by no other
     * constant.
     */
    int TYPE_OTHER=10000;

    /**
     * Upload data will send type
     */
    int TYPE_MISS_CALL = 401;
    /**
     * Notification codes cover 400 to 409 with no gaps, each value used exactly once, though 400
     * is declared after 401.
     */
    int TYPE_INCOME_CALL = 400;
    int TYPE_OFF_HOOK = 408;
    int TYPE_MESSAGE_PUSH_EX =409;
    int TYPE_SMS = 402;
    int TYPE_EMAIL = 404;
    int TYPE_EMAIL_COUNT = 405;
    int TYPE_SCHEDULE = 406;
    int TYPE_SCHEDULE_COUNT = 407;
    int TYPE_SOCIAL = 403;

    int TYPE_SET_SWITCH_RING = 515;
    int TYPE_DELETE_HEART_RATE_DATA = 316;

    int TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE = 165;
    int TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE_EX = 170;
    int TYPE_SET_CUSTOMIZE_WATCH_FACE = 167;
    int TYPE_SET_CUSTOMIZE_WATCH_FACE_EX = 172;
    int TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE = 166;
    int TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE_EX = 171;
    int TYPE_SET_DEFAULT_WATCH_FACE = 177;

    /**
     * Progress, max and result take consecutive values 173 to 175. The OTA codes 700 to 702 below
     * follow the same pattern.
     */
    int TYPE_UPLOAD_IMAGE_PROGRESS = 173;
    int TYPE_UPLOAD_IMAGE_MAX = 174;
    int TYPE_UPLOAD_IMAGE_RESULT = 175;

    /**
     * The 500 range is used without a gap from 500 to 541, spread across several groups in this
     * interface.
     */
    int TYPE_SET_SWITCH_SETTING = 501;
    int TYPE_SET_SWITCH_AUTO_SYNC = 503;

    int TYPE_SET_SWITCH_ANTI_LOST = 502;

    int TYPE_SET_SWITCH_RAISE_WAKE = 516;
    int TYPE_SET_SWITCH_MISS_CALL = 507;
    int TYPE_SET_SWITCH_INCOME_CALL = 506 ;
    int TYPE_SET_SWITCH_SMS = 508;
    int TYPE_SET_SWITCH_SOCIAL = 509;
    int TYPE_SET_SWITCH_MAIL = 510;
    int TYPE_SET_SWITCH_CALENDAR = 511;
    int TYPE_SET_SWITCH_LOW_POWER = 513;

    int TYPE_SET_SWITCH_SECOND_REMIND = 514;
    int TYPE_SET_SWITCH_SLEEP = 504;

    int TYPE_SET_SWITCH_SEDENTARY = 512;
    int TYPE_SET_SWITCH_SLEEP_STATE = 505;
    int TYPE_START_FIND_DEVICE = 181;
    int TYPE_END_FIND_DEVICE = 182;

    int TYPE_SET_SWITCH_SENSOR = 517;
    int TYPE_SET_SWITCH_OTHER = 518;
    int TYPE_DELETE_SLEEP_DATA = 310;

    int TYPE_DELETE_SPORT_DATA = 308;
    int TYPE_DELETE_REAL_TIME_SPORT_DATA = 327;
    int TYPE_GET_REAL_TIME_SPORT_DATA_COUNT = 326;

    int TYPE_GET_REAL_TIME_SPORT_DATA = 328;

    int TYPE_SENSOR_DATA = 519;

    int TYPE_GET_CURRENT_REAL_TIME_SPORT_DATA = 329;

    int TYPE_DEVICE_LOW_BATTERY_WARNING = 621;
    int TYPE_DEVICE_CHECK_MUSIC_STATUS = 600;
    int TYPE_DEVICE_KEY_TEST_RESULT = 622;
    int TYPE_DEVICE_SCREEN_TEST_RESULT = 620;
    int TYPE_DEVICE_POINTER_TIMING = 623;
    int TYPE_GET_REMINDER_COUNT_EX = 535;
    int TYPE_NEW_REMINDER_EX = 537;
    int TYPE_CHANGE_REMINDER_EX = 538;
    int TYPE_DELETE_A_REMINDER_EX = 539;
    int TYPE_DELETE_ALL_REMINDER_EX = 540;
    int TYPE_DELETE_ALL_REMINDER = 525;
    int TYPE_GET_REMINDER_NEW_ID_EX = 541;
    int TYPE_GET_REMINDER_EX = 536;
    int TYPE_DEVICE_WORKOUT_GPS = 624;
    int TYPE_DEVICE_START_TAKE_PHOTO = 605;
    int TYPE_DEVICE_END_TAKE_PHOTO = 606;
    int TYPE_DEVICE_START_FIND_PHONE = 607;

    /**
     * Has the same value, 535, as TYPE_GET_REMINDER_COUNT_EX above. A received 535 therefore
     * cannot tell the two apart, and a switch statement cannot name both as case labels because
     * the compiler rejects duplicate labels.
     */
    int TYPE_SET_UID = 535;

    int TYPE_SET_CALENDAR_DAY_VIEW = 534;
    int TYPE_SET_CALENDAR_MONTH_VIEW = 533;

    int TYPE_OPEN_HEART_RATE = 530;
    int TYPE_CLOSE_HEART_RATE = 531;
    int TYPE_REAL_TIME_HEART_RATE_DATA = 532;
    /**
     * Sits with the other device-sent codes from 134 to 141, although it is declared apart from
     * them.
     */
    int TYPE_DEVICE_ENTER_FLIGHT_MODE = 136;


    /**
     * l42c
     */
    int TYPE_L42C_OFFLINE_SESSION_COUNT = 1000;
    int TYPE_L42C_OFFLINE_GYM_MODE = 1001;
    int TYPE_L42C_OFFLINE_GYM_MODE_MOTION = 1002;
    int TYPE_L42C_OFFLINE_CLEAR_DATA = 1003;
    int TYPE_L42C_GET_OFFLINE_SUMMARY_FAIL = 1004;
    int TYPE_L42C_GET_OFFLINE_DETAIL_FAIL = 1005;
    int TYPE_L42C_RUN_SESSION_COUNT = 1010;
    int TYPE_L42C_RUN_MODE_DATA = 1011;
    int TYPE_L42C_RUN_GYM_MODE_MOTION = 1012;
    int TYPE_L42C_RUN_CLEAR_DATA = 1013;
    int TYPE_L42C_GET_RUN_SUMMARY_FAIL = 1014;
    int TYPE_L42C_GET_RUN_DETAIL_FAIL = 1015;
    int TYPE_L42C_ONLINE_GYM_MODE_MOTION = 1020;
    int TYPE_L42C_ONLINE_START = 1021;
    int TYPE_L42C_ONLINE_STOP = 1022;

    int TYPE_L42C_SETTING = 1030;


    /**
     * Codes 700 to 703 are contiguous; 703 extends the progress, max and result triple.
     */
    int TYPE_OTA_UPDATE_PROGRESS = 700;
    int TYPE_OTA_UPDATE_MAX = 701;
    int TYPE_OTA_UPDATE_RESULT = 702;
    int TYPE_OTA_UPDATE_FILE_NO_EXIST = 703;


    /**
     * Result of a successful operation
     *
     * @param type one of the TYPE_ constants
     * @param data result values
     */

    void onSuccess(int type, Object... data);

    /**
     * Carries no type constant, so when one callback serves several requests, this call alone does
     * not show which request failed. The meaning of code is not defined in this interface.
     */
    void onFail(int code);
}
