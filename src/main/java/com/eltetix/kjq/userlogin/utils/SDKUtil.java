/*
 * Decides how a URL the app is about to open gets handled. Recharge-center links found in the
 * current user center's money-enter config go one of two ways: they are opened in the external
 * browser without their openInBrowser parameter, or their query is swapped for configured
 * parameters and they are opened in WebViewShareActivity with an access token. Links matching the
 * stored SDK login URL become an account-center URL built from two server responses, and other
 * non-empty URLs pass through unchanged. Callers get an Observable of (url, title) pairs, and
 * branches that open a page themselves emit nothing. When the login check fails, a branch waits on
 * LoginUtils.loginSuccessFlow until clearBeforeSubject fires.
 */
package com.eltetix.kjq.userlogin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.ThreadUtils;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.KVBean;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.router.IGameCenterRouter;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.kjq.userlogin.entity.PermitAccountParamBean;
import com.eltetix.kjq.userlogin.entity.SdkLoginBean;
import com.eltetix.librarycommon.entity.WebMoneyCenterBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Objects;

import unnamed.AppRouter;
import unnamed.BdcEventTracker;
import unnamed.UserCenterManager;
import unnamed.LoginJumpUtils;

public class SDKUtil {
    /**
     * SPUtils key for the SDK login URL. refreshSdkLoginUrl and getSkdUrl write it, and
     * getSdkLoginUrl reads it.
     */
    private static final String SDK_LOGIN_URL_KEY = "SDK_LOGIN_URL_KEY";
    /**
     * 事件总线，清除后续请求
     */
    public static final PublishSubject<String> clearBeforeSubject = PublishSubject.create();


    /**
     * 判断是否跳转webSdk地址
     */
    public static Observable<Pair<String, String>> checkJumpToWebSdkUrl(String url, String title) {
        // Passes null extra params, so a recharge page opened through this overload never gets a
        // FROM_SOURCE extra.
        return checkJumpToWebSdkUrl(url, title, null);
    }

