/*
 * Hosts one web page in a WebView and lets the page's scripts drive native features through a
 * bridge object registered as WebViewJavascriptBridge, the same name the injected title observer
 * calls. initData reads the launch extras, sets up the chrome and page clients, builds the bridge
 * listener and then loads the URL. Every bridge handler first checks the page now shown against a
 * script whitelist. Most then move to the main thread and reply through sendResponse with a JSON
 * map tied to the caller's callback id. Shared fields such as mCurrentUrl, isLand, mShowShare,
 * oriWebShareBean and the pending file-chooser callback link the clients, the bridge, the share
 * dialogs and the lifecycle methods. finish, onStop and onDestroy report tool usage time, reroute
 * after a logout and release the WebView and its subscriptions.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.router.IWidgetRouter;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.basiclib.utils.ThemeUtils;
import com.eltetix.basiclib.utils.UrlUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.desktop.DesktopOpenAct;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.entity.NavBarBean;
import com.eltetix.kjq.profile.entity.WebAuthTokenBean;
import com.eltetix.kjq.profile.entity.WebHideTitleBean;
import com.eltetix.kjq.profile.entity.WebScreenOri;
import com.eltetix.kjq.profile.ui.viewmodel.WebViewShareModel;
import com.eltetix.kjq.userlogin.ui.activity.SplashActivity;
import com.eltetix.kjq.userlogin.utils.LoginRecordUtils;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.kjq.userlogin.utils.WhiteLinkManager;
import com.eltetix.librarycommon.entity.GameUserEntity;
import com.eltetix.librarycommon.entity.PostShareBean;
import com.eltetix.librarycommon.entity.WebCacheBean;
import com.eltetix.librarycommon.entity.WebMoneyCenterBean;
import com.eltetix.librarycommon.entity.WebShareBean;
import com.eltetix.librarycommon.ui.dialog.bottommanager.BaseManager;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PortraitShareDialog;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import unnamed.ShareImageSaver;
import unnamed.AppRouter;
import unnamed.GameUserDialogs;
import unnamed.ImagePickerBridge;
import unnamed.GeneratedShareBase;
import unnamed.BdcEventTracker;
import unnamed.BindingConsumer;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ActivityImagePickerBridge;
import unnamed.LoginJumpUtils;
import unnamed.NavigationHelper;
import unnamed.SyncChainedProcessor;
import unnamed.AppUtils;
import unnamed.ChainNode;
import unnamed.EventKeys;
import unnamed.CommunityRepository;
import unnamed.RxLifeRegister;
import unnamed.ActivityResultDispatcher;
import unnamed.HomeLinkHandler;
import unnamed.LoginPopupManager;
import kotlin.Unit;
import unnamed.OfficialInfoUrlHandler;
import unnamed.ChainStepWhiteListCheck;
import unnamed.PublishPostUrlHandler;
import unnamed.ErrorReporter;
import unnamed.ChainStepSdkCheck;
import unnamed.WebResourceCacheManager;
import unnamed.BdcLogger;
import unnamed.ChainStepLoadUrl;
import unnamed.ShareController;
import unnamed.DeviceIdentifier;
import unnamed.WebShareHandler;

/**
 * binding is the generated view binding for R.layout.activity_web_share, and viewModel supplies
 * the unbound game-role list that initViewObservable turns into a role picker.
 */
public class WebViewShareActivity extends BaseActivity<GeneratedShareBase, WebViewShareModel> {
    private static final String TAG = "WebViewShareActivity";
    /**
     * Recomputed in initData after the page starts loading and again on every configuration
     * change. It picks the landscape or portrait share dialog, login popup, role dialog and
     * share-image layout.
     */
    public boolean isLand;
    /**
     * Holds the FROM_SOURCE extra, or "5" when that extra is absent or empty. getCommonInfoMap
     * passes it to the page as enterSource.
     */
    private String fromSource = "";
    /**
     * Read from the "isAction_TAG" extra. When true and no logout happened, finish hands control
     * to LoginJumpUtils.checkJumpToSplashActivity.
     */
    private boolean isAction = false;
    /**
     * Set by the refreshToken and refreshTokenV2 handlers. finish then opens MainActivity, or
     * SplashActivity when no MainActivity is alive.
     */
    private boolean isLogout = false;


    /**
     * Guards listenerKJQKeyboardChange so the soft-keyboard listener is added at most once per
     * activity, however often the page asks.
     */
    private boolean isJSAddListenerKeyboard = false;
    /**
     * Written by the breakGestureBack handler. While true, onBackPressed tells the page about the
     * back gesture instead of navigating or closing.
     */
    private boolean breakGestureBackEnable = false;


    /**
     * Reset in every onResume, so a usage report in onStop or finish measures only the time since
     * the last resume. For example, a resume at 10000 ms and a stop at 70000 ms report 60000.
     */
    private long startTime = SystemClock.elapsedRealtime();
    /**
     * Filled by setToolInfo and null until the page calls it. Usage reports are skipped while it
     * is null.
     */
    private Map<String, Object> mProperties;
    /**
     * Taken from the page's app_channel_id value. An empty value also suppresses the usage
     * reports.
     */
    private String channelId = "";

    private WebMoneyCenterBean webMoneyCenterBean; // web跳金币中心需要的数据
    /**
     * The bean and its callback id survive the login popup, so requestAuth can run again after a
     * login and still reply to the original request.
     */
    private WebAuthTokenBean webAuthTokenBean;
    private String webAuthTokenCallBackId;
    /**
     * Both helpers are created in initData with the WebView and receive every onActivityResult, so
     * their own requests can be answered.
     */
    private ActivityImagePickerBridge collectActivityHelper = null;
    private ImagePickerBridge choosePhotoHelper = null;


    /**
     * web 缓存数据的 key 前缀
     */
    private static final String WEB_CACHE_BEAN_PRE = "W_CACHE_B_PRE";


    /**
     * The initial URL from the "url" extra. In money-center mode goBack reloads it to return to
     * the start page.
     */
    public String mUrl;
    public static final String WEB_MONEY_CENTER_ACCESS_TOKEN = "WEB_MONEY_CENTER_ACCESS_TOKEN";
    /**
     * 关闭webView的时候通知更新头像
     */
    public static final String REFRESH_MINE_HEAD_ON_CLOSE = "REFRESH_MINE_HEAD_ON_CLOSE";

    /**
     * 单例模式
     */
    public static final String NEED_SINGLE_WEB = "NEED_SINGLE_WEB";
    public static final String FROM_SOURCE = "FROM_SOURCE";

    public static final String H5_LOAD_TAG = "H5Load";

    /**
     * The elapsed-time prefix plus a random UUID makes the tag unique per instance. onDestroy
     * cancels only the cache requests made under this tag.
     */
    private final String cacheReqTag = SystemClock.elapsedRealtime() + UUID.randomUUID().toString(); // 缓存的唯一标识，在退出时释放

    public String mTitle;
    /**
     * Non-empty only between useSystemSetting and the next onResume, which reports the
     * notification status to this callback and then clears it.
     */
    private String systemNotifyCallBackId = "";


    /**
     * h5 分享显示的图片
     */
    public Bitmap mBitmap;

    /**
     * Created in initData and shared with the share dialogs, the image savers and back-gesture
     * forwarding.
     */
    public KrJavascriptInterface mKrJavascriptInterface;
    /**
     * Replaced by changeBottomDialogStyle on every orientation change, so it always matches
     * isLand.
     */
    public WebShareHandler bottomManagerDialog;

    /**
     * Created on the first map-navigation request and released in onDestroy.
     */
    private NavigationHelper mapNavigationHelper;


    //文件上传
    private static final int FILE_CHOOSER_RESULT_CODE = 1001;

    /**
     * Holds at most one pending WebView file callback. Each one is answered exactly once, with
     * results or null, and then cleared.
     */
    private ValueCallback<Uri[]> uploadMessage;

    /**
     * Keys of the JSON maps sent back to the page.
     */
    private static final String PARM_DID = "did";
    private static final String PARM_OS = "os";
    private static final String PARM_APPVERSION = "appVersion";
    private static final String PARM_CHANNEL_ID = "channelId";
    private static final String PARM_UA = "ua";
    private static final String PARM_ENTER_SOURCE = "enterSource";
    private static final String PARM_TOEKN = "token";
    private static final String PARM_USERID = "userId";
    private static final String PARM_USERNAME = "userName";
    private static final String PARM_USERHEADURL = "headUrl";
    private static final String PARM_ISFOM = "isfrom";

    /**
     * Read from the "wikiId" extra and 0 when the extras are missing. getToolInfo returns it as
     * toolId.
     */
    public int mWikiId = 0;
    private static final String PARM_GAMEID = "gameId";
    private static final String PARM_SERVERID = "serverId";
    private static final String PARM_SERVERNAME = "serverName";
    private static final String PARM_ROLEID = "roleId";
    private static final String PARM_ROLENAME = "roleName";

    private static final String PARM_IS_LIST_NULL = "isListNull";
    private static final String PARM_CODE = "code";
    private static final String PARM_GAMENAME = "gameName";

