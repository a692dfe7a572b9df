/*
 * Holds the on/off state of each watch switch read back from the watch, one public boolean per
 * switch, serializable so it can be handed around whole. The only constructor takes all twenty
 * values at once, and toString prints them in declaration order for logs.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

/********************************************************************************
 * 描述：手表开关状态（getSwitchSetting）。字段顺序即 SettingType.SWITCH_* 的编号 0x00-0x13
 *******************************************************************************/
public class SwitchType implements Serializable {
    private static final long serialVersionUID = 0x000001;

    /**
     * First in declared order, so number 0x00; each field below is one higher.
     */
    public boolean antiLostSwitch;
    public boolean autoSyncSwitch;
    public boolean sleepSwitch;
    public boolean autoSleepSwitch;
    public boolean incomeCallSwitch;
    public boolean missCallSwitch;
    public boolean smsSwitch;
    public boolean socialSwitch;
    public boolean emailSwitch;
    public boolean calendarSwitch;
    /**
     * Eleventh field, so number 0x0A under the declared order.
     */
    public boolean sedentarySwitch;
    public boolean lowPowerSwitch;
    public boolean secondRemindSwitch;
    public boolean ringSwitch;
    public boolean raiseWakeSwitch;
    public boolean goalAchievedSwitch;
    /**
     * Seventeenth field, so number 0x10.
     */
    public boolean realHeartRateSwitch;
    public boolean superAlarmClockSwitch;
    public boolean heartRateMonitorSwitch;
    /**
     * Twentieth and last field, number 0x13; a switch added below it would take 0x14 and need a
     * new constructor parameter as well.
     */
    public boolean threeAxesSensorSwitch;

    /**
     * All twenty booleans are positional and of the same type, so swapping two still compiles and
     * silently sets the wrong switches; the parameter order matches the field order, which is the
     * numbering.
     */
    public SwitchType(boolean antiLostSwitch, boolean autoSyncSwitch, boolean sleepSwitch, boolean autoSleepSwitch, boolean incomeCallSwitch, boolean missCallSwitch, boolean smsSwitch, boolean socialSwitch, boolean emailSwitch, boolean calendarSwitch, boolean sedentarySwitch, boolean lowPowerSwitch, boolean secondRemindSwitch, boolean ringSwitch, boolean raiseWakeSwitch, boolean goalAchievedSwitch, boolean realHeartRateSwitch, boolean superAlarmClockSwitch, boolean heartRateMonitorSwitch, boolean threeAxesSensorSwitch) {
        this.antiLostSwitch = antiLostSwitch;
        this.autoSyncSwitch = autoSyncSwitch;
        this.sleepSwitch = sleepSwitch;
        this.autoSleepSwitch = autoSleepSwitch;
        this.incomeCallSwitch = incomeCallSwitch;
        this.missCallSwitch = missCallSwitch;
        this.smsSwitch = smsSwitch;
        this.socialSwitch = socialSwitch;
        this.emailSwitch = emailSwitch;
        this.calendarSwitch = calendarSwitch;
        this.sedentarySwitch = sedentarySwitch;
        this.lowPowerSwitch = lowPowerSwitch;
        this.secondRemindSwitch = secondRemindSwitch;
        this.ringSwitch = ringSwitch;
        this.raiseWakeSwitch = raiseWakeSwitch;
        this.goalAchievedSwitch = goalAchievedSwitch;
        this.realHeartRateSwitch = realHeartRateSwitch;
        this.superAlarmClockSwitch = superAlarmClockSwitch;
        this.heartRateMonitorSwitch = heartRateMonitorSwitch;
        this.threeAxesSensorSwitch = threeAxesSensorSwitch;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, so the nth entry of the output is switch number
        // n-1; the 11th, sedentarySwitch, is 0x0A.
        return "SwitchType{" +
                "antiLostSwitch=" + antiLostSwitch +
                ", autoSyncSwitch=" + autoSyncSwitch +
                ", sleepSwitch=" + sleepSwitch +
                ", autoSleepSwitch=" + autoSleepSwitch +
                ", incomeCallSwitch=" + incomeCallSwitch +
                ", missCallSwitch=" + missCallSwitch +
                ", smsSwitch=" + smsSwitch +
                ", socialSwitch=" + socialSwitch +
                ", emailSwitch=" + emailSwitch +
                ", calendarSwitch=" + calendarSwitch +
                ", sedentarySwitch=" + sedentarySwitch +
                ", lowPowerSwitch=" + lowPowerSwitch +
                ", secondRemindSwitch=" + secondRemindSwitch +
                ", ringSwitch=" + ringSwitch +
                ", raiseWakeSwitch=" + raiseWakeSwitch +
                ", goalAchievedSwitch=" + goalAchievedSwitch +
                ", realHeartRateSwitch=" + realHeartRateSwitch +
                ", superAlarmClockSwitch=" + superAlarmClockSwitch +
                ", heartRateMonitorSwitch=" + heartRateMonitorSwitch +
                ", threeAxesSensorSwitch=" + threeAxesSensorSwitch +
                '}';
    }
}
