/*
 * Collects one log record through setters and turns it into JSON with toJson. The record holds the
 * shop and its coordinates, the device name, OS name and version, the device id, the request type,
 * the user, the employee code and the EAN. Coordinates are strings, kept in whatever format the
 * caller passed.
 */
package com.briratia.bata.model;

import com.google.gson.Gson;

public class MLog {
    private String shopNo;
    private String shopLatitude;
    private String shopLongitude;
    private String androidDeviceName;
    private String androidOsName;
    private String androidOsVersion;
    private String deviceId;
    private String requestType;
    private String userName;
    private String empCode;
    private String eanNo;

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public void setAndroidDeviceName(String androidDeviceName) {
        this.androidDeviceName = androidDeviceName;
    }

    public void setAndroidOsName(String androidOsName) {
        this.androidOsName = androidOsName;
    }

    public void setAndroidOsVersion(String androidOsVersion) {
        this.androidOsVersion = androidOsVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }

    /**
     * Gson reads the private fields by reflection and uses the field names as keys, e.g.
     * {"shopNo":"12",...}. Null fields are skipped by default, so an unset eanNo is absent from
     * the output rather than written as null.
     */
    public String toJson() {
        // A new Gson is made on each call, so fields set after one call show up in the next
        // result.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
