/*
 * Keeps server-driven configuration current. refreshData runs at most once per ten minutes and
 * requests the link whitelists and the splash config. refreshDataSuccess copies that config into
 * UserCenter and SharedPreferences, and fetches the game config only when the game version
 * changed. Other screens learn of updates through Messenger events.
 */
package com.eltetix.kjq.userlogin.utils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.entity.WhiteListBean;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.entity.SplashResponse;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;

import http.RequestWrapper;

import java.util.List;
import java.util.Objects;

import unnamed.EventKeys;
import unnamed.Messenger;

public class RefreshNetDataManager {

    /**
     * Set at class load, not 0, so refreshData calls in the first ten minutes after that are
     * skipped.
     */
    private static long lastRefreshTime = System.currentTimeMillis();

    /**
     * Reads splashInfo without a null check; the latest game version is stored in UserCenter here
     * before the comparison below, so the game-config callback can save it.
     */
    public static void refreshDataSuccess(SplashResponse splashInfo) {
        UserCenter.getInstance().setAddressUrl(splashInfo.getAddressUrl());
        UserCenter.getInstance().setRoleBoxUrl(splashInfo.getRoleBoxUrl());
        UserCenter.getInstance().setRoleBox3Url(splashInfo.getGame3RoleBoxUrl());
        UserCenter.getInstance().setEventCalendarUrl(splashInfo.getEventCalendarUrl());
        SPUtils.getInstance().put("sharePostUrl", splashInfo.getSharePostUrl());
        UserCenter.getInstance().setLatestGameVersion(splashInfo.getGameVersion());
        if(splashInfo.getWidgetTutorial() != null) {
            SPUtils.getInstance().put("WIDGET_GAME2_POST_ID", splashInfo.getWidgetTutorial().getGame2PostId());
            SPUtils.getInstance().put("WIDGET_GAME3_POST_ID", splashInfo.getWidgetTutorial().getGame3PostId());
        }
        if (!NullChecker.isEmpty(splashInfo.getGameIndexBgInfos())) {
            // An empty or null list clears the saved background info instead of keeping the
            // previous entries.
            SPUtils.putDataList(BaseApplication.getInstance(), "GAME_INDEX_BG_INFO", splashInfo.getGameIndexBgInfos());
        } else {
            SPUtils.clearDataList(BaseApplication.getInstance(), "GAME_INDEX_BG_INFO");
        }
        // Sent after all stores above are updated, so listeners read the new values.
        Messenger.getDefault().send(EventKeys.REFRESH_SPLASH_DATA, EventKeys.REFRESH_SPLASH_DATA);
        // Reload the game config only when the server reports a different game version
        if (!Objects.equals(SPUtils.getInstance().getString(Constants.LOCAL_GAME_VERSION), splashInfo.getGameVersion())) {
            UserRepository.getInstance().getGameConfig(new RequestWrapper.Callback<List<GameConfigResponse>>() {
                @Override
                public void onSuccess(List<GameConfigResponse> response) {
                    SPUtils.putDataList(BaseApplication.getInstance(), Constants.HAVE_GAME_CONFIG, response);
                    // LOCAL_GAME_VERSION is written only on success, so after a failed fetch the
                    // versions still differ and the next refresh retries.
                    SPUtils.getInstance().put(Constants.LOCAL_GAME_VERSION, UserCenter.getInstance().getLatestGameVersion());
                    Messenger.getDefault().send(response, EventKeys.GAME_CONFIG_UPDATED);
                }
            });
        }
    }

    /**
     * 刷新页面接口
     */
    public static void refreshData() {
        // abs also throttles clock jumps backwards; e.g. 9 minutes since the last run gives 540000
        // < 600000, so it returns.
        long abs = Math.abs(System.currentTimeMillis() - lastRefreshTime);
        if (abs < 10 * 60 * 1000) return;
        // Stamped before the requests start, so a failed refresh still waits the full ten minutes.
        lastRefreshTime = System.currentTimeMillis();
        UserRepository.getInstance().getWhiteLinkData(new RequestWrapper.Callback<WhiteListBean>() {
            @Override
            public void onSuccess(WhiteListBean response) {
                // Null responses and failures leave the existing whitelists unchanged.
                if (response == null) return;
                WhiteLinkManager.getInstance().addWhiteLink(response.domainList);
                WhiteLinkManager.getInstance().addJsWhiteLink(response.jsWhiteList);
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
            }
        });
        UserRepository.getInstance().getConfig(RefreshNetDataManager::refreshDataSuccess);
        // Sent as soon as the requests start, before the whitelist response arrives.
        Messenger.getDefault().send(EventKeys.REFRESH_WHITE_LIST, EventKeys.REFRESH_WHITE_LIST);
    }
}
