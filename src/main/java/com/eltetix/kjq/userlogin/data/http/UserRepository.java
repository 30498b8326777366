/*
 * Central access point that screens and ViewModels use for user-login network calls. It is a
 * singleton that builds its own chain on first use: ApiClient creates the UserApiService, which is
 * wrapped by UserHttpDataSourceImpl and stored as mHttpDataSource. Every method delegates to that
 * data source. Four Observable methods also pass the stream through RxUtils' scheduler transformer
 * and then its exception transformer. The other Observable methods return the stream unchanged,
 * and the callback methods leave threading and errors to RequestWrapper.
 */
package com.eltetix.kjq.userlogin.data.http;

import com.eltetix.basiclib.base.BaseModel;
import com.eltetix.basiclib.entity.GeeNetBean;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.RxUtils;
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

import unnamed.ApiClient;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

public class UserRepository extends BaseModel implements UserHttpDataSource {
    private static volatile UserRepository INSTANCE;

    /**
     * This field is final and set once in the constructor, so a repository instance never switches
     * to another data source.
     */
    private final UserHttpDataSource mHttpDataSource;


    private UserRepository(@NonNull UserHttpDataSource httpDataSource) {
        this.mHttpDataSource = httpDataSource;
    }

    /**
     * If the UserHttpDataSourceImpl singleton already exists, the service freshly created here is
     * discarded and the existing data source is reused.
     */
    public static UserRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (UserRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserRepository(
                            UserHttpDataSourceImpl.getInstance(ApiClient.getInstance().create(UserApiService.class)));
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears only this singleton. UserHttpDataSourceImpl keeps its own instance, so the next
     * repository wraps the same data source again.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getConfig(RequestWrapper.Callback<SplashResponse> callback) {
        this.mHttpDataSource.getConfig(callback);
    }

    @Override
    public void getOpenScreen(RequestWrapper.Callback<ScreenResponse> callback) {
        this.mHttpDataSource.getOpenScreen(callback);
    }

    @Override
    public void getGameConfig(RequestWrapper.Callback<List<GameConfigResponse>> callback) {
        mHttpDataSource.getGameConfig(callback);
    }

    @Override
    public Observable<TimeBasicResponse<PermitAccountParamBean>> getPermitAccountParam() {
        return mHttpDataSource.getPermitAccountParam();
    }

    @Override
    public Observable<TimeBasicResponse<GeeNetBean>> signature(String newSignature, String geeTestData) {
        // The scheduler transformer is applied before the exception transformer, and callers
        // receive the stream after both.
        return mHttpDataSource.signature(newSignature, geeTestData).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public Observable<TimeBasicResponse<AgreementBean>> getAgreementCurrent() {
        return mHttpDataSource.getAgreementCurrent()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer());
    }

    @Override
    public void sendSms(String mobile, String geeTestData,
                        RequestWrapper.Callback<SmsBean> callback) {
        this.mHttpDataSource.sendSms(mobile, geeTestData, callback);
    }

    @Override
    public void login(String phone, String verifyCode, RequestWrapper.Callback<UserDataBean> callback) {
        this.mHttpDataSource.login(phone, verifyCode, callback);
    }

    @Override
    public void activiteUser(String phone, String verifyCode, RequestWrapper.Callback<UserDataBean> callback) {
        this.mHttpDataSource.activiteUser(phone, verifyCode, callback);
    }

    @Override
    public void getWhiteLinkData(RequestWrapper.Callback<WhiteListBean> callback) {
        this.mHttpDataSource.getWhiteLinkData(callback);
    }

    @Override
    public Observable<TimeBasicResponse<IconBean>> getStartUpConfig() {
        // Uses the exceptionTransformer variant that takes a predicate, here one that returns
        // false for every response.
        return mHttpDataSource.getStartUpConfig()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    @Override
    public Observable<TimeBasicResponse<List<ConfigSwitchBean>>> getConfigSwitchV2() {
        // Uses the same pipeline and the same always-false predicate as getStartUpConfig.
        return mHttpDataSource.getConfigSwitchV2()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer(response -> false));
    }

    @Override
    public void getWiki(RequestWrapper.Callback<WikiVoEntity> callback) {
        this.mHttpDataSource.getWiki(callback);
    }

    @Override
    public Observable<TimeBasicResponse<SdkLoginBean>> getSdkLoginUrl() {
        // Unlike signature or getAgreementCurrent, no RxUtils transformers are applied, so the
        // caller chooses the threads and handles errors.
        return mHttpDataSource.getSdkLoginUrl();
    }

    @Override
    public Observable<TimeBasicResponse> editGender(int gender) {
        // Also returned untransformed, like getSdkLoginUrl.
        return mHttpDataSource.editGender(gender);
    }
}
