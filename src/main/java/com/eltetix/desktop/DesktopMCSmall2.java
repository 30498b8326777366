/*
 * Builds and publishes the home-screen widget for game "3" at widget size "4". getRemoteTipView
 * turns the login token, a loading flag and a server response into one RemoteViews. It picks one
 * screen: not logged in, loading, invalid data, success, code 6004 waiting, or another error. On
 * success it also fills four data blocks and the sign-in and refresh click targets. On every path
 * that reaches the end, it puts a click on R.id.main. refreshRemote pushes a finished RemoteViews
 * to all instances of this provider, and onEnabled and onUpdate hand fetching to
 * WidgetRenderer.getNetMc after a short delay. Each method first calls PatchProxy.proxy and
 * returns early when the result reports isSupported.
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

import unnamed.WidgetTracker;
import unnamed.GameWidgetManager;
import unnamed.WidgetRenderer;

/**
 * Widget provider whose own callbacks only schedule work; the rendering logic lives in the two
 * static methods so code outside the provider can call them.
 */
public class DesktopMCSmall2 extends AppWidgetProvider {

    /**
     * Starts from a fresh layout each call, so any view the chosen branch does not touch keeps its
     * value from the layout file, not from an earlier update. The loadData argument may be null;
     * only the invalid-data branch and the final click section check for that.
     */
    public static RemoteViews getRemoteTipView(Context context, boolean isLoading, TimeBasicResponse<WidgetEntity> loadData) throws Exception {
        // The boolean is packed as a Byte of 1 or 0 for the Object array, and 4 is this method's
        // index for PatchProxy. When isSupported is true, the returned object is cast and used in
        // place of everything below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(isLoading ? (byte) 1 : (byte) 0), loadData}, null, true, 4,
                new Class[]{Context.class, boolean.class, TimeBasicResponse.class}, RemoteViews.class);
        if (result.isSupported) {
            return (RemoteViews) result.result;
        }
        // Inflated with the application's package name from BaseApplication rather than from the
        // context argument. The waiting view is hidden and the icon shown by default; only the
        // 6004 branch reverses these two.
        RemoteViews remoteViews = new RemoteViews(BaseApplication.getInstance().getPackageName(), R.layout.kjq_deskop_small_mc_two);
        remoteViews.setViewVisibility(R.id.waiting, View.GONE);
        remoteViews.setViewVisibility(R.id.content_icon, View.VISIBLE);
        //用户是否登陆
        boolean isMainPage = false; //主页
        // A null or empty token (TextUtils.isEmpty treats both as empty) wins over everything
        // else: isLoading and loadData are ignored and the not-logged-in text is shown.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);//未登录
            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.main_data, View.GONE);//有数据
            remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
            remoteViews.setViewVisibility(R.id.signed, View.GONE);
            remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);//刷新
            remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_no_login_mc));
            remoteViews.setTextViewText(R.id.content_full, "");
            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.content_full, View.GONE);
        } else {
            //判断是否加载结束再处理界面
            if (isLoading) {
                //加载中
                remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                // The loading screen uses the same visibility set as the not-logged-in screen and
                // differs only in the text placed in content.
                remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.main_data, View.GONE);//有数据
                remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
                remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
                remoteViews.setViewVisibility(R.id.signed, View.GONE);
                remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);//刷新

                remoteViews.setTextViewText(R.id.content, BaseApplication.getInstance().getString(R.string.desktop_loading));
                remoteViews.setTextViewText(R.id.content_full, "");
                remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.content_full, View.GONE);

            } else {
                //加载完数据
                if (null == loadData || (loadData.getCode() == RxUtils.RequestCode.CODE_200 && loadData.getData() == null)) {
                    //无效数据
                    remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                    // This branch is reached when loadData is null, or when its code is 200 but
                    // data is null. Unlike the other fallback screens it hides game_role and shows
                    // the error text in the full-width content_full view.
                    remoteViews.setViewVisibility(R.id.main_data, View.GONE);//有数据
                    remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                    remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
                    remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
                    remoteViews.setViewVisibility(R.id.signed, View.GONE);
                    remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);//刷新
                    remoteViews.setTextViewText(R.id.content, "");
                    remoteViews.setTextViewText(R.id.content_full, BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc));
                    remoteViews.setViewVisibility(R.id.content, View.GONE);
                    remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
                } else {
                    //有数据-》判断请求状态
                    if (loadData.getCode() == RxUtils.RequestCode.CODE_200) {
                        //请求成功
                        Long currentTime = loadData.getData().getServerTime();//服务器时间戳
                        // Reaching here means code 200 with non-null data, because that null case
                        // was filtered out above, so the getData() calls below do not need their
                        // own null check. currentTime may still be null.
                        remoteViews.setViewVisibility(R.id.no_login, View.GONE);
                        remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                        remoteViews.setViewVisibility(R.id.main_data, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.rv_refresh, View.VISIBLE);
                        //设置签到
                        remoteViews.setTextViewText(R.id.sign_tv, TextUtils.isEmpty(loadData.getData().getSignInTxt()) ? "前往签到" : loadData.getData().getSignInTxt());
                        remoteViews.setTextViewText(R.id.signed, TextUtils.isEmpty(loadData.getData().getSignInTxt()) ? "已完成签到" : loadData.getData().getSignInTxt());
                        remoteViews.setViewVisibility(R.id.sign_tv, loadData.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.sign_iv, loadData.getData().isHasSignIn() ? View.GONE : View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.signed, loadData.getData().isHasSignIn() ? View.VISIBLE : View.GONE);

                        //设置逻辑数据
                        if (loadData.getData().getTowerData() != null) {
                            // Each of the four data blocks is skipped when its entry is null,
                            // leaving that block's views as the layout file defines them.
                            WidgetEntity.WidgetInner towerData = loadData.getData().getTowerData();
                            remoteViews.setTextViewText(R.id.nj_name, towerData.getName());
                            // Status 0 means a counter. For example, cur 3 and total 5 show "3" in
                            // xq_1 and "/5" in xq_2. Any other status hides xq_1 and the center
                            // image and puts getValue() into xq_2.
                            remoteViews.setViewVisibility(R.id.nj_center_img, towerData.getStatus() == 0 ? View.VISIBLE : View.GONE);
                            remoteViews.setViewVisibility(R.id.xq_1, towerData.getStatus() == 0 ? View.VISIBLE : View.GONE);
                            remoteViews.setTextViewText(R.id.xq_1, "" + towerData.getCur());
                            remoteViews.setTextViewText(R.id.xq_2, towerData.getStatus() == 0 ? "/" + towerData.getTotal() : towerData.getValue());
                            // The countdown shows only when both timestamps are non-null and the
                            // server time is earlier than the refresh time. For example, 1000 <
                            // 1600 shows it, while 1600 vs 1600 hides it. The null checks must
                            // come first because comparing two Long objects with < unboxes them.
                            remoteViews.setViewVisibility(R.id.nj_time, (null != currentTime && null != towerData.getRefreshTimeStamp() && currentTime < towerData.getRefreshTimeStamp()) ? View.VISIBLE : View.GONE);
                            // The prefix and its trailing space are added only when getTimePreDesc
                            // is non-empty. The time string itself always comes from
                            // WidgetRenderer.getFullTimeMc.
                            remoteViews.setTextViewText(R.id.top_left_tv, (TextUtils.isEmpty(towerData.getTimePreDesc()) ? "" : towerData.getTimePreDesc() + " ") + WidgetRenderer.getFullTimeMc(towerData.getRefreshTimeStamp(), currentTime));//刷新时间
                        }

                        // Same counter-or-value and countdown scheme as the block above, written
                        // to the mg_ views.
                        if (loadData.getData().getSlashTowerData() != null) {
                            WidgetEntity.WidgetInner slashTowerData = loadData.getData().getSlashTowerData();
                            remoteViews.setTextViewText(R.id.mg_name, slashTowerData.getName());
                            remoteViews.setViewVisibility(R.id.mg_center_tx, slashTowerData.getStatus() == 0 ? View.VISIBLE : View.GONE);
                            remoteViews.setViewVisibility(R.id.mg_1, slashTowerData.getStatus() == 0 ? View.VISIBLE : View.GONE);
                            remoteViews.setTextViewText(R.id.mg_1, "" + slashTowerData.getCur());
                            remoteViews.setTextViewText(R.id.mg_2, slashTowerData.getStatus() == 0 ? "/" + slashTowerData.getTotal() : slashTowerData.getValue());
                            remoteViews.setViewVisibility(R.id.mg_time, (null != currentTime && null != slashTowerData.getRefreshTimeStamp() && currentTime < slashTowerData.getRefreshTimeStamp()) ? View.VISIBLE : View.GONE);
                            remoteViews.setTextViewText(R.id.mg_top_left_tv, (TextUtils.isEmpty(slashTowerData.getTimePreDesc()) ? "" : slashTowerData.getTimePreDesc() + " ") + WidgetRenderer.getFullTimeMc(slashTowerData.getRefreshTimeStamp(), currentTime));//刷新时间
                        }

                        if (loadData.getData().getNewTowerData() != null) {
                            WidgetEntity.WidgetInner newTowerData = loadData.getData().getNewTowerData();
                            remoteViews.setTextViewText(R.id.top_right_tv_1, newTowerData.getName());
                            // Here status 1 means locked. The lock shows, while the jf view, the
                            // timer and the counter are hidden, and bottom_right_tv_2 shows
                            // getValue(). Status 0 shows cur in bottom_right_tv_1 and leaves
                            // bottom_right_tv_2 empty. Any other status shows neither lock nor
                            // counter, only the value.
                            remoteViews.setViewVisibility(R.id.zyjz_lock, newTowerData.getStatus() == 1 ? View.VISIBLE : View.GONE);
                            remoteViews.setViewVisibility(R.id.zyjz_jf, newTowerData.getStatus() == 1 ? View.GONE : View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.zyjz_time, newTowerData.getStatus() == 1 ? View.GONE : View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.bottom_right_tv_1, newTowerData.getStatus() == 0 ? View.VISIBLE : View.GONE);

                            remoteViews.setTextViewText(R.id.bottom_right_tv_1, "" + newTowerData.getCur());
                            remoteViews.setTextViewText(R.id.bottom_right_tv_2, newTowerData.getStatus() == 0 ? "" : newTowerData.getValue());

                            // For every status except 1, this recomputes zyjz_time visibility with
                            // the same timestamp rule used by the other blocks, overriding the
                            // simple VISIBLE set just above. When locked, the time text is left
                            // untouched.
                            if (newTowerData.getStatus() != 1) {
                                remoteViews.setViewVisibility(R.id.zyjz_time, (null != currentTime && null != newTowerData.getRefreshTimeStamp() && currentTime < newTowerData.getRefreshTimeStamp()) ? View.VISIBLE : View.GONE);
                                remoteViews.setTextViewText(R.id.zyjz_time_tv, (TextUtils.isEmpty(newTowerData.getTimePreDesc()) ? "" : newTowerData.getTimePreDesc() + " ") + WidgetRenderer.getFullTimeMc(newTowerData.getRefreshTimeStamp(), currentTime));//刷新时间
                            }
                        }
                        if (loadData.getData().getWeeklyFrameData() != null) {
                            // The weekly block has only the counter-or-value pair and no
                            // countdown.
                            WidgetEntity.WidgetInner weeklyFrameData = loadData.getData().getWeeklyFrameData();
                            remoteViews.setTextViewText(R.id.qd_mg_name, weeklyFrameData.getName());
                            remoteViews.setViewVisibility(R.id.qd_mg_1, weeklyFrameData.getStatus() == 0 ? View.VISIBLE : View.GONE);
                            remoteViews.setTextViewText(R.id.qd_mg_1, "" + weeklyFrameData.getCur());
                            remoteViews.setTextViewText(R.id.qd_mg_2, weeklyFrameData.getStatus() == 0 ? "/" + weeklyFrameData.getTotal() : weeklyFrameData.getValue());
                        }

                        //点击事件逻辑
                        //签到
                        if (!loadData.getData().isHasSignIn()) {
                            // The sign-in click exists only while not yet signed in. It opens an
                            // explicit component in package com.eltetix.kjq, with data of the form
                            // "widget_H5_url:" + the sign-in URL + role query. Only serverName
                            // goes through Uri.encode; the other values are concatenated as
                            // returned.
                            Intent msgIntent = new Intent(Intent.ACTION_VIEW);
                            msgIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                            //拼接角色信息
                            String joinStr = loadData.getData().getSignInUrl() + "?roleId=" + loadData.getData().getRoleId() + "&roleName=" + loadData.getData().getRoleName()
                                    + "&serverId=" + loadData.getData().getServerId() + "&serverName=" + Uri.encode(loadData.getData().getServerName())
                                    + "&userId=" + loadData.getData().getUserId();
                            msgIntent.setData(Uri.parse("widget_H5_url:" + joinStr));
                            msgIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_sign_click");
                            msgIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                            msgIntent.putExtra("PAGE_TRACK_ROLE_KEY", loadData.getData().getRoleId());
                            msgIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "4");
                            // Request codes 91–94 differ across the four PendingIntents so they
                            // stay distinct. FLAG_UPDATE_CURRENT lets a later build replace the
                            // extras. FLAG_IMMUTABLE satisfies the mutability flag that newer
                            // Android versions require.
                            PendingIntent pending = PendingIntent.getActivity(context, 91, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // The sign text and the sign icon share one PendingIntent, so tapping
                            // either does the same thing.
                            remoteViews.setOnClickPendingIntent(R.id.sign_tv, pending);
                            remoteViews.setOnClickPendingIntent(R.id.sign_iv, pending);
                        }
                        //刷新
                        String baseUrl = UserCenter.getInstance().getRoleBox3Url();
                        // The refresh URL gets a role query only when isSuccess holds and both
                        // roleId and serverId are non-empty. Otherwise the refresh click opens the
                        // bare role-box URL from UserCenter.
                        String joinRefresh = "";
                        if (loadData.isSuccess() && loadData.getData() != null && !TextUtils.isEmpty(loadData.getData().getRoleId()) && !TextUtils.isEmpty(loadData.getData().getServerId())) {
                            joinRefresh = "?accessType=1&roleId=" + loadData.getData().getRoleId() + "&" + "roleName=" + loadData.getData().getRoleName()
                                    + "&serverName=" + Uri.encode(loadData.getData().getServerName()) + "&userId=" +
                                    loadData.getData().getUserId()
                                    + "&serverId=" + loadData.getData().getServerId();
                        }
                        Intent hfIntent = new Intent(Intent.ACTION_VIEW);
                        hfIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
                        hfIntent.setData(Uri.parse("widget_H5_url:" + baseUrl + joinRefresh));
                        hfIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_refresh_click");
                        hfIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
                        // getData() is non-null in this branch, so the role key can be read
                        // directly, even when it is empty and the query above was skipped.
                        hfIntent.putExtra("PAGE_TRACK_ROLE_KEY", loadData.getData().getRoleId());
                        hfIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "4");
                        // Request code 92 separates the refresh click from sign-in (91) and the
                        // whole-widget clicks (93, 94).
                        PendingIntent hf = PendingIntent.getActivity(context, 92, hfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        remoteViews.setOnClickPendingIntent(R.id.rv_refresh, hf);

                    } else if (loadData.getCode() == 6004) {
                        // Code 6004 sets isMainPage, which makes the whole-widget click open the
                        // main-page target instead of the role-box URL. It also shows the waiting
                        // view, hides the icon and clears both text views.
                        isMainPage = true;
                        remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.main_data, View.GONE);//有数据
                        remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
                        remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
                        remoteViews.setViewVisibility(R.id.signed, View.GONE);
                        remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);//刷新
                        remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.waiting, View.VISIBLE);//6004等待
                        remoteViews.setViewVisibility(R.id.content_icon, View.GONE);
                        remoteViews.setTextViewText(R.id.content, "");
                        remoteViews.setTextViewText(R.id.content_full, "");
                    } else {
                        // Any other response code shows its server message, with the same views
                        // hidden as on the other fallback screens.
                        remoteViews.setViewVisibility(R.id.no_login, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.main_data, View.GONE);//有数据
                        remoteViews.setViewVisibility(R.id.sign_tv, View.GONE);
                        remoteViews.setViewVisibility(R.id.sign_iv, View.GONE);
                        remoteViews.setViewVisibility(R.id.signed, View.GONE);
                        remoteViews.setViewVisibility(R.id.rv_refresh, View.GONE);//刷新
                        //其他情况
                        if (NullChecker.NullStr(loadData.getMsg()).length() <= 48) {
                            remoteViews.setViewVisibility(R.id.game_role, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.content, TextUtils.isEmpty(loadData.getMsg()) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : loadData.getMsg());
                            remoteViews.setTextViewText(R.id.content_full, "");
                            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.content_full, View.GONE);
                        } else {
                            remoteViews.setViewVisibility(R.id.game_role, View.GONE);
                            remoteViews.setTextViewText(R.id.content, "");
                            remoteViews.setTextViewText(R.id.content_full, TextUtils.isEmpty(loadData.getMsg()) ? BaseApplication.getInstance().getString(R.string.desktop_loading_error_mc) : loadData.getMsg());
                            remoteViews.setViewVisibility(R.id.content, View.GONE);
                            remoteViews.setViewVisibility(R.id.content_full, View.VISIBLE);
                        }
                    }
                }
            }
        }
        //进入主页
        if (isMainPage) {
            //跳转H5页面逻辑：
            Intent msgIntent = new Intent(Intent.ACTION_VIEW);
            // The main-page click carries only the "widget_H5_url_TO_MAIN_MC:" marker with no URL.
            // It uses an empty role key and request code 93.
            msgIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            msgIntent.setData(Uri.parse("widget_H5_url_TO_MAIN_MC:"));
            msgIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            msgIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            msgIntent.putExtra("PAGE_TRACK_ROLE_KEY", "");
            msgIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "4");
            PendingIntent pending = PendingIntent.getActivity(context, 93, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.main, pending);
        } else {
            //跳转H5页面逻辑：
            String joinStr = "";
            // This click covers every screen except 6004: not logged in, loading, invalid data,
            // success and other errors. loadData is checked for null here because the
            // not-logged-in and loading paths may pass null.
            String baseUrl = UserCenter.getInstance().getRoleBox3Url();
            String roleId = "";
            // As with refresh, the role query and role key are filled only on success with
            // non-empty roleId and serverId. Otherwise the intent opens the bare base URL with an
            // empty PAGE_TRACK_ROLE_KEY.
            if (loadData != null && loadData.isSuccess() && loadData.getData() != null && !TextUtils.isEmpty(loadData.getData().getRoleId()) && !TextUtils.isEmpty(loadData.getData().getServerId())) {
                roleId = loadData.getData().getRoleId();
                joinStr = "?accessType=1&roleId=" + loadData.getData().getRoleId() + "&" + "roleName=" + loadData.getData().getRoleName()
                        + "&serverName=" + Uri.encode(loadData.getData().getServerName()) + "&userId=" +
                        loadData.getData().getUserId()
                        + "&serverId=" + loadData.getData().getServerId();
            }
            Intent msgIntent = new Intent(Intent.ACTION_VIEW);
            msgIntent.setComponent(new ComponentName("com.eltetix.kjq", "com.eltetix.kjq.userlogin.ui.activity.BrowJumpActivity"));
            msgIntent.setData(Uri.parse("widget_H5_url:" + baseUrl + joinStr));
            msgIntent.putExtra("PAGE_TRACK_NAME_STR", "widget_click");
            msgIntent.putExtra("PAGE_TRACK_GAME_ID", "3");
            msgIntent.putExtra("PAGE_TRACK_ROLE_KEY", roleId);
            msgIntent.putExtra("PAGE_TRACK_WIDGET_SIZE", "4");
            // Request code 94 keeps this PendingIntent separate from the main-page variant (93),
            // which targets the same R.id.main view.
            PendingIntent pending = PendingIntent.getActivity(context, 94, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.main, pending);
        }
        // The views are only built here; nothing is shown until a caller passes them to
        // refreshRemote or to AppWidgetManager itself.
        return remoteViews;
    }

    /**
     * Pushes one RemoteViews to every placed instance of this provider at once, rather than to
     * individual widget ids. Index 3 is passed with a null target because the method is static.
     */
    public static void refreshRemote(Context context, RemoteViews remoteViews, AppWidgetManager appWidgetManager) {
        if (PatchProxy.proxy(new Object[]{context, remoteViews, appWidgetManager}, null, true, 3,
                new Class[]{Context.class, RemoteViews.class, AppWidgetManager.class}, void.class).isSupported) {
            return;
        }
        // Any exception from the update is logged through CrashUtil and swallowed, so a caller is
        // never told that a push failed.
        try {
            ComponentName componentName = new ComponentName(context, DesktopMCSmall2.class);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * Runs when an instance of this provider becomes enabled. It defers tracking, fetching and
     * activation of game widget 3.
     */
    @Override
    public void onEnabled(Context context) {
        // Index 1 with this as the target; a supported patch skips both super and the scheduled
        // work.
        if (PatchProxy.proxy(new Object[]{context}, this, false, 1, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        super.onEnabled(context);
        // The work is queued through CrashUtil.safeInvokeInMainDelay with a delay of 10L and
        // captures the context passed to onEnabled.
        CrashUtil.safeInvokeInMainDelay(() -> {
            // The widgetFinishAndroid tracking call with size "4" and game "3" happens only here,
            // not in onUpdate.
            WidgetTracker.widgetFinishAndroid("4", "3");
            // The manager is obtained inside the deferred block, because onEnabled receives none.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            WidgetRenderer.getNetMc(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(3);
        }, 10L);

    }

    /**
     * Called for each update pass over this provider's widget ids. The ids are not used; fetching
     * is delegated as a whole.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.proxy(new Object[]{context, appWidgetManager, appWidgetIds}, this, false, 2,
                new Class[]{Context.class, AppWidgetManager.class, int[].class}, void.class).isSupported) {
            return;
        }
        // Returns early after super when no manager is given, because getNetMc below needs one.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetManager == null) {
            return;
        }
        // Same deferred fetch and activation as onEnabled, minus the tracking call, using the
        // manager passed into onUpdate.
        CrashUtil.safeInvokeInMainDelay(() -> {
            WidgetRenderer.getNetMc(appWidgetManager, context);
            GameWidgetManager.activeGameWidget(3);
        }, 10L);
    }
}
