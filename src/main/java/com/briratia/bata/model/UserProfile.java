/*
 * Holds a shop's number, name, manager contact and coordinates. Latitude and longitude are
 * strings, so a distance calculation must parse each one, e.g. with Double.parseDouble, and must
 * handle null when they were never set. Name and manager contact can be set but not read back.
 */
package com.briratia.bata.model;

public class UserProfile {
    private String shopNo;
    private String shopName;
    private String managerContactNo;
    private String shopLatitude;
    private String shopLongitude;

    /**
     * Leaves every field null until the setters are called.
     */
    public UserProfile() {
    }

    /**
     * The three values SessionManager keeps in its preferences; shop name and manager contact are
     * not stored there, so they stay null here.
     */
    public UserProfile(String shopNo, String shopLatitude, String shopLongitude) {
        this.shopNo = shopNo;
        this.shopLatitude = shopLatitude;
        this.shopLongitude = shopLongitude;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setManagerContactNo(String managerContactNo) {
        this.managerContactNo = managerContactNo;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }
}
