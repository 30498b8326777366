/*
 * Builds and refreshes the large home-screen widget for game id 3. onEnabled and onUpdate schedule
 * a deferred network refresh through WidgetRenderer.getNetMc and mark the game widget active.
 * getRemoteTipView turns the login state, a loading flag and a server response into a RemoteViews
 * tree. That tree is one of a login prompt, a loading view, an error or closed-activity tip, or
 * the full sign-in and rewards panel, each with its own click targets. Background images pass
 * through loadBgImage, whose memory and URI caches share one fixed key and the static
 * lastBgSource, so a new URL or color replaces the previous image. refreshRemote pushes a finished
 * tree to every placed instance of this provider.
 */
package com.eltetix.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.librarycommon.entity.WidgetEntity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import java.util.Objects;

import unnamed.AppRouter;
import unnamed.AppUtils;
import unnamed.WidgetTracker;
import unnamed.GameWidgetManager;
import unnamed.WidgetRenderer;

/**
 * Widget receiver whose static helpers build the view tree. Those helpers rely on the application
 * instance rather than the Context they are given for package name, strings and caches.
 */
public class DesktopMCBig extends AppWidgetProvider {

    /**
     * Put after the "widget_H5_url:" prefix as the data of the launch-game click intent.
     */
    public final static String LAUNCH_GAME_URL_KEY = "launch_game_mc";
    /**
     * Extra name for the download URL attached to the launch-game intent. The URL is an empty
     * string when reading it fails.
     */
    public final static String DOWNLOAD_URL_KEY = "widget_mc_download_url";
    /**
     * The background is requested at BG_SCALE times this size in both dimensions. For example, if
     * dip2px(339) returned 1000, loadBgImage would ask for a 1500 by 1500 bitmap.
     */
    private static final class BgSize {
        // Read on first use, not when the receiver class loads (that may be before the application exists).
        static final int BG_SIZE_PX = AppUtils.dip2px(339);
    }
    /**
     * Scales the requested decode size and is also passed to WidgetRenderer.loadBitmap as its
     * scale argument.
     */
    private static final float BG_SCALE = 1.5f;

    /**
     * Single slot shared by the memory cache and the URI cache. Only one background per process is
     * kept for this widget, and a new source overwrites it.
     */
    private static final String BG_URL_CACHE_KEY = "DESKTOP_MC_BIG_URL_BG";
    /**
     * Holds the "url|color" string of the last background request and lives as long as the
     * process. Every real source contains "|", so the first call after process start never matches
     * the empty initial value and always drops the memory entry.
     */
    private static String lastBgSource = "";

