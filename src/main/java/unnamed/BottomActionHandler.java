package unnamed;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;

/**
 * The default bodies of BaseManager.PostActionListener's actions, which a listener calls for the
 * actions it does not handle itself: shielding a post goes to the server and the local shield
 * list; each other default does nothing.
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

    /**
     * Blocks the post and its author on the server (or lifts the block), then reloads the local
     * shield list (table_shield_record) from the server's.
     */
    public static void shield(BaseManager.PostActionListener listener, boolean addToShield, ShieldEntity shieldEntity) {
        CommunityRepository.getInstance().blockOther(shieldEntity.getPostId(), shieldEntity.getUserId(), addToShield ? 1 : 2)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        CommunityRepository.getInstance().refreshBlockList();
                    }
                }, CrashUtil::logError);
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
