/*
 * Adapts UserApiService to UserHttpDataSource and is kept as a lazily created singleton. The
 * callback-style methods build the service Observable and hand it, together with the callback, to
 * RequestWrapper.request, which owns subscribing and delivering the result. The Observable-style
 * methods return the service Observable unchanged. No schedulers or error handling are added here;
 * UserRepository adds them for some calls.
 */
package com.eltetix.kjq.userlogin.data.http;

import com.eltetix.basiclib.entity.GeeNetBean;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.kjq.userlogin.entity.AgreementBean;
import com.eltetix.kjq.userlogin.entity.ConfigSwitchBean;
import com.eltetix.kjq.userlogin.entity.IconBean;
import com.eltetix.kjq.userlogin.entity.PermitAccountParamBean;
import com.eltetix.kjq.userlogin.entity.ScreenResponse;
import com.eltetix.kjq.userlogin.entity.SdkLoginBean;
import com.eltetix.kjq.userlogin.entity.WhiteListBean;
import com.eltetix.kjq.userlogin.entity.WikiVoEntity;
import com.eltetix.librarycommon.entity.SplashResponse;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.SmsBean;
import com.eltetix.librarycommon.usercenter.UserDataBean;

import http.RequestWrapper;

import io.reactivex.Observable;

import java.util.List;

import unnamed.DeviceIdentifier;

public class UserHttpDataSourceImpl implements UserHttpDataSource {

    /**
     * This field is volatile so that another thread checking it outside the lock in getInstance
     * sees a fully constructed object.
     */
    private static volatile UserHttpDataSourceImpl INSTANCE = null;
    private UserApiService apiService;

    private UserHttpDataSourceImpl(UserApiService userApiService) {
        apiService = userApiService;
    }

    /**
     * Only the service passed on the first call is used. Later calls ignore their argument and
     * return the existing instance until destroyInstance clears it.
     */
    public static UserHttpDataSourceImpl getInstance(UserApiService userApiService) {
        if (INSTANCE == null) {
            synchronized (UserHttpDataSourceImpl.class) {
                // The field is checked a second time inside the lock, so when two threads race
                // past the first check, only the first one to get the lock constructs an instance.
                if (INSTANCE == null) {
                    INSTANCE = new UserHttpDataSourceImpl(userApiService);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Only clears the static field. Holders of the old instance keep using it, and the next
     * getInstance builds a new one around whatever service it is given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getConfig(RequestWrapper.Callback<SplashResponse> callback) {
        Observable<TimeBasicResponse<SplashResponse>> getOpenScreenObservable = apiService.getConfig();
        // RequestWrapper.request is responsible for subscribing, so the request is sent from here
        // and the callback receives the outcome.
        RequestWrapper.request(getOpenScreenObservable, callback);
    }

    @Override
    public void getOpenScreen(RequestWrapper.Callback<ScreenResponse> callback) {
        Observable<TimeBasicResponse<ScreenResponse>> getOpenScreenObservable = apiService.getOpenScreen();
        RequestWrapper.request(getOpenScreenObservable, callback);
    }

    @Override
    public void getGameConfig(RequestWrapper.Callback<List<GameConfigResponse>> callback) {
        Observable<TimeBasicResponse<List<GameConfigResponse>>> getGameConfigObservable = apiService.getGameConfig();
        RequestWrapper.request(getGameConfigObservable, callback);
    }

    @Override
    public Observable<TimeBasicResponse<PermitAccountParamBean>> getPermitAccountParam() {
        // Returned without subscribing, so no request is made until the caller subscribes.
        return apiService.getPermitAccountParam();
    }

    @Override
    public Observable<TimeBasicResponse<GeeNetBean>> signature(String newSignature, String geeTestData) {
        return apiService.signature(newSignature, geeTestData);
    }

    @Override
    public Observable<TimeBasicResponse<AgreementBean>> getAgreementCurrent() {
        return apiService.getAgreementCurrent();
    }

    @Override
    public void sendSms(String mobile, String geeTestData, RequestWrapper.Callback<SmsBean> callback) {
        final Observable<TimeBasicResponse<SmsBean>> obVer = apiService.sendSms(mobile, geeTestData);
        RequestWrapper.request(obVer, callback);
    }

    @Override
    public void login(String phone, String verifyCode, RequestWrapper.Callback<UserDataBean> callback) {
        // The arguments are reordered to match the service's fields. For login(p, c, cb) the
        // request carries code=c, devCode set to the DeviceIdentifier value, gameList as an empty
        // string, and mobile=p.
        final Observable<TimeBasicResponse<UserDataBean>> loginObservable = apiService.login(verifyCode, DeviceIdentifier.getIdentify(), "" , phone);
        RequestWrapper.request(loginObservable, callback);
    }

    @Override
    public void activiteUser(String phone, String verifyCode, RequestWrapper.Callback<UserDataBean> callback) {
        // Uses the same mapping as login, so the same phone and code pair is sent to
        // cancelRegister instead.
        final Observable<TimeBasicResponse<UserDataBean>> responseObservable = apiService.activiteUser(verifyCode, DeviceIdentifier.getIdentify(), "", phone);
        RequestWrapper.request(responseObservable, callback);
    }

    @Override
    public void getWhiteLinkData(RequestWrapper.Callback<WhiteListBean> callback) {
        final Observable<TimeBasicResponse<WhiteListBean>> observable = apiService.getWhiteLinkData();
        RequestWrapper.request(observable, callback);
    }

    @Override
    public Observable<TimeBasicResponse<IconBean>> getStartUpConfig() {
        return apiService.getStartUpConfig();
    }

    @Override
    public Observable<TimeBasicResponse<List<ConfigSwitchBean>>> getConfigSwitchV2() {
        return apiService.getConfigSwitchV2();
    }

    @Override
    public void getWiki(RequestWrapper.Callback<WikiVoEntity> callback) {
        // The public name getWiki maps onto the service's getWikiData endpoint.
        final Observable<TimeBasicResponse<WikiVoEntity>> observable = apiService.getWikiData();
        RequestWrapper.request(observable, callback);
    }

    @Override
    public Observable<TimeBasicResponse<SdkLoginBean>> getSdkLoginUrl() {
        return apiService.getSdkLoginUrl();
    }

    @Override
    public Observable<TimeBasicResponse> editGender(int gender) {
        // The int is forwarded as is, with no check on its range.
        return apiService.editGender(gender);
    }
}