    /**
     * Runs when the first instance is placed. It records the add event, then loads data and
     * activates the widget, like onUpdate, after the delay given to
     * CrashUtil.safeInvokeInMainDelay.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        CrashUtil.safeInvokeInMainDelay(() -> {
            // These are the same "5" and "3" values the click intents below send as widget size
            // and game id.
            WidgetTracker.widgetFinishAndroid("5", "3");
            AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
            WidgetRenderer.getNetMc(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(3);
        }, 10);
    }

    /**
     * Same deferred fetch as onEnabled but without the tracking call. The supplied appWidgetIds
     * are not used, because data is fetched for the provider as a whole.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Checked before scheduling, so the deferred lambda never receives a null manager.
        if (appWidgetManager == null) return;

        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetRenderer.getNetMc(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(3);
        }, 10);
    }

    /**
     * Updating by ComponentName applies the same views to every instance of this provider.
     * Failures are only logged, so callers get no signal that the update did not happen.
     */
    public static void refreshRemote(Context context, RemoteViews remoteViews, AppWidgetManager appWidgetManager) {
        try {
            ComponentName thisWidget = new ComponentName(context, DesktopMCBig.class);
            appWidgetManager.updateAppWidget(thisWidget, remoteViews);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * 检查颜色字符串是否有效
     */
    private static boolean isValidColorStr(String colorStr) {
        // Null or empty input is rejected before any parsing.
        if (TextUtils.isEmpty(colorStr)) {
            return false;
        }
        try {
            String colorToParse = colorStr;
            // A bare hex value gets a "#" prefix, so "302C25" is parsed as "#302C25". Anything
            // Color.parseColor rejects throws and yields false; for example "red" becomes "#red"
            // and fails.
            if (!colorStr.startsWith("#")) {
                colorToParse = "#" + colorStr;
            }
            Color.parseColor(colorToParse);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载背景图片，返回Bitmap或Uri
     */
    private static BgImageResult loadBgImage(
            String cacheKey,
            String imageUrl,
            String colorStr,
            int dstWidth,
            int dstHeight,
            float scale) {

        // Lookups run from cheapest to most expensive: the URI cache, then the in-memory bitmap,
        // then a fresh load and process. Every failure path returns empty() instead of throwing.
        try {
            // The URL and the tint color together identify the image. Changing either one, for
            // example "imgA|#302C25" to "imgA|#FFFFFF", invalidates the memory entry.
            String currentBgSource = imageUrl + "|" + colorStr;
            if (!Objects.equals(currentBgSource, lastBgSource)) {
                // Drops the bitmap that was processed for the old source so it cannot be returned
                // for the new one. The URI lookup below receives the same source string.
                WidgetRenderer.imageCache.remove(cacheKey);
                lastBgSource = currentBgSource;
            }

            // 尝试从缓存获取Uri
            Uri cachedUri = WidgetRenderer.getCachedBgImgUri(
                    BaseApplication.getInstance(),
                    cacheKey,
                    currentBgSource);

            // A URI result lets the caller use setImageViewUri instead of putting bitmap data into
            // the RemoteViews.
            if (cachedUri != null) {
                return BgImageResult.fromUri(cachedUri);
            }

            // 检查内存缓存
            Bitmap cachedBitmap = WidgetRenderer.getCachedImg(cacheKey);
            // On a memory hit the bitmap is offered to the URI cache. If no URI comes back, the
            // bitmap itself is returned.
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                Uri uri = WidgetRenderer.getCachedBgImgUriAndPut(
                        BaseApplication.getInstance(),
                        cacheKey,
                        currentBgSource,
                        cachedBitmap);

                if (uri != null) {
                    return BgImageResult.fromUri(uri);
                }
                return BgImageResult.fromBitmap(cachedBitmap);
            }

            // 清理并加载新图片
            WidgetRenderer.imageCache.remove(cacheKey);
            // Decodes the image at dstWidth by dstHeight. A null or recycled result ends the
            // attempt with empty().
            Bitmap originalBitmap = WidgetRenderer.loadGlideImage(
                    imageUrl, null, dstWidth, dstHeight);

            if (originalBitmap == null || originalBitmap.isRecycled()) {
                return BgImageResult.empty();
            }

            // The tinted and scaled result, not the original download, is what gets cached and
            // shown.
            Bitmap processedBitmap = WidgetRenderer.loadBitmap(colorStr, originalBitmap, scale);
            if (processedBitmap == null || processedBitmap.isRecycled()) {
                return BgImageResult.empty();
            }

            // Stored in memory before the URI attempt, so a later call can still reuse it if that
            // attempt returns null.
            WidgetRenderer.imageCache.put(cacheKey, processedBitmap);

            Uri cachedProcessedUri = WidgetRenderer.getCachedBgImgUriAndPut(
                    BaseApplication.getInstance(),
                    cacheKey,
                    currentBgSource,
                    processedBitmap);

            if (cachedProcessedUri != null) {
                return BgImageResult.fromUri(cachedProcessedUri);
            }

            return BgImageResult.fromBitmap(processedBitmap);

        } catch (Exception e) {
            // Any exception gives empty(), which makes the caller switch to the default
            // background.
            CrashUtil.logError(e);
            return BgImageResult.empty();
        }
    }

    /**
     * 加载默认背景
     */
    private static void loadDefaultBg(RemoteViews remoteViews) {
        // bg2 and bg3 are shown one at a time. RemoteViews applies actions in order, so the last
        // of loadDefaultBg or loadRemoteBg called on a tree wins.
        remoteViews.setViewVisibility(R.id.bg2, View.GONE);
        remoteViews.setViewVisibility(R.id.bg3, View.VISIBLE);
    }

    /**
     * 加载远程背景
     */
    private static void loadRemoteBg(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.bg2, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.bg3, View.GONE);
    }

    /**
     * 背景图片加载结果封装类
     */
    public static class BgImageResult {
        public Bitmap bitmap;
        public Uri uri;
        public boolean success;

        private BgImageResult() {
        }

        public static BgImageResult fromBitmap(Bitmap bitmap) {
            BgImageResult result = new BgImageResult();
            result.bitmap = bitmap;
            result.success = true;
            return result;
        }

        public static BgImageResult fromUri(Uri uri) {
            BgImageResult result = new BgImageResult();
            result.uri = uri;
            result.success = true;
            return result;
        }

        public static BgImageResult empty() {
            BgImageResult result = new BgImageResult();
            result.success = false;
            return result;
        }
    }

    /**
     * The state is chosen in this order: no token, isLoading, null response, failed or closed or
     * data-less response, normal data. The code reads only the response for that decision. A
     * main-area click target is attached at the end in every case. The tree is returned without
     * being pushed to the launcher.
     */
    public static RemoteViews getRemoteTipView(
            Context context,
            boolean isLoading,
            TimeBasicResponse<WidgetEntity> timeBasicResponse) throws Exception {

        RemoteViews remoteViews = new RemoteViews(
                BaseApplication.getInstance().getPackageName(),
                R.layout.kjq_deskop_big_mc);

        // Resets the spinner and icon first so that only the 6004 branch shows the spinner.
        remoteViews.setViewVisibility(R.id.waiting, View.GONE);
        remoteViews.setViewVisibility(R.id.content_icon, View.VISIBLE);

        // Ends false only on the error path, either for code 6004 or for a code-200 response whose
        // activity is present but not enabled. Every other branch sets it back to true.
        boolean isHasActivity = true;
        if (timeBasicResponse != null && Objects.equals(timeBasicResponse.getCode(), 200)) {
            if (timeBasicResponse.getData() != null
                    && timeBasicResponse.getData().getActivityData() != null
                    && !timeBasicResponse.getData().getActivityData().isEnabled()) {
                isHasActivity = false;
            }
        }

        // Argument order matches the rebuild below: background, big card, text, small card,
        // border, label. The background is a drawable id, not a String, so it never counts as a
        // URL. These colors match the integer fallbacks used for tinting.
        WidgetEntity.ActivityData defaultActivityData = new WidgetEntity.ActivityData(
                R.drawable.desktop_acitivity_default_bg,
                "#302C25",
                "#FFFFFF",
                "#6B6252",
                "#E2DFD9",
                "#302C25");

        // Replaced only when the URL and all five colors are valid and the background actually
        // loaded.
        WidgetEntity.ActivityData finalActivityData = defaultActivityData;

        // A missing token shows the login prompt whatever the loading flag or response holds.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            loadDefaultBg(remoteViews);
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login_mc));
            remoteViews.setTextViewText(R.id.content_full, "");
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.content_full, View.GONE);
            isHasActivity = true;
        } else {
            if (isLoading) {
                loadDefaultBg(remoteViews);
                remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.main_data, View.GONE);
                remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
                remoteViews.setTextViewText(R.id.content_full, "");
                remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.content_full, View.GONE);
                isHasActivity = true;
            } else {
                // After loading has finished, a null response shows the long error text in the
                // full-width field, with game_role hidden.
                if (timeBasicResponse == null) {
                    loadDefaultBg(remoteViews);
                    remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.main_data, View.GONE);
                    remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                    remoteViews.setTextViewText(R.id.content, "");
                    remoteViews.setTextViewText(R.id.content_full, BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc));
                    remoteViews.setViewVisibility(R.id.content, View.GONE);
                    remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
                    isHasActivity = true;
                } else if (timeBasicResponse.getCode() != RxUtils.RequestCode.CODE_200 || !isHasActivity || timeBasicResponse.getData() == null) {
                    loadDefaultBg(remoteViews);
                    remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.main_data, View.GONE);

                    // For code 200 the tip is the activity's close text, otherwise the server
                    // message. Code 200 with null data throws inside the try, leaves tip empty,
                    // and so falls to the default error string.
                    String tip = "";
                    try {
                        if (timeBasicResponse.getCode() == RxUtils.RequestCode.CODE_200) {
                            tip = timeBasicResponse.getData().getActivityData().getCloseTxt();
                        } else {
                            tip = timeBasicResponse.getMsg();
                        }
                    } catch (Exception ignore) {
                    }

                    // Code 6004 shows the spinner in place of the icon with no text. It also
                    // clears isHasActivity so the main click opens the main page.
                    if (timeBasicResponse.getCode() == 6004) {
                        remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.waiting, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.content_icon, View.GONE);
                        remoteViews.setTextViewText(R.id.content, "");
                        remoteViews.setTextViewText(R.id.content_full, "");
                        isHasActivity = false;
                    } else {
                        // Tips up to 48 characters sit in content beside game_role, and longer
                        // ones take content_full with game_role hidden. An empty tip has length 0,
                        // so the default error string always uses the short layout.
                        if (NullChecker.NullStr(tip).length() <= 48) {
                            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.content,
                                    TextUtils.isEmpty(tip) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : tip);
                            remoteViews.setTextViewText(R.id.content_full, "");
                            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.content_full, View.GONE);
                        } else {
                            remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                            remoteViews.setTextViewText(R.id.content, "");
                            remoteViews.setTextViewText(R.id.content_full,
                                    TextUtils.isEmpty(tip) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : tip);
                            remoteViews.setViewVisibility(R.id.content, View.GONE);
                            remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
                        }
                    }
                } else {
                    // 数据正常且有活动时，显示完整UI
                    if (timeBasicResponse.getCode() == RxUtils.RequestCode.CODE_200) {
                        // Reference time for the activity countdown and each reward's refresh
                        // countdown.
                        Long serverTime = timeBasicResponse.getData().getServerTime();
                        remoteViews.setViewVisibility(R.id.no_login, View.GONE);
                        remoteViews.setViewVisibility(R.id.main_data, View.VISIBLE);
                        // One server text feeds both the unsigned and signed labels, and each has
                        // its own fallback.
                        remoteViews.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(timeBasicResponse.getData().getSignInTxt()) ? "前往签到" : timeBasicResponse.getData().getSignInTxt());
                        remoteViews.setTextViewText(R.id.signed, TextUtils.isEmpty(timeBasicResponse.getData().getSignInTxt()) ? "已完成签到" : timeBasicResponse.getData().getSignInTxt());
                        // Exactly one of btn_sign and btn_signd is visible, chosen by isHasSignIn.
                        remoteViews.setViewVisibility(R.id.btn_sign, timeBasicResponse.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.btn_signd, !timeBasicResponse.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                        IGameCenterRouter iGameCenterRouter = AppRouter.getInstance().findSync(IGameCenterRouter.class);
                        // The launch button is hidden when no IGameCenterRouter implementation can
                        // be found.
                        remoteViews.setViewVisibility(R.id.btn_launch_game, iGameCenterRouter == null ? View.GONE : View.VISIBLE);

                        try {
                            WidgetEntity.ActivityData activityData = timeBasicResponse.getData().getActivityData();

                            if (activityData == null) {
                                loadDefaultBg(remoteViews);
                            } else {
                                Object bgImg = activityData.getBgImg();
                                String bigCard = activityData.getBigCard();
                                String txt = activityData.getText();
                                String smallCard = activityData.getSmallCard();
                                String border = activityData.getBorder();
                                String label = activityData.getLabel();

                                // 验证背景图片URL
                                boolean isValidUrl = bgImg instanceof String
                                        && !TextUtils.isEmpty((String) bgImg);

                                // 验证颜色字符串
                                boolean isValidColor = isValidColorStr(bigCard)
                                        && isValidColorStr(txt)
                                        && isValidColorStr(smallCard)
                                        && isValidColorStr(border)
                                        && isValidColorStr(label);

                                if (isValidColor && isValidUrl) {
                                    String bgImgUrl = (String) bgImg;

                                    // Both colors and URL are valid here. The image is requested
                                    // at the scaled square size and tinted with bigCard.
                                    BgImageResult bgResult = loadBgImage(
                                            BG_URL_CACHE_KEY,
                                            bgImgUrl,
                                            bigCard,
                                            (int) (BgSize.BG_SIZE_PX * BG_SCALE),
                                            (int) (BgSize.BG_SIZE_PX * BG_SCALE),
                                            BG_SCALE);

                                    // Each failure below clears isValidUrl, so finalActivityData
                                    // keeps the default colors that go with the default
                                    // background.
                                    if (bgResult.success) {
                                        loadRemoteBg(remoteViews);

                                        if (bgResult.uri != null) {
                                            remoteViews.setImageViewUri(R.id.bg2, bgResult.uri);
                                        } else if (bgResult.bitmap != null && !bgResult.bitmap.isRecycled()) {
                                            // A bitmap result is routed through
                                            // WidgetRenderer.safeBitmap. A null or recycled
                                            // outcome falls back to the default background.
                                            Bitmap safeBitmap = WidgetRenderer.safeBitmap(bgResult.bitmap);
                                            if (safeBitmap != null && !safeBitmap.isRecycled()) {
                                                remoteViews.setImageViewBitmap(R.id.bg2, safeBitmap);
                                            } else {
                                                loadDefaultBg(remoteViews);
                                                isValidUrl = false;
                                            }
                                        } else {
                                            loadDefaultBg(remoteViews);
                                            isValidUrl = false;
                                        }
                                    } else {
                                        loadDefaultBg(remoteViews);
                                        isValidUrl = false;
                                    }
                                } else {
                                    loadDefaultBg(remoteViews);
                                }

                                // 只有当所有验证都通过时，才更新 finalActivityData
                                if (isValidUrl && isValidColor) {
                                    finalActivityData = new WidgetEntity.ActivityData(
                                            bgImg, bigCard, txt, smallCard, border, label);
                                }
                            }
                        } catch (Exception e) {
                            // finalActivityData is assigned as the last step of the block, so an
                            // exception leaves the default colors in place.
                            CrashUtil.logError(e);
                            // 异常时使用默认资源
                            loadDefaultBg(remoteViews);
                        }

                        // 使用已确定的颜色（finalActivityData 要么是默认值，要么是验证通过的新值）
                        int customColorTXT = WidgetRenderer.safeParseColor(finalActivityData.getText(), 0xFFFFFF);
                        int customColorGrayTXT = WidgetRenderer.parseColorWithCustomAlpha(finalActivityData.getText(), 0x7F, 0x80FFFFFF);
                        // The label color tints the rewards' time backgrounds.
                        int customColor99 = WidgetRenderer.safeParseColor(finalActivityData.getLabel(), 0x302C25);

                        List<WidgetEntity.WidgetInner> coreRewards;
                        // This reads the raw activity data rather than finalActivityData, so the
                        // section still shows, with default colors, when the server theme was
                        // rejected.
                        if (timeBasicResponse.getData().getActivityData() == null) {
                            remoteViews.setViewVisibility(R.id.activity_kc, View.GONE);
                            coreRewards = null;
                        } else {
                            remoteViews.setViewVisibility(R.id.activity_kc, View.VISIBLE);
                            coreRewards = timeBasicResponse.getData().getActivityData().getCoreRewards();
                            remoteViews.setViewVisibility(R.id.activity_kc_title, TextUtils.isEmpty(timeBasicResponse.getData().getActivityData().getTitle()) ? View.GONE : View.VISIBLE);
                            remoteViews.setTextViewText(R.id.activity_kc_title, timeBasicResponse.getData().getActivityData().getTitle());
                            // The time text is set even when empty. In that case it and its icon
                            // are hidden instead.
                            String time = WidgetRenderer.getFullTimeMc(timeBasicResponse.getData().getActivityData().getEndTime(), serverTime);
                            remoteViews.setViewVisibility(R.id.activity_kc_time, TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.activity_kc_time_icon, TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
                            remoteViews.setTextViewText(R.id.activity_kc_time, "剩余: " + time);
                            remoteViews.setTextColor(R.id.activity_kc_title, customColorTXT);
                            remoteViews.setTextColor(R.id.activity_kc_time, customColorTXT);
                            remoteViews.setInt(R.id.activity_kc_time_icon, "setColorFilter", customColorTXT);
                        }

                        remoteViews.setTextColor(R.id.sign_tv, customColorTXT);
                        remoteViews.setTextColor(R.id.signed, customColorGrayTXT);
                        remoteViews.setTextColor(R.id.btn_refresh_text, customColorTXT);
                        remoteViews.setTextColor(R.id.btn_launch_game_text, customColorTXT);
                        remoteViews.setInt(R.id.sign_iv, "setColorFilter", customColorTXT);
                        remoteViews.setInt(R.id.btn_refresh_icon, "setColorFilter", customColorTXT);
                        remoteViews.setInt(R.id.btn_launch_game_icon, "setColorFilter", customColorTXT);

                        // A null or empty list shows the no_data panel.
                        if (NullChecker.isEmpty(coreRewards)) {
                            remoteViews.setViewVisibility(R.id.no_data, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.have_data, View.GONE);
                            remoteViews.setTextColor(R.id.no_data_text, customColorTXT);
                        } else {
                            remoteViews.setViewVisibility(R.id.no_data, View.GONE);
                            remoteViews.setViewVisibility(R.id.have_data, View.VISIBLE);

                            // These arrays run in parallel: index i gives every view id of row i +
                            // 1.
                            final int[] ITEM_LAYOUTS = {
                                    R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4, R.id.row_5
                            };
                            final int[] ITEM_ICONS = {
                                    R.id.row_1_icon, R.id.row_2_icon, R.id.row_3_icon, R.id.row_4_icon, R.id.row_5_icon
                            };
                            final int[] ITEM_NAMES = {
                                    R.id.row_1_name, R.id.row_2_name, R.id.row_3_name, R.id.row_4_name, R.id.row_5_name
                            };
                            final int[] ITEM_TIME_BGS_1 = {
                                    R.id.row_1_time_bg, R.id.row_2_time_bg, R.id.row_3_time_bg, R.id.row_4_time_bg, R.id.row_5_time_bg
                            };
                            final int[] ITEM_TIME_BGS_05 = {
                                    R.id.row_1_time_bg_half, R.id.row_2_time_bg_half, R.id.row_3_time_bg_half, R.id.row_4_time_bg_half, R.id.row_5_time_bg_half
                            };
                            final int[] ITEM_TIME_ICONS = {
                                    R.id.row_1_time_icon, R.id.row_2_time_icon, R.id.row_3_time_icon, R.id.row_4_time_icon, R.id.row_5_time_icon
                            };
                            final int[] ITEM_STATUSES = {
                                    R.id.row_1_status, R.id.row_2_status, R.id.row_3_status, R.id.row_4_status, R.id.row_5_status,
                            };

                            // At least three rows are laid out. With 2 rewards, rows 1 and 2 are
                            // filled, row 3 is INVISIBLE and keeps its space, and rows 4 and 5 are
                            // GONE. With 7 rewards only the first 5 are shown.
                            int validRewardCount = Math.min(coreRewards.size(), 5);
                            int visibleRowCount = Math.max(validRewardCount, 3);

                            for (int i = 0; i < 5; i++) {
                                if (i >= visibleRowCount) {
                                    remoteViews.setViewVisibility(ITEM_LAYOUTS[i], View.GONE);
                                    continue;
                                }

                                if (i < validRewardCount) {
                                    WidgetEntity.WidgetInner reward = coreRewards.get(i);

                                    remoteViews.setViewVisibility(ITEM_LAYOUTS[i], View.VISIBLE);
                                    remoteViews.setTextViewText(ITEM_NAMES[i], reward.getName());
                                    remoteViews.setTextColor(ITEM_NAMES[i], customColorTXT);

                                    // Icons are cached in memory under their URL. A miss loads a
                                    // 24 dp square, and any failure shows the default drawable.
                                    String imgUrl = reward.getImg();
                                    if (TextUtils.isEmpty(imgUrl)) {
                                        remoteViews.setImageViewResource(ITEM_ICONS[i], R.drawable.desktop_activity_icon_default);
                                    } else {
                                        Bitmap iconBitmap = WidgetRenderer.getCachedImg(imgUrl);
                                        if (iconBitmap != null && !iconBitmap.isRecycled()) {
                                            remoteViews.setImageViewBitmap(ITEM_ICONS[i], iconBitmap);
                                        } else {
                                            int size = AppUtils.dip2px(24);
                                            Bitmap loadedBitmap = WidgetRenderer.loadGlideImage(imgUrl, null, size, size);

                                            if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
                                                remoteViews.setImageViewBitmap(ITEM_ICONS[i], loadedBitmap);
                                                WidgetRenderer.imageCache.put(imgUrl, loadedBitmap);
                                            } else {
                                                remoteViews.setImageViewResource(ITEM_ICONS[i], R.drawable.desktop_activity_icon_default);
                                            }
                                        }
                                    }

                                    // Status 0 shows a countdown to the refresh time, preceded by
                                    // the optional prefix and a space. Other statuses use the half
                                    // background without the clock: status 1 shows the fixed
                                    // locked text and any other status shows the reward value.
                                    if (reward.getStatus() == 0) {
                                        remoteViews.setViewVisibility(ITEM_TIME_BGS_1[i], View.VISIBLE);
                                        remoteViews.setViewVisibility(ITEM_TIME_BGS_05[i], View.GONE);
                                        remoteViews.setInt(ITEM_TIME_BGS_1[i], "setColorFilter", customColor99);

                                        remoteViews.setViewVisibility(ITEM_TIME_ICONS[i], View.VISIBLE);
                                        remoteViews.setInt(ITEM_TIME_ICONS[i], "setColorFilter", customColorTXT);

                                        String cycleTxt = (TextUtils.isEmpty(reward.getTimePreDesc()) ? "" : reward.getTimePreDesc() + " ")
                                                + WidgetRenderer.getFullTimeMc(reward.getRefreshTimeStamp(), serverTime);
                                        remoteViews.setTextViewText(ITEM_STATUSES[i], cycleTxt);
                                        remoteViews.setTextColor(ITEM_STATUSES[i], customColorTXT);
                                    } else {
                                        remoteViews.setViewVisibility(ITEM_TIME_BGS_1[i], View.GONE);
                                        remoteViews.setViewVisibility(ITEM_TIME_BGS_05[i], View.VISIBLE);
                                        remoteViews.setInt(ITEM_TIME_BGS_05[i], "setColorFilter", customColor99);

                                        remoteViews.setViewVisibility(ITEM_TIME_ICONS[i], View.GONE);

                                        remoteViews.setTextViewText(ITEM_STATUSES[i], reward.getStatus() == 1 ? "暂未解锁" : reward.getValue());
                                        remoteViews.setTextColor(ITEM_STATUSES[i], customColorGrayTXT);
                                    }
                                } else {
                                    remoteViews.setViewVisibility(ITEM_LAYOUTS[i], View.INVISIBLE);
                                }
                            }
                        }

                        // Both tints come from finalActivityData, so they are the defaults unless
                        // the server theme passed validation.
                        int smallCardColor = WidgetRenderer.safeParseColor(finalActivityData.getSmallCard(), 0x6B6252);
                        int borderColor = WidgetRenderer.safeParseColor(finalActivityData.getBorder(), 0xE2DFD9);

                        remoteViews.setInt(R.id.main_data_bg1, "setColorFilter", smallCardColor);
                        remoteViews.setInt(R.id.main_data_bg2, "setColorFilter", borderColor);

                        // A sign-in click target is attached only while sign-in is still pending.
                        // The query is appended to the server URL; only the server name is
                        // URI-encoded, and the other values are appended as they are.
                        if (!timeBasicResponse.getData().isHasSignIn()) {
                            Intent launchIntent = new Intent("android.intent.action.VIEW");
                            launchIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                            String signInUrl = timeBasicResponse.getData().getSignInUrl()
                                    + "?roleId=" + timeBasicResponse.getData().getRoleId()
                                    + "&roleName=" + timeBasicResponse.getData().getRoleName()
                                    + "&serverId=" + timeBasicResponse.getData().getServerId()
                                    + "&serverName=" + Uri.encode(timeBasicResponse.getData().getServerName())
                                    + "&userId=" + timeBasicResponse.getData().getUserId();
                            launchIntent.setData(Uri.parse("widget_H5_url:" + signInUrl));
                            launchIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                            launchIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                            launchIntent.putExtra("PAGE_TRACK_ROLE_KEY", timeBasicResponse.getData().getRoleId());
                            launchIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "5");
                            // Request codes 111 to 115 keep the click intents separate from one
                            // another. FLAG_UPDATE_CURRENT refreshes the extras of an existing
                            // intent with the same code.
                            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 111, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            remoteViews.setOnClickPendingIntent(R.id.btn_sign, launchPendingIntent);
                        }

                        // The launch-game click always carries the LAUNCH_GAME_URL_KEY marker and
                        // the download URL extra.
                        Intent launchIntent = new Intent("android.intent.action.VIEW");
                        launchIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                        launchIntent.setData(Uri.parse("widget_H5_url:" + LAUNCH_GAME_URL_KEY));
                        launchIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_game_click");
                        launchIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                        launchIntent.putExtra("PAGE_TRACK_ROLE_KEY", timeBasicResponse.getData().getRoleId());
                        launchIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "5");
                        String downloadUrl = "";
                        // An exception while reading the URL is logged and the extra stays empty.
                        try {
                            downloadUrl = NullChecker.NullStr(timeBasicResponse.getData().getDownloadUrl());
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                        launchIntent.putExtra(DOWNLOAD_URL_KEY, downloadUrl);
                        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 112, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        remoteViews.setOnClickPendingIntent(R.id.btn_launch_game, launchPendingIntent);

                        // Despite the button name, the refresh button opens the event calendar URL
                        // from UserCenter; it does not trigger a reload.
                        String eventCalendarUrl = UserCenter.getInstance().getEventCalendarUrl();
                        Intent refreshIntent = new Intent("android.intent.action.VIEW");
                        refreshIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                        refreshIntent.setData(Uri.parse("widget_H5_url:" + eventCalendarUrl));
                        refreshIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
                        refreshIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                        refreshIntent.putExtra("PAGE_TRACK_ROLE_KEY", timeBasicResponse.getData().getRoleId());
                        refreshIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "5");
                        PendingIntent refreshPendingIntent = PendingIntent.getActivity(context, 113, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        remoteViews.setOnClickPendingIntent(R.id.btn_refresh, refreshPendingIntent);
                    }
                    isHasActivity = true;
                }
            }
        }

        // Without an activity, the main area opens the main page marker and sends an empty role
        // key.
        if (!isHasActivity) {
            Intent launchIntent = new Intent("android.intent.action.VIEW");
            launchIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            launchIntent.setData(Uri.parse("widget_H5_url_TO_MAIN_MC:"));
            launchIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            launchIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            launchIntent.putExtra("PAGE_TRACK_ROLE_KEY", "");
            launchIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "5");
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 114, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.main, launchPendingIntent);
        } else {
            String eventCalendarUrl = UserCenter.getInstance().getEventCalendarUrl();
            String roleId = "";
            // The role id is tracked only for a successful response that has both a role id and a
            // server id.
            if (timeBasicResponse != null && timeBasicResponse.isSuccess() && timeBasicResponse.getData() != null && !TextUtils.isEmpty(timeBasicResponse.getData().getRoleId()) && !TextUtils.isEmpty(timeBasicResponse.getData().getServerId())) {
                roleId = timeBasicResponse.getData().getRoleId();
            }
            Intent launchIntent = new Intent("android.intent.action.VIEW");
            launchIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            launchIntent.setData(Uri.parse("widget_H5_url:" + eventCalendarUrl));
            launchIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            launchIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            launchIntent.putExtra("PAGE_TRACK_ROLE_KEY", roleId);
            launchIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "5");
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 115, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.main, launchPendingIntent);
        }

        // The caller decides when to push this tree, for example through refreshRemote.
        return remoteViews;
    }
}
