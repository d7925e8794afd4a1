/*
 * Holder for a customer feedback entry: the staff user and shop, the product EAN, the customer's
 * name, mobile and email, and the feedback text. All values are strings and none is checked, so
 * format rules for the mobile or the email must be applied before the setters are called.
 */
package com.briratia.bata.model;

public class MFeedBack {
    private String userName;
    private String shopNo;
    private String eanNo;
    private String customerEmail;
    private String customerMobile;
    private String customerName;
    private String feedbackDesc;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setEanNo(String eanNo) {
        this.eanNo = eanNo;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }
}
