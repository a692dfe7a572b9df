/*
 * Carries the user's profile as private fields with a plain getter and setter each, doing no
 * checks or conversion, so whatever value is set is read back unchanged.
 */
package com.galrarix.iting.app.dto;

/**
 * The signed-in user's profile, as the server sends it under "user" and as PreferncesUserInfo
 * keeps it. sex: 0 woman, 1 man, -1 not set; birthday: yyyyMMdd as a number.
 */
public class UserInfoDTO {

    private long phone;
    /**
     * Holds the yyyyMMdd form as one number, so the parts come back by division and remainder:
     * year is birthday / 10000, month (birthday / 100) % 100 and day birthday % 100.
     */
    private long birthday;
    private long register_time;
    private String portrait;
    private String nick_name;
    /**
     * Height and weight are whole numbers; this class fixes no unit for them.
     */
    private int height;
    /**
     * Any int is accepted; values other than 0, 1 and -1 are stored just as given.
     */
    private int sex;
    private int weight;
    private String true_name;
    private String signature;

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getRegister_time() {
        return register_time;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
