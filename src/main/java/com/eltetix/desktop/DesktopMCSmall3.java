/*
 * Drives a small home-screen game widget and builds its RemoteViews for each state it can show.
 * onEnabled and onUpdate both schedule, with a delay of 10 on the main thread,
 * WidgetRenderer.getNetMc followed by GameWidgetManager.activeGameWidget(3). getRemoteTipView
 * chooses one of several layouts: not logged in, loading, no response, error or closed activity,
 * or success with sign-in state and up to four reward rows. It decides from the stored login
 * token, the loading flag and the response, then sets a click target for the whole widget.
 * refreshRemote sends finished views to every instance of this provider.
 */
package com.eltetix.desktop;

import android.annotation.SuppressLint;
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
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.librarycommon.entity.WidgetEntity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.WidgetTracker;
import unnamed.GameWidgetManager;
import unnamed.WidgetRenderer;

/**
 * 游戏小桌面
 */
public class DesktopMCSmall3 extends AppWidgetProvider {
    @SuppressLint("CheckResult")
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        // onEnabled gives no AppWidgetManager, so the deferred task gets one from
        // AppWidgetManager.getInstance before rendering, then activates game 3.
        CrashUtil.safeInvokeInMainDelay(() -> {
            // The literals "6" and "3" match the PAGE_TRACK_WIDGET_SIZE and PAGE_TRACK_GAME_ID
            // extras put on every click intent below, so tracking for this widget uses one pair of
            // values.
            WidgetTracker.widgetFinishAndroid("6", "3");

            WidgetRenderer.getNetMc(AppWidgetManager.getInstance(context),  context);
            GameWidgetManager.activeGameWidget(3);
        }, 10L);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // With no manager there is nothing to render into, so no task is scheduled. appWidgetIds
        // is not used here; the deferred work gets only the manager and context.
        if(appWidgetManager == null){
            return;
        }

        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetRenderer.getNetMc(appWidgetManager, context);

