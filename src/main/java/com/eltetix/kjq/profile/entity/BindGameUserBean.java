package com.eltetix.kjq.profile.entity;

/**
 * The answer to binding a game role (user/role/bindUserRole). A non-empty token means the role is
 * already bound to another account; it is handed to user/role/unbind to move the role here.
 */
public class BindGameUserBean {

    private String token;

    public String getToken() {
        return token;
    }
}
