package unnamed;

import com.eltetix.librarycommon.database.AppDatabase;

/**
 * Whether a post is on the user's block list (the local shield records).
 */
public class BlockUtil {

    public static boolean isBlack(long postId) {
        return AppDatabase.getInstance().shieldRecordDao().countByPostId(String.valueOf(postId)) > 0;
    }
}