            GameWidgetManager.activeGameWidget(3);
        }, 10L);
    }

    public static void refreshRemote(Context mContext, RemoteViews remoteViews, AppWidgetManager appWidgetManager) {
        // updateAppWidget with a ComponentName replaces the views of every placed instance of this
        // provider at once. Any exception, including a null manager, is logged and swallowed, so a
        // failed push leaves the previous views on screen.
        try {
            appWidgetManager.updateAppWidget(new ComponentName(mContext, DesktopMCSmall3.class), remoteViews);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * 未登录：提示去登录；加载中、异常：提示信息
     * 请求成功：奖励列表与签到状态; 按钮：签到、刷新
     */
    public static RemoteViews getRemoteTipView(Context context, boolean isLoading, TimeBasicResponse<WidgetEntity> data) throws Exception {

        // Holds one flag that picks the whole-widget click target at the end of the method. Each
        // state branch below may overwrite the value set from the response, so the final value
        // depends on which branch ran.
        final boolean[] isH5Closed = {false};

        // A fresh RemoteViews is built on every call, so any view that a branch leaves untouched
        // shows its layout default, not what an earlier render set.
        RemoteViews remoteViews = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.kjq_deskop_small_mc_three);

        {
            // These two views are reset first because only the 6004 branch swaps them. The flag is
            // then set to true only when code is 200, the payload and activity data are present,
            // and the activity is disabled. For example, a 200 response with null activity data
            // leaves it false.
            remoteViews.setViewVisibility(R.id.waiting, View.GONE);
            remoteViews.setViewVisibility(R.id.content_icon, View.VISIBLE);

            // H5是否关闭（直接跳过H5）
            isH5Closed[0] = data != null && Objects.equals(data.getCode(), 200) && data.getData() != null && data.getData().getActivityData() != null && !data.getData().getActivityData().isEnabled();
        }


        // 未登录、非法状态：提示去登陆
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            // 02 无数据界面
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            // An empty token wins over the loading flag and any response. The prompt goes in the
            // short content field with game_role shown, sign and refresh controls are hidden, and
            // the flag is forced false so a tap opens the H5 page.
            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);

            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login_mc));
            remoteViews.setTextViewText(R.id.content_full, "");
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.content_full, View.GONE);

            isH5Closed[0] = false;
        }

        // 如下都是登录状态

        // 加载中
        else if (isLoading) {
            // The loading state is laid out exactly like the login prompt, but it shows the
            // loading string.
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);

            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
            remoteViews.setTextViewText(R.id.content_full, "");
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.content_full, View.GONE);

            isH5Closed[0] = false;
        }

        // 解析网络返回
        else if (data == null) {
            // With no response, game_role is hidden and the error string goes in the full-width
            // content_full field instead of content.
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.game_role, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);

            remoteViews.setTextViewText(R.id.content, "");
            remoteViews.setTextViewText(R.id.content_full, BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc));
            remoteViews.setViewVisibility(R.id.content, View.GONE);
            remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);

            isH5Closed[0] = false;
        } else {
            // 排除 登录且角色数据有效的情况（比如，绑定角色清空，也属于异常状态）
            if(data.getCode() != RxUtils.RequestCode.CODE_200 || isH5Closed[0] || data.getData() == null) {
                // 02 无数据界面
                remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                // This branch runs when the code is not CODE_200, the activity is closed, or the
                // payload is null. game_role visibility is left to the cases below.
                remoteViews.setViewVisibility(R.id.main_data, View.GONE);
                remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
                remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
                remoteViews.setViewVisibility(R.id.signed, View.GONE);
                remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);

                // Empty unless filled below. With code 200 the activity's close text is shown;
                // otherwise it is the server message.
                String closedStr = ""; // H5小游戏是否关闭提示语
                // When code is 200 but the payload or activity data is null, the lookup throws and
                // the catch leaves closedStr empty, which later falls back to the error string.
                try {
                    if(data.getCode() == RxUtils.RequestCode.CODE_200) {
                        closedStr = data.getData().getActivityData().getCloseTxt();

                    } else {
                        closedStr = data.getMsg();
                    }
                } catch (Exception ignored) {
                }

                // 特殊处理：需展示待解锁
                if(data.getCode() == 6004) {
                    // For code 6004 the waiting image replaces content_icon and both texts are
                    // blanked. The flag is set true so a tap opens the main page.
                    remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.waiting, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.content_icon, View.GONE);

                    remoteViews.setTextViewText(R.id.content, "");
                    remoteViews.setTextViewText(R.id.content_full, "");

                    // 不渲染，直接跳过H5
                    isH5Closed[0] = true;
                } else {
                    // Text of 48 characters or fewer goes in content beside game_role; longer text
                    // goes in content_full with game_role hidden. For example, a 30-character
                    // message uses the short layout and a 60-character one uses the long layout.
                    // An empty text shows the error string in either case.
                    if (NullChecker.NullStr(closedStr).length() <= 48) {
                        // 04 短语
                        remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.content, TextUtils.isEmpty(closedStr) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : closedStr);
                        remoteViews.setTextViewText(R.id.content_full, "");
                        remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.content_full, View.GONE);
                    } else {
                        // 03 无数据长语
                        remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                        remoteViews.setTextViewText(R.id.content, "");
                        remoteViews.setTextViewText(R.id.content_full, TextUtils.isEmpty(closedStr) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : closedStr);

                        remoteViews.setViewVisibility(R.id.content, View.GONE);
                        remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
                    }
                }
            } else {
                // 请求成功
                Long currentTime = data.getData().getServerTime();            // 服务器时间
                // 数据界面
                remoteViews.setViewVisibility(R.id.no_login, View.GONE);
                // Success branch: the server time read above is the reference for each reward
                // countdown, so the device clock is not used.
                remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                remoteViews.setViewVisibility(R.id.main_data, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.rv_refresh, View.VISIBLE);

                // 签到（文案可配，否则使用默认）
                remoteViews.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(data.getData().getSignInTxt()) ? "前往签到" : data.getData().getSignInTxt());
                // A configured sign-in text is used for both the "go sign in" and "signed" labels.
                // Only when it is empty does each label get its own default.
                remoteViews.setTextViewText(R.id.signed, TextUtils.isEmpty(data.getData().getSignInTxt()) ? "已完成签到" : data.getData().getSignInTxt());
                // hasSignIn switches between the button pair (sign_tv, sign_iv) and the signed
                // label, so exactly one of the two is visible.
                remoteViews.setViewVisibility(R.id.sign_tv, data.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.sign_iv, data.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.signed, data.getData().isHasSignIn() ? View.VISIBLE : View.GONE);

                // 核心奖励
                List<WidgetEntity.WidgetInner> showTaskList = null;
                // Rewards come only from activity data. Null activity data, a null list or an
                // empty list all show the no_data view.
                if(data.getData().getActivityData() != null) {
                    showTaskList = data.getData().getActivityData().getCoreRewards();
                }

                if(showTaskList == null || showTaskList.isEmpty()) {
                    remoteViews.setViewVisibility(R.id.no_data, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.have_data, View.GONE);
                }
                else {
                    remoteViews.setViewVisibility(R.id.no_data, View.GONE);
                    remoteViews.setViewVisibility(R.id.have_data, View.VISIBLE);

                    // These six arrays are parallel: index i addresses the root, icon, name,
                    // background, time icon and status view of row slot i, for slots 0 to 3.
                    int[] rootViews = {R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4};
                    int[] iconViews = {R.id.row_1_icon, R.id.row_2_icon, R.id.row_3_icon, R.id.row_4_icon};
                    int[] titleViews = {R.id.row_1_name, R.id.row_2_name, R.id.row_3_name, R.id.row_4_name};
                    int[] bgViews = {R.id.row_1_bg_im, R.id.row_2_bg_im, R.id.row_3_bg_im, R.id.row_4_bg_im};//背景可能变化
                    int[] timeIconImg = {R.id.row_1_time_icon, R.id.row_2_time_icon, R.id.row_3_time_icon, R.id.row_4_time_icon};
                    int[] title2Views = {R.id.row_1_status, R.id.row_2_status, R.id.row_3_status, R.id.row_4_status};
                    int maxCount = showTaskList.size();
                    // The list is capped at four rows. Six rewards fill all four slots; two
                    // rewards fill slots 0 and 1 and hide slots 2 and 3.
                    maxCount = Math.min(maxCount, 4);//不超过4条

                    for (int i = 0; i < 4; i++) {
                        if (i < maxCount) {
                            WidgetEntity.WidgetInner item = showTaskList.get(i);
                            // Slots are set visible again each time because a row may have been
                            // hidden in the layout default.
                            remoteViews.setViewVisibility(rootViews[i], View.VISIBLE);// 可能切换
                            remoteViews.setTextViewText(titleViews[i], item.getName());
                            // 缓存读取/网络请求：加载图片
                            final String imgUrl = item.getImg();
                            // Icon order: an empty URL gets the default drawable; otherwise a
                            // cached bitmap that is not recycled is used; otherwise the image is
                            // loaded at 24dp square, cached and shown; if that fails, the default
                            // drawable is used.
                            if(TextUtils.isEmpty(imgUrl)) {
                                remoteViews.setImageViewResource(iconViews[i], R.drawable.desktop_activity_icon_default);
                            } else {
                                Bitmap imageCacheBmp = WidgetRenderer.getCachedImg(imgUrl);
                                // Recycled bitmaps are skipped because RemoteViews must parcel the
                                // pixels, which a recycled bitmap no longer has.
                                if(imageCacheBmp != null && !imageCacheBmp.isRecycled()) {
                                    remoteViews.setImageViewBitmap(iconViews[i], imageCacheBmp);
                                }
                                else {
                                    Bitmap bmp = WidgetRenderer.loadGlideImage(imgUrl, null, AppUtils.dip2px(24.0F), AppUtils.dip2px(24.0F));
                                    if(bmp != null && !bmp.isRecycled()) {
                                        WidgetRenderer.imageCache.put(imgUrl, bmp);
                                        remoteViews.setImageViewBitmap(iconViews[i], bmp);
                                    }
                                    else {
                                        remoteViews.setImageViewResource(iconViews[i], R.drawable.desktop_activity_icon_default);
                                    }
                                }
                            }

                            // Status 0 means active: highlighted background, time icon, and text
                            // built from an optional prefix plus a space and the time from
                            // getFullTimeMc(refresh timestamp, server time). A prefix "剩余" gives
                            // "剩余 " followed by the time. 0xffAB9050 is an opaque ARGB colour.
                            if (item.getStatus() == 0) {
                                remoteViews.setImageViewResource(bgViews[i], R.drawable.desktop_mc_small_label_active_time_bg);
                                remoteViews.setViewVisibility(timeIconImg[i], View.VISIBLE);
                                String timeText = (TextUtils.isEmpty(item.getTimePreDesc()) ? "" : (item.getTimePreDesc() + " "))
                                        + WidgetRenderer.getFullTimeMc(item.getRefreshTimeStamp(), currentTime);
                                remoteViews.setTextViewText(title2Views[i], timeText);
                                remoteViews.setTextColor(title2Views[i], 0xffAB9050);
                            }else{
                                // Any other status uses the inactive background without the time
                                // icon, in grey. Status 1 shows "暂未解锁"; any other value shows the
                                // item's value.
                                remoteViews.setImageViewResource(bgViews[i], R.drawable.desktop_mc_small_label_inactive_time_bg);
                                remoteViews.setViewVisibility(timeIconImg[i], View.GONE);
                                remoteViews.setTextViewText(title2Views[i], item.getStatus() == 1 ? "暂未解锁" : item.getValue());
                                remoteViews.setTextColor(title2Views[i], Color.GRAY);
                            }
                        } else {
                            // INVISIBLE rather than GONE keeps the space of unused slots, so
                            // filled rows stay in place.
                            remoteViews.setViewVisibility(rootViews[i], View.INVISIBLE);
                        }
                    }

                }

                // The sign click is only wired when not yet signed; otherwise its views are hidden
                // and no intent is needed.
                if (!data.getData().isHasSignIn()) {
                    //add signed
                    Intent activeIntent = new Intent("android.intent.action.VIEW");
                    activeIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                    String baseUrl = data.getData().getSignInUrl();
                    String roleId = data.getData().getRoleId();
                    String roleName = data.getData().getRoleName();
                    String serverId = data.getData().getServerId();
                    String serverName = data.getData().getServerName();
                    String userId = data.getData().getUserId();
                    // The sign-in address gets the role, server and user fields appended as a
                    // query string. The result is then wrapped as a URI with the widget_H5_url:
                    // prefix and sent as intent data to BrowJumpActivity in the host package.
                    String signedUrl = baseUrl + "?roleId=" + Uri.encode(roleId) + "&roleName=" + roleName + "&serverId=" + Uri.encode(serverId) + "&serverName=" + Uri.encode(serverName) + "&userId=" + Uri.encode(userId);
                    Uri uri = Uri.parse("widget_H5_url:" + signedUrl);
                    activeIntent.setData(uri);
                    activeIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                    activeIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                    activeIntent.putExtra("PAGE_TRACK_ROLE_KEY", data.getData().getRoleId());
                    activeIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "6");
                    // Request codes 101 to 104 keep the four PendingIntents distinct.
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same
                    // code, and FLAG_IMMUTABLE stops the receiver from changing the intent.
                    PendingIntent pendingSign = PendingIntent.getActivity(context, 101, activeIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    //add pendingSign
                    remoteViews.setOnClickPendingIntent(R.id.sign_tv, pendingSign);
                    remoteViews.setOnClickPendingIntent(R.id.sign_iv, pendingSign);
                }

                {
                    //刷新按钮
                    String activeUrlRefresh = UserCenter.getInstance().getEventCalendarUrl();
                    // The refresh button opens the event calendar page rather than reloading data
                    // here. It is wired only in the success branch, where rv_refresh is visible.
                    Intent activeIntentRefresh = new Intent("android.intent.action.VIEW");
                    activeIntentRefresh.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                    Uri uri2 = Uri.parse("widget_H5_url:" + activeUrlRefresh);
                    activeIntentRefresh.setData(uri2);
                    activeIntentRefresh.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
                    activeIntentRefresh.putExtra("PAGE_TRACK_GAME_ID", "3");
                    activeIntentRefresh.putExtra("PAGE_TRACK_ROLE_KEY", data.getData().getRoleId());
                    activeIntentRefresh.putExtra("PAGE_TRACK_WIDGET_SIZE", "6");
                    PendingIntent pendingRefresh = PendingIntent.getActivity(context, 102, activeIntentRefresh,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    //add refresh
                    remoteViews.setOnClickPendingIntent(R.id.rv_refresh, pendingRefresh);
                }
            }
        }

        // H5关闭：跳转主页
        if(isH5Closed[0]) {
            // With the flag set, the whole widget opens the main page using only the bare prefix
            // as data, and the role key is sent empty.
            String discount_url = "widget_H5_url_TO_MAIN_MC:";
            Intent microLoginIntent = new Intent("android.intent.action.VIEW");
            microLoginIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            Uri uri = Uri.parse(discount_url);
            microLoginIntent.setData(uri);

            microLoginIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            microLoginIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            microLoginIntent.putExtra("PAGE_TRACK_ROLE_KEY", "");
            microLoginIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "6");
            PendingIntent pendingMicro = PendingIntent.getActivity(context, 103, microLoginIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            //home page jump to widget main
            remoteViews.setOnClickPendingIntent(R.id.main, pendingMicro);
        }
        else {
            // Otherwise a tap anywhere opens the event calendar page.
            String eventCalendarUrl = UserCenter.getInstance().getEventCalendarUrl();

            // 绑定角色
            String aimRoleId = "";
            // The role key is sent only for a successful response whose role and server ids are
            // both non-empty; otherwise it stays empty.
            if (data != null && data.isSuccess() && data.getData() != null) {
                if (!TextUtils.isEmpty(data.getData().getRoleId()) && !TextUtils.isEmpty(data.getData().getServerId())) {
                    aimRoleId = data.getData().getRoleId();
                }
            }

            Intent startIntent = new Intent("android.intent.action.VIEW");
            startIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            Uri uri = Uri.parse("widget_H5_url:" + eventCalendarUrl);
            startIntent.setData(uri);
            startIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            startIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            startIntent.putExtra("PAGE_TRACK_ROLE_KEY", aimRoleId);
            startIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "6");
            PendingIntent pendingStart = PendingIntent.getActivity(context, 104, startIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            //home page jump to widget main
            remoteViews.setOnClickPendingIntent(R.id.main, pendingStart);
        }

        // Nothing is sent to the host here; refreshRemote is what hands views to AppWidgetManager.
        return remoteViews;
    }

}
