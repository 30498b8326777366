/*
 * Plain data holder that pairs a role id with a user puid, with getters and setters for each and
 * no checks on the values.
 */
package unnamed;

public class CheckRoleInfo {
    private String checkRoleId;  //角色id
    private String puid; //用户puid

    public CheckRoleInfo(String checkRoleId, String puid) {
        this.checkRoleId = checkRoleId;
        this.puid = puid;
    }

    public String getCheckRoleId() {
        return checkRoleId;
    }

    public String getPuid() {
        return puid;
    }

    public void setCheckRoleId(String checkRoleId) {
        this.checkRoleId = checkRoleId;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }
}
