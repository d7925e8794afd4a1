/*
 * Holder for a session record: session id, shop, user, and the customer's mobile and name. The
 * session id and both customer fields have getters; shop and user are set-only. Nothing is
 * validated, so a null or empty id is returned as it was set.
 */
package com.briratia.bata.model;

public class SessionDetails {
    private String sessionId;
    private String shopNo;
    private String userName;
    private String customerMobile;
    private String customerName;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
