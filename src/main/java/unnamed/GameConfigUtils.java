/*
 * Looks up game metadata such as names, icons, forum entries and home backgrounds from lists
 * persisted through SPUtils. A static cache is loaded when the class initialises and is reloaded
 * by getGameConfig only when empty. The name, icon and forum lookups read this cache, while
 * getGameConfigByGameId, getNewerGameConfig and getGameIndexBgUrl read storage afresh on each
 * call. Lookups skip null entries and return the first match; on an exception they report it
 * through CrashUtil and return an empty string or null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.SplashResponse;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 游戏获取工具类
 */
public class GameConfigUtils {
    /**
     * Filled from storage at class load, so configs saved later are not seen here until
     * getGameConfig finds the cache empty and reloads it.
     */
    private static List<GameConfigResponse> gameEntities = SPUtils.getDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, GameConfigResponse.class);

    public final static String DEFAULT_IMAGE_URL = "https://cdn.example/forum/test/1685005764332953194.jpg";

    public static Drawable getDefaultGameIconDrawable(Integer gameId) {
        // Objects.equals keeps a null gameId safe: null, like any id other than 2, yields the
        // mc_game drawable.
        if (Objects.equals(gameId, 2)) {
            return BaseApplication.getInstance().getDrawable(R.drawable.zs_game);
        } else {
            return BaseApplication.getInstance().getDrawable(R.drawable.mc_game);
        }

    }

    /**
     * Same choice as the Drawable variant, returned as a resource id for Glide's error and
     * fallback images.
     */
    public static int getDefaultGameIconRes(int gameId) {
        if (gameId == 2) {
            return R.drawable.zs_game;
        } else {
            return R.drawable.mc_game;
        }
    }

    /**
     * 根据整形游戏id获取游戏名称
     */
    public static String getGameNameById(int gameId) {
        try {
            // Linear scan of the cached list; an empty cache or an id with no entry gives an empty
            // string rather than null.
            if (NullChecker.isEmpty(gameEntities)){
                return "";
            }
            for (int i=0;i<gameEntities.size();i++){
                GameConfigResponse gameConfigResponse=gameEntities.get(i);
                if (gameConfigResponse != null && Objects.equals(gameConfigResponse.getGameId(), gameId)) {
                    return gameConfigResponse.getGameName();
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return "";
    }

    /**
     * 根据整形游戏id获取游戏图标
     */
    public static String getGameIconById(int gameId) {
        try {
            // Returns the first matching entry's icon URL, or an empty string on a miss or an
            // empty cache.
            if (NullChecker.isEmpty(gameEntities)) return "";
            for (int i = 0; i < gameEntities.size(); i++) {
                GameConfigResponse gameConfigResponse = gameEntities.get(i);
                if (gameConfigResponse != null && Objects.equals(gameConfigResponse.getGameId(), gameId)) {
                    return gameConfigResponse.getIconUrl();
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return "";
    }

    /**
     * 根据字符串游戏id获取游戏名称
     */
    public static String getGameNameById(String gameId) {
        try {
            if (TextUtils.isEmpty(gameId)) return "";
            // A non-numeric id makes parseInt throw; the catch reports it and the method returns
            // an empty string, so "abc" and "" both give "".
            int gameIdInt = Integer.parseInt(gameId);
            if (NullChecker.isEmpty(gameEntities)) {
                return "";
            }
            for (int i = 0; i < gameEntities.size(); i++) {
                GameConfigResponse gameConfigResponse = gameEntities.get(i);
                if (gameConfigResponse != null && Objects.equals(gameConfigResponse.getGameId(), gameIdInt)) {
                    return gameConfigResponse.getGameName();
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return "";
    }

    public static void glideLoadGame(ImageView imgView, int gameId) {
        // Returns without loading when NullChecker rejects the view's context, so no Glide request
        // is started for it.
        if (NullChecker.isIllegalContext(imgView)) return;

        // Loads the cached icon URL; the game's default resource is shown when the load fails
        // (error) or when the model is null (fallback).
        Glide.with(imgView).load(getGameIconById(gameId)).error(getDefaultGameIconRes(gameId)).fallback(getDefaultGameIconRes(gameId)).into(imgView);
    }

    public static List<GameConfigResponse> getSortGameList() {
        final List<Integer> gameSortConfig;
        // getGameConfig returns a copy, so the sort below reorders only this list and never the
        // shared cache.
        List<GameConfigResponse> myEntities = getGameConfig();
        try {
            gameSortConfig = SPUtils.getDataList(BaseApplication.getInstance(), Constants.GAME_SORT_CONFIG, Integer.class);
            // Ordering is applied only when a sort config exists and holds exactly as many ids as
            // there are games; otherwise the unsorted list is returned.
            if (NullChecker.isEmpty(gameSortConfig)
                    || NullChecker.listSize(myEntities) != NullChecker.listSize(gameSortConfig)) {
                return myEntities;
            }
            Collections.sort(myEntities, (o1, o2) -> {
                // Position k in the sort config becomes weight size - k, so earlier ids weigh
                // more, and returning gameId2 - gameId1 sorts by weight descending. With three
                // games and config [5, 7, 9], weights 3, 2, 1 give order 5, 7, 9; an id absent
                // from the config keeps -1 and sorts last.
                int gameId1 = gameSortConfig.indexOf(o1.getGameId());
                int gameId2 = gameSortConfig.indexOf(o2.getGameId());
                if (gameId1 != -1) {
                    gameId1 = myEntities.size() - gameId1;
                }
                if (gameId2 != -1) {
                    gameId2 = myEntities.size() - gameId2;
                }
                return (gameId2 - gameId1);
            });
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return myEntities;
    }

    /**
     * 获取最新的配置
     */
    public static List<GameConfigResponse> getNewerGameConfig() {
        // Reads storage directly and leaves the cache untouched, so it reflects the latest saved
        // config even when the cache does not.
        return new ArrayList<>(SPUtils.getDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, GameConfigResponse.class));
    }

    /**
     * 获取支持的游戏的配置
     */
    public static List<GameConfigResponse> getGameConfig() {
        // Reloads only on an empty cache; the returned copy lets callers reorder or edit it
        // without affecting the other lookups.
        if (NullChecker.isEmpty(gameEntities)) {
            gameEntities = SPUtils.getDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, GameConfigResponse.class);
        }
        return new ArrayList<>(gameEntities);
    }


    /**
     * 获取游戏配置,通过游戏id
     */
    public static GameConfigResponse getGameConfigByGameId(int gameId) {
        try {
            // Unlike the name and icon lookups, this reads the stored list on every call instead
            // of the cache.
            List<GameConfigResponse> configResponses = SPUtils.getDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, GameConfigResponse.class);
            if (NullChecker.isEmpty(configResponses)) return null;

            for (int i = 0; i < configResponses.size(); i++) {
                GameConfigResponse gameConfigResponse = configResponses.get(i);
                if (gameConfigResponse != null && Objects.equals(gameConfigResponse.getGameId(), gameId)) {
                    return gameConfigResponse;
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return null;
    }

    /**
     * 根据所需板块Id获取其相关数据
     */
    public static GameConfigResponse.GameForumListBean getGameForumByForumId(int forumId) {
        try {
            // Searches the forum lists of the cached games in order and returns the first forum
            // whose id matches; games with a null or empty forum list are skipped.
            if (NullChecker.isEmpty(gameEntities)) {
                return null;
            }
            for (int i = 0; i < gameEntities.size(); i++) {
                GameConfigResponse gameEntity = gameEntities.get(i);
                if (gameEntity != null && !NullChecker.isEmpty(gameEntity.getGameForumList())) {
                    for (int j = 0; j < gameEntity.getGameForumList().size(); j++) {
                        GameConfigResponse.GameForumListBean gameForumEntity = gameEntity.getGameForumList().get(j);
                        if (gameForumEntity != null && Objects.equals(gameForumEntity.getId(), forumId)) {
                            return gameForumEntity;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }

        return null;
    }

    /**
     * 根据所需板块Id获取其相关数据
     */
    public static GameConfigResponse.GameAllForumListBean getGameAllForumByForumId(int forumId) {
        // Same search as getGameForumByForumId, but over each game's all-forum list, which holds a
        // different bean type.
        try {
            if (NullChecker.isEmpty(gameEntities)) {
                return null;
            }
            for (int i = 0; i < gameEntities.size(); i++) {
                GameConfigResponse gameEntity = gameEntities.get(i);
                if (gameEntity != null && !NullChecker.isEmpty(gameEntity.getGameAllForumList())) {
                    for (int j = 0; j < gameEntity.getGameAllForumList().size(); j++) {
                        GameConfigResponse.GameAllForumListBean gameForumEntity = gameEntity.getGameAllForumList().get(j);
                        if (gameForumEntity != null && Objects.equals(gameForumEntity.getId(), forumId)) {
                            return gameForumEntity;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }

        return null;
    }

    /**
     * @param gameId 游戏id
     * @return 游戏首页背景
     */
    public static String getGameIndexBgUrl(int gameId) {
        try {
            // Background info lives under its own storage key, separate from the game config, and
            // is read on each call; a game with no entry gives an empty string.
            List<SplashResponse.GameIndexBgInfo> gameInfoList = SPUtils.getDataList(BaseApplication.getInstance(), "GAME_INDEX_BG_INFO", SplashResponse.GameIndexBgInfo.class);
            if (NullChecker.isEmpty(gameInfoList)) return "";
            for (int i = 0; i < gameInfoList.size(); i++) {
                SplashResponse.GameIndexBgInfo gameIndexBgInfo = gameInfoList.get(i);
                if (gameIndexBgInfo != null && Objects.equals(gameIndexBgInfo.getGameId(), gameId)) {
                    return gameIndexBgInfo.getUrl();
                }
            }
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return "";
    }
}
