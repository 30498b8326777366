package unnamed;

import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;

/**
 * The default bodies of BaseManager.PostActionListener's actions, which a listener calls for the
 * actions it does not handle itself: each default does nothing.
 */
public final class BottomActionHandler {
    private BottomActionHandler() {
    }

    public static void toTop(BaseManager.PostActionListener listener, long postId, boolean isCancel) {
    }

    public static void toCommentTop(BaseManager.PostActionListener listener, long postId, long commentId, boolean isCancel) {
    }

    public static void movePost(BaseManager.PostActionListener listener, long postId, String destGameId, String destForumId, String destForumName) {
    }

    public static void downPost(BaseManager.PostActionListener listener, long postId, int reason) {
    }

    public static void doDel(BaseManager.PostActionListener listener, int deleteType) {
    }

    public static void noLikePost(BaseManager.PostActionListener listener, PostShareBean shareBean) {
    }

    public static void doDimess(BaseManager.PostActionListener listener) {
    }

    public static void shield(BaseManager.PostActionListener listener, int objectType) {
    }

    public static void shield(BaseManager.PostActionListener listener, boolean addToShield, ShieldEntity shieldEntity) {
    }

    public static void deletePost(BaseManager.PostActionListener listener, long postId, int deleteType) {
    }

    public static void videoQuality(BaseManager.PostActionListener listener) {
    }

    public static void videoSpeed(BaseManager.PostActionListener listener) {
    }

    public static void doEditPost(BaseManager.PostActionListener listener) {
    }
}
