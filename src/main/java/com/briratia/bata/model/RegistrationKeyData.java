/*
 * Holder that pairs a user, a device and a shop with a registration id. All four are plain strings
 * set through setters, and any left unset stay null.
 */
package com.briratia.bata.model;

public class RegistrationKeyData {
    private String userName;
    private String deviceId;
    private String shopNo;
    private String registrationId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
