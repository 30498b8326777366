/*
 * Supports a web share flow. getGameUserNotBindList takes the share bean, fetches the game user
 * list for its game id, and emits the list paired with that same bean on gameUserState.gameUsers,
 * so the observer receives both together. A dialog shows while the request runs and is dismissed
 * on either outcome. timingSwitch fires a request and discards its result.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.librarycommon.entity.GameUserEntity;
import com.eltetix.librarycommon.entity.WebShareBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.SingleLiveEvent;
import unnamed.CommunityRepository;
import androidx.annotation.NonNull;

public class WebViewShareModel extends BaseViewModel<ProfileRepository> {


    /**
     * Holds the single event that carries each fetched user list alongside the bean it was fetched
     * for.
     */
    public class GameUserState {
        public SingleLiveEvent<Pair<List<GameUserEntity>, WebShareBean>> gameUsers = new SingleLiveEvent<>();
    }

    public GameUserState gameUserState = new GameUserState();

    public WebViewShareModel(@NonNull Application application, ProfileRepository userRepository) {
        super(application, userRepository);
    }

    /***
     * 获得游戏的信息
     */
    @SuppressLint("CheckResult")
    public void getGameUserNotBindList(WebShareBean bindBean) {
        // A null bean or an empty game id returns before any dialog or request.
        if (bindBean == null) {
            return;
        }
        String gameId = bindBean.getGameId();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        addSubscribe(CommunityRepository.getInstance().getGameUserList(gameId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("");
                    }
                }).subscribe(new Consumer<TimeBasicResponse<List<GameUserEntity>>>() {
            @Override
            public void accept(TimeBasicResponse<List<GameUserEntity>> listTimeBasicResponse) throws Exception {
                dismissDialog();
                if (listTimeBasicResponse.isSuccess()) {
                    // Pairing the list with the original bean lets the observer know which share
                    // request the users belong to. A non-success response emits nothing and shows
                    // no toast.
                    gameUserState.gameUsers.setValue(new Pair<>(listTimeBasicResponse.getData(), bindBean));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                if (throwable instanceof ResponseThrowable) {
                    ToastUtils.showText(((ResponseThrowable) throwable).message);
                }
            }
        }));
    }
    public void timingSwitch(){
        // Both consumers are empty. Supplying the error consumer still keeps RxJava from routing a
        // failure to its global error handler.
        addSubscribe(HomeInjection.provideUserRepository().timingSwitch()
                .subscribe(booleanTimeBasicResponse -> {

                },error -> {

                }));
    }
}
