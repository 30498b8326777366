package unnamed;

import com.eltetix.kjq.home.entity.SearchUserBean;

import java.util.List;
import java.util.Objects;

/**
 * Comparisons of the followed-user lists of the follow feed's strip.
 */
public class FollowUtils {

    /**
     * True when both lists hold the same users (by id) in the same order; two null lists are equal,
     * a null and a non-null list are not.
     */
    public static boolean isFollowsEqual(List<SearchUserBean.UserListBean> a, List<SearchUserBean.UserListBean> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            SearchUserBean.UserListBean x = a.get(i);
            SearchUserBean.UserListBean y = b.get(i);
            if (x == null || y == null ? x != y : !Objects.equals(x.getUserId(), y.getUserId())) {
                return false;
            }
        }
        return true;
    }
}