    private final String TOOL_ID = "toolId";
    /**
     * Turned off for SDK login URLs and for navbar types 0 and 2. onPageFinished applies it to the
     * share button after every page load.
     */
    public boolean mShowShare = true;
    private final String TRACK_DEFINITION = "trackDefinition";

    /**
     * Compared with WebShareBean.getRedirectType in toSkip. Types 1 to 5 open a post, the page
     * chain, an in-app URL, an outside URL and a scheme.
     */
    private int TO_SKIP_POST = 1;
    private int TO_SKIP_PAGE = 2;
    private int TO_SKIP_URL = 3;
    private int TO_SKIP_OUT_URL = 4;
    private int TO_SKIP_SCHEME = 5;

    /**
     * Set by setAppShareData. When present, the share button shares it as is instead of building a
     * default from the title and mUrl.
     */
    public WebShareBean oriWebShareBean = null;

    /**
     * Set from the title extra or from activityChangeTitle. Once it is non-empty, the document
     * title no longer overwrites the title bar.
     */
    private String selfWebTitle = "";

    /**
     * Serialises the map with JSONObject and sends it to the page under callbackId. On a failure
     * the error is logged and the page gets no reply.
     */
    public void callBackWeb(String callbackId, HashMap<String, Object> map) {
        try {
            String s = mapToJson(map);
            binding.webView.sendResponse(s, callbackId);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }


    /**
     * volatile because the page clients write it while bridge callbacks, which may run off the
     * main thread, read it for the whitelist check.
     */
    private volatile String mCurrentUrl = "";

    /**
     * Replies with {"status": true|false}, read from NotificationManagerCompat. Any failure is
     * swallowed and no reply is sent.
     */
    private void callBackToSystemNotify(String callbackId) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", NotificationManagerCompat.from(WebViewShareActivity.this).areNotificationsEnabled());
            String s = mapToJson(map);
            binding.webView.sendResponse(s, callbackId);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 判断js/H5 的地址是否类白名单
     */
    private boolean checkJsWhiteList() {
        // Judges the URL the WebView shows now, not the launch URL, so a page reached later by
        // navigation is checked by its own address once onPageStarted has run.
        return WhiteLinkManager.getInstance().isInJsWhiteLine(mCurrentUrl);
    }

    /**
     * Returns true when every tab state the page lists matches the red-dot state in the live
     * MainActivity. For example, {"tabs":["dynamicOn","mineOff"]} passes only when tab 1 shows a
     * dot and tab 3 does not.
     */
    private boolean matchTabRedConditions(String parms) {
        // With no MainActivity instance, no condition can be checked, so the refresh is refused.
        Activity mainActivity = AppManager.getAppManager().findActivity(MainActivity.class);
        if (!(mainActivity instanceof MainActivity)) {
            return false;
        }

        MainActivity tabMainActivity = (MainActivity) mainActivity;
        try {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(parms)) {
                jsonObject = new JSONObject(parms);
            }

            // A missing or empty parms string, or a missing or empty tabs array, counts as a match
            // and returns true.
            JSONArray tabsArray = jsonObject == null ? null : jsonObject.optJSONArray("tabs");
            if (tabsArray == null || tabsArray.length() == 0) {
                return true;
            }

            for (int i = 0, length = tabsArray.length(); i < length; i++) {
                String typeValue = tabsArray.optString(i);
                boolean redType = false;
                // A value outside the six known cases leaves redType false, so one unknown entry
                // makes the whole check fail.
                switch (typeValue) {
                    case "dynamicOn":
                        redType = tabMainActivity.getIsTabRedShow(1);
                        break;
                    case "dynamicOff":
                        redType = !tabMainActivity.getIsTabRedShow(1);
                        break;
                    case "noticeOn":
                        redType = tabMainActivity.getIsTabRedShow(2);
                        break;
                    case "noticeOff":
                        redType = !tabMainActivity.getIsTabRedShow(2);
                        break;
                    case "mineOn":
                        redType = tabMainActivity.getIsTabRedShow(3);
                        break;
                    case "mineOff":
                        redType = !tabMainActivity.getIsTabRedShow(3);
                        break;
                }

                if (!redType) {
                    return false;
                }
            }
        } catch (Exception e) {
            // A malformed JSON payload is logged and treated as a mismatch.
            CrashUtil.logError(e);
            return false;
        }
        return true;
    }

    public static String mapToJson(Map map) {
        return new JSONObject(map).toString();
    }


    /**
     * Builds the user and device fields shared by getUserInfo and both token-refresh replies. The
     * user fields go in before the try, so a later failure still returns them.
     */
    public HashMap<String, Object> getCommonInfoMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put(PARM_TOEKN, UserCenter.getInstance().getToken());
        map.put(PARM_USERID, UserCenter.getInstance().getUserId());
        map.put(PARM_USERNAME, UserCenter.getInstance().getUserName());
        map.put(PARM_USERHEADURL, UserCenter.getInstance().getUserHeadUrl());

        try {
            map.put(PARM_DID, DeviceIdentifier.getIdentify());
            map.put(PARM_OS, "Android");
            map.put(PARM_APPVERSION, BuildConfigUtils.getValue("VERSION_NAME"));
            map.put(PARM_UA, "SampleAppClient");

            // Channel lookup has its own catch, so a throw there only drops to the fallback below
            // and does not abort the remaining fields.
            try {
                String channelId = BdcLogger.getChannelId();
                if (!TextUtils.isEmpty(channelId)) {
                    map.put(PARM_CHANNEL_ID, channelId);
                }
            } catch (Throwable tr) {
                // do nothing
            }

            // Used when the logger throws or returns an empty channel, so channelId is present in
            // every reply.
            if (!map.containsKey(PARM_CHANNEL_ID)) {
                map.put(PARM_CHANNEL_ID, "2");
            }

            map.put(PARM_ENTER_SOURCE, fromSource);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return map;
    }

    /**
     * On API 26 and up it opens the app-details settings screen. Below that it opens the app
     * notification settings, passing the package name and uid as extras.
     */
    private void openSettingPage() {
        Intent intent = new Intent();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }

