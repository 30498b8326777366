/*
 * Turns a list of game configs into a comma-separated id string. getGameListId first removes
 * duplicate game ids in place, so the caller's list is changed. It then refills the shared static
 * list and joins its entries. Example: ids 3, 5, 3 leave the list as [3, 5] and return "3,5"; an
 * empty list returns "".
 */
package com.eltetix.librarycommon.usercenter;

import java.util.ArrayList;
import java.util.List;

public class GameListIdUtils {
    /**
     * Shared static list that each getGameListId call clears and refills. After a call it holds
     * that call's ids.
     */
    public static List<String> gameListId = new ArrayList<>();

    public static String getGameListId(List<GameConfigResponse> sourceFollowList) {
        gameListId.clear();
        removeDuplicate(sourceFollowList);
        for (int j = 0; j < sourceFollowList.size(); j++) {
            gameListId.add(String.valueOf(sourceFollowList.get(j).getGameId()));
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < gameListId.size(); i++) {
            if (i != gameListId.size() - 1) {
                builder.append(gameListId.get(i)).append(",");
            } else {
                builder.append(gameListId.get(i));
            }
        }
        return builder.toString();

    }

    public static List removeDuplicate(List<GameConfigResponse> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            // Scans backward from the end so that a removal at j never shifts an index not yet
            // visited. The first occurrence of each id is the one kept.
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getGameId() == list.get(i).getGameId()) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

}
