/*
 * Keeps a static per-game-id flag, written by trackBannerScroll and read by bannerIsShow, which
 * returns false for an unknown id or on any exception.
 */
package unnamed;

import com.eltetix.basiclib.utils.CrashUtil;

import java.util.HashMap;

public class BannerState {
    public static int pendingCount;
    public static boolean bannerEnabled;
    private static HashMap<Integer, Boolean> bannerShowMap = new HashMap<>();


    public static boolean bannerIsShow(int gameId) {
        try {
            Boolean isShow = bannerShowMap.get(gameId);
            // An id never tracked gives null, which is read as false.
            return isShow == null ? false : isShow;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return false;
        }
    }

    public static void trackBannerScroll(boolean isTopGradient, int gameId) {
        CrashUtil.safeInvoke(() -> bannerShowMap.put(gameId, isTopGradient));
    }

}
