/*
 * Runs a home-screen app widget that shows a game role's status: sign-in state, a counter with a
 * restore time, a dorm-data block and an active-data progress bar. The provider callbacks
 * onEnabled and onUpdate only schedule WidgetRenderer.getNet and activate game widget 2 after a
 * short delay. The RemoteViews are built by the static getRemoteTipView and pushed to every
 * instance by the static refreshRemote. getRemoteTipView picks one of four states (not logged in,
 * loading, error, data) from the user token, the firstLoad flag and the response, and it fills
 * icons through getImg and the bitmap cache held in WidgetRenderer.imageCache.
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

import unnamed.AppUtils;
import unnamed.WidgetTracker;
import unnamed.GameWidgetManager;
import unnamed.WidgetRenderer;

public class DesktopSmall extends AppWidgetProvider {


    @Override
    public void onEnabled(Context context) {
        // When PatchProxy.proxy returns a result with isSupported set, the rest of the body is
        // skipped; each method passes its own integer (1 here, 2 to 5 elsewhere), and instance
        // methods pass this with false while static ones pass null with true.
        if (PatchProxy.proxy(new Object[]{context}, this, false, 1, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        super.onEnabled(context);
        // The work is deferred through CrashUtil.safeInvokeInMainDelay with a delay argument of
        // 10, and it runs in order: the tracking call, then getNet, then activation of game widget
        // 2; the value 2 matches the game id and widget size put in the click intents below.
        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetTracker.widgetFinishAndroid("2", "2");
            WidgetRenderer.getNet(AppWidgetManager.getInstance(context), context);
            GameWidgetManager.activeGameWidget(2);
        }, 10);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.proxy(new Object[]{context, appWidgetManager, appWidgetIds}, this, false, 2,
                new Class[]{Context.class, AppWidgetManager.class, int[].class}, void.class).isSupported) {
            return;
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The check follows the super call, so a null manager is never handed to getNet and
        // nothing is scheduled.
        if (appWidgetManager == null) {
            return;
        }
        // getNet receives only the manager and the context, so appWidgetIds is not used; unlike
        // onEnabled, no tracking call is made here.
        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetRenderer.getNet(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(2);

        }, 10);

    }

    /**
     * Sets an ImageView bitmap by URL, first trying the shared cache and loading through
     * WidgetRenderer.loadGlideImage only on a miss or when the cached bitmap has been recycled.
     */
    private static void getImg(RemoteViews views, int id, String url) {
        if (PatchProxy.proxy(new Object[]{views, id, url}, null, true, 4,
                new Class[]{RemoteViews.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        ConcurrentHashMap<String, Bitmap> map = WidgetRenderer.imageCache;
        // A null URL skips the lookup and goes straight to loading.
        Bitmap bitmap = url == null ? null : map.get(url);
        if (bitmap == null || bitmap.isRecycled()) {
            // The image is requested at 44dp square, for example 132 by 132 pixels on a density-3
            // screen.
            bitmap = WidgetRenderer.loadGlideImage(url, null, AppUtils.dip2px(44), AppUtils.dip2px(44));
            // Only a valid, unrecycled bitmap is cached and set; if loading fails, the view keeps
            // the image from the layout.
            if (bitmap != null && !bitmap.isRecycled()) {
                map.put(url, bitmap);
                views.setImageViewBitmap(id, bitmap);
            }
        } else {
            views.setImageViewBitmap(id, bitmap);
        }
    }

    /**
     * 获取本组件RemoteViews
     */
    public static RemoteViews getRemoteTipView(Context context, boolean firstLoad, TimeBasicResponse<WidgetEntity> response) throws Exception{
        // The boolean is passed to the proxy as byte 1 or 0, and a supported result is cast and
        // returned in place of newly built views.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, (byte) (firstLoad ? 1 : 0), response}, null, true, 5,
                new Class[]{Context.class, boolean.class, TimeBasicResponse.class}, RemoteViews.class);
        if (result.isSupported) {
            return (RemoteViews) result.result;
        }
        // A fresh RemoteViews is inflated on every call, so each branch must set every view it
        // depends on; any view a branch leaves untouched shows its layout default.
        RemoteViews views = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.kjq_deskop_small);
        // An empty token selects the not-logged-in state whatever firstLoad and response hold; the
        // whole-widget click intent at the end is still attached.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            views.setViewVisibility(R.id.no_login, View.VISIBLE);
            views.setViewVisibility(R.id.game_role, View.VISIBLE);
            views.setViewVisibility(R.id.main_data, View.GONE);
            views.setViewVisibility(R.id.sign_tv, View.GONE);
            views.setViewVisibility(R.id.sign_iv, View.GONE);
            views.setViewVisibility(R.id.signed, View.GONE);
            views.setViewVisibility(R.id.rv_refresh, View.GONE);
            views.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login));
            views.setViewVisibility(R.id.content, View.VISIBLE);
            views.setTextViewText(R.id.content_full, "");
            views.setViewVisibility(R.id.content_full, View.GONE);
        } else {
            // The loading state uses the same visibility as the not-logged-in state; only the
            // content text differs.
            if (firstLoad) {//加载
                views.setViewVisibility(R.id.no_login, View.VISIBLE);
                views.setViewVisibility(R.id.game_role, View.VISIBLE);
                views.setViewVisibility(R.id.main_data, View.GONE);
                views.setViewVisibility(R.id.sign_tv, View.GONE);
                views.setViewVisibility(R.id.sign_iv, View.GONE);
                views.setViewVisibility(R.id.signed, View.GONE);
                views.setViewVisibility(R.id.rv_refresh, View.GONE);
                views.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
                views.setViewVisibility(R.id.content, View.VISIBLE);
                views.setTextViewText(R.id.content_full, "");
                views.setViewVisibility(R.id.content_full, View.GONE);
            } else {//请求完成
                // This is the error state: either the response is null, or the code is 200 but
                // there is no data. Unlike the states above, it hides game_role and shows the
                // error text in the full-width content_full view.
                if (response == null || (response.getCode() == RxUtils.RequestCode.CODE_200 && response.getData() == null)) {//请求错误
                    views.setViewVisibility(R.id.no_login, View.VISIBLE);
                    views.setViewVisibility(R.id.main_data, View.GONE);
                    views.setViewVisibility(R.id.game_role, View.GONE);
                    views.setViewVisibility(R.id.sign_tv, View.GONE);
                    views.setViewVisibility(R.id.sign_iv, View.GONE);
                    views.setViewVisibility(R.id.signed, View.GONE);
                    views.setViewVisibility(R.id.rv_refresh, View.GONE);
                    views.setTextViewText(R.id.content, "");
                    views.setViewVisibility(R.id.content, View.GONE);
                    views.setTextViewText(R.id.content_full, BaseApplication.getInstance().getString(R.string.desktop_loading_error));
                    views.setViewVisibility(R.id.content_full, View.VISIBLE);
                } else {
                    // For a non-200 code, the server message is shown, and its length decides
                    // which text view holds it.
                    if (response.getCode() != RxUtils.RequestCode.CODE_200) {
                        views.setViewVisibility(R.id.no_login, View.VISIBLE);
                        views.setViewVisibility(R.id.main_data, View.GONE);
                        views.setViewVisibility(R.id.sign_tv, View.GONE);
                        views.setViewVisibility(R.id.sign_iv, View.GONE);
                        views.setViewVisibility(R.id.signed, View.GONE);
                        views.setViewVisibility(R.id.rv_refresh, View.GONE);
                        // The threshold is 16 * 3 = 48 characters: a 60-character message goes to
                        // content_full with game_role hidden, while a 20-character one goes to
                        // content with game_role visible.
                        if (NullChecker.NullStr(response.getMsg()).length() > 16 * 3) {//提示语超过48个字符
                            views.setViewVisibility(R.id.game_role, View.GONE);
                            views.setTextViewText(R.id.content, "");
                            views.setViewVisibility(R.id.content, View.GONE);
                            views.setTextViewText(R.id.content_full, response.getMsg());
                            views.setViewVisibility(R.id.content_full, View.VISIBLE);
                        } else {//提示语不超过48个字符
                            views.setViewVisibility(R.id.game_role, View.VISIBLE);
                            views.setTextViewText(R.id.content, response.getMsg());
                            views.setViewVisibility(R.id.content, View.VISIBLE);
                            views.setTextViewText(R.id.content_full, "");
                            views.setViewVisibility(R.id.content_full, View.GONE);
                        }
                    } else if (response.getCode() == RxUtils.RequestCode.CODE_200) {//请求成功
                        // serverTime is the reference that getTime, getFullTime and the
                        // restore-time comparison measure against; getData is non-null here
                        // because the error branch already took the null-data case.
                        Long serverTime = response.getData().getServerTime();
                        //隐藏游戏角色页面
                        views.setViewVisibility(R.id.no_login, View.GONE);
                        views.setViewVisibility(R.id.game_role, View.GONE);
                        //显示游戏信息页面
                        views.setViewVisibility(R.id.main_data, View.VISIBLE);
                        views.setViewVisibility(R.id.rv_refresh, View.VISIBLE);
                        //签到标签
                        views.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(response.getData().getSignInTxt()) ? "前往每日补给" : response.getData().getSignInTxt());
                        views.setTextViewText(R.id.signed, TextUtils.isEmpty(response.getData().getSignInTxt()) ? "已领取每日补给" : response.getData().getSignInTxt());
                        // When not signed in, sign_tv and sign_iv are visible and signed is
                        // hidden; after signing in it is the reverse, so exactly one of the two
                        // states shows.
                        views.setViewVisibility(R.id.sign_tv, !response.getData().isHasSignIn() ?  View.VISIBLE : View.GONE);
                        views.setViewVisibility(R.id.sign_iv, !response.getData().isHasSignIn() ?  View.VISIBLE : View.GONE);
                        views.setViewVisibility(R.id.signed, !response.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                        //最上层
                        if (response.getData().getActionData() != null) {
                            WidgetEntity.WidgetInner actionData = response.getData().getActionData();
                            getImg(views,R.id.head, actionData.getImg());
                            views.setTextViewText(R.id.head_top, WidgetRenderer.getTime(actionData.getExpireTimeStamp(), serverTime));//到期时间
                            // head_top and head_top_bg share one condition, so the expiry text and
                            // its background appear or hide together; the condition is a non-empty
                            // getTime result.
                            views.setViewVisibility(R.id.head_top, !TextUtils.isEmpty(WidgetRenderer.getTime(actionData.getExpireTimeStamp(), serverTime)) ? View.VISIBLE : View.GONE);//到期时间
                            views.setViewVisibility(R.id.head_top_bg, !TextUtils.isEmpty(WidgetRenderer.getTime(actionData.getExpireTimeStamp(), serverTime)) ? View.VISIBLE : View.GONE);//到期时间
                            views.setTextViewText(R.id.top_left_tv, actionData.getName());//名字
                            views.setTextViewText(R.id.xq_1, actionData.getCur() + "");//血清当前
                            views.setTextViewText(R.id.xq_2, "/" + actionData.getTotal());//血清总数
                            // With cur 100 of total 130 and a refresh timestamp after serverTime,
                            // the text is the restore label plus getFullTime; with cur 130 of 130,
                            // or a refresh timestamp already passed, the full text is shown.
                            views.setTextViewText(R.id.restore_time, actionData.getCur() < actionData.getTotal() && serverTime < actionData.getRefreshTimeStamp() ?
                                    "恢复时间：" + WidgetRenderer.getFullTime(actionData.getRefreshTimeStamp(), serverTime) : "血清已满");//恢复时间
                        }
                        //数据1
                        if (response.getData().getDormData() != null) {
                            WidgetEntity.WidgetInner dormData = response.getData().getDormData();
                            getImg(views,R.id.dor_im, dormData.getImg());
                            views.setTextViewText(R.id.top_right_tv_1, dormData.getName());//名字
                            views.setTextViewText(R.id.complete_tv, dormData.getCur() + "");//完成度当前
                            views.setTextViewText(R.id.no_complete_tv, dormData.getTotal() + "");//完成度总数
                            // Status 0 shows top_progress and hides top_un_lock, and any other
                            // status does the reverse; a non-empty value replaces the lock text.
                            views.setViewVisibility(R.id.top_progress, dormData.getStatus() == 0 ? View.VISIBLE : View.GONE);//进行中
                            views.setViewVisibility(R.id.top_un_lock,  dormData.getStatus() != 0 ? View.VISIBLE : View.GONE);//未解锁
                            if (!TextUtils.isEmpty(dormData.getValue())) {
                                views.setTextViewText(R.id.top_un_lock, dormData.getValue());
                            }
                        }
                        //数据2
                        if (response.getData().getActiveData() != null) {
                            WidgetEntity.WidgetInner activeData = response.getData().getActiveData();
                            views.setTextViewText(R.id.act_1, activeData.getCur() + "");//当前
                            views.setTextViewText(R.id.act_2, "/" + activeData.getTotal());//总数
                            // Same rule as the dorm block: status 0 shows the cur/total pair, and
                            // any other status shows act_3 instead.
                            views.setViewVisibility(R.id.act_1,  activeData.getStatus() != 0 ?View.GONE : View.VISIBLE);
                            views.setViewVisibility(R.id.act_2,  activeData.getStatus() != 0 ?View.GONE : View.VISIBLE);
                            views.setViewVisibility(R.id.act_3,  activeData.getStatus() == 0 ? View.GONE : View.VISIBLE);//未解锁
                            if (!TextUtils.isEmpty(activeData.getValue())) {
                                views.setTextViewText(R.id.act_3, activeData.getValue());//未解锁文字
                            }
                            // The bar bitmap is the screen width minus 78dp wide and 12dp tall,
                            // with ratio cur/total (3 of 4 gives 0.75). A total of 0 forces 0, so
                            // no NaN ratio arises, and a non-zero status also forces 0.
                            views.setImageViewBitmap(R.id.act_progress, WidgetRenderer.createLineBitmap(AppUtils.getScreenWidth() - AppUtils.dip2px(39 * 2), AppUtils.dip2px(12),
                                    activeData.getTotal() == 0 || activeData.getStatus() !=0 ? 0 :(  (float)activeData.getCur() / (float)activeData.getTotal())));//进度条
                        }
                        // The sign-in click target is attached only while not signed in; once
                        // signed, sign_tv and sign_iv are hidden anyway.
                        if (!response.getData().isHasSignIn()) {
                            Intent signInIntent = new Intent(Intent.ACTION_VIEW);
                            signInIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                            // The H5 address is wrapped in a widget_H5_url: URI and opened by an
                            // explicit component in com.eltetix.kjq.
                            String signInUrl  = response.getData().getSignInUrl()   + "?roleId=" + Uri.encode(String.valueOf(response.getData().getRoleId())) + "&roleName=" + response.getData().getRoleName() + "&serverId=" + Uri.encode(String.valueOf(response.getData().getServerId()))  + "&serverName=" + Uri.encode(String.valueOf(response.getData().getServerName()))   + "&userId=" + Uri.encode(String.valueOf(response.getData().getUserId()))   ;
                            // The ids and the server name go through Uri.encode of String.valueOf,
                            // so a null value is sent as the text null; the built URL becomes the
                            // intent's data.
                            signInIntent.setData(Uri.parse("widget_H5_url:" + signInUrl));
                            signInIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                            signInIntent.putExtra("PAGE_TRACK_GAME_ID", "2");
                            signInIntent.putExtra("PAGE_TRACK_ROLE_KEY", response.getData().getRoleId());
                            signInIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
                            // The request codes 71, 72 and 73 are distinct, so the three
                            // PendingIntents stay separate, and FLAG_UPDATE_CURRENT on one does
                            // not overwrite the extras of another.
                            PendingIntent signInPendingIntent = PendingIntent.getActivity(context, 71, signInIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            views.setOnClickPendingIntent(R.id.sign_tv, signInPendingIntent);
                            views.setOnClickPendingIntent(R.id.sign_iv, signInPendingIntent);
                        }
                        //刷新按钮
                        {
                            // An empty role box URL from UserCenter falls back to the fixed
                            // default page address.
                            String url = TextUtils.isEmpty(UserCenter.getInstance().getRoleBoxUrl()) ? "https://web-static.example/events/index.html#/community-sign-in" : UserCenter.getInstance().getRoleBoxUrl();
                            String flag = "";
                            // The role query is appended only when the response succeeded and has
                            // data with non-empty role and server ids; otherwise the bare URL is
                            // opened.
                            if (response != null && response.isSuccess() && response.getData() != null
                                    && !TextUtils.isEmpty(response.getData().getRoleId())
                                    && !TextUtils.isEmpty(response.getData().getServerId())) {
                                flag = "?accessType=1&roleId=" + response.getData().getRoleId() + "&roleName=" + response.getData().getRoleName()
                                        + "&serverName=" + Uri.encode(response.getData().getServerName()) + "&userId=" + response.getData().getUserId()
                                        + "&serverId=" + response.getData().getServerId();
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                            intent.setData(Uri.parse("widget_H5_url:" + url + flag));
                            intent.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
                            intent.putExtra("PAGE_TRACK_GAME_ID", "2");
                            // Unlike the whole-widget block below, this key is read without a
                            // hasRole check, since the branch is reached only with non-null data.
                            intent.putExtra("PAGE_TRACK_ROLE_KEY", response.getData().getRoleId());
                            intent.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
                            PendingIntent ddd = PendingIntent.getActivity(context, 72, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            views.setOnClickPendingIntent(R.id.rv_refresh, ddd);
                        }
                    }
                }
            }

        }

        {
            //跳转签到H5
            String url = TextUtils.isEmpty(UserCenter.getInstance().getRoleBoxUrl()) ? "https://web-static.example/events/index.html#/community-sign-in" : UserCenter.getInstance().getRoleBoxUrl();
            // This block runs for every state, including not logged in, loading and error, so the
            // widget root always opens the page. hasRole guards each read of response data here.
            String flag = "";
            boolean hasRole = response != null && response.isSuccess() && response.getData() != null
                    && !TextUtils.isEmpty(response.getData().getRoleId())
                    && !TextUtils.isEmpty(response.getData().getServerId());
            if (hasRole) {
                flag = "?accessType=1&roleId=" + response.getData().getRoleId() + "&roleName=" + response.getData().getRoleName()
                        + "&serverName=" + Uri.encode(response.getData().getServerName()) + "&userId=" + response.getData().getUserId()
                        + "&serverId=" + response.getData().getServerId();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            intent.setData(Uri.parse("widget_H5_url:" + url + flag));
            intent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            intent.putExtra("PAGE_TRACK_GAME_ID", "2");
            // Without a role, the tracking extra is an empty string instead of a role id.
            intent.putExtra("PAGE_TRACK_ROLE_KEY", hasRole ? response.getData().getRoleId(): "");
            intent.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
            PendingIntent ddd = PendingIntent.getActivity(context, 73, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The intent is bound to the root view R.id.main, while the sign and refresh views
            // above carry their own intents.
            views.setOnClickPendingIntent(R.id.main, ddd);
        }
        return views;
    }

    /**
     * 刷新Widget
     */
    public static void refreshRemote(Context context, RemoteViews views, AppWidgetManager appWidgetManager) {
        // Pushes the given views to the widget, returning early when the proxy result is
        // supported.
        if (PatchProxy.proxy(new Object[]{context, views, appWidgetManager}, null, true, 3,
                new Class[]{Context.class, RemoteViews.class, AppWidgetManager.class}, void.class).isSupported) {
            return;
        }
        try {
            // Targeting the provider ComponentName, rather than single ids, makes updateAppWidget
            // replace the views of every instance of this provider at once.
            ComponentName provider = new ComponentName(context, DesktopSmall.class);
            appWidgetManager.updateAppWidget(provider, views);
        } catch (Exception exception) {
            // Failures from the update are logged through CrashUtil and not rethrown, so callers
            // never see an exception from this method.
            CrashUtil.logError(exception);
        }
    }
  }
