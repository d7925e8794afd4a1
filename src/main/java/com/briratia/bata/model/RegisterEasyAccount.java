/*
 * Carries the registration details that RegisterMemberModel sends as the request body of its
 * registerMember call: user name, mobile number, token, first name, store, email, channel and
 * country codes. Its fields are public strings, with accessors that assign them unchanged.
 */
package com.briratia.bata.model;

public class RegisterEasyAccount {
    /**
     * With Gson's converter the JSON keys are these exact field names, such as UserName and
     * MobileNo, so renaming a field changes what is sent.
     */
    public String UserName;
    public String MobileNo;
    public String SecurityToken;
    public String FirstName;
    public String StoreCode;
    public String EmailId;
    public String ChannelCode;
    public String CountryCode;

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }
}
