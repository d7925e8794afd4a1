/*
 * Holder for a notification request keyed by user, shop, EAN and type. Only eanNo can be read
 * back; the other three are set-only.
 */
package com.briratia.bata.model;

public class NotificationData {
    private String userName;
    private String eanNo;
    private String type;
    private String shopNo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEanNo() {
        return eanNo;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }
}
