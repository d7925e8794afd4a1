/*
 * Holder for a customer session: the customer's mobile and name, the shop and the user. Unlike
 * SessionDetails, it carries no session id and has no getters.
 */
package com.briratia.bata.model;

public class Session {
    private String customerMobile;
    private String customerName;
    private String shopNo;
    private String userName;

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
