/*
 * Renders a home-screen widget for one game role and wires its tap targets. getRemoteTipView
 * builds a fresh RemoteViews from the signed-in state and a server response. It picks one of five
 * layouts: not logged in, loading, empty or failed response, server error message, or up to four
 * data rows. refreshRemote pushes a built RemoteViews to every placed instance of this provider.
 * The onEnabled and onUpdate callbacks hand off to WidgetRenderer.getNet and
 * GameWidgetManager.activeGameWidget(2). The only state shared between calls is
 * WidgetRenderer.imageCache, which getImg reads and fills.
 */
package com.eltetix.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppUtils;
import unnamed.WidgetTracker;
import unnamed.GameWidgetManager;
import unnamed.WidgetRenderer;

/**
 * Keeps no instance fields; everything it draws is recomputed on each call except images held in
 * WidgetRenderer.imageCache.
 */
public class DesktopSmallTwo extends AppWidgetProvider {

    /**
     * Sets a row's image from the shared cache when possible, otherwise loads it at 44dp square
     * and caches it by url; if loading yields nothing usable the image view keeps whatever the
     * layout gives it.
     */
    private static void getImg(RemoteViews views, int imgId, String url) {
        ConcurrentHashMap<String, Bitmap> cache = WidgetRenderer.imageCache;
        // ConcurrentHashMap rejects null keys, so a null url skips the lookup instead of throwing,
        // and then goes straight to loading.
        Bitmap bitmap = url == null ? null : cache.get(url);
        // A recycled bitmap can no longer be drawn, so a cached but recycled entry is treated as a
        // miss and reloaded.
        if (bitmap != null && !bitmap.isRecycled()) views.setImageViewBitmap(imgId, bitmap);
        else {
            Bitmap loadBitmap = WidgetRenderer.loadGlideImage(url, null, AppUtils.dip2px(44), AppUtils.dip2px(44));
            if (loadBitmap != null && !loadBitmap.isRecycled()) {
                // The put is guarded for the same null-key reason; an image loaded for a null url
                // is shown but never cached.
                if (url != null) cache.put(url, loadBitmap);
                views.setImageViewBitmap(imgId, loadBitmap);
            }
        }
    }