    /**
     * Each call first emits into clearBeforeSubject, which ends through takeUntil any earlier
     * wait-for-login chain built here, so only the newest deferred jump stays alive. The recharge
     * check runs before the SDK login check, so a URL matching both is treated as a recharge link.
     */
    public static Observable<Pair<String, String>> checkJumpToWebSdkUrl(String url, String title, JumpWebExtraParams jumpWebExtraParams) {
        //发布消息
        clearBeforeSubject.onNext("");
        //充值中心
        String isMoneyEnterUrl = isMoneyEnterUrl(url);
        KLog.cacheI(SDKUtil.class.getName(), "检测url 跳转1  isMoneyEnterUrl moneyEnterUrl: " + isMoneyEnterUrl);
        KLog.cacheI(SDKUtil.class.getName(), "检测url 跳转2  isSdkLoginUrl url: " + url);
        // A non-empty result means the URL contains the configured game2 or game3 recharge URL.
        // Game2 is checked first.
        if (!TextUtils.isEmpty(isMoneyEnterUrl)) {
            IGameCenterRouter iGameCenterRouter = AppRouter.getInstance().findSync(IGameCenterRouter.class);
            boolean isMoneyEnterLinkSwitch = isMoneyEnterLinkSwitch();
            // Uses the external browser when no game-center router is registered, when the URL
            // itself asks for it with openInBrowser=1, or when the link switch is off. The switch
            // is also off when there is no user center or money-enter info.
            if (iGameCenterRouter == null || url.contains("openInBrowser=1") || !isMoneyEnterLinkSwitch) {
                //去掉openInBrowser参数后用浏览器打开
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                // Rebuilds the query without openInBrowser. For example, ?x=1&openInBrowser=1
                // becomes ?x=1. getQueryParameter returns only the first value, so a repeated key
                // keeps just its first value.
                builder.clearQuery();
                for (String queryParameterName : uri.getQueryParameterNames()) {
                    if (Objects.equals(queryParameterName, "openInBrowser")) continue;
                    builder.appendQueryParameter(queryParameterName, uri.getQueryParameter(queryParameterName));
                }
                uri = builder.build();
                BaseUtil.jumpToDefaultBrow(uri.toString());
                // The browser is already open, so this emits nothing and completes.
                return Observable.just(new Pair<>(url, title)).filter(it -> false);
            }
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // The in-app path drops every original query parameter and appends only the matched
            // game's configured key-value pairs. Entries with an empty key or value are skipped.
            // If neither list applies, the URL ends up with no query at all.
            builder.clearQuery();
            if (!TextUtils.isEmpty(SDKUtil.isMoneyEnterUrlGame2(url)) && !NullChecker.isEmpty(SDKUtil.getMoneyEnterUrlGame2Params())) {
                for (KVBean it : SDKUtil.getMoneyEnterUrlGame2Params()) {
                    if (!TextUtils.isEmpty(it.getKey()) && !TextUtils.isEmpty(it.getValue())) {
                        builder.appendQueryParameter(it.getKey(), it.getValue());
                    }
                }
            } else if (!TextUtils.isEmpty(SDKUtil.isMoneyEnterUrlGame3(url)) && !NullChecker.isEmpty(SDKUtil.getMoneyEnterUrlGame3Params())) {
                for (KVBean it : SDKUtil.getMoneyEnterUrlGame3Params()) {
                    if (!TextUtils.isEmpty(it.getKey()) && !TextUtils.isEmpty(it.getValue())) {
                        builder.appendQueryParameter(it.getKey(), it.getValue());
                    }
                }
            }
            uri = builder.build();
            String newUrl = uri.toString();
            KLog.cacheI(SDKUtil.class.getName(), "充值中心 处理后的url  newUrl:" + newUrl);
            // When checkLoginAndJumpNoJump returns true the page opens now. Otherwise the chain
            // below waits.
            if (LoginJumpUtils.checkLoginAndJumpNoJump()) {
                return moneyCenter(newUrl, title, jumpWebExtraParams);
            }
            // newUrl is fixed now, from the config as it was at call time. Each later
            // login-success emission that finds a non-empty token opens the recharge page again,
            // until clearBeforeSubject emits.
            return Observable.just("")
                    .flatMap(it -> LoginUtils.loginSuccessFlow)
                    .takeUntil(clearBeforeSubject)
                    .filter(it -> !TextUtils.isEmpty(UserCenter.getInstance().getToken()))
                    .flatMap(it -> {
                        return moneyCenter(newUrl, title, jumpWebExtraParams);
                    });
        } else if (isSdkLoginUrl(url)) {
            //账号中心登录链接
            if (LoginJumpUtils.checkLoginAndJumpNoJump()) {
                // Emits the account-center URL and title for the caller to open.
                return gotoAccountCenter();
            }
            // Same deferred pattern as the recharge branch: retries on login success once a token
            // exists, and stops on clearBeforeSubject.
            return Observable.just("")
                    .flatMap(it -> LoginUtils.loginSuccessFlow)
                    .takeUntil(clearBeforeSubject)
                    .filter(it -> !TextUtils.isEmpty(UserCenter.getInstance().getToken()))
                    .flatMap(it -> {
                        return gotoAccountCenter();
                    });
        } else {
            // Plain URLs pass through as given. A null or empty URL yields an empty stream.
            return Observable.just(new Pair<>(url, title)).filter(it -> !TextUtils.isEmpty(it.first));
        }
    }


