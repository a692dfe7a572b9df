/*
 * Request holding the user's profile fields for an update. Every field is a string with a plain
 * getter and setter and no checks, so numbers such as weight, height and the yyyyMMdd birthday
 * must be formatted by the caller. Per the class comment, "@null" marks a field to leave
 * unchanged. The token comes from Bean.
 */
package com.galrarix.iting.bean.home;

import com.galrarix.iting.bean.Bean;

/**
 * The user's profile (user/info/); "@null" leaves a field as it is. birthday is yyyyMMdd.
 */
public class BeanPutUserBasic extends Bean {

    private String nick_name;
    private String portrait;
    /**
     * The allowed values are not defined here; the text is sent as given.
     */
    private String sex;
    /**
     * Eight digits with the year first. Nothing here checks the format.
     */
    private String birthday;
    private String weight;
    private String height;
    private String true_name;
    private String signature;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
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