            startActivity(intent);
        } catch (Exception e) {
            // When the first intent fails, it retries with the app-details action for the fixed
            // package, and starts it only if some activity resolves the intent.
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "com.eltetix.kjq", null));
                if (intent.resolveActivity(BaseApplication.getInstance().getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Decodes base64 text into a Bitmap. It returns null when the input is null, cannot be decoded
     * or is not an image that BitmapFactory can read.
     */
    public static Bitmap getBase64Bitmap(String carPath) {
        try {
            byte[] bitmapArray = Base64.decode(carPath.getBytes(), 1);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Skips the request once the activity is finishing or destroyed, and creates the navigation
     * helper lazily on first use.
     */
    private void handleOpenMapNavigation(String callbackId, String data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (mapNavigationHelper == null) {
            mapNavigationHelper = new NavigationHelper(this);
        }

        // The helper's result is passed back to the page as {code, hasNavApp, launched, msg,
        // mapName} under the original callback id.
        mapNavigationHelper.open(data, (code, hasNavApp, launched, msg, mapName) -> {
            HashMap<String, Object> resultMap = new HashMap<>();
            resultMap.put("code", code);
            resultMap.put("hasNavApp", hasNavApp);
            resultMap.put("launched", launched);
            resultMap.put("msg", msg);
            resultMap.put("mapName", mapName);
            callBackWeb(callbackId, resultMap);
        });
    }

    /**
     * Asks for an unread-count refresh only when the tab conditions in data match, using the same
     * rules as matchTabRedConditions.
     */
    private void handleRefreshUnReadCount(String data) {
        if (matchTabRedConditions(data)) {
            Messenger.getDefault().send(EventKeys.REFRESH_UNREAD_COUNT, EventKeys.REFRESH_UNREAD_COUNT);
        }
    }

    /**
     * Expects JSON such as {"msg":"..."}. An empty payload or an empty msg shows nothing, and bad
     * JSON is only logged.
     */
    private void handleShowToast(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject obj = new JSONObject(data);
            String msg = obj.optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showText(msg);
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * The click handlers and clients set up here all read fields that are filled later in this
     * method. So the URL, title and flags are in place before loadUrl, and isLand is computed
     * before the share dialog is built.
     */
    @Override
    public void initData() {
        super.initData();
        // 取消越界滚动效果
        binding.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Login recording runs after a 1 ms delay on the main thread, outside the current setup
        // pass.
        CrashUtil.safeInvokeInMainDelay(LoginRecordUtils::loginRecord, 1L);
        collectActivityHelper = new ActivityImagePickerBridge(this, binding.webView);
        choosePhotoHelper = new ImagePickerBridge(this, binding.webView);

        // 返回
        binding.btnBack.setOnClickListener(v -> {
            goBack();
        });
        // 关闭
        binding.btnClose.setOnClickListener(v -> finish());

        // A tap on the navbar text calls the page's clickCustomAppNavbar handler with an empty
        // payload and ignores its reply.
        rxLifeRegister.registerViewClick(binding.navbarTextView, o -> {
            CrashUtil.safeInvoke(() -> {
                binding.webView.callHandler("clickCustomAppNavbar", "", data -> {
                });
            });
        });
        // 分享
        rxLifeRegister.registerViewClick(binding.shareButton, o -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }


                // Shares the page-provided bean when setAppShareData ran. Otherwise it builds a
                // default bean from the shown title (or a fixed name when the title is empty) and
                // mUrl.
                if (oriWebShareBean != null) {
                    bottomManagerDialog.shareDialog(oriWebShareBean, null);
                } else {
                    WebShareBean webShareBean = new WebShareBean();
                    webShareBean.setShareTitle(TextUtils.isEmpty(binding.titleText.getText())
                            ? "星河社区"
                            : binding.titleText.getText().toString());
                    webShareBean.setShareDesc("星河游戏官方玩家社区！");
                    webShareBean.setShareUrl(mUrl);
                    bottomManagerDialog.shareDialog(webShareBean, null);
                }
            }
        }));

        isAction = getIntent().getBooleanExtra("isAction_TAG", false);

        // A money-center bean changes several behaviours: requests skip the cache, http loads
        // carry a Referer header, goBack works on the start URL and getAccessToken can reply.
        webMoneyCenterBean = getIntent().getParcelableExtra(WEB_MONEY_CENTER_ACCESS_TOKEN);
        mUrl = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("url");
        KLog.cacheI(WebViewShareActivity.class.getName(), "打开H5 url : " + mUrl);
        KLog.cacheI(H5_LOAD_TAG, "initData 收到 url : " + mUrl + " , webMoneyCenterBean != null : " + (webMoneyCenterBean != null));
        // A URL that contains openInBrowser=1 goes to an external viewer and this page closes at
        // once, before any client or bridge is set up. If that start fails, the page loads in-app
        // as usual.
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("openInBrowser=1")) {
            try {
                Uri uri = Uri.parse(mUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);
                finish();
                return;
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        }

        mTitle = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("title");

        // When the URL contains the role-box address, the widget data is refreshed. The widget
        // router's refreshZs runs on success and on failure alike.
        if (mUrl != null && UserCenter.getInstance().getRoleBoxUrl() != null && mUrl.contains(UserCenter.getInstance().getRoleBoxUrl())){
            addSubscribe(CommunityRepository.getInstance().refreshWidgetData("1").subscribe(postUserInfoResponse -> {
                addSubscribe(AppRouter.getInstance().findMainThread(IWidgetRouter.class).subscribe(iWidgetRouter -> {
                    iWidgetRouter.refreshZs();
                },e-> {}));
            } , e->{
                addSubscribe(AppRouter.getInstance().findMainThread(IWidgetRouter.class).subscribe(iWidgetRouter -> {
                    iWidgetRouter.refreshZs();
                },e2-> {}));
            }));
        }

        // The same pattern for the role-box-3 address, using the Mc refresh and refreshMc.
        if (mUrl != null && UserCenter.getInstance().getRoleBox3Url() != null && mUrl.contains(UserCenter.getInstance().getRoleBox3Url())){
            addSubscribe(CommunityRepository.getInstance().refreshWidgetDataMc("1").subscribe(postUserInfoResponse -> {
                addSubscribe(AppRouter.getInstance().findMainThread(IWidgetRouter.class).subscribe(iWidgetLifeRouter -> {
                    iWidgetLifeRouter.refreshMc();
                },e-> {}));
            } , e->{
                addSubscribe(AppRouter.getInstance().findMainThread(IWidgetRouter.class).subscribe(iWidgetLifeRouter -> {
                    iWidgetLifeRouter.refreshMc();
                },e2-> {}));
            }));
        }

        // The event-calendar address triggers the same Mc refresh as the block above.
        if (mUrl != null && UserCenter.getInstance().getEventCalendarUrl() != null && mUrl.contains(UserCenter.getInstance().getEventCalendarUrl())){
            addSubscribe(CommunityRepository.getInstance().refreshWidgetDataMc("1").subscribe(postUserInfoResponse -> {
                addSubscribe(AppRouter.getInstance().findMainThread(IWidgetRouter.class).subscribe(iWidgetLifeRouter -> {
                    iWidgetLifeRouter.refreshMc();
                },e-> {}));
            } , e->{
                addSubscribe(AppRouter.getInstance().findMainThread(IWidgetRouter.class).subscribe(iWidgetLifeRouter -> {
                    iWidgetLifeRouter.refreshMc();
                },e2-> {}));
            }));
        }

        // 单例模式：通知已打开的网页关闭
        if (getIntent().getBooleanExtra(NEED_SINGLE_WEB, false)) {
            // In single-page mode the close message goes out only while MainActivity is alive. It
            // is sent before this page registers its own close listener below, so it is aimed at
            // pages opened earlier.
            if (AppManager.getAppManager().activityClassIsLive(MainActivity.class)) {
                Messenger.getDefault().send("", "CLOSE_WEB_ACT_WHEN_SINGLE_MODE");
            }
        }
        // 收到单例关闭通知时关闭当前页面
        Messenger.getDefault().register(this, "CLOSE_WEB_ACT_WHEN_SINGLE_MODE", String.class, s -> finish());

        // SDK login pages never show the share button. mShowShare is checked again at every
        // onPageFinished.
        CrashUtil.safeInvoke(new Runnable() {
            @Override
            public void run() {
                // SDK 登录页不展示分享
                if (SDKUtil.isSdkLoginUrl(mUrl)) {
                    mShowShare = false;
                }
            }
        });

        // The query flag krbbsweb=1 hides the native title bar, for pages that draw their own
        // header.
        boolean krbbswebMod = BaseUtil.urlQueryHaveValue(mUrl, "krbbsweb", "1");
        if (krbbswebMod) {
            binding.titleBar.setVisibility(View.GONE);
        } else {
            binding.titleBar.setVisibility(View.VISIBLE);
        }


        fromSource = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString(FROM_SOURCE);
        if (TextUtils.isEmpty(fromSource)) {
            fromSource = "5";
        }


        // A title passed in the extras also becomes selfWebTitle, which blocks later document
        // titles from replacing it.
        if (mTitle != null && !TextUtils.isEmpty(mTitle)) {
            binding.titleText.setText(mTitle);
            selfWebTitle = mTitle;
        }
        mWikiId = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("wikiId");

        viewModel.timingSwitch();
        binding.webView.requestFocusFromTouch();
        binding.webView.setFocusable(true);
        // Caching is enabled on the drawing surface here.
        binding.webView.setDrawingCacheEnabled(true);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // The chrome client handles load progress, camera permission, fullscreen video and file
        // choosing for the page.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            private View customView;
            private CustomViewCallback customViewCallback;


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // setProgress with animation needs API 24. Older devices hide the bar at the first
                // progress event instead of animating it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (newProgress >= 100) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.progressBar.setProgress(newProgress, true);
                    }
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            // Only a video-capture resource is mapped to a runtime permission, here the camera.
            // When the user grants it, every resource in the request is granted.
            @Override
            public void onPermissionRequest(final PermissionRequest permissionRequest) {
                if (permissionRequest == null) {
                    return;
                }
                String[] requestPermissions = null;
                String[] res = permissionRequest.getResources();
                if (!NullChecker.isEmpty(res)) {
                    for (String webRes : res) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(webRes)) {
                            requestPermissions = new String[]{Manifest.permission.CAMERA};
                            break;
                        }
                    }
                }

                // When nothing the app maps is requested, the method returns without granting or
                // denying.
                if (NullChecker.isEmpty(requestPermissions)) {
                    return;
                }

                EasyPermissionUtils.showPermissionRequestTips(WebViewShareActivity.this, requestPermissions, new EasyPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        permissionRequest.grant(permissionRequest.getResources());
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showText(BaseApplication.getInstance().getString(R.string.no_premission));
                        permissionRequest.deny();
                    }
                });
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one custom view is shown at a time. A second request is closed right away
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // The fullscreen video fills the container, and the screen turns to sensor
                // landscape until onHideCustomView restores portrait.
                binding.fullScreenContainer.addView(customView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                // 开启横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Without a shown custom view there is nothing to remove, so the portrait reset is
                // skipped too.
                if (customView == null) {
                    return;
                }
                // 隐藏视频容器
                binding.fullScreenContainer.removeView(customView);
                customViewCallback.onCustomViewHidden();

                customView = null;
                customViewCallback = null;

                // 恢复竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier callback that is still pending is answered with null first, since the
                // WebView expects each chooser callback to get exactly one value before it will
                // open another chooser.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;

                // Storage permission is asked before any picker. A denial cancels this chooser
                // through cancelFileChooser.
                EasyPermissionUtils.showPermissionRequestTips(WebViewShareActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (fileChooserParams != null) {
                                    // Video accept types open the Matisse video picker. Other
                                    // types open the system intent built from the params. Both
                                    // report back through FILE_CHOOSER_RESULT_CODE in
                                    // onActivityResult.
                                    if (isVideoAccept(fileChooserParams)) {
                                        launchVideoMatisse();
                                    } else {
                                        Intent intent = fileChooserParams.createIntent();
                                        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
                                    }
                                } else {
                                    cancelFileChooser(filePathCallback);
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                cancelFileChooser(filePathCallback);
                            }
                        });
                // Returning true tells the WebView the app has taken charge of this callback.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {

            // Called off the main thread for each resource. It returns null to let the WebView
            // fetch the resource itself, otherwise it lets the cache manager serve it under this
            // page's tag.
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Money-center (payment) pages bypass the resource cache entirely.
                if (webMoneyCenterBean != null) {  // 充值不缓存
                    return null;
                }

                if (isFinishing() || isDestroyed()) {
                    return null;
                }

                return WebResourceCacheManager.getInstance().interceptRequest(request, cacheReqTag);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updating the URL as soon as a load starts makes bridge calls from the new page
                // pass or fail the whitelist by their own address.
                mCurrentUrl = url;

                Map<String, String> additionalHttpHeaders = new HashMap<>();

                KLog.cacheI(WebViewShareActivity.class.getName(), "打开H5 方法 onPageStarted url : " + url);
            }

            // The UI work is posted to the main thread. It applies mShowShare, falls back to the
            // document title only when no own title was set, and re-installs the title observer
            // for the new document.
            @Override
            public void onPageFinished(WebView view, String url) {
                mCurrentUrl = url;
                CrashUtil.safeInvokeInMain(new Runnable() {
                    @Override
                    public void run() {
                        binding.shareButton.setVisibility(mShowShare ? View.VISIBLE : View.GONE);

                        if (TextUtils.isEmpty(selfWebTitle) && !TextUtils.isEmpty(binding.webView.getTitle())) {
                            binding.titleText.setText(binding.webView.getTitle());
                        }

                        // The observer is lost with each new document, so it is installed again
                        // after every finished load.
                        injectTitleObserver();
                    }
                });

                KLog.cacheI(WebViewShareActivity.class.getName(), "打开H5 方法 onPageFinished url : " + url);
            }

            // Returns true in every case. http and https URLs load in this same WebView, and any
            // other scheme goes to an external activity in a new task.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.cacheI(WebViewShareActivity.class.getName(), "打开H5 方法 shouldOverrideUrlLoading url : " + url);
                KLog.e("dev", "打开H5 方法 shouldOverrideUrlLoading url : " + url);
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // In money-center mode each in-page http load carries a fixed Referer header.
                    if (webMoneyCenterBean != null) { //web跳转金币中心
                        Map<String, String> additionalHttpHeaders = new HashMap<>();
                        additionalHttpHeaders.put("Referer", "https://pay.shop.example/");
                        view.loadUrl(url, additionalHttpHeaders);
                    } else {
                        view.loadUrl(url);
                    }

                } else {
                    // Non-web schemes are started as ACTION_VIEW. When no activity resolves the
                    // URI, the error is only logged and the page stays.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        CrashUtil.logError(e);
                    }
                }
                return true;
            }

            // Resource and main-frame load errors are only logged under the H5Load tag. The
            // request details are read only on API 23 and up.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                CrashUtil.safeInvoke(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (request == null || error == null) {
                            return;
                        }
                        KLog.cacheI(H5_LOAD_TAG, "onReceivedError 主文档 : " + request.isForMainFrame() + " , url : " + request.getUrl() + " , errorCode : " + error.getErrorCode() + " , description : " + error.getDescription());
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                CrashUtil.safeInvoke(() -> {
                    KLog.cacheI(H5_LOAD_TAG, "onReceivedError(旧) errorCode : " + errorCode + " , description : " + description + " , failingUrl : " + failingUrl);
                });
            }

            // HTTP error statuses are logged with -1 when no response is given.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                CrashUtil.safeInvoke(() -> {
                    KLog.cacheI(H5_LOAD_TAG, "onReceivedHttpError 主文档 : " + (request != null && request.isForMainFrame()) + " , url : " + (request == null ? "null" : request.getUrl()) + " , statusCode : " + (errorResponse == null ? -1 : errorResponse.getStatusCode()));
                });
            }

            // Logs the certificate error and then leaves the decision to the superclass, whose
            // default cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                CrashUtil.safeInvoke(() -> {
                    KLog.cacheI(H5_LOAD_TAG, "onReceivedSslError sslError : " + error);
                });
                super.onReceivedSslError(view, handler, error);
            }

            // Logs whether the renderer crashed (detail available on API 26 and up) along with the
            // current URL, and returns the superclass result.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                CrashUtil.safeInvoke(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail != null) {
                        KLog.cacheI(H5_LOAD_TAG, "onRenderProcessGone crash : " + detail.didCrash() + " , url : " + mCurrentUrl);
                    }
                });
                return super.onRenderProcessGone(view, detail);
            }
        });

        // 注入Js相关
        mKrJavascriptInterface = new KrJavascriptInterface(binding.webView.getCallbacks(),
                binding.webView, new KrJavascriptInterface.JsCallBackListener() {

            // Payload is a WebShareBean in JSON. An optional base64 image is shown over the page
            // before the share dialog opens, with the bitmap or with null.
            @Override
            public void appShare(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                KLog.i(TAG, "appShare:");
                if (data == null) {
                    return;
                }


                CrashUtil.safeInvokeInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        WebShareBean webShareBean = new Gson().fromJson(data, WebShareBean.class);
                        if (webShareBean == null) {
                            return;
                        }

                        // mBitmap is cleared when no image comes with the payload, so an old share
                        // image is not reused.
                        if (TextUtils.isEmpty(webShareBean.getBase64())) {
                            mBitmap = null;
                        } else {
                            mBitmap = getBase64Bitmap(webShareBean.getBase64());
                        }

                        if (mBitmap != null) {

                            binding.shareOverlay.setVisibility(View.VISIBLE);


                            // Portrait shows the image container and landscape shows the landscape
                            // container. Exactly one of them is visible.
                            binding.shareImageContainer.setVisibility(isLand ? View.GONE : View.VISIBLE);
                            binding.shareLandContainer.setVisibility(isLand ? View.VISIBLE : View.GONE);

                            if (!isLand) {
                                CrashUtil.safeInvoke(() -> {
                                    ViewGroup.LayoutParams viewParams = binding.shareImage.getLayoutParams();
                                    // With the title bar visible the image sits at the top. When
                                    // it is hidden, the margin is DimenUtil's value for 45, so the
                                    // image clears the area the bar would take.
                                    if (viewParams instanceof RelativeLayout.LayoutParams) {
                                        ((RelativeLayout.LayoutParams) viewParams).topMargin = binding.titleBar.getVisibility() == View.VISIBLE ? 0 : DimenUtil.getDimenValue(45);
                                    }

                                    binding.shareImage.setLayoutParams(viewParams);
                                });
                                Glide.with(WebViewShareActivity.this).load(mBitmap).into(binding.shareImage);
                            } else {
                                // In landscape, a taller-than-wide bitmap goes into the portrait
                                // view and any other shape into the wide view. A 1080×1920 image
                                // uses landscapePortraitImage; 1920×1080 uses landscapeWideImage.
                                binding.landscapeWideImage.setVisibility(mBitmap.getHeight() > mBitmap.getWidth() ? View.GONE : View.VISIBLE);
                                binding.landscapePortraitImage.setVisibility(mBitmap.getHeight() > mBitmap.getWidth() ? View.VISIBLE : View.GONE);
                                Glide.with(WebViewShareActivity.this)
                                        .load(mBitmap)
                                        .apply(new RequestOptions()
                                                .transform(new FitCenter(),
                                                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DimenUtil.getDimenValue(6))))
                                        .into(mBitmap.getHeight() > mBitmap.getWidth() ? binding.landscapePortraitImage : binding.landscapeWideImage);
                            }

                            // In landscape the title bar is hidden while the share image is shown.
                            changeShareImg();
                        }


                        bottomManagerDialog.shareDialog(webShareBean, mBitmap);
                    }
                });
            }

            @Override
            public void share(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                if (data == null) {
                    return;
                }

                CrashUtil.safeInvokeInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        // Unlike appShare, this hands the callback id to the dialog so the share
                        // result can be returned to the page.
                        WebShareBean webShareBean = new Gson().fromJson(data, WebShareBean.class);
                        if (webShareBean == null) {
                            return;
                        }
                        bottomManagerDialog.share(webShareBean, callbackId);
                    }
                });
            }

            @Override
            public void cacheData(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                if (data == null) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    // Stores the value in shared preferences under the prefixed key. An empty
                    // value deletes the entry, and the page gets result true either way. Key
                    // "score" with value "" removes W_CACHE_B_PRE plus "score".
                    WebCacheBean webCacheBean = new Gson().fromJson(data, WebCacheBean.class);
                    if (webCacheBean == null || TextUtils.isEmpty(webCacheBean.getKey())) {
                        return;
                    }

                    if (TextUtils.isEmpty(webCacheBean.getValue())) {
                        SPUtils.getInstance().remove(WEB_CACHE_BEAN_PRE + webCacheBean.getKey());
                    } else {
                        SPUtils.getInstance().put(WEB_CACHE_BEAN_PRE + webCacheBean.getKey(), webCacheBean.getValue());
                    }

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("result", true);
                    callBackWeb(callbackId, map);
                });
            }

            @Override
            public void getCacheData(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                if (data == null) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    WebCacheBean webCacheBean = new Gson().fromJson(data, WebCacheBean.class);
                    // A payload without a key gets no reply, otherwise the stored string is
                    // returned as value.
                    if (webCacheBean == null || TextUtils.isEmpty(webCacheBean.getKey())) {
                        return;
                    }

                    String s = SPUtils.getInstance().getString(WEB_CACHE_BEAN_PRE + webCacheBean.getKey());

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("value", s);
                    callBackWeb(callbackId, map);

                });

            }

            @Override
            public void getUserInfo(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                try {
                    KLog.i(TAG, "getUserInfo:" + data);
                    // Adds padMode "1" in every case and isPad "1" or "0" from AppUtils to the
                    // common user and device fields.
                    HashMap<String, Object> map = getCommonInfoMap();
                    // 标记是否为pad模式
                    map.put("padMode", "1");
                    // 1是pad，0是手机模式
                    map.put("isPad", AppUtils.isPad() ? "1" : "0");

                    String s = mapToJson(map);
                    binding.webView.sendResponse(s, callbackId);
                } catch (Exception e) {
                    CrashUtil.normalCrash(e);
                }

            }

            @Override
            public void listenerKJQKeyboardChange(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // The first call installs the keyboard listener. Each show or hide then pushes
                // {keyBoardShow, keyBoardHeight} to the page through KJQKeyboardChange.
                ThreadUtils.runOnUiThread(() -> {
                    if (isJSAddListenerKeyboard) {
                        return;
                    }

                    isJSAddListenerKeyboard = true;
                    addKeyListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                        @Override
                        public void keyBoardShow(int height) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("keyBoardShow", true);
                            map.put("keyBoardHeight", height);
                            String s = mapToJson(map);
                            mKrJavascriptInterface.KJQKeyboardChange(s);
                        }

                        @Override
                        public void keyBoardHide(int height) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("keyBoardShow", false);
                            map.put("keyBoardHeight", height);
                            String s = mapToJson(map);
                            mKrJavascriptInterface.KJQKeyboardChange(s);
                        }
                    });
                });
            }

            @Override
            public void chooseRole(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    try {
                        WebShareBean webShareBean = new Gson().fromJson(data.toString(), WebShareBean.class);
                        // Without a login token the page gets code -3 at once and no role list is
                        // requested.
                        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                            HashMap<String, Object> notLoginMap = new HashMap<>();
                            notLoginMap.put(PARM_CODE, -3);
                            String s = mapToJson(notLoginMap);
                            binding.webView.sendResponse(s, callbackId);
                            return;
                        }

                        webShareBean.setH5CallBackId(callbackId);
                        // Normalises the game id: only "3" is kept and every other value, empty
                        // included, becomes "2". So "3" gives "3", "" gives "2" and "7" gives "2".
                        webShareBean.setGameId(TextUtils.isEmpty(webShareBean.getGameId())
                                ? "2"
                                : (Objects.equals(webShareBean.getGameId(), "3")
                                ? "3"
                                : "2"));

                        webShareBean.setChooseRole(true);

                        // The result arrives later through gameUserState in initViewObservable.
                        // The stored callback id and the chooseRole flag decide how that observer
                        // replies.
                        viewModel.getGameUserNotBindList(webShareBean);
                    } catch (Exception e) {
                        HashMap<String, Object> errorMap = new HashMap<>();
                        errorMap.put(PARM_CODE, -1);
                        binding.webView.sendResponse(mapToJson(errorMap), callbackId);
                    }

                });
            }

            @Override
            public void selectRole(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                KLog.i(TAG, "selectRole");

                // Same as chooseRole, but with no login check and chooseRole=false. A cancelled
                // dialog then finishes the page only for beans marked init, instead of replying
                // -2.
                CrashUtil.safeInvokeInMain(() -> {
                    WebShareBean webShareBean = new Gson().fromJson(data.toString(), WebShareBean.class);
                    if (webShareBean == null) {
                        return;
                    }

                    webShareBean.setH5CallBackId(callbackId);
                    webShareBean.setGameId(TextUtils.isEmpty(webShareBean.getGameId())
                            ? "2"
                            : (Objects.equals(webShareBean.getGameId(), "3")
                            ? "3"
                            : "2"));

                    webShareBean.setChooseRole(false);

                    viewModel.getGameUserNotBindList(webShareBean);
                });
            }

            // b is the callback id and a the JSON payload. Only the scheme redirect (type 5)
            // replies to the page, and types outside 1 to 5 do nothing.
            @Override
            public void toSkip(String b, String a) {
                if (!checkJsWhiteList()) {
                    return;
                }

                KLog.i(TAG, "toSkip:" + a);
                if (TextUtils.isEmpty(a)) {
                    KLog.e(TAG, "toSkip:-----data is null");
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebShareBean webShareBean = null;

                        try {
                            webShareBean = new Gson().fromJson(a, WebShareBean.class);
                            if (webShareBean == null) {
                                return;
                            }

                            if (webShareBean.getRedirectType() == TO_SKIP_POST) {
                                try {
                                    if (TextUtils.isEmpty(webShareBean.getRedirectContent())) {
                                        return;
                                    }
                                    Intent intent = new Intent(WebViewShareActivity.this, PostDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The redirect content must be a numeric post id. A parse
                                    // failure is swallowed and nothing opens.
                                    bundle.putLong("postId", Long.parseLong(webShareBean.getRedirectContent()));
                                    intent.putExtras(bundle);
                                    WebViewShareActivity.this.startActivity(intent);
                                } catch (Exception e) {

                                }

                                return;
                            }

                            if (webShareBean.getRedirectType() == TO_SKIP_PAGE) {
                                toSkipPage(webShareBean.getRedirectContent());
                                return;
                            }

                            if (webShareBean.getRedirectType() == TO_SKIP_URL) {
                                // The URL first goes through the SDK check, which yields a (url,
                                // title) pair. A new WebViewShareActivity is then opened with that
                                // pair, and a failure shows a network-error toast.
                                WebViewShareActivity.this.addSubscribe(SDKUtil.checkJumpToWebSdkUrl(webShareBean.getRedirectContent(), "")
                                        .subscribe(resultPair -> {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", resultPair.second);
                                            bundle.putString("url", resultPair.first);
                                            WebViewShareActivity.this.startActivity(WebViewShareActivity.class, bundle);
                                        }, e -> {
                                            ToastUtils.showText(getString(R.string.network_is_error));
                                        }));
                                return;
                            }

                            if (webShareBean.getRedirectType() == TO_SKIP_OUT_URL) {
                                String url = webShareBean.getRedirectContent();

                                if (TextUtils.isEmpty(url)) {
                                    return;
                                }

                                // http 开头，交给系统浏览器打开
                                if (url.startsWith("http")) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    WebViewShareActivity.this.startActivity(intent);
                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        Uri uri = Uri.parse(url);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setData(uri);
                                        WebViewShareActivity.this.startActivity(intent);
                                    } catch (Exception e) {

                                    }
                                }

                                return;
                            }


                            if (webShareBean.getRedirectType() != TO_SKIP_SCHEME) {
                                return;
                            }

                            // Reply codes: 0 when started, -5 for an empty scheme, -6 when no app
                            // resolves it, -1 for any other failure, each with a message.
                            String url = webShareBean.getRedirectContent();
                            int resultCode = 0;
                            String msg = "";
                            if (TextUtils.isEmpty(url)) {
                                resultCode = -5;
                                msg = "scheme为空";
                            } else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    WebViewShareActivity.this.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    CrashUtil.logError(e);
                                    resultCode = -6;
                                    msg = "未安装对应App";
                                } catch (Exception e) {
                                    CrashUtil.logError(e);
                                    resultCode = -1;
                                    msg = "跳转失败";
                                }
                            }


                            HashMap<String, Object> map = new HashMap<>();
                            map.put("code", resultCode);
                            map.put("msg", msg);
                            callBackWeb(b, map);

                        } catch (Exception e) {
                            CrashUtil.normalCrash(e);
                        }
                    }
                });
            }

            @Override
            public void showWidgetGuide(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Object gameIdObj = jsonObject.opt("gameId");
                        // An absent gameId defaults to "2". An absent sourceId becomes the text
                        // "null" through string concatenation.
                        String gameId = gameIdObj == null ? "2" : ("" + gameIdObj);
                        String sourceId = "" + jsonObject.opt("sourceId");

                        Intent intent = new Intent(WebViewShareActivity.this, DesktopOpenAct.class);
                        intent.putExtra("GAME_ID", gameId);
                        intent.putExtra("sourceId", sourceId);
                        startActivity(intent);
                    } catch (Exception e) {
                        // do nothing
                    }
                });
            }

            @Override
            public void openGame(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // The scheme URI opens through a system chooser. result is true only when
                // startActivity did not throw, and invalid JSON sends no reply at all.
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.optString("urlScheme");

                        boolean apiCallRes = false;
                        try {
                            if (!TextUtils.isEmpty(url)) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                Intent chooser = Intent.createChooser(intent, "请选择需要打开的游戏");
                                startActivity(chooser);
                                apiCallRes = true;
                            }
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("result", apiCallRes);
                        String s = mapToJson(map);
                        binding.webView.sendResponse(s, callbackId);

                    } catch (Exception e) {
                        CrashUtil.logError(e);
                    }
                });
            }

            // Called by the injected MutationObserver. It reads the title from the WebView, not
            // from data, and honours selfWebTitle.
            @Override
            public void onTitleChanged(String data) {
                if (!checkJsWhiteList()) {
                    return;
                }
                CrashUtil.safeInvokeInMain(() -> {
                    if (TextUtils.isEmpty(selfWebTitle) && !TextUtils.isEmpty(binding.webView.getTitle())) {
                        binding.titleText.setText(binding.webView.getTitle());
                    }
                });
            }

            @Override
            public void breakGestureBack(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    // Interception defaults to true for an empty payload, a missing intercept key
                    // or unparsable JSON. Only an explicit false turns it off.
                    boolean intercept = true;
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            intercept = jsonObject.optBoolean("intercept", true);
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                    }

                    breakGestureBackEnable = intercept;
                });
            }

            @Override
            public void getAuthToken(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    // The bean and callback id are kept in fields before requestAuth, which may
                    // wait for a login before it can reply.
                    WebAuthTokenBean webAuthTokenBean = new Gson().fromJson(data.toString(), WebAuthTokenBean.class);
                    WebViewShareActivity.this.webAuthTokenBean = webAuthTokenBean;
                    WebViewShareActivity.this.webAuthTokenCallBackId = callbackId;
                    requestAuth();
                });
            }

            @Override
            public void setNavigationBarHidden(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    WebHideTitleBean webHideTitleBean = new Gson().fromJson(data, WebHideTitleBean.class);
                    if (webHideTitleBean == null) {
                        return;
                    }

                    if (webHideTitleBean.isHidden()) {
                        binding.titleBar.setVisibility(View.GONE);
                    } else {
                        binding.titleBar.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Replies at once on whichever thread invoked the handler, with no hop to the main
            // thread.
            @Override
            public void getToolInfo(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                KLog.i(TAG, "getToolInfo:" + data);

                HashMap<String, Object> map = new HashMap<>();
                map.put(TOOL_ID, mWikiId);
                String s = mapToJson(map);
                binding.webView.sendResponse(s, callbackId);
            }

            @Override
            public void getAccessToken(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // 登录提金币使用
                CrashUtil.safeInvokeInMain(() -> {
                    // Only a money-center launch carries the access token and mobile, so otherwise
                    // the page gets no reply.
                    if (webMoneyCenterBean == null) {
                        return;
                    }

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("accessToken", webMoneyCenterBean.accessToken);
                    map.put("mobile", webMoneyCenterBean.mobile);

                    String s = mapToJson(map);
                    binding.webView.sendResponse(s, callbackId);
                });
            }

            @Override
            public void refreshToken(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // Logs out, waits for an isLogin event and replies with the fresh common info.
                // isLogout makes finish reopen the main screen later.
                ThreadUtils.runOnUiThread(() -> {
                    isLogout = true;
                    LoginUtils.logoutAction(true);
                    Messenger.getDefault().register(WebViewShareActivity.this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
                        @Override
                        public void call(Boolean isLogin) {
                            if (isLogin) {
                                try {
                                    binding.webView.sendResponse(mapToJson(getCommonInfoMap()), callbackId);
                                    //取消订阅
                                    Messenger.getDefault().unregister(WebViewShareActivity.this);
                                    // 恢复单例关闭通知
                                    Messenger.getDefault().register(WebViewShareActivity.this, "CLOSE_WEB_ACT_WHEN_SINGLE_MODE", String.class, s -> WebViewShareActivity.this.finish());
                                } catch (Throwable tr) {
                                    // do nothing
                                }
                            }
                        }
                    });

                    if (isLand) {
                        LoginPopupManager.getInstance().showHorPopupWindow(WebViewShareActivity.this);
                    } else {
                        LoginPopupManager.getInstance().showPopupWindow();
                    }
                });
            }

            @Override
            public void refreshUnReadCount(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    handleRefreshUnReadCount(data);
                });
            }

            @Override
            public void finishPage(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    finish();
                });
            }

            @Override
            public void activityChangeTitle(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                if (data == null) {
                    return;
                }

                binding.titleText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String activityTitle = jsonObject.optString("title");
                            selfWebTitle = activityTitle;
                            binding.titleText.setText(activityTitle);
                        } catch (Exception e) {
                        }
                    }
                }, 10);
            }

            @Override
            public void openMapNavigation(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> handleOpenMapNavigation(callbackId, data));
            }

            @Override
            public void refreshTokenV2(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    isLogout = true;
                    LoginUtils.logoutAction(true);

                    // After a login the reply carries the common info plus code 0, or -3 when
                    // there is still no token. It is posted through a Handler so it is sent after
                    // the popup's own success handling returns.
                    final Runnable loginSuccessAction = () -> {
                        Handler handler = new Handler();
                        handler.post(() -> {
                            HashMap<String, Object> resultMap = getCommonInfoMap();
                            resultMap.put(PARM_CODE, TextUtils.isEmpty(UserCenter.getInstance().getToken()) ? -3 : 0);
                            String resultString = mapToJson(resultMap);
                            binding.webView.sendResponse(resultString, callbackId);
                        });
                    };

                    if (isLand) {
                        LoginPopupManager.getInstance().showHorPopupWindow(WebViewShareActivity.this, loginSuccessAction);
                    } else {
                        LoginPopupManager.getInstance().showPopupWindow(loginSuccessAction);
                    }
                });
            }

            @Override
            public void appLogout(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    KLog.i(TAG, "appLogout:" + data);

                    // Logs out and brings MainActivity forward with the REFRESH_BY_TEEN_MODE
                    // extra. This page itself is not finished here.
                    LoginUtils.logoutAction(true);

                    Intent intent = new Intent(WebViewShareActivity.this, MainActivity.class);
                    intent.putExtra("REFRESH_BY_TEEN_MODE", "REFRESH_BY_TEEN_MODE");
                    startActivity(intent);
                });
            }

            @Override
            public void showToast(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> handleShowToast(data));
            }

            @Override
            public void setScreenOrientation(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    WebScreenOri webScreenOri = new Gson().fromJson(data, WebScreenOri.class);
                    if (webScreenOri == null) {
                        return;
                    }

                    // Sensor landscape or fixed portrait. onConfigurationChanged then updates
                    // isLand and the dialogs.
                    if (webScreenOri.isLandscape()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("result", true);
                    callBackWeb(callbackId, map);
                });
            }

            @Override
            public void setKrStatusBar(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // isLight defaults to false when absent. Bad JSON sends no reply.
                        boolean isLight = jsonObject.optBoolean("isLight");
                        translucentStatusBar(isLight);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("result", true);
                        callBackWeb(callbackId, map);
                    } catch (Exception e) {
                        // do nothing
                    }
                });
            }

            @Override
            public void setAppNavbarText(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    NavBarBean navBarBean = new Gson().fromJson(data.toString(), NavBarBean.class);
                    if (navBarBean == null) {
                        return;
                    }

                    // Type 0 hides both the text and the share button, 1 shows only the share
                    // button and 2 shows only the text with the given content. Other types change
                    // nothing.
                    if (navBarBean.getType() == 0) {
                        mShowShare = false;
                        binding.navbarTextView.setVisibility(View.GONE);
                        binding.shareButton.setVisibility(View.GONE);
                    } else if (navBarBean.getType() == 1) {
                        mShowShare = true;
                        binding.navbarTextView.setVisibility(View.GONE);
                        binding.shareButton.setVisibility(View.VISIBLE);
                    } else if (navBarBean.getType() == 2) {
                        mShowShare = false;
                        binding.navbarTextView.setVisibility(View.VISIBLE);
                        binding.shareButton.setVisibility(View.GONE);
                        binding.navbarTextView.setText(navBarBean.getContent());
                    }
                });
            }

            @Override
            public void getSystemStatus(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                callBackToSystemNotify(callbackId);
            }

            @Override
            public void useSystemSetting(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // The reply is delayed until the user returns from settings. onResume then reports
                // the notification status with this id.
                systemNotifyCallBackId = callbackId;
                openSettingPage();
            }

            @Override
            public void getUserDefaults(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    HashMap<String, Object> map = new HashMap<>();
                    String trackValue = SPUtils.getInstance().getString("VideoUtil_SELECT_TRACK", "");
                    // 视频清晰度，默认 HD
                    map.put(TRACK_DEFINITION, TextUtils.isEmpty(trackValue) ? "HD" : trackValue);
                    String s = mapToJson(map);
                    binding.webView.sendResponse(s, callbackId);
                });
            }

            @Override
            public void setToolInfo(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // Each call replaces mProperties. app_channel_id goes into channelId,
                // app_channel_name is skipped, and any key containing "callback" is dropped.
                // {"app_channel_id":7,"role_key":"r","callbackId":"x"} gives channelId "7" and
                // properties {role_key:"r"}.
                try {
                    mProperties = new HashMap<>();
                    JSONObject j = new JSONObject(data);
                    Iterator<String> keys = j.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (Objects.equals(key, "app_channel_id")) {
                            channelId = j.get(key) + "";
                            continue;
                        }
                        if (Objects.equals(key, "app_channel_name")) {
                            String channelName = j.get(key) + "";
                            continue;
                        }

                        if (!key.contains("callback")) {
                            mProperties.put(key, j.get(key));
                        }
                    }
                } catch (Throwable tr) {
                    // do nothing
                }
            }

            @Override
            public void setAppShareData(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                KLog.i(TAG, "setAppShareData:" + data);

                if (TextUtils.isEmpty(data)) {
                    KLog.e(TAG, "setAppShareData:-----data is null");
                    return;
                }

                CrashUtil.safeInvokeInMain(() -> {
                    // The bean is stored with tracking off and used by later share-button taps. No
                    // reply is sent.
                    oriWebShareBean = new Gson().fromJson(data, WebShareBean.class);
                    oriWebShareBean.setNeedTrack(false);
                });
            }

            @Override
            public void choosePhoto(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                // Photo picking is delegated to the helpers, which answer the page themselves once
                // onActivityResult forwards the result.
                CrashUtil.safeInvokeInMain(() -> {
                    if (choosePhotoHelper != null) {
                        choosePhotoHelper.choosePhoto(callbackId, data, isLand);
                    }
                });
            }

            @Override
            public void chooseActivityPhoto(String callbackId, String data) {
                if (!checkJsWhiteList()) {
                    return;
                }

                ThreadUtils.runOnUiThread(() -> {
                    if (collectActivityHelper != null) {
                        collectActivityHelper.start(callbackId, data, isLand);
                    }
                });
            }
        });

        // The name must match the injected observer script, which calls
        // WebViewJavascriptBridge.onTitleChanged.
        binding.webView.addJavascriptInterface(mKrJavascriptInterface, "WebViewJavascriptBridge");
        // mCurrentUrl is set before loadUrl so whitelist checks made before the first
        // onPageStarted judge the launch URL.
        mCurrentUrl = mUrl;
        binding.webView.loadUrl(mUrl);

        binding.webView.setGson(new Gson());

        // isLand has to be known before changeBottomDialogStyle picks the dialog type.
        isLand = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        changeBottomDialogStyle();
    }

    /**
     * Builds a landscape ShareController or a portrait dialog to match isLand. Confirm saves the
     * current mBitmap and dismiss hides the share overlay.
     */
    private void changeBottomDialogStyle() {
        BaseManager.Callback callback = new BaseManager.Callback() {
            @Override
            public void doConfirm(PostShareBean postShareBean) {
                ShareImageSaver.initDownloadImg(WebViewShareActivity.this, rxLifeRegister, mBitmap, mKrJavascriptInterface);

            }

            @Override
            public void doDimess() {
                binding.shareOverlay.setVisibility(View.GONE);
            }
        };

        if (isLand) {
            bottomManagerDialog = new ShareController(this, mKrJavascriptInterface, callback);
        } else {
            bottomManagerDialog =
                    new PortraitShareDialog(this, mKrJavascriptInterface, callback);
        }
    }

    /**
     * The script reports each change of the <title> element's children back through the bridge's
     * onTitleChanged.
     */
    private void injectTitleObserver() {
        String jsObserver = "var observer = new MutationObserver(function(mutations) { " +
                "  WebViewJavascriptBridge.onTitleChanged(document.title);" +
                "});" +
                "observer.observe(document.querySelector('title'), { childList: true });";

        binding.webView.evaluateJavascript(jsObserver, null);
    }


    /**
     * Cancels only when the given callback is still the pending one, so a late permission answer
     * cannot cancel a newer chooser.
     */
    private void cancelFileChooser(ValueCallback<Uri[]> filePathCallback) {
        if (uploadMessage != null && uploadMessage == filePathCallback) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * True when any accept type contains "video", ignoring case. Null arrays, null entries and
     * failures count as not video.
     */
    private boolean isVideoAccept(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes == null) {
                return false;
            }

            for (String type : acceptTypes) {
                if (type == null) {
                    continue;
                }

                if (type.toLowerCase().contains("video")) {
                    return true;
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }

        return false;
    }

    public void changeShareImg() {
        if (isLand) {
            binding.titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clears earlier auth subscriptions first, so repeated calls never stack login listeners.
     */
    private void requestAuth() {
        authLoginLife.destroy();

        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            // With no token it waits for a login event whose token is non-empty and then runs
            // again. Cancelling the popup drops that wait.
            authLoginLife.register(LoginUtils.loginSuccessFlow
                    .filter(token -> !TextUtils.isEmpty(UserCenter.getInstance().getToken()))
                    .subscribe(token -> {
                        requestAuth();
                    }, CrashUtil::logError));

            final Runnable loginCancelAction = () -> authLoginLife.destroy();

            if (isLand) {
                LoginPopupManager.getInstance().showHorPopupWindow(WebViewShareActivity.this, loginCancelAction);
            } else {
                LoginPopupManager.getInstance().showPopupWindow(loginCancelAction);
            }

            return;
        }

        // A bean missing appId or pkgId stops here without replying to the page.
        if (webAuthTokenBean == null || TextUtils.isEmpty(webAuthTokenBean.getAppId())
                || TextUtils.isEmpty(webAuthTokenBean.getPkgId())) {
            return;
        }

        showDialog("");
        addSubscribe(CommunityRepository.getInstance().getToken(webAuthTokenBean.getAppId(), webAuthTokenBean.getPkgId()).subscribe(response -> {
            dismissDialog();
            // A successful response with a token replies result true. Codes 220 and 230 restart
            // requestAuth, which checks the login again and repeats the request. Any other
            // response or error replies result false with an empty token.
            if (response.isSuccess() && !TextUtils.isEmpty(response.getData().getToken())) {
                getAuthTokenResult(true, response.getData().getToken(), webAuthTokenCallBackId);
            } else if (response.getCode() == 220 || response.getCode() == 230) {
                requestAuth();
            } else {
                getAuthTokenResult(false, "", webAuthTokenCallBackId);
            }
        }, e -> {
            dismissDialog();
            getAuthTokenResult(false, "", webAuthTokenCallBackId);
            ErrorReporter.normalError(e);
        }));
    }

    /**
     * Sends {token, result} to the stored auth callback.
     */
    private void getAuthTokenResult(boolean result, String token, String callbackId) {
        HashMap<String, Object> notLoginMap = new HashMap<>();
        notLoginMap.put("token", token);
        notLoginMap.put("result", result);
        String s = mapToJson(notLoginMap);
        binding.webView.sendResponse(s, callbackId);
    }


    /**
     * In money-center mode it compares URLs without their query. Being on the start page closes
     * the activity, and any other page reloads mUrl instead of walking history. For example, start
     * "/center?a=1" and current "/center?b=2" match, so it finishes.
     */
    private void goBack() {
        if (webMoneyCenterBean != null) {
            String currentLoadUrl = binding.webView.getUrl();
            currentLoadUrl = UrlUtils.getNoParamsUrl(currentLoadUrl);
            String initUrl = UrlUtils.getNoParamsUrl(mUrl);
            if (Objects.equals(initUrl, currentLoadUrl)) {
                finish();
            } else {
                binding.webView.loadUrl(mUrl);
            }

            return;
        }

        // Otherwise it steps back through WebView history and closes when there is none left.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission pairs the role list with the request bean. The picked role, or a cancel,
        // is sent back to the callback id stored by chooseRole or selectRole.
        viewModel.gameUserState.gameUsers.observe(this, resultPair -> {
            List<GameUserEntity> gameUserEntityList = resultPair.first;
            WebShareBean webShareBean = resultPair.second;
            if (webShareBean == null) {
                return;
            }

            Function1 chooseRoleListener = (Function1<GameUserEntity, Unit>) gameUserEntity -> {
                if (isFinishing() || isDestroyed()) {
                    return Unit.INSTANCE;
                }

                // A cancelled pick answers code -2 for chooseRole requests, and closes the page
                // for init requests.
                if (gameUserEntity == null) {
                    if (webShareBean.isChooseRole()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", -2);
                        binding.webView.sendResponse(mapToJson(map), webShareBean.getH5CallBackId());
                    } else if (webShareBean.isInit()) {
                        finish();
                    }

                    return Unit.INSTANCE;
                }

                BdcEventTracker.webRoleSelect(webShareBean, gameUserEntity.getRoleId());
                BdcEventTracker.webRoleSelectSure(webShareBean, gameUserEntity.getRoleId());
                // The reply holds the login token, the role's user, role, game and server fields,
                // with gameId as text.
                HashMap<String, Object> map = new HashMap<>();
                map.put(PARM_TOEKN, UserCenter.getInstance().getToken());
                map.put(PARM_USERID, gameUserEntity.getUserId());
                map.put(PARM_ROLEID, gameUserEntity.getRoleId());
                map.put(PARM_ROLENAME, gameUserEntity.getRoleName());
                map.put(PARM_GAMEID, gameUserEntity.getGameId() + "");
                map.put(PARM_SERVERID, gameUserEntity.getServerId());
                map.put(PARM_SERVERNAME, gameUserEntity.getServerName());
                String s = mapToJson(map);
                KLog.e(TAG, "@@@@json：" + s);

                binding.webView.sendResponse(s, webShareBean.getH5CallBackId());

                return Unit.INSTANCE;
            };

            if (isLand) {
                GameUserDialogs.openHorChooseUserDialog(WebViewShareActivity.this, webShareBean.getGameId(), gameUserEntityList, webShareBean.getRoleId(),
                        webShareBean, chooseRoleListener);
            } else {
                GameUserDialogs.openChooseUserDialog(WebViewShareActivity.this, webShareBean.getGameId(), gameUserEntityList, webShareBean.getRoleId(),
                        webShareBean, chooseRoleListener);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation is read from resources, then the status bar, the share dialog and
        // the title-bar visibility are rebuilt to match it.
        super.onConfigurationChanged(newConfig);
        isLand = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        CrashUtil.safeInvoke(() -> {
            updateStatusBarByWebState();
        });

        changeBottomDialogStyle();

        changeShareImg();

    }


    /**
     * Landscape uses the video fullscreen status-bar mode and portrait the small-screen mode.
     */
    private void updateStatusBarByWebState() {
        if (isLand) {
            videoFullScreen();
        } else {
            videoSmallScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is given to the dispatcher and both photo helpers before the file-chooser
        // check, so their own request codes are handled too.
        ActivityResultDispatcher.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if (collectActivityHelper != null) {
            collectActivityHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (choosePhotoHelper != null) {
            choosePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }


        // 网页文件选择结果回传
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage == null) {
                return;
            }

            Uri[] results = null;
            if (data != null) {
                // 22 为视频选择器返回的单个条目
                if (resultCode == 22) {
                    Item item = data.getParcelableExtra("extra_item");
                    if (item != null && item.getContentUri() != null) {
                        results = new Uri[]{item.getContentUri()};
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    // Multiple selections come as ClipData and a single one as getData.
                    if (data.getClipData() != null) {
                        int uriCount = data.getClipData().getItemCount();
                        results = new Uri[uriCount];
                        for (int i = 0; i < uriCount; i++) {
                            results[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    } else if (data.getData() != null) {
                        results = new Uri[]{data.getData()};
                    }
                }
            }

            // The pending callback is answered once and cleared, so the next onShowFileChooser
            // starts fresh.
            uploadMessage.onReceiveValue(results);
            uploadMessage = null;
        }
    }

    /**
     * Opens a video-only picker with at most one item, no camera capture and portrait layout. Its
     * result comes back under FILE_CHOOSER_RESULT_CODE.
     */
    private void launchVideoMatisse() {
        Matisse.from(this)
                .choose(MimeType.ofVideo(), false)
                .countable(false)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                .maxSelectablePerMediaType(1, 1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .autoHideToolbarOnSingleTap(true)
                .forResult(FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onBackPressed() {
        // While the page asks to intercept, back is sent to it as a gesture event instead of
        // navigating.
        if (breakGestureBackEnable && mKrJavascriptInterface != null) {
            mKrJavascriptInterface.captureGestureBack("");
        } else {
            goBack();
        }
    }

    // 上报工具使用时长
    @Override
    public void onStop() {
        super.onStop();
        // Reports only when the page is not finishing, because finish sends its own report.
        // Channel id and properties must both have been set by setToolInfo.
        CrashUtil.safeInvoke(() -> {
            if (isFinishing()) {
                return;
            }

            if (mProperties == null || TextUtils.isEmpty(channelId)) {
                return;
            }
            mProperties.put("tool_use_time", SystemClock.elapsedRealtime() - startTime);

            String roleKey = "";
            try {
                // role_key is read as text. A non-string value fails the cast and is sent as "".
                roleKey = (String) mProperties.get("role_key");
            } catch (Exception e) {

            }
            // The same properties are sent under two event names.
            BdcLogger.bdcUploadPoinsLog("tool_use_time", channelId, roleKey, mProperties);
            BdcLogger.bdcUploadPoinsLog("gametool_use_time", channelId, roleKey, mProperties);
        });

    }

    @Override
    public WebViewShareModel initViewModel() {
        return ViewModelProviders.of(WebViewShareActivity.this, ProfileViewModelFactory.getInstance(WebViewShareActivity.this.getApplication())).get(WebViewShareModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_share;
    }

    // 数据绑定中 viewModel 变量的 id
    @Override
    public int initVariableId() {
        return 15;
    }

    /**
     * The WebView is destroyed, both subscription registers are cleared, the navigation helper is
     * released and pending cache requests under this page's tag are cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding != null) {
            binding.webView.destroy();
        }
        rxLifeRegister.destroy();
        authLoginLife.destroy();

        if (mapNavigationHelper != null) {
            mapNavigationHelper.release();
        }

        WebResourceCacheManager.getInstance().cancelReq(cacheReqTag);
    }


    @Override
    public void onPause() {
        super.onPause();

        if (binding != null) {
            binding.webView.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restarts the usage timer for the next report.
            startTime = SystemClock.elapsedRealtime();

            // On API 29 and up the WebView's forced dark mode follows the app theme on every
            // resume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ThemeUtils.isDarkMode()) {
                    binding.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                } else {
                    binding.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                }
            }

        } catch (Exception e) {

        }

        binding.webView.onResume();

        // A pending settings request from useSystemSetting is answered on return and then cleared.
        if (TextUtils.isEmpty(systemNotifyCallBackId)){
            return;
        }
        callBackToSystemNotify(systemNotifyCallBackId);
        systemNotifyCallBackId = "";
    }

    @Override
    public void finish() {
        // Returns early when a finish has already started, so events and reports are not repeated.
        if (isFinishing()) {
            return;
        }

        // Asks the profile screen to refresh its avatar when the launch requested it.
        if (getIntent() != null && getIntent().getBooleanExtra(REFRESH_MINE_HEAD_ON_CLOSE, false)) {
            Messenger.getDefault().send(EventKeys.EVENT_REFRESH_MINE_HEAD, EventKeys.EVENT_REFRESH_MINE_HEAD);
        }


        CrashUtil.safeInvoke(() -> {
            if (SDKUtil.isSdkLoginUrl(mUrl)) {
                SDKUtil.refreshSdkLoginParams();
            }
        });

        // Runs before the usage report and the redirects below, so those start new screens after
        // this one is already finishing.
        super.finish();
        try {
            if (mProperties != null && !TextUtils.isEmpty(channelId)) {
                mProperties.put("tool_use_time", SystemClock.elapsedRealtime() - startTime);
                String roleKey = "";
                try {
                    roleKey = (String) mProperties.get("role_key");
                } catch (Exception e) {

                }
                BdcLogger.bdcUploadPoinsLog("tool_use_time", channelId, roleKey, mProperties);
                BdcLogger.bdcUploadPoinsLog("gametool_use_time", channelId, roleKey, mProperties);
            }

            // After a logout through the page, the app reopens at MainActivity when one is alive,
            // otherwise at SplashActivity.
            if (isLogout) {
                // 已经退出
                if (!AppManager.getAppManager().activityClassIsLive(MainActivity.class)) {
                    startActivity(SplashActivity.class);
                } else {
                    startActivity(MainActivity.class);
                }
            } else {
                if (!isAction) {
                    return;
                }

                // 跳转到闪屏页
                LoginJumpUtils.checkJumpToSplashActivity(WebViewShareActivity.this);
            }
        } catch (Throwable e) {
            // do nothing
        }
    }


    /**
     * Empty data is ignored. Otherwise the text goes through the handler chain, and any exception
     * is contained by safeInvoke.
     */
    public void toSkipPage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        CrashUtil.safeInvoke(() -> {
            chain.start(data);
        });
    }

    /**
     * Built once per instance from six steps, in the order listed, each bound to this activity.
     */
    private final SyncChainedProcessor<String> chain = ChainNode.baseChain(
            new OfficialInfoUrlHandler(this, false),
            new ChainStepWhiteListCheck(this, false),
            new PublishPostUrlHandler(this, false),
            new ChainStepSdkCheck(this),
            new ChainStepLoadUrl(this),
            new HomeLinkHandler(this)
    );


    /**
     * Holds view-click and image-save subscriptions and is cleared in onDestroy.
     */
    public final RxLifeRegister rxLifeRegister = new RxLifeRegister();
    /**
     * Kept apart from rxLifeRegister so requestAuth can reset only its own login wait.
     */
    private final RxLifeRegister authLoginLife = new RxLifeRegister();
}
