/*
 * Collects one visitor entry for a shop as strings and renders it either as a readable summary
 * through toString or as JSON through toJson. Every field, including the member count, temperature
 * and date, is stored as text with no validation. The customer flag can be set directly as a
 * string or from a boolean, which normalises it to Y or N.
 */
package com.briratia.bata.model;

import com.google.gson.Gson;

public class CovidForm {
    private String shopNo;
    private String userName;
    private String custName;
    private String custContact;
    private String custEmail;
    private String custTemperature;
    private String noOfMember;
    private String isCustomerFlag;
    private String date;

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustContact() {
        return custContact;
    }

    public void setCustContact(String custContact) {
        this.custContact = custContact;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustTemperature() {
        return custTemperature;
    }

    public void setCustTemperature(String custTemperature) {
        this.custTemperature = custTemperature;
    }

    public String getNoOfMember() {
        return noOfMember;
    }

    public void setNoOfMember(String noOfMember) {
        this.noOfMember = noOfMember;
    }

    public String getIsCustomerFlag() {
        return isCustomerFlag;
    }

    public void setIsCustomerFlag(String isCustomerFlag) {
        this.isCustomerFlag = isCustomerFlag;
    }

    /**
     * Boolean overload: true stores Y and false stores N, whereas the String overload above stores
     * whatever value it is given.
     */
    public void setIsCustomerFlag(boolean isCustomer) {
        if (isCustomer)
            this.isCustomerFlag = "Y";
        else
            this.isCustomerFlag = "N";
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The summary lists every field except shopNo, so two forms that differ only in shop number
     * print the same text.
     */
    @Override
    public String toString() {
        return "CovidForm{" +
                "userName='" + userName + '\'' +
                ", custName='" + custName + '\'' +
                ", custContact='" + custContact + '\'' +
                ", custEmail='" + custEmail + '\'' +
                ", custTemperature='" + custTemperature + '\'' +
                ", noOfMember='" + noOfMember + '\'' +
                ", isCustomerFlag='" + isCustomerFlag + '\'' +
                ", date='" + date + '\'' +
                '}';
    }

    /**
     * A default Gson instance serialises each field under its Java name and leaves out null ones,
     * so a form with only shopNo set to 12 and the boolean flag true yields
     * {"shopNo":"12","isCustomerFlag":"Y"}; renaming a field changes its JSON key.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
