package com.briratia.bata.model;

/**
 * Request body for generateSecurityToken. Like the other loyalty bodies, Gson takes these field
 * names, capitals included, as the JSON keys.
 */
public class GenerateSecurityToken {
    public String AppId;
    public String DevId;
    public String UserName;
    public String UserPassword;
    public String ProgramCode;

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public void setProgramCode(String programCode) {
        ProgramCode = programCode;
    }
}
