/*
 * Builds and refreshes a small Android home-screen widget that shows a game role's sign-in state,
 * energy counters, battle-pass progress and click targets. The system calls onEnabled and
 * onUpdate, and each one schedules a 10 ms delayed main-thread call into WidgetRenderer.getNetMc
 * and GameWidgetManager.activeGameWidget(3). getRemoteTipView is a static builder that turns the
 * login token, a loading flag and a server response into one RemoteViews state. refreshRemote
 * pushes a finished RemoteViews to every instance of this provider. Every method except enc first
 * asks PatchProxy, and skips its own body when the result reports isSupported.
 */
package com.eltetix.desktop;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import unnamed.AppUtils;
import unnamed.WidgetTracker;
import unnamed.GameWidgetManager;
import unnamed.WidgetRenderer;

/**
 * Holds no fields, so every rendered value comes from UserCenter, BaseApplication or the response
 * passed into getRemoteTipView.
 */
public class DesktopMCSmall extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        // Method slot 1 with the context as its only argument; when the proxy reports isSupported,
        // the replacement has handled the call and nothing below runs.
        if (PatchProxy.proxy(new Object[]{context}, this, false, 1, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // The base class runs first, and the real work is deferred until after it.
        super.onEnabled(context);
        // The work runs on the main thread after 10 ms through CrashUtil.safeInvokeInMainDelay,
        // with the context captured by the lambda.
        CrashUtil.safeInvokeInMainDelay(() -> {
            // "3" and "2" are the same values the click intents below send as PAGE_TRACK_GAME_ID
            // and PAGE_TRACK_WIDGET_SIZE.
            WidgetTracker.widgetFinishAndroid("2", "3");
            // onEnabled receives no AppWidgetManager, so it fetches one from the context.
            WidgetRenderer.getNetMc(AppWidgetManager.getInstance(context), context);
            GameWidgetManager.activeGameWidget(3);
        }, 10L);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.proxy(new Object[]{context, appWidgetManager, appWidgetIds}, this, false, 2,
                new Class[]{Context.class, AppWidgetManager.class, int[].class}, void.class).isSupported) {
            return;
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Without a manager nothing is scheduled. The appWidgetIds are not used below, so every
        // instance is refreshed together.
        if (appWidgetManager == null) {
            return;
        }
        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetRenderer.getNetMc(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(3);
        }, 10L);
    }

    /**
     * Updates all widgets of this provider at once through its ComponentName instead of by id. Any
     * exception, such as a null manager, is logged and swallowed, so callers never see a failure.
     */
    public static void refreshRemote(Context context, RemoteViews remoteViews, AppWidgetManager appWidgetManager) {
        if (PatchProxy.proxy(new Object[]{context, remoteViews, appWidgetManager}, null, true, 3,
                new Class[]{Context.class, RemoteViews.class, AppWidgetManager.class}, void.class).isSupported) {
            return;
        }
        try {
            ComponentName componentName = new ComponentName(context, DesktopMCSmall.class);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * The else-if chain is ordered: a missing token wins over loading, loading wins over any
     * response, and the response is then checked for null/empty, code 6004, other non-200 codes
     * and finally 200. Only one branch fills the views, and the showCowMan flag then picks the
     * root click target.
     */
    public static RemoteViews getRemoteTipView(Context context, boolean isLoading, TimeBasicResponse<WidgetEntity> mcWidget) throws Exception {
        // The boolean is passed to the proxy as a Byte of 1 or 0. A supported result's object is
        // returned as the RemoteViews.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{context, new Byte(isLoading ? (byte) 1 : (byte) 0), mcWidget},
                null, true, 4, new Class[]{Context.class, boolean.class, TimeBasicResponse.class}, RemoteViews.class);
        if (redirect.isSupported) {
            return (RemoteViews) redirect.result;
        }
        // The package name comes from BaseApplication, not from the context argument.
        RemoteViews rvs = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.kjq_deskop_small_mc);
        // These two defaults hold for every branch except the 6004 one, which swaps them.
        rvs.setViewVisibility(R.id.waiting, View.GONE);
        rvs.setViewVisibility(R.id.content_icon, View.VISIBLE);
        boolean showCowMan = false;
        // Covers both a null and an empty token.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            rvs.setViewVisibility(R.id.no_login, View.VISIBLE);
            rvs.setViewVisibility(R.id.game_role, View.VISIBLE);
            rvs.setViewVisibility(R.id.main_data, View.GONE);
            rvs.setViewVisibility(R.id.sign_tv, View.GONE);
            rvs.setViewVisibility(R.id.sign_iv, View.GONE);
            rvs.setViewVisibility(R.id.signed, View.GONE);
            rvs.setViewVisibility(R.id.rv_refresh, View.GONE);
            rvs.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login_mc));
            rvs.setTextViewText(R.id.content_full, "");
            rvs.setViewVisibility(R.id.content, View.VISIBLE);
            rvs.setViewVisibility(R.id.content_full, View.GONE);
        } else if (isLoading) {
            rvs.setViewVisibility(R.id.no_login, View.VISIBLE);
            rvs.setViewVisibility(R.id.game_role, View.VISIBLE);
            rvs.setViewVisibility(R.id.main_data, View.GONE);
            rvs.setViewVisibility(R.id.sign_tv, View.GONE);
            rvs.setViewVisibility(R.id.sign_iv, View.GONE);
            rvs.setViewVisibility(R.id.signed, View.GONE);
            rvs.setViewVisibility(R.id.rv_refresh, View.GONE);
            rvs.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
            rvs.setTextViewText(R.id.content_full, "");
            rvs.setViewVisibility(R.id.content, View.VISIBLE);
            rvs.setViewVisibility(R.id.content_full, View.GONE);
        } else if (mcWidget == null || (mcWidget.getCode() == RxUtils.RequestCode.CODE_200 && mcWidget.getData() == null)) {
            rvs.setViewVisibility(R.id.no_login, View.VISIBLE);
            rvs.setViewVisibility(R.id.main_data, View.GONE);
            rvs.setViewVisibility(R.id.game_role, View.GONE);
            rvs.setViewVisibility(R.id.sign_tv, View.GONE);
            rvs.setViewVisibility(R.id.sign_iv, View.GONE);
            rvs.setViewVisibility(R.id.signed, View.GONE);
            rvs.setViewVisibility(R.id.rv_refresh, View.GONE);
            rvs.setTextViewText(R.id.content, "");
            rvs.setTextViewText(R.id.content_full, BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc));
            rvs.setViewVisibility(R.id.content, View.GONE);
            rvs.setViewVisibility(R.id.content_full, View.VISIBLE);
        } else if (mcWidget.getCode() == 6004) {
            rvs.setViewVisibility(R.id.no_login, View.VISIBLE);
            rvs.setViewVisibility(R.id.main_data, View.GONE);
            rvs.setViewVisibility(R.id.game_role, View.VISIBLE);
            rvs.setViewVisibility(R.id.sign_tv, View.GONE);
            rvs.setViewVisibility(R.id.sign_iv, View.GONE);
            rvs.setViewVisibility(R.id.signed, View.GONE);
            rvs.setViewVisibility(R.id.rv_refresh, View.GONE);
            rvs.setViewVisibility(R.id.waiting, View.VISIBLE);
            rvs.setViewVisibility(R.id.content_icon, View.GONE);
            rvs.setTextViewText(R.id.content, "");
            rvs.setTextViewText(R.id.content_full, "");
            showCowMan = true;
        } else if (mcWidget.getCode() != RxUtils.RequestCode.CODE_200) {
            rvs.setViewVisibility(R.id.no_login, View.VISIBLE);
            rvs.setViewVisibility(R.id.main_data, View.GONE);
            rvs.setViewVisibility(R.id.sign_tv, View.GONE);
            rvs.setViewVisibility(R.id.sign_iv, View.GONE);
            rvs.setViewVisibility(R.id.signed, View.GONE);
            rvs.setViewVisibility(R.id.rv_refresh, View.GONE);
            int msgLength = NullChecker.NullStr(mcWidget.getMsg()).length();
            // The threshold is 48 characters: a 60-character message goes into the full-width
            // content_full with game_role hidden, while a 20-character one goes into content
            // beside game_role.
            if (msgLength > 48) {
                rvs.setViewVisibility(R.id.game_role, View.GONE);
                rvs.setTextViewText(R.id.content, "");
                rvs.setTextViewText(R.id.content_full, TextUtils.isEmpty(mcWidget.getMsg()) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : mcWidget.getMsg());
                rvs.setViewVisibility(R.id.content, View.GONE);
                rvs.setViewVisibility(R.id.content_full, View.VISIBLE);
            } else {
                rvs.setViewVisibility(R.id.game_role, View.VISIBLE);
                rvs.setTextViewText(R.id.content, TextUtils.isEmpty(mcWidget.getMsg()) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : mcWidget.getMsg());
                rvs.setTextViewText(R.id.content_full, "");
                rvs.setViewVisibility(R.id.content, View.VISIBLE);
                rvs.setViewVisibility(R.id.content_full, View.GONE);
            }
        } else if (mcWidget.getCode() == RxUtils.RequestCode.CODE_200) {
            // From here on getData() is non-null. serverTime itself may
            // be null, and then no refresh countdown is shown.
            Long servertime = mcWidget.getData().getServerTime();
            // Success layout: the main data block and refresh button are shown, and the prompt and
            // role views are hidden.
            rvs.setViewVisibility(R.id.no_login, View.GONE);
            rvs.setViewVisibility(R.id.game_role, View.GONE);
            rvs.setViewVisibility(R.id.main_data, View.VISIBLE);
            rvs.setViewVisibility(R.id.rv_refresh, View.VISIBLE);
            // Both sign views get the same custom text when the server sends one, and each falls
            // back to its own default otherwise. Only one of them stays visible, chosen by
            // isHasSignIn below.
            rvs.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(mcWidget.getData().getSignInTxt()) ? "前往签到" : mcWidget.getData().getSignInTxt());
            rvs.setTextViewText(R.id.signed, TextUtils.isEmpty(mcWidget.getData().getSignInTxt()) ? "已完成签到" : mcWidget.getData().getSignInTxt());
            rvs.setViewVisibility(R.id.sign_tv, mcWidget.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
            rvs.setViewVisibility(R.id.sign_iv, mcWidget.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
            rvs.setViewVisibility(R.id.signed, mcWidget.getData().isHasSignIn() ? View.VISIBLE : View.GONE);
            if (mcWidget.getData().getEnergyData() != null) {
                WidgetEntity.WidgetInner top = mcWidget.getData().getEnergyData();
                // The suffix is appended when cur >= total, so cur 0 with total 0 also gets it.
                rvs.setTextViewText(R.id.top_left_tv, top.getName() + ((top.getCur() >= top.getTotal()) ? "已满" : ""));
                // Numbers appear only when status is 0 and total is non-zero. For example, cur 120
                // and total 240 show "120" and "/240", while any other case shows "-" and "/-".
                rvs.setTextViewText(R.id.xq_1, top.getStatus() == 0 && top.getTotal() != 0 ? (top.getCur() + "") : "-");
                rvs.setTextViewText(R.id.xq_2, top.getStatus() == 0 && top.getTotal() != 0 ? ("/" + top.getTotal() + "") : "/-");
                rvs.setTextViewText(R.id.top_value, top.getValue());
                // A non-zero status swaps the name for the server-supplied value text.
                rvs.setViewVisibility(R.id.top_value, top.getStatus() != 0 ? View.VISIBLE : View.GONE);
                rvs.setViewVisibility(R.id.top_left_tv, top.getStatus() != 0 ? View.GONE : View.VISIBLE);
                // The countdown row needs both timestamps and a serverTime earlier than the
                // refresh stamp. For example, server 1000 and refresh 4600 show
                // getFullTimeMc(4600, 1000), while server 5000 hides the row and clears the text.
                rvs.setViewVisibility(R.id.time_linear, servertime != null && top.getRefreshTimeStamp() != null && servertime < top.getRefreshTimeStamp() ? View.VISIBLE : View.GONE);
                rvs.setTextViewText(R.id.restore_time, (servertime != null && top.getRefreshTimeStamp() != null && servertime < top.getRefreshTimeStamp())
                        ? WidgetRenderer.getFullTimeMc(top.getRefreshTimeStamp(), servertime) : "");
            }
            if (mcWidget.getData().getStoreEnergyData() != null) {
                WidgetEntity.WidgetInner center = mcWidget.getData().getStoreEnergyData();
                rvs.setTextViewText(R.id.center_active_name, center.getName() + ((center.getCur() >= center.getTotal()) ? "已满" : ""));
                rvs.setTextViewText(R.id.center_end1, center.getStatus() == 0 && center.getTotal() != 0 ? (center.getCur() + "") : "-");
                rvs.setTextViewText(R.id.center_end2, center.getStatus() == 0 && center.getTotal() != 0 ? ("/" + center.getTotal() + "") : "/-");
                rvs.setTextViewText(R.id.center_active_un_lock, center.getValue());
                rvs.setViewVisibility(R.id.center_active_un_lock, center.getStatus() != 0 ? View.VISIBLE : View.GONE);
                rvs.setViewVisibility(R.id.center_active_name, center.getStatus() != 0 ? View.GONE : View.VISIBLE);
                // Same rule as the energy row, with one addition: a refresh stamp of 0 also hides
                // the countdown.
                rvs.setViewVisibility(R.id.center_time_linear, servertime != null && center.getRefreshTimeStamp() != null && 0 != center.getRefreshTimeStamp() && servertime < center.getRefreshTimeStamp() ? View.VISIBLE : View.GONE);
                rvs.setTextViewText(R.id.center_restore_time, (servertime != null && center.getRefreshTimeStamp() != null && 0 != center.getRefreshTimeStamp() && servertime < center.getRefreshTimeStamp())
                        ? WidgetRenderer.getFullTimeMc(center.getRefreshTimeStamp(), servertime) : "");
            }
            // The liveness row follows the same count and status rules but has no countdown.
            if (mcWidget.getData().getLivenessData() != null) {
                WidgetEntity.WidgetInner bottom = mcWidget.getData().getLivenessData();
                rvs.setTextViewText(R.id.active_name, bottom.getName() + ((bottom.getCur() >= bottom.getTotal()) ? "已满" : ""));
                rvs.setTextViewText(R.id.active_end1, bottom.getStatus() == 0 && bottom.getTotal() != 0 ? (bottom.getCur() + "") : "-");
                rvs.setTextViewText(R.id.active_end2, bottom.getStatus() == 0 && bottom.getTotal() != 0 ? ("/" + bottom.getTotal() + "") : "/-");
                rvs.setTextViewText(R.id.active_un_lock, bottom.getValue());
                rvs.setViewVisibility(R.id.active_un_lock, bottom.getStatus() != 0 ? View.VISIBLE : View.GONE);
                rvs.setViewVisibility(R.id.active_name, bottom.getStatus() != 0 ? View.GONE : View.VISIBLE);
            }
            // Element 0 of the battle-pass list drives the top-right label. listSize guards a null
            // or empty list.
            if (NullChecker.listSize(mcWidget.getData().getBattlePassData()) > 0) {
                WidgetEntity.WidgetInner topRight = mcWidget.getData().getBattlePassData().get(0);
                rvs.setTextViewText(R.id.top_right_tv_1, "先约电台");
                // Status 0 shows "Lv." plus cur in two distinct colours. Any other status shows
                // the value text after a space, with both labels in one shared colour.
                if (topRight.getStatus() == 0) {
                    rvs.setTextColor(R.id.top_right_tv_1, 0xFF181818);
                    rvs.setTextColor(R.id.top_right_tv_2, 0xFFBB9F5E);
                    rvs.setTextViewText(R.id.top_right_tv_2, "Lv." + topRight.getCur());
                } else {
                    rvs.setTextColor(R.id.top_right_tv_1, 0xFF6C665E);
                    rvs.setTextColor(R.id.top_right_tv_2, 0xFF6C665E);
                    rvs.setTextViewText(R.id.top_right_tv_2, " " + topRight.getValue());
                }
            }
            // Element 1 needs at least two entries. Status 0 shows cur and "/total", and any other
            // status shows only the value text.
            if (NullChecker.listSize(mcWidget.getData().getBattlePassData()) > 1) {
                WidgetEntity.WidgetInner bottomRight = mcWidget.getData().getBattlePassData().get(1);
                rvs.setTextViewText(R.id.bottom_right_tv_2, bottomRight.getCur() + "");
                rvs.setTextViewText(R.id.bottom_right_tv_3, "/" + bottomRight.getTotal());
                rvs.setTextViewText(R.id.bottom_right_tv_4, bottomRight.getValue());
                rvs.setViewVisibility(R.id.bottom_right_tv_2, bottomRight.getStatus() == 0 ? View.VISIBLE : View.GONE);
                rvs.setViewVisibility(R.id.bottom_right_tv_3, bottomRight.getStatus() == 0 ? View.VISIBLE : View.GONE);
                rvs.setViewVisibility(R.id.bottom_right_tv_4, bottomRight.getStatus() == 0 ? View.GONE : View.VISIBLE);
                // The bar is the screen width minus 60dp wide and 3dp tall. The float multiply
                // avoids integer division, so 30 of 120 gives 0.25 instead of 0. A total of 0 or a
                // non-zero status gives an empty bar.
                rvs.setImageViewBitmap(R.id.progress, WidgetRenderer.createMcLineBitmap(AppUtils.getScreenWidth() - AppUtils.dip2px(60.0F), AppUtils.dip2px(3.0F), bottomRight.getStatus() == 0 && bottomRight.getTotal() != 0 ? (bottomRight.getCur() / (bottomRight.getTotal() * 1.0f)) : 0.0F));
            }


            // The sign-in click is attached only while not signed in. Once signed, sign_tv and
            // sign_iv are hidden above anyway.
            if (!mcWidget.getData().isHasSignIn()) {
                Intent singIntent = new Intent(Intent.ACTION_VIEW);
                singIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                // Query values other than roleName pass through enc, so characters such as spaces
                // or "&" in a server name cannot break the query string.
                String signInUrl = mcWidget.getData().getSignInUrl() +
                        "?roleId=" + enc(mcWidget.getData().getRoleId()) +
                        "&roleName=" + mcWidget.getData().getRoleName() +
                        "&serverId=" + enc(mcWidget.getData().getServerId()) +
                        "&serverName=" + enc(mcWidget.getData().getServerName()) +
                        "&userId=" + enc(mcWidget.getData().getUserId());
                // The target activity receives the page URL behind a "widget_H5_url:" prefix in
                // the intent data.
                Uri signInUri = Uri.parse("widget_H5_url:" + signInUrl);
                singIntent.setData(signInUri);
                singIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                singIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                singIntent.putExtra("PAGE_TRACK_ROLE_KEY", mcWidget.getData().getRoleId());
                singIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
                // Each of the four click targets uses its own request code, 61 to 64, so the
                // system keeps a separate PendingIntent for each. FLAG_UPDATE_CURRENT refreshes
                // the extras of an existing one, and FLAG_IMMUTABLE satisfies the mutability flag
                // that recent Android versions require.
                PendingIntent signIntent = PendingIntent.getActivity(context, 61, singIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                rvs.setOnClickPendingIntent(R.id.sign_tv, signIntent);
                rvs.setOnClickPendingIntent(R.id.sign_iv, signIntent);
            }


            String pluginUrl = UserCenter.getInstance().getRoleBox3Url();
            String pluginUrlSuffix = "";
            // The refresh button always opens the role box URL. The role query is appended only
            // when the response succeeded and both roleId and serverId are non-empty.
            if (mcWidget.isSuccess() && mcWidget.getData() != null
                    && !TextUtils.isEmpty(mcWidget.getData().getRoleId())
                    && !TextUtils.isEmpty(mcWidget.getData().getServerId())) {
                pluginUrlSuffix = "?accessType=1" + "&roleId=" + enc(mcWidget.getData().getRoleId()) +
                        "&roleName=" + mcWidget.getData().getRoleName() +
                        "&serverName=" + enc(mcWidget.getData().getServerName()) +
                        "&userId=" + enc(mcWidget.getData().getUserId()) +
                        "&serverId=" + enc(mcWidget.getData().getServerId());
            }
            Intent pluginOpenIntent = new Intent(Intent.ACTION_VIEW);
            pluginOpenIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            Uri pluginOpenUri = Uri.parse("widget_H5_url:" + pluginUrl + pluginUrlSuffix);
            pluginOpenIntent.setData(pluginOpenUri);
            pluginOpenIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
            pluginOpenIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            pluginOpenIntent.putExtra("PAGE_TRACK_ROLE_KEY", mcWidget.getData().getRoleId());
            pluginOpenIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
            PendingIntent pluginOpenIntentPending = PendingIntent.getActivity(context, 62, pluginOpenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rvs.setOnClickPendingIntent(R.id.rv_refresh, pluginOpenIntentPending);
        }
        // The root click is set in every state, including not-logged-in and loading, so tapping
        // the widget always opens something.
        if (showCowMan) {
            // 精简pendingIntent，只跳转到首页
            Intent showManPi = new Intent(Intent.ACTION_VIEW);
            showManPi.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            // This fixed URI carries no page URL, and the role key is left empty.
            Uri showManUri = Uri.parse("widget_H5_url_TO_MAIN_MC:");
            showManPi.setData(showManUri);
            showManPi.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            showManPi.putExtra("PAGE_TRACK_GAME_ID", "3");
            showManPi.putExtra("PAGE_TRACK_ROLE_KEY", "");
            showManPi.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
            PendingIntent showManIntent = PendingIntent.getActivity(context, 63, showManPi, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rvs.setOnClickPendingIntent(R.id.main, showManIntent);
        } else {
            // This path also serves the not-logged-in, loading and null-response states, which is
            // why mcWidget is null-checked here unlike in the 200 branch.
            String pluginUrl = UserCenter.getInstance().getRoleBox3Url();
            String pluginUrlSuffix = "";
            String clickRoleId = "";
            if (mcWidget != null && mcWidget.isSuccess() && mcWidget.getData() != null &&
                    !TextUtils.isEmpty(mcWidget.getData().getRoleId()) &&
                    !TextUtils.isEmpty(mcWidget.getData().getServerId())) {
                pluginUrlSuffix = "?accessType=1" + "&roleId=" + enc(mcWidget.getData().getRoleId()) +
                        "&roleName=" + mcWidget.getData().getRoleName() +
                        "&serverName=" + enc(mcWidget.getData().getServerName()) +
                        "&userId=" + enc(mcWidget.getData().getUserId()) +
                        "&serverId=" + enc(mcWidget.getData().getServerId());
                // The tracking role key stays empty unless the role query was actually appended.
                clickRoleId = mcWidget.getData().getRoleId();
            }
            Intent pluginOpenIntent = new Intent(Intent.ACTION_VIEW);
            pluginOpenIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            Uri pluginOpenUri = Uri.parse("widget_H5_url:" + pluginUrl + pluginUrlSuffix);
            pluginOpenIntent.setData(pluginOpenUri);
            pluginOpenIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            pluginOpenIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            pluginOpenIntent.putExtra("PAGE_TRACK_ROLE_KEY", clickRoleId);
            pluginOpenIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "2");
            PendingIntent pluginOpenIntentPending = PendingIntent.getActivity(context, 64, pluginOpenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rvs.setOnClickPendingIntent(R.id.main, pluginOpenIntentPending);
        }
        return rvs;
    }

    /**
     * String.valueOf turns null into the text "null" before Uri.encode percent-escapes reserved
     * characters. For example, "S1 & S2" becomes "S1%20%26%20S2".
     */
    private static String enc(Object value) {
        return Uri.encode(String.valueOf(value));
    }
}
