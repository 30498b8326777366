package unnamed;

import com.eltetix.librarycommon.database.entity.ShieldEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;

/**
 * The default bodies of the post-menu actions (BaseManager.PostActionListener) that a list screen
 * does not handle itself: the topic post list (TopicListFragment) answers these with nothing, as
 * the interface's defaults do.
 */
public class PostActionDefaults {

    public static void doDimess(BaseManager.PostActionListener listener) {
    }

    public static void shield(BaseManager.PostActionListener listener, int objectType) {
    }

    public static void shield(BaseManager.PostActionListener listener, boolean addToShield, ShieldEntity shieldEntity) {
    }

    public static void noLikePost(BaseManager.PostActionListener listener, PostShareBean shareBean) {
    }

    public static void doEditPost(BaseManager.PostActionListener listener) {
    }

    public static void doDel(BaseManager.PostActionListener listener, int deleteType) {
    }

    public static void videoSpeed(BaseManager.PostActionListener listener) {
    }

    public static void videoQuality(BaseManager.PostActionListener listener) {
    }

    public static void toTop(BaseManager.PostActionListener listener, long postId, boolean isCancel) {
    }

    public static void toCommentTop(BaseManager.PostActionListener listener, long postId, long commentId, boolean isCancel) {
    }
}
