/*
 * Bundles a security token, EasyId, user name and country code as public string fields with
 * matching accessors; because the fields are public, callers may bypass the accessors, and both
 * routes see the same value.
 */
package com.briratia.bata.model;

public class IsCustomer
{
    public String SecurityToken;
    public String EasyId;
    public String UserName;
    public String CountryCode;

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getEasyId() {
        return EasyId;
    }

    public void setEasyId(String easyId) {
        EasyId = easyId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }
}
