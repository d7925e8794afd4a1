/*
 * Username and password holder filled through setters; it has no getters.
 */
package com.briratia.bata.model;

public class Token {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
