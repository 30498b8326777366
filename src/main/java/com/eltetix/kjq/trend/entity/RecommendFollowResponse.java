/*
 * Response model for a paged list of recommended users to follow. The users list holds User
 * entries, and the paging fields and version are kept as raw strings. Callers test for more pages
 * through hasNext() instead of reading the string field.
 */
package com.eltetix.kjq.trend.entity;

import com.eltetix.kjq.home.entity.SearchUserBean;

import java.util.List;

public class RecommendFollowResponse {

    private List<User> users;
    private String nextPage;
    private String startPage;
    private String totalPages;
    private String version;
    /**
     * Kept as a string. hasNext() turns it into a boolean.
     */
    private String hasNext;

    public String getNextPage() {
        return nextPage;
    }

    public String getStartPage() {
        return startPage;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public List<User> getUsers() {
        return users;
    }

    public String getVersion() {
        return version;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * True only for "true" in any case, such as "TRUE", or for exactly "1". Null, "0", "yes" or
     * any other value gives false, so a missing field means no next page.
     */
    public boolean hasNext() {
        return "true".equalsIgnoreCase(hasNext) || "1".equals(hasNext);
    }

    /**
     * Adds labelText to the base user bean. The rest of each user's data comes from the inherited
     * class.
     */
    public static class User extends SearchUserBean.UserListBean {
        private String labelText;

        public String getLabelText() {
            return labelText;
        }
    }
}
