package unnamed;

import com.eltetix.kjq.home.entity.CommentListResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the comments a post detail list shows, so that a comment that comes back as sticky,
 * hot and regular is listed once.
 */
public class CommentIdSet {
    private final Set<Long> ids = new HashSet<>();

    public void addItem(CommentListResponse.PostCommentListBean bean) {
        if (bean != null && bean.getCommentId() != null) {
            ids.add(bean.getCommentId());
        }
    }

    public boolean hasDuplicatesItem(CommentListResponse.PostCommentListBean bean) {
        return bean != null && bean.getCommentId() != null && ids.contains(bean.getCommentId());
    }

    public void clear() {
        ids.clear();
    }
}
