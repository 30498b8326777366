/*
 * Declares the HTTP endpoints of the user-login module for Retrofit, each as a relative path plus
 * the HTTP method to use. Every method returns an RxJava Observable of TimeBasicResponse wrapping
 * that endpoint's payload type, so a request is only described here and is sent when something
 * subscribes. Methods marked FormUrlEncoded send their Field parameters as a form body.
 * UserRepository obtains the implementation by passing this interface to ApiClient's create and
 * hands it to UserHttpDataSourceImpl.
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths are relative, so each is resolved against whatever base URL the ApiClient instance was
 * built with.
 */
public interface UserApiService {
    /**
     * 获取配置
     */
    @POST("config/getConfig")
    Observable<TimeBasicResponse<SplashResponse>> getConfig();

    /**
     * Takes no parameters, so the POST is sent with no form fields.
     */
    @POST("config/getOpenScreen")
    Observable<TimeBasicResponse<ScreenResponse>> getOpenScreen();

    /**
     * The payload is a list, so an empty array from the server arrives as an empty list rather
     * than as an error.
     */
    @POST("config/getGameConfig")
    Observable<TimeBasicResponse<List<GameConfigResponse>>> getGameConfig();

    @POST("user/account/getPermitAccountParam")
    Observable<TimeBasicResponse<PermitAccountParamBean>> getPermitAccountParam();

    /**
     * FormUrlEncoded is needed for the Field parameters below, because Retrofit rejects Field
     * annotations on a method without it.
     */
    @FormUrlEncoded
    @POST("user/edit/signature")
    Observable<TimeBasicResponse<GeeNetBean>> signature(
            @Field("newSignature") String newSignature,
            @Field("geeTestData") String geeTestData
    );

    /**
     * 当前使用的用户协议
     */
    @GET("config/agreement/current")
    Observable<TimeBasicResponse<AgreementBean>> getAgreementCurrent();

    /**
     * The mobile number and geeTestData string go out as two form fields.
     */
    @FormUrlEncoded
    @POST("user/getSmsCode")
    Observable<TimeBasicResponse<SmsBean>> sendSms(
            @Field("mobile") final String mobile,
            @Field("geeTestData") final String geeTestData
    );

    /**
     * UserHttpDataSourceImpl fills these fields in this order: the verification code as code, the
     * device identifier as devCode, an empty gameList, and the phone number as mobile.
     */
    @FormUrlEncoded
    @POST("user/sdkLogin")
    Observable<TimeBasicResponse<UserDataBean>> login(
            @Field("code") final String code,
            @Field("devCode") final String devCode,
            @Field("gameList") final String gameList,
            @Field("mobile") final String mobile
    );

    /**
     * Takes the same four fields and returns the same UserDataBean payload as login, but posts
     * them to user/cancelRegister.
     */
    @FormUrlEncoded
    @POST("user/cancelRegister")
    Observable<TimeBasicResponse<UserDataBean>> activiteUser(
        @Field("code") final String code,
        @Field("devCode") final String devCode,
        @Field("gameList") final String gameList,
        @Field("mobile") final String mobile
    );

    @GET("config/domain/whiteListV2")
    Observable<TimeBasicResponse<WhiteListBean>> getWhiteLinkData();

    @GET("config/getStartupConfig")
    Observable<TimeBasicResponse<IconBean>> getStartUpConfig();

    /**
     * This method has no Field parameters, so the form content type is declared through a header
     * instead of FormUrlEncoded.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("config/switchAll")
    Observable<TimeBasicResponse<List<ConfigSwitchBean>>> getConfigSwitchV2();

    @POST("config/getGameWiki")
    Observable<TimeBasicResponse<WikiVoEntity>> getWikiData();

    @GET("config/dict/getSdkLoginUrl")
    Observable<TimeBasicResponse<SdkLoginBean>> getSdkLoginUrl();

    /**
     * The response is a raw TimeBasicResponse with no payload type, and the int gender is sent as
     * its decimal text in the form.
     */
    @FormUrlEncoded
    @POST("user/editGender")
    Observable<TimeBasicResponse> editGender(
            @Field("gender") final int gender
    );
}