    /**
     * 更新数据,主要用来展示界面
     */
    public static RemoteViews getRemoteTipView(Context context, boolean showLoading, TimeBasicResponse<WidgetEntity> resp) throws Exception {
        // A new RemoteViews is built on every call, so any view not set below shows exactly what
        // the layout XML defines; nothing carries over from the previous render.
        RemoteViews remoteViews = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.kjq_deskop_small_two);
        // The token is checked before showLoading and resp, so a logged-out user always sees the
        // login prompt even while a load is running or a response exists.
        String token = UserCenter.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login));
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
            remoteViews.setTextViewText(R.id.content_full, "");
            remoteViews.setViewVisibility(R.id.content_full, View.GONE);
        } else if (showLoading) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
            remoteViews.setTextViewText(R.id.content_full, "");
            remoteViews.setViewVisibility(R.id.content_full, View.GONE);
        } else if (resp == null || (resp.getCode() == RxUtils.RequestCode.CODE_200 && resp.getData() == null)) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.game_role, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            remoteViews.setTextViewText(R.id.content, "");
            remoteViews.setViewVisibility(R.id.content, View.GONE);
            remoteViews.setTextViewText(R.id.content_full, BaseApplication.getInstance().getString(R.string.desktop_loading_error));
            remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
        } else if (resp.getCode() != RxUtils.RequestCode.CODE_200) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);
            // Short messages (up to 48 characters after NullChecker.NullStr) go in content next to
            // game_role; a 49-character message instead hides game_role and uses content_full.
            if (NullChecker.NullStr(resp.getMsg()).length() <= 48) {
                remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                remoteViews.setTextViewText(R.id.content, resp.getMsg());
                remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                remoteViews.setTextViewText(R.id.content_full, "");
                remoteViews.setViewVisibility(R.id.content_full, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                remoteViews.setTextViewText(R.id.content, "");
                remoteViews.setViewVisibility(R.id.content, View.GONE);
                remoteViews.setTextViewText(R.id.content_full, resp.getMsg());
                remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
            }
        } else if (resp.getCode() == RxUtils.RequestCode.CODE_200) {
            // A 200 response without data took the error branch above, so getData() is non-null
            // here and below.
            Long refreshTime = resp.getData().getServerTime();
            // Data mode hides the status views and shows the data panel and the refresh button.
            remoteViews.setViewVisibility(R.id.no_login, View.GONE);
            remoteViews.setViewVisibility(R.id.game_role, View.GONE);
            remoteViews.setViewVisibility(R.id.main_data, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.VISIBLE);
            // Both the pending and the done sign-in labels use getSignInTxt when it is non-empty,
            // and fall back to their own fixed defaults otherwise.
            remoteViews.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(resp.getData().getSignInTxt()) ? "前往每日补给" : resp.getData().getSignInTxt());
            remoteViews.setTextViewText(R.id.signed, TextUtils.isEmpty(resp.getData().getSignInTxt()) ? "已领取每日补给" : resp.getData().getSignInTxt());
            // Exactly one of the two sign-in states is visible: sign_tv with sign_iv while not
            // signed in, or signed once isHasSignIn is true.
            remoteViews.setViewVisibility(R.id.sign_tv, !resp.getData().isHasSignIn() ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, !resp.getData().isHasSignIn() ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.signed, !resp.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
            // The four blocks below fill rows one to four from indices 0 to 3 of getBossData; any
            // entries past index 3 are ignored, and rows with no entry keep their layout defaults.
            if (NullChecker.listSize(resp.getData().getBossData()) > 0) {
                WidgetEntity.WidgetInner bossData = resp.getData().getBossData().get(0);
                // The time text is derived from the entry's own refresh timestamp measured against
                // the response's server time, plus its status and value.
                String time = WidgetRenderer.getTimeStateTwo(bossData.getRefreshTimeStamp(), refreshTime, bossData.getStatus(), bossData.getValue());
                // Only status 0 or 4 shows the counter and time views; every other status shows
                // the state image and value text instead.
                boolean show = bossData.getStatus() == 0 || bossData.getStatus() == 4;
                // The clock icon needs both a showing status and a non-empty time string, so an
                // empty time hides it even for status 0.
                remoteViews.setViewVisibility(R.id.one_time_icon, show && !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.one_time, show ? View.VISIBLE : View.GONE);
                remoteViews.setTextViewText(R.id.one_time, time);
                // Status 0 gets the time drawable; every other status, including 4, gets the
                // unselected drawable.
                remoteViews.setImageViewBitmap(R.id.one_time_icon, bossData.getStatus() == 0 ? BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_time_two) : BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_select_two));
                remoteViews.setTextViewText(R.id.one_name, bossData.getName());
                remoteViews.setTextViewText(R.id.one_cur, bossData.getCur() + "");
                remoteViews.setTextViewText(R.id.one_totle, "/" + bossData.getTotal());
                remoteViews.setTextViewText(R.id.one_key, bossData.getKey());
                remoteViews.setViewVisibility(R.id.one_cur, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.one_totle, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.one_key, show ? View.VISIBLE : View.GONE);
                // one_load and one_load_txt are the inverse of show, so each row displays either
                // counters or a state image with text, never both.
                remoteViews.setViewVisibility(R.id.one_load, show ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.one_load_txt, show ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.one_load, WidgetRenderer.getStateBitmapTwo(context, bossData.getStatus()));
                remoteViews.setTextViewText(R.id.one_load_txt, bossData.getValue());
                // Each progress bar spans half of the screen width left after 79dp; on a 1080px
                // screen where dip2px(79) returns 237, that is (1080 - 237) / 2 = 421px.
                int width = (AppUtils.getScreenWidth() - AppUtils.dip2px(79)) / 2;
                int height = AppUtils.dip2px(2);
                // Progress is cur/total only for status 0 with a non-zero total, which also
                // prevents division by zero; cur 3 of total 4 gives 0.75, and any other status
                // draws an empty bar.
                float process = bossData.getTotal() == 0 || bossData.getStatus() != 0 ? 0f : (bossData.getCur() + 0f) / bossData.getTotal();
                remoteViews.setImageViewBitmap(R.id.one_progress, WidgetRenderer.createLineBitmapTwo(width, height, process));
                // getImg is called last, so a slow image load happens after the row's text and
                // bars are already set.
                getImg(remoteViews, R.id.one_img, bossData.getImg());
            }
            // Second entry, same steps as the first row but targeting the two_* views.
            if (NullChecker.listSize(resp.getData().getBossData()) > 1) {
                WidgetEntity.WidgetInner bossData = resp.getData().getBossData().get(1);
                String time = WidgetRenderer.getTimeStateTwo(bossData.getRefreshTimeStamp(), refreshTime, bossData.getStatus(), bossData.getValue());
                boolean show = bossData.getStatus() == 0 || bossData.getStatus() == 4;
                remoteViews.setViewVisibility(R.id.two_time_icon, show && !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.two_time, show ? View.VISIBLE : View.GONE);
                remoteViews.setTextViewText(R.id.two_time, time);
                remoteViews.setImageViewBitmap(R.id.two_time_icon, bossData.getStatus() == 0 ? BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_time_two) : BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_select_two));
                remoteViews.setTextViewText(R.id.two_name, bossData.getName());
                remoteViews.setTextViewText(R.id.two_cur, bossData.getCur() + "");
                remoteViews.setTextViewText(R.id.two_totle, "/" + bossData.getTotal());
                remoteViews.setTextViewText(R.id.two_key, bossData.getKey());
                remoteViews.setViewVisibility(R.id.two_cur, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.two_totle, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.two_key, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.two_load, show ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.two_load_txt, show ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.two_load, WidgetRenderer.getStateBitmapTwo(context, bossData.getStatus()));
                remoteViews.setTextViewText(R.id.two_load_txt, bossData.getValue());
                int width = (AppUtils.getScreenWidth() - AppUtils.dip2px(79)) / 2;
                int height = AppUtils.dip2px(2);
                float process = bossData.getTotal() == 0 || bossData.getStatus() != 0 ? 0f : (bossData.getCur() + 0f) / bossData.getTotal();
                remoteViews.setImageViewBitmap(R.id.two_progress, WidgetRenderer.createLineBitmapTwo(width, height, process));
                getImg(remoteViews, R.id.two_img, bossData.getImg());
            }
            // Third entry, same steps targeting the three_* views.
            if (NullChecker.listSize(resp.getData().getBossData()) > 2) {
                WidgetEntity.WidgetInner bossData = resp.getData().getBossData().get(2);
                String time = WidgetRenderer.getTimeStateTwo(bossData.getRefreshTimeStamp(), refreshTime, bossData.getStatus(), bossData.getValue());
                boolean show = bossData.getStatus() == 0 || bossData.getStatus() == 4;
                remoteViews.setViewVisibility(R.id.three_time_icon, show && !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.three_time, show ? View.VISIBLE : View.GONE);
                remoteViews.setTextViewText(R.id.three_time, time);
                remoteViews.setImageViewBitmap(R.id.three_time_icon, bossData.getStatus() == 0 ? BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_time_two) : BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_select_two));
                remoteViews.setTextViewText(R.id.three_name, bossData.getName());
                remoteViews.setTextViewText(R.id.three_cur, bossData.getCur() + "");
                remoteViews.setTextViewText(R.id.three_totle, "/" + bossData.getTotal());
                remoteViews.setTextViewText(R.id.three_key, bossData.getKey());
                remoteViews.setViewVisibility(R.id.three_cur, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.three_totle, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.three_key, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.three_load, show ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.three_load_txt, show ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.three_load, WidgetRenderer.getStateBitmapTwo(context, bossData.getStatus()));
                remoteViews.setTextViewText(R.id.three_load_txt, bossData.getValue());
                int width = (AppUtils.getScreenWidth() - AppUtils.dip2px(79)) / 2;
                int height = AppUtils.dip2px(2);
                float process = bossData.getTotal() == 0 || bossData.getStatus() != 0 ? 0f : (bossData.getCur() + 0f) / bossData.getTotal();
                remoteViews.setImageViewBitmap(R.id.three_progress, WidgetRenderer.createLineBitmapTwo(width, height, process));
                getImg(remoteViews, R.id.three_img, bossData.getImg());
            }
            // Fourth and last entry handled, same steps targeting the four_* views.
            if (NullChecker.listSize(resp.getData().getBossData()) > 3) {
                WidgetEntity.WidgetInner bossData = resp.getData().getBossData().get(3);
                String time = WidgetRenderer.getTimeStateTwo(bossData.getRefreshTimeStamp(), refreshTime, bossData.getStatus(), bossData.getValue());
                boolean show = bossData.getStatus() == 0 || bossData.getStatus() == 4;
                remoteViews.setViewVisibility(R.id.four_time_icon, show && !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.four_time, show ? View.VISIBLE : View.GONE);
                remoteViews.setTextViewText(R.id.four_time, time);
                remoteViews.setImageViewBitmap(R.id.four_time_icon, bossData.getStatus() == 0 ? BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_time_two) : BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_select_two));
                remoteViews.setTextViewText(R.id.four_name, bossData.getName());
                remoteViews.setTextViewText(R.id.four_cur, bossData.getCur() + "");
                remoteViews.setTextViewText(R.id.four_totle, "/" + bossData.getTotal());
                remoteViews.setTextViewText(R.id.four_key, bossData.getKey());
                remoteViews.setViewVisibility(R.id.four_cur, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.four_totle, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.four_key, show ? View.VISIBLE : View.GONE);
                remoteViews.setViewVisibility(R.id.four_load, show ? View.GONE : View.VISIBLE);
                remoteViews.setViewVisibility(R.id.four_load_txt, show ? View.GONE : View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.four_load, WidgetRenderer.getStateBitmapTwo(context, bossData.getStatus()));
                remoteViews.setTextViewText(R.id.four_load_txt, bossData.getValue());
                int width = (AppUtils.getScreenWidth() - AppUtils.dip2px(79)) / 2;
                int height = AppUtils.dip2px(2);
                float process = bossData.getTotal() == 0 || bossData.getStatus() != 0 ? 0f : (bossData.getCur() + 0f) / bossData.getTotal();
                remoteViews.setImageViewBitmap(R.id.four_progress, WidgetRenderer.createLineBitmapTwo(width, height, process));
                getImg(remoteViews, R.id.four_img, bossData.getImg());
            }
            // The sign-in tap target is wired only while not signed in, which matches sign_tv and
            // sign_iv being visible only in that state.
            if (!resp.getData().isHasSignIn()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                String s = "";
                s += resp.getData().getSignInUrl();
                // Role and user fields are appended as query parameters; only the server name
                // passes through Uri.encode.
                s += "?roleId=" + resp.getData().getRoleId() + "&roleName=" + resp.getData().getRoleName() + "&serverId=" + resp.getData().getServerId() + "&serverName=" + Uri.encode(resp.getData().getServerName()) + "&userId=" + resp.getData().getUserId();
                // The page address is carried inside a widget_H5_url: data Uri for
                // BrowJumpActivity in com.eltetix.kjq, rather than being opened directly.
                Uri url = Uri.parse("widget_H5_url:" + s);
                intent.setData(url);
                intent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                intent.putExtra("PAGE_TRACK_GAME_ID", "2");
                intent.putExtra("PAGE_TRACK_ROLE_KEY", resp.getData().getRoleId());
                intent.putExtra("PAGE_TRACK_WIDGET_SIZE", "3");
                // Request codes 81, 82 and 83 keep the three PendingIntents distinct. Their
                // intents differ only in data and extras, and under FLAG_UPDATE_CURRENT a shared
                // request code with an equal intent would reuse one PendingIntent and overwrite
                // its extras.
                PendingIntent bMapPendingIntent2 = PendingIntent.getActivity(context, 81, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.sign_tv, bMapPendingIntent2);
                remoteViews.setOnClickPendingIntent(R.id.sign_iv, bMapPendingIntent2);
            }
            // The role box page comes from UserCenter when set, with a fixed page as the fallback.
            String roleBoxUrl = TextUtils.isEmpty(UserCenter.getInstance().getRoleBoxUrl()) ? "https://web-static.example/events/index.html#/community-sign-in" : UserCenter.getInstance().getRoleBoxUrl();
            String param = "";
            // The query is added only when the response reports success and both role id and
            // server id are non-empty; otherwise the bare page address is opened.
            if (resp != null && resp.isSuccess() && resp.getData() != null && !TextUtils.isEmpty(resp.getData().getRoleId()) && !TextUtils.isEmpty(resp.getData().getServerId())) {
                param += "?accessType=1";
                param += ("&roleId=" + resp.getData().getRoleId());
                param += ("&roleName=" + resp.getData().getRoleName());
                param += ("&serverName=" + Uri.encode(resp.getData().getServerName()));
                param += ("&userId=" + resp.getData().getUserId());
                param += ("&serverId=" + resp.getData().getServerId());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            String s = roleBoxUrl + param;
            Uri url = Uri.parse("widget_H5_url:" + s);
            intent.setData(url);
            intent.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
            intent.putExtra("PAGE_TRACK_GAME_ID", "2");
            // Unlike the whole-widget tap below, the role key here is read straight from the
            // response, even when the query above was skipped.
            intent.putExtra("PAGE_TRACK_ROLE_KEY", resp.getData().getRoleId());
            intent.putExtra("PAGE_TRACK_WIDGET_SIZE", "3");
            PendingIntent bMapPendingIntent2 = PendingIntent.getActivity(context, 82, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Despite its id, rv_refresh opens the role box page with a refresh-click tracking
            // name; it does not reload data in this code.
            remoteViews.setOnClickPendingIntent(R.id.rv_refresh, bMapPendingIntent2);
        }
        // The whole-widget tap is wired after the if-chain, so it is set in every branch,
        // including logged-out and loading.
        String roleBoxUrl = TextUtils.isEmpty(UserCenter.getInstance().getRoleBoxUrl()) ? "https://web-static.example/events/index.html#/community-sign-in" : UserCenter.getInstance().getRoleBoxUrl();
        String param = "";
        String roleID = "";
        // This test depends only on resp, not on the branch taken, so a logged-out render with a
        // successful response still carries the role query.
        if (resp != null && resp.isSuccess() && resp.getData() != null && !TextUtils.isEmpty(resp.getData().getRoleId()) && !TextUtils.isEmpty(resp.getData().getServerId())) {
            param += "?accessType=1";
            param += ("&roleId=" + resp.getData().getRoleId());
            param += ("&roleName=" + resp.getData().getRoleName());
            param += ("&serverName=" + Uri.encode(resp.getData().getServerName()));
            param += ("&userId=" + resp.getData().getUserId());
            param += ("&serverId=" + resp.getData().getServerId());
            roleID = resp.getData().getRoleId();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
        String s = roleBoxUrl + param;
        Uri url = Uri.parse("widget_H5_url:" + s);
        intent.setData(url);
        intent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
        intent.putExtra("PAGE_TRACK_GAME_ID", "2");
        // roleID stays empty unless the role query was built, so the tracking key matches the
        // query parameters.
        intent.putExtra("PAGE_TRACK_ROLE_KEY", roleID);
        intent.putExtra("PAGE_TRACK_WIDGET_SIZE", "3");
        PendingIntent bMapPendingIntent = PendingIntent.getActivity(context, 83, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.main, bMapPendingIntent);
        // Returns the views without applying them; refreshRemote is what pushes them to the
        // widgets.
        return remoteViews;
    }

    /**
     * Applies one RemoteViews to all instances of this provider at once, because updateAppWidget
     * is called with the provider's ComponentName rather than with specific widget ids.
     */
    public static void refreshRemote(Context context, RemoteViews remoteViews1, AppWidgetManager appWidgetManager) {
        try {
            ComponentName componentName1 = new ComponentName(context, DesktopSmallTwo.class);
            appWidgetManager.updateAppWidget(componentName1, remoteViews1);
        } catch (Exception e) {
            // Failures are logged through CrashUtil and swallowed, so a failed push never reaches
            // the caller.
            CrashUtil.logError(e);
        }
    }

    /**
     * Runs when the first instance of this widget is placed. It reports the placement and starts
     * the first data load on a 10-unit delay through CrashUtil.safeInvokeInMainDelay.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        CrashUtil.safeInvokeInMainDelay(() -> {
            // The arguments "3" and "2" match the PAGE_TRACK_WIDGET_SIZE and PAGE_TRACK_GAME_ID
            // extras set on every tap intent above.
            WidgetTracker.widgetFinishAndroid("3", "2");
            WidgetRenderer.getNet(AppWidgetManager.getInstance(context), context);
            GameWidgetManager.activeGameWidget(2);
        }, 10L);
    }

    /**
     * Handles the system's periodic and placement updates by starting the same load as onEnabled,
     * without the placement tracking call.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The null check comes before scheduling, because the delayed task passes appWidgetManager
        // to getNet.
        if (appWidgetManager == null) return;
        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetRenderer.getNet(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(2);
        }, 10L);
    }
}