    /**
     * Returns game2's key-value list only when moneyEnterState is 1 and money-enter info exists.
     * Otherwise, or if anything throws, it returns null.
     */
    public static List<KVBean> getMoneyEnterUrlGame2Params() {
        try {
            UserCenterEntity userCenterEntity = UserCenterManager.getInstance().getCurrentUserCenter();
            if (userCenterEntity != null) {
                if (userCenterEntity.getMoneyEnterState() == 1 && userCenterEntity.getMoneyEnterInfo() != null) {
                    return userCenterEntity.getMoneyEnterInfo().getGame2MoneyParams();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Game3 counterpart of getMoneyEnterUrlGame2Params, with the same conditions.
     */
    public static List<KVBean> getMoneyEnterUrlGame3Params() {
        try {
            UserCenterEntity userCenterEntity = UserCenterManager.getInstance().getCurrentUserCenter();
            if (userCenterEntity != null) {
                if (userCenterEntity.getMoneyEnterState() == 1 && userCenterEntity.getMoneyEnterInfo() != null) {
                    return userCenterEntity.getMoneyEnterInfo().getGame3MoneyParams();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    public static String isMoneyEnterUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) return "";
            UserCenterEntity userCenterEntity = UserCenterManager.getInstance().getCurrentUserCenter();
            if (userCenterEntity != null) {
                if (userCenterEntity.getMoneyEnterState() == 1 && userCenterEntity.getMoneyEnterInfo() != null) {
                    String moneyEnterUrlGame2 = userCenterEntity.getMoneyEnterInfo().getGame2MoneyUrl();
                    if (!TextUtils.isEmpty(moneyEnterUrlGame2) && url.contains(moneyEnterUrlGame2)) {
                        return moneyEnterUrlGame2;
                    }
                    String moneyEnterUrlGame3 = userCenterEntity.getMoneyEnterInfo().getGame3MoneyUrl();
                    if (!TextUtils.isEmpty(moneyEnterUrlGame3) && url.contains(moneyEnterUrlGame3)) {
                        return moneyEnterUrlGame3;
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Game2-only variant. checkJumpToWebSdkUrl uses it to choose which parameter list to append.
     */
    public static String isMoneyEnterUrlGame2(String url) {
        try {
            if (TextUtils.isEmpty(url)) return "";
            UserCenterEntity userCenterEntity = UserCenterManager.getInstance().getCurrentUserCenter();
            if (userCenterEntity != null) {
                if (userCenterEntity.getMoneyEnterState() == 1 && userCenterEntity.getMoneyEnterInfo() != null) {
                    String moneyEnterUrlGame2 = userCenterEntity.getMoneyEnterInfo().getGame2MoneyUrl();
                    if (!TextUtils.isEmpty(moneyEnterUrlGame2) && url.contains(moneyEnterUrlGame2)) {
                        return moneyEnterUrlGame2;
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String isMoneyEnterUrlGame3(String url) {
        try {
            if (TextUtils.isEmpty(url)) return "";
            UserCenterEntity userCenterEntity = UserCenterManager.getInstance().getCurrentUserCenter();
            if (userCenterEntity != null) {
                if (userCenterEntity.getMoneyEnterState() == 1 && userCenterEntity.getMoneyEnterInfo() != null) {
                    String moneyEnterUrlGame3 = userCenterEntity.getMoneyEnterInfo().getGame3MoneyUrl();
                    if (!TextUtils.isEmpty(moneyEnterUrlGame3) && url.contains(moneyEnterUrlGame3)) {
                        return moneyEnterUrlGame3;
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Unlike the URL checks, this does not require moneyEnterState == 1. It returns false with no
     * user center, no info, or on any exception.
     */
    public static boolean isMoneyEnterLinkSwitch() {
        try {
            UserCenterEntity userCenterEntity = UserCenterManager.getInstance().getCurrentUserCenter();
            if (userCenterEntity != null) {
                if (userCenterEntity != null && userCenterEntity.getMoneyEnterInfo() != null) {
                    return userCenterEntity.getMoneyEnterInfo().isLinkSwitch();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isSdkLoginUrl(String url) {
        try {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(getSdkLoginUrl())) return false;
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getHost()) || !getSdkLoginUrl().contains(uri.getHost()))
                return false;
            if (TextUtils.isEmpty(uri.getPath())) return false;
            if (getSdkLoginUrl().contains(uri.getPath())) return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static String getSdkLoginUrl() {
        return SPUtils.getInstance().getString(SDK_LOGIN_URL_KEY);
    }

    /**
     * Stores the server's URL only on success with a non-empty URL. Errors are ignored, so the
     * previous stored value stays.
     */
    public static void refreshSdkLoginUrl() {
        UserRepository.getInstance().getSdkLoginUrl()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                        SPUtils.getInstance().put(SDK_LOGIN_URL_KEY, response.getData().getUrl());
                    }
                }, e -> {
                });
    }

    /**
     * Does nothing without a token. On response code 220 or 230 it calls startMainActivity and
     * then checkLoginAndJump. Any other code or an error is ignored.
     */
    public static void refreshSdkLoginParams() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) return;
        UserRepository.getInstance().getPermitAccountParam()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.getCode() == 220 || response.getCode() == 230) {
                        LoginJumpUtils.startMainActivity();
                        LoginJumpUtils.checkLoginAndJump();
                    }
                }, e -> {
                });
    }

    /**
     * Zips both requests. The result's code comes from the permit-account response, and its data
     * stays "" if either response failed or the login URL is empty. Otherwise data is URL + "?" +
     * params, for example "U" and "a=1" give "U?a=1". type is set as isCommunity on the bean
     * before its params are read.
     */
    public static Observable<TimeBasicResponse<String>> getSkdUrl(int type) {
        return Observable.zip(
                        UserRepository.getInstance().getPermitAccountParam(),
                        UserRepository.getInstance().getSdkLoginUrl(),
                        (permitAccountParamBeanTimeBasicResponse, sdkLoginBeanTimeBasicResponse) -> Pair.create(permitAccountParamBeanTimeBasicResponse, sdkLoginBeanTimeBasicResponse))
                .flatMap(pair -> {
                    TimeBasicResponse<String> response = new TimeBasicResponse<>();
                    response.setCode(pair.first.getCode());
                    response.setData("");
                    if (!pair.first.isSuccess() || !pair.second.isSuccess()) {
                        return Observable.just(response);
                    }
                    PermitAccountParamBean permitAccountParamBean = pair.first.getData();
                    permitAccountParamBean.setIsCommunity(type);
                    SdkLoginBean sdkLoginBean = pair.second.getData();
                    if (TextUtils.isEmpty(sdkLoginBean.getUrl())) {
                        return Observable.just(response);
                    }
                    // runOnUiThread posts the write when called off the main thread, so the stored
                    // URL may update after this response is emitted.
                    ThreadUtils.runOnUiThread(() -> {
                        SPUtils.getInstance().put(SDK_LOGIN_URL_KEY, sdkLoginBean.getUrl());
                    });
                    response.setData(sdkLoginBean.getUrl() + "?" + permitAccountParamBean.getParams());
                    return Observable.just(response);
                }).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * 账号中心
     */
    private static Observable<Pair<String, String>> gotoAccountCenter() {
        // Pairs the built URL with the account_center string as title. Failures carry an empty URL
        // and are filtered out, so only a real URL triggers the tracker event with the current
        // user id.
        return getSkdUrl(0)
                .flatMap(response -> {
                    return Observable.just(new Pair<>(response.getData(), BaseApplication.getInstance().getString(R.string.account_center)));
                })
                .filter(pair -> !TextUtils.isEmpty(pair.first))
                .doOnNext(pair -> {
                    BdcEventTracker.accountCenterShow(false, UserCenter.getInstance().getUserId());
                });
    }

    /**
     * 充值中心
     */
    private static Observable<Pair<String, String>> moneyCenter(String url, String title, JumpWebExtraParams jumpWebExtraParams) {
        // 只负责打开页面，不向下游发送数据
        return (Observable) UserRepository.getInstance().getPermitAccountParam()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnNext(it -> {
                    // Opens the page only on success with a non-empty accessToken. Otherwise the
                    // response is dropped silently.
                    if (it.isSuccess() && !TextUtils.isEmpty(it.getData().accessToken)) {
                        Activity topActivity = AppManager.getAppManager().getTopActivity();
                        // With no activity on top, nothing opens and, because of the filter below,
                        // the caller still sees no emission.
                        if (topActivity == null) return;
                        // Extras are url, title, an optional FROM_SOURCE, and the access token
                        // with the mobile number wrapped in a WebMoneyCenterBean.
                        Intent intent = new Intent(topActivity, WebViewShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", title);
                        if (jumpWebExtraParams != null && !TextUtils.isEmpty(jumpWebExtraParams.fromSource)) {
                            bundle.putString("FROM_SOURCE", jumpWebExtraParams.fromSource);
                        }
                        bundle.putParcelable("WEB_MONEY_CENTER_ACCESS_TOKEN", new WebMoneyCenterBean(it.getData().accessToken, it.getData().mobile));
                        intent.putExtras(bundle);
                        topActivity.startActivity(intent);
                    }
                }).filter(it -> false);
    }
}
