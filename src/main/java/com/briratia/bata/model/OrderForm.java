/*
 * Holder for a customer order: the item's EAN, the customer's name, mobile and email, a three-line
 * address with PIN and state code, and a store order value. It has setters only and checks
 * nothing, so any field left unset, including the optional-looking address lines, stays null.
 */
package com.briratia.bata.model;

public class OrderForm {
    private String ean;
    private String custName;
    private String custMobNo;
    private String custEmail;
    private String custAdd1;
    private String custAdd2;
    private String custAdd3;
    private String custPin;
    private String custStateCode;
    private String storeOrd;

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustMobNo(String custMobNo) {
        this.custMobNo = custMobNo;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public void setCustAdd1(String custAdd1) {
        this.custAdd1 = custAdd1;
    }

    public void setCustAdd2(String custAdd2) {
        this.custAdd2 = custAdd2;
    }

    public void setCustAdd3(String custAdd3) {
        this.custAdd3 = custAdd3;
    }

    public void setCustPin(String custPin) {
        this.custPin = custPin;
    }

    public void setCustStateCode(String custStateCode) {
        this.custStateCode = custStateCode;
    }

    public void setStoreOrd(String storeOrd) {
        this.storeOrd = storeOrd;
    }
}
