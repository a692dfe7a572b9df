package com.galrarix.iting.bean;

/**
 * Sign-in by phone: the SMS code request (user/verification/) and the login with the code (user/login/phone/).
 */
public class BeanPostUserLoginPhone extends Bean {

    private String phone;
    private String verification;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }
}
