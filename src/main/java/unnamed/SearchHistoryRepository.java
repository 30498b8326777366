/*
 * Stores the keyword history in SPUtils list storage under a key built from the game id, so each
 * game keeps its own list. Every write reads the whole list, edits it in memory and writes it
 * back. Removal matches entries by content and also drops any null entries it meets.
 */
package unnamed;

import android.content.Context;

import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.entity.HistorySearchEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The global search's keyword history, kept per game: newest first, each keyword once (a repeated
 * search moves it to the front), at most MAX_SIZE.
 */
public class SearchHistoryRepository {
    static final int MAX_SIZE = 10;

    private static String key(String gameId) {
        return "sp_search_history_" + gameId;
    }

    public static List<HistorySearchEntity> getHisSearchList(String gameId) {
        return SPUtils.getDataList(key(gameId), HistorySearchEntity.class);
    }

    public static void putSearchEntiy(HistorySearchEntity entity, String gameId) {
        List<HistorySearchEntity> list = getHisSearchList(gameId);
        remove(list, entity.getContent());
        // Example: with history [b, a], adding a again first removes it, giving [b], then inserts
        // it in front, giving [a, b]. An eleventh distinct keyword pushes the oldest entry off the
        // end.
        list.add(0, entity);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        SPUtils.putDataList(key(gameId), list);
    }

    public static void removeHistSearchItem(String content, String gameId) {
        List<HistorySearchEntity> list = getHisSearchList(gameId);
        remove(list, content);
        SPUtils.putDataList(key(gameId), list);
    }

    public static void clearHistSearchList(Context context, String gameId) {
        SPUtils.putDataList(context, key(gameId), new ArrayList<HistorySearchEntity>());
    }

    private static void remove(List<HistorySearchEntity> list, String content) {
        // The iterator's own remove avoids a ConcurrentModificationException. Objects.equals lets
        // a null content match entries whose content is also null.
        Iterator<HistorySearchEntity> it = list.iterator();
        while (it.hasNext()) {
            HistorySearchEntity item = it.next();
            if (item == null || Objects.equals(item.getContent(), content)) {
                it.remove();
            }
        }
    }
}
