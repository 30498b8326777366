/*
 * Contract for the user-login network calls, which UserHttpDataSourceImpl and UserRepository both
 * implement. It uses two styles. The methods that take a RequestWrapper.Callback start their
 * request at once and report the result through that callback. The methods that return an
 * Observable leave it to the caller to subscribe, so nothing is sent until they do.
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

public interface UserHttpDataSource {
    void getConfig(RequestWrapper.Callback<SplashResponse> callback);

    void getOpenScreen(RequestWrapper.Callback<ScreenResponse> callback);

    void getGameConfig(RequestWrapper.Callback<List<GameConfigResponse>> callback);

    Observable<TimeBasicResponse<PermitAccountParamBean>> getPermitAccountParam();

    /**
     * Both arguments are passed through unchanged as form fields of the signature edit.
     */
    Observable<TimeBasicResponse<GeeNetBean>> signature(
            String newSignature,
            String geeTestData
    );

    Observable<TimeBasicResponse<AgreementBean>> getAgreementCurrent();

    /**
     * Starts the SMS request right away; the result or failure reaches the caller only through the
     * callback.
     */
    void sendSms(String mobile, String geeTestData, RequestWrapper.Callback<SmsBean> callback);

    /**
     * The phone comes before the verification code here, which is the reverse of the field order
     * on the service's login method; the implementation swaps them.
     */
    void login(String phone, String verifyCode, RequestWrapper.Callback<UserDataBean> callback);

    /**
     * Takes its arguments in the same order as login and goes through the same mapping, but
     * reaches the cancelRegister endpoint.
     */
    void activiteUser(String phone, String verifyCode, RequestWrapper.Callback<UserDataBean> callback);

    void getWhiteLinkData(RequestWrapper.Callback<WhiteListBean> callback);

    Observable<TimeBasicResponse<IconBean>> getStartUpConfig();

    Observable<TimeBasicResponse<List<ConfigSwitchBean>>> getConfigSwitchV2();

    void getWiki(RequestWrapper.Callback<WikiVoEntity> callback);

    Observable<TimeBasicResponse<SdkLoginBean>> getSdkLoginUrl();

    /**
     * The result is a raw TimeBasicResponse, so callers get no typed payload.
     */
    Observable<TimeBasicResponse> editGender(final int gender);
}
