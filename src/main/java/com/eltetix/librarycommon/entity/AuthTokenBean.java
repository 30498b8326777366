/*
 * Holds a token string and its ttl, which is also kept as a String, through plain getters and
 * setters.
 */
package com.eltetix.librarycommon.entity;

public class AuthTokenBean {
    private String token;
    private String ttl;

    public String getToken() {
        return token;
    }

    public String getTtl() {
        return ttl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }
}
