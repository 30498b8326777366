/*
 * Drives a home-screen app widget: getRemoteTipView turns the login token, a loading flag and a
 * server response into a RemoteViews tree, refreshRemote pushes a tree to every instance of this
 * provider, and the two lifecycle callbacks schedule WidgetRenderer.getNet and
 * GameWidgetManager.activeGameWidget(2) on the main thread after 10 ms. Rendering takes exactly
 * one of five branches, from a missing token through loading, empty and failed responses, to the
 * full data view that fills the action, dorm, active and up to four boss panels. Images go through
 * getImg, which shares WidgetRenderer.imageCache keyed by URL. Every method first offers its
 * arguments to PatchProxy.proxy and skips its own body when the result reports isSupported.
 */
package com.eltetix.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.entity.WidgetEntity;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.GameWidgetManager;
import unnamed.AppUtils;
import unnamed.WidgetRenderer;
import unnamed.WidgetTracker;

/**
 * refreshRemote builds its ComponentName from this class, so pushed views reach only widgets
 * placed from this provider.
 */
public class Desktop extends AppWidgetProvider {

    public final static String desktopKey = "kjq_desktop_key";

    /**
     * Sets imvId to the bitmap for urlStr, preferring the shared cache and falling back to a 44dp
     * square load through WidgetRenderer.loadGlideImage.
     */
    private static void getImg(RemoteViews views, int imvId, String urlStr) {
        // When the patch hook reports the call as handled, nothing below runs and the image view
        // is left untouched.
        if (PatchProxy.proxy(new Object[]{views, imvId, urlStr}, null, true, 4, new Class[]{RemoteViews.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reuse a cached bitmap when still valid, otherwise load it and cache it
        ConcurrentHashMap<String, Bitmap> cache = WidgetRenderer.imageCache;
        // A null URL skips the lookup because ConcurrentHashMap rejects null keys, and it goes
        // straight to the load path.
        Bitmap bitmap = urlStr == null ? null : cache.get(urlStr);
        // A recycled bitmap can no longer be drawn, so it counts as a miss and is replaced in the
        // cache by a fresh load.
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap loadedBitmap = WidgetRenderer.loadGlideImage(urlStr, null, AppUtils.dip2px(44.0f), AppUtils.dip2px(44.0f));
            // On a failed or recycled load nothing is cached and no image is set, so the view
            // keeps its layout default until a later render succeeds.
            if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
                cache.put(urlStr, loadedBitmap);
                views.setImageViewBitmap(imvId, loadedBitmap);
                return;
            }
            return;
        }
        // Cache hit: the stored bitmap is reused without reloading.
        views.setImageViewBitmap(imvId, bitmap);
    }

    /**
     * Builds a fresh view tree on each call, so any view a branch does not touch keeps its layout
     * default; the caller decides when to push the result.
     */
    public static RemoteViews getRemoteTipView(Context context, boolean loading, TimeBasicResponse<WidgetEntity> data) throws Exception {
        // The boolean flag is boxed as a Byte of 1 or 0 inside the argument array, while the Class
        // array still declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Byte.valueOf(loading ? (byte) 1 : 0), data}, null, true, 5, new Class[]{Context.class, Boolean.TYPE, TimeBasicResponse.class}, RemoteViews.class);
        if (proxy.isSupported) {
            return (RemoteViews) proxy.result;
        }
        // A new RemoteViews is created each time, which is why every branch sets the visibility of
        // the message and data panels explicitly instead of relying on an earlier render.
        RemoteViews remoteViews = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.kjq_deskop);
        // The four non-success states share one layout with only the message text differing. The
        // message panel is shown and the data panel and sign/refresh controls are hidden.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.lihui, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login));
        } else if (loading) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.lihui, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
        } else if (data == null || (data.getCode() == RxUtils.RequestCode.CODE_200 && data.getData() == null)) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.lihui, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading_error));
        } else if (data.getCode() != RxUtils.RequestCode.CODE_200) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.lihui, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, data.getMsg());
        } else if (data.getCode() == RxUtils.RequestCode.CODE_200) {
            // Server time, not the device clock, is the reference for every countdown below, so
            // timers stay consistent with the server.
            Long curTime = data.getData().getServerTime();
            remoteViews.setViewVisibility(R.id.no_login, View.GONE);
            remoteViews.setViewVisibility(R.id.lihui, View.GONE);
            remoteViews.setViewVisibility(R.id.main_data, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.VISIBLE);
            // An empty sign-in text falls back to fixed labels; a non-empty one is shown on both
            // the unsigned and the signed label.
            remoteViews.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(data.getData().getSignInTxt()) ? "前往每日补给" : data.getData().getSignInTxt());
            remoteViews.setTextViewText(R.id.signed, TextUtils.isEmpty(data.getData().getSignInTxt()) ? "已领取每日补给" : data.getData().getSignInTxt());
            // Not yet signed in shows the sign text and icon and hides the signed label; signed in
            // shows only the signed label.
            remoteViews.setViewVisibility(R.id.sign_tv, !data.getData().isHasSignIn() ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, !data.getData().isHasSignIn() ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.signed, !data.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
            // Each data block is filled only when present; a null block leaves its views at their
            // layout defaults.
            if (data.getData().getActionData() != null) {
                WidgetEntity.WidgetInner actionData = data.getData().getActionData();
                getImg(remoteViews, R.id.head, actionData.getImg());
                // WidgetRenderer.getTime is called three times with the same inputs; an empty
                // result hides both the expiry label and its background.
                remoteViews.setTextViewText(R.id.head_top, WidgetRenderer.getTime(actionData.getExpireTimeStamp(), curTime));
                remoteViews.setViewVisibility(R.id.head_top, TextUtils.isEmpty(WidgetRenderer.getTime(actionData.getExpireTimeStamp(), curTime)) ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.head_top_bg, TextUtils.isEmpty(WidgetRenderer.getTime(actionData.getExpireTimeStamp(), curTime)) ? View.GONE : View.VISIBLE);
                remoteViews.setTextViewText(R.id.top_left_tv, actionData.getName());
                // Current and total sit in separate views, so cur 3 and total 10 render as "3"
                // next to "/10".
                remoteViews.setTextViewText(R.id.xq_1, actionData.getCur() + "");
                remoteViews.setTextViewText(R.id.xq_2, "/" + actionData.getTotal());
                // The recovery time shows only while below the cap and before the refresh stamp;
                // cur 80, total 120, server time 1000 and refresh 5000 give the recovery label,
                // while cur 120, total 120 gives the fixed full label.
                remoteViews.setTextViewText(R.id.restore_time, actionData.getCur() < actionData.getTotal() && curTime.longValue() < actionData.getRefreshTimeStamp().longValue() ? "恢复时间：" + WidgetRenderer.getFullTime(actionData.getRefreshTimeStamp(), curTime) : "血清已满");
            }
            if (data.getData().getDormData() != null) {
                WidgetEntity.WidgetInner dormData = data.getData().getDormData();
                getImg(remoteViews, R.id.dor_im, dormData.getImg());
                remoteViews.setTextViewText(R.id.top_right_tv_1, dormData.getName());
                remoteViews.setTextViewText(R.id.complete_tv, dormData.getCur() + "");
                remoteViews.setTextViewText(R.id.no_complete_tv, dormData.getTotal() + "");
                // Status 0 shows the progress view; any other status swaps it for the unlock view,
                // whose text is replaced by getValue() when that is non-empty.
                remoteViews.setViewVisibility(R.id.top_progress, dormData.getStatus() == 0 ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.top_un_lock, dormData.getStatus() != 0 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(dormData.getValue())) {
                    remoteViews.setTextViewText(R.id.top_un_lock, dormData.getValue());
                }
            }
            if (data.getData().getActiveData() != null) {
                WidgetEntity.WidgetInner activeData = data.getData().getActiveData();
                remoteViews.setTextViewText(R.id.act_1, activeData.getCur() + "");
                remoteViews.setTextViewText(R.id.act_2, "/" + activeData.getTotal());
                // The counters show only for status 0; any other status hides them and shows
                // act_3, which takes getValue() when non-empty.
                remoteViews.setViewVisibility(R.id.act_1, activeData.getStatus() != 0 ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.act_2, activeData.getStatus() != 0 ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.act_3, activeData.getStatus() == 0 ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(activeData.getValue())) {
                    remoteViews.setTextViewText(R.id.act_3, activeData.getValue());
                }
                // The bar spans the screen width minus 78dp; cur 30 and total 120 fill 0.25 of it,
                // while a total of 0 or a non-zero status draws it empty, which also avoids
                // dividing by zero.
                remoteViews.setImageViewBitmap(R.id.act_progress, WidgetRenderer.createLineBitmap(AppUtils.getScreenWidth() - AppUtils.dip2px(78.0f), AppUtils.dip2px(12.0f), (activeData.getTotal() == 0 || activeData.getStatus() != 0) ? 0.0f : ((float) activeData.getCur()) / ((float) activeData.getTotal())));
            }
            // The list fills the four boss slots in order, so a two-item list fills only the first
            // two slots and any item past the fourth is ignored.
            if (NullChecker.listSize(data.getData().getBossData()) > 0) {
                WidgetEntity.WidgetInner bossItem = data.getData().getBossData().get(0);
                // The lock overlay is hidden for status 0 or 4 and otherwise shows the bitmap
                // chosen by WidgetRenderer.getStateBitmap for that status.
                remoteViews.setViewVisibility(R.id.one_lock, (bossItem.getStatus() == 0 || bossItem.getStatus() == 4) ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.one_lock, WidgetRenderer.getStateBitmap(context, bossItem.getStatus()));
                remoteViews.setTextViewText(R.id.one_cur, bossItem.getCur() + "");
                remoteViews.setTextViewText(R.id.one_totle, "/" + bossItem.getTotal());
                remoteViews.setTextViewText(R.id.one_key, bossItem.getKey());
                remoteViews.setTextViewText(R.id.one_name, bossItem.getName());
                // The time text is indented 22.5dp for any non-zero status and 0.5dp for status 0.
                remoteViews.setViewPadding(R.id.one_time, bossItem.getStatus() == 0 ? AppUtils.dip2px(0.5f) : AppUtils.dip2px(22.5f), 0, 0, 0);
                remoteViews.setTextViewText(R.id.one_time, WidgetRenderer.getTimeState(bossItem.getRefreshTimeStamp(), curTime, bossItem.getStatus(), bossItem.getValue()));
                // The ring starts at -90 degrees and sweeps cur/total of a full circle; cur 3 and
                // total 4 give 3 * 360 / 4 = 270 degrees, and a total of 0 gives 0.
                remoteViews.setImageViewBitmap(R.id.one_progress, WidgetRenderer.createArcBitmap(AppUtils.dip2px(44.0f), AppUtils.dip2px(44.0f), -90, bossItem.getTotal() == 0 ? 0 : (int) ((((float) bossItem.getCur()) * 360.0f) / ((float) bossItem.getTotal()))));
                getImg(remoteViews, R.id.one_img, bossItem.getImg());
            }
            // Second slot, filled by the same rules as the first.
            if (NullChecker.listSize(data.getData().getBossData()) > 1) {
                WidgetEntity.WidgetInner bossItem = data.getData().getBossData().get(1);
                remoteViews.setViewVisibility(R.id.two_lock, (bossItem.getStatus() == 0 || bossItem.getStatus() == 4) ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.two_lock, WidgetRenderer.getStateBitmap(context, bossItem.getStatus()));
                remoteViews.setTextViewText(R.id.two_cur, bossItem.getCur() + "");
                remoteViews.setTextViewText(R.id.two_totle, "/" + bossItem.getTotal());
                remoteViews.setTextViewText(R.id.two_key, bossItem.getKey());
                remoteViews.setTextViewText(R.id.two_name, bossItem.getName());
                remoteViews.setViewPadding(R.id.two_time, bossItem.getStatus() == 0 ? AppUtils.dip2px(0.5f) : AppUtils.dip2px(22.5f), 0, 0, 0);
                remoteViews.setTextViewText(R.id.two_time, WidgetRenderer.getTimeState(bossItem.getRefreshTimeStamp(), curTime, bossItem.getStatus(), bossItem.getValue()));
                remoteViews.setImageViewBitmap(R.id.two_progress, WidgetRenderer.createArcBitmap(AppUtils.dip2px(44.0f), AppUtils.dip2px(44.0f), -90, bossItem.getTotal() == 0 ? 0 : (int) ((((float) bossItem.getCur()) * 360.0f) / ((float) bossItem.getTotal()))));
                getImg(remoteViews, R.id.two_img, bossItem.getImg());
            }
            // Third slot, same rules.
            if (NullChecker.listSize(data.getData().getBossData()) > 2) {
                WidgetEntity.WidgetInner bossItem = data.getData().getBossData().get(2);
                remoteViews.setViewVisibility(R.id.three_lock, (bossItem.getStatus() == 0 || bossItem.getStatus() == 4) ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.three_lock, WidgetRenderer.getStateBitmap(context, bossItem.getStatus()));
                remoteViews.setTextViewText(R.id.three_cur, bossItem.getCur() + "");
                remoteViews.setTextViewText(R.id.three_totle, "/" + bossItem.getTotal());
                remoteViews.setTextViewText(R.id.three_key, bossItem.getKey());
                remoteViews.setTextViewText(R.id.three_name, bossItem.getName());
                remoteViews.setViewPadding(R.id.three_time, bossItem.getStatus() == 0 ? AppUtils.dip2px(0.5f) : AppUtils.dip2px(22.5f), 0, 0, 0);
                remoteViews.setTextViewText(R.id.three_time, WidgetRenderer.getTimeState(bossItem.getRefreshTimeStamp(), curTime, bossItem.getStatus(), bossItem.getValue()));
                remoteViews.setImageViewBitmap(R.id.three_progress, WidgetRenderer.createArcBitmap(AppUtils.dip2px(44.0f), AppUtils.dip2px(44.0f), -90, bossItem.getTotal() == 0 ? 0 : (int) ((((float) bossItem.getCur()) * 360.0f) / ((float) bossItem.getTotal()))));
                getImg(remoteViews, R.id.three_img, bossItem.getImg());
            }
            // Fourth slot, same rules.
            if (NullChecker.listSize(data.getData().getBossData()) > 3) {
                WidgetEntity.WidgetInner bossItem = data.getData().getBossData().get(3);
                remoteViews.setViewVisibility(R.id.four_lock, (bossItem.getStatus() == 0 || bossItem.getStatus() == 4) ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.four_lock, WidgetRenderer.getStateBitmap(context, bossItem.getStatus()));
                remoteViews.setTextViewText(R.id.four_cur, bossItem.getCur() + "");
                remoteViews.setTextViewText(R.id.four_totle, "/" + bossItem.getTotal());
                remoteViews.setTextViewText(R.id.four_key, bossItem.getKey());
                remoteViews.setTextViewText(R.id.four_name, bossItem.getName());
                remoteViews.setViewPadding(R.id.four_time, bossItem.getStatus() == 0 ? AppUtils.dip2px(0.5f) : AppUtils.dip2px(22.5f), 0, 0, 0);
                remoteViews.setTextViewText(R.id.four_time, WidgetRenderer.getTimeState(bossItem.getRefreshTimeStamp(), curTime, bossItem.getStatus(), bossItem.getValue()));
                remoteViews.setImageViewBitmap(R.id.four_progress, WidgetRenderer.createArcBitmap(AppUtils.dip2px(44.0f), AppUtils.dip2px(44.0f), -90, bossItem.getTotal() == 0 ? 0 : (int) ((((float) bossItem.getCur()) * 360.0f) / ((float) bossItem.getTotal()))));
                getImg(remoteViews, R.id.four_img, bossItem.getImg());
            }
            // The sign click is attached only while not signed in; once signed, the sign views
            // have no click of their own.
            if (!data.getData().isHasSignIn()) {
                Intent signIntent = new Intent("android.intent.action.VIEW");
                signIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                // Role, server and user ids are appended as query parameters; only the server name
                // is percent-encoded with Uri.encode.
                StringBuilder signInUrl = new StringBuilder().append(data.getData().getSignInUrl()).append("?roleId=").append(data.getData().getRoleId()).append("&roleName=").append(data.getData().getRoleName()).append("&serverId=").append(data.getData().getServerId()).append("&serverName=").append(Uri.encode(data.getData().getServerName())).append("&userId=").append(data.getData().getUserId());
                // The whole web URL travels as the scheme-specific part after the widget_H5_url:
                // prefix of the intent data.
                signIntent.setData(Uri.parse("widget_H5_url:" + signInUrl.toString()));
                signIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                signIntent.putExtra("PAGE_TRACK_GAME_ID", "2");
                signIntent.putExtra("PAGE_TRACK_ROLE_KEY", data.getData().getRoleId());
                // These extras carry a tracking event name, a game id, the role id and a widget
                // size label with the click.
                signIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "1");
                // Request codes 51, 52 and 53
                // keep the sign, refresh and main intents as separate PendingIntents, so updating
                // one never overwrites another's extras.
                PendingIntent pendingJump = PendingIntent.getActivity(context, 51, signIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.sign_tv, pendingJump);
                remoteViews.setOnClickPendingIntent(R.id.sign_iv, pendingJump);
            }
            // An empty role box URL from UserCenter falls back to a fixed default page.
            String boxUrl = TextUtils.isEmpty(UserCenter.getInstance().getRoleBoxUrl()) ? "https://web-static.community.example/events/index.html#/community-sign-in" : UserCenter.getInstance().getRoleBoxUrl();
            // The role query is added only when both the role id and the server id are non-empty;
            // otherwise the bare box URL is opened.
            String roleQuery = data.getData() != null && !TextUtils.isEmpty(data.getData().getRoleId()) && !TextUtils.isEmpty(data.getData().getServerId())
                    ? "?accessType=1&roleId=" + data.getData().getRoleId() + "&roleName=" + data.getData().getRoleName() + "&serverName=" + Uri.encode(data.getData().getServerName()) + "&userId=" + data.getData().getUserId() + "&serverId=" + data.getData().getServerId()
                    : "";
            Intent refreshIntent = new Intent("android.intent.action.VIEW");
            refreshIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            refreshIntent.setData(Uri.parse("widget_H5_url:" + boxUrl + roleQuery));
            refreshIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
            refreshIntent.putExtra("PAGE_TRACK_GAME_ID", "2");
            refreshIntent.putExtra("PAGE_TRACK_ROLE_KEY", data.getData().getRoleId());
            refreshIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "1");
            // The refresh control opens the same box page as the main click but is tagged with its
            // own tracking name.
            remoteViews.setOnClickPendingIntent(R.id.rv_refresh, PendingIntent.getActivity(context, 52, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Recomputed outside the branches so the main click is attached in every state, including
        // logged out, loading and error.
        String boxUrl = TextUtils.isEmpty(UserCenter.getInstance().getRoleBoxUrl()) ? "https://web-static.community.example/events/index.html#/community-sign-in" : UserCenter.getInstance().getRoleBoxUrl();
        String roleQuery = "";
        String roleId = "";
        // Unlike the refresh query, this one also needs data.isSuccess(), so a failed response
        // opens the bare box URL with an empty role key.
        if (data != null && data.isSuccess() && data.getData() != null && !TextUtils.isEmpty(data.getData().getRoleId()) && !TextUtils.isEmpty(data.getData().getServerId())) {
            StringBuilder query = new StringBuilder().append("?accessType=1&roleId=").append(data.getData().getRoleId()).append("&roleName=").append(data.getData().getRoleName()).append("&serverName=").append(Uri.encode(data.getData().getServerName())).append("&userId=");
            roleQuery = query.append(data.getData().getUserId()).append("&serverId=").append(data.getData().getServerId()).toString();
            roleId = data.getData().getRoleId();
        }
        Intent mainIntent = new Intent("android.intent.action.VIEW");
        mainIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
        mainIntent.setData(Uri.parse("widget_H5_url:" + boxUrl + roleQuery));
        mainIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
        mainIntent.putExtra("PAGE_TRACK_GAME_ID", "2");
        // Holds an empty string when no role query was built, so the extra is never null.
        mainIntent.putExtra("PAGE_TRACK_ROLE_KEY", roleId);
        mainIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "1");
        // R.id.main receives this click on every call, whichever branch ran above.
        remoteViews.setOnClickPendingIntent(R.id.main, PendingIntent.getActivity(context, 53, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return remoteViews;
    }

    /**
     * Pushes a built view tree to all widgets of this provider; exceptions from the widget manager
     * are logged and not rethrown.
     */
    public static void refreshRemote(Context context, RemoteViews remoteViews, AppWidgetManager wm) {
        if (!PatchProxy.proxy(new Object[]{context, remoteViews, wm}, null, true, 3, new Class[]{Context.class, RemoteViews.class, AppWidgetManager.class}, Void.TYPE).isSupported) {
            try {
                // Updating by ComponentName replaces the views of every placed instance of this
                // provider at once, not of a single widget id.
                wm.updateAppWidget(new ComponentName(context, Desktop.class), remoteViews);
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        }
    }

    /**
     * A null manager schedules nothing; otherwise work is posted to the main thread after 10 ms.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.proxy(new Object[]{context, appWidgetManager, appWidgetIds}, this, false, 1, new Class[]{Context.class, AppWidgetManager.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass call is kept before the delayed work so the framework's default update
        // handling runs first.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetManager != null) {
            CrashUtil.safeInvokeInMainDelay(() -> {
                // The widget manager captured here is handed to WidgetRenderer.getNet together
                // with the context; the game widget with id 2 is then marked active.
                WidgetRenderer.getNet(appWidgetManager, context);
                GameWidgetManager.activeGameWidget(2);
            }, 10L);
        }
    }

    /**
     * Runs when the first instance of this provider is placed, doing the same delayed work as
     * onUpdate plus a tracking call.
     */
    @Override
    public void onEnabled(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, false, 2, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onEnabled(context);
        // The widget manager comes from AppWidgetManager.getInstance here because this callback is
        // not given one.
        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetTracker.widgetFinishAndroid("1", "2");
            WidgetRenderer.getNet(AppWidgetManager.getInstance(context), context);
            GameWidgetManager.activeGameWidget(2);
        }, 10L);
    }
}
