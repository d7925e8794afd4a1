/*
 * Credential holder with a user name and a password, filled through setters; it has no getters.
 */
package com.briratia.bata.model;

public class Login {
    private String userName;
    private String userPWD;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPWD(String userPWD) {
        this.userPWD = userPWD;
    }
}
