/*
 * Carries a security token, coupon status, user name, mobile number and day interval as public
 * capitalised string fields, each also reachable through a getter and setter that read or assign
 * it directly.
 */
package com.briratia.bata.model;

public class GetAvailableCoupons
{
    public String SecurityToken;
    public String CouponStatus;
    public String UserName;
    public String MobileNumber;
    public String DayInterval;

    public String getSecurityToken() {
        return SecurityToken;
    }

    /**
     * The parameter names differ from the fields only in case, so these assignments reach the
     * fields without needing this.
     */
    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getCouponStatus() {
        return CouponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        CouponStatus = couponStatus;
    }

    public String getDayInterval() {
        return DayInterval;
    }

    public void setDayInterval(String dayInterval) {
        DayInterval = dayInterval;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
