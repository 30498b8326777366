/*
 * Serializable holder for one game role entry: a code, head image URL, binding id, role id, role
 * name and an int type. All are read and written through plain accessors with no validation.
 */
package com.eltetix.kjq.profile.entity;

import java.io.Serializable;

public class AcewarBean implements Serializable {
      /**
       * Public as well as reachable through getCode/setCode, so callers may write it directly.
       * Both paths change the same field.
       */
      public String code;
          private String gameHeadUrl;
          private String roleBoundId;
    //角色id
          private String roleId;
          private String roleName;
          /**
           * Primitive int, so it reads 0 when never set.
           */
          private int type;


    public String getCode() {
        return code;
    }

    public String getGameHeadUrl() {
        return gameHeadUrl;
    }

    public String getRoleBoundId() {
        return roleBoundId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGameHeadUrl(String gameHeadUrl) {
        this.gameHeadUrl = gameHeadUrl;
    }

    public void setRoleBoundId(String roleBoundId) {
        this.roleBoundId = roleBoundId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setType(int type) {
        this.type = type;
    }

}
