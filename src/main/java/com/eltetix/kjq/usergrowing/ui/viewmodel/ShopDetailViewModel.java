/*
 * Backs a shop item screen: goodsDetail loads the item and records its gameId and gameName, the
 * gold balance and game-role lists are fetched on demand, and buyProduct places the exchange.
 * Results reach the view through the one-shot events in ui and through the exchanged live data.
 * Shared fields link the calls: gameId from goodsDetail feeds the role-list requests, while the
 * delivery address, permitToken and projectId come from getBeforeCreate, which goodsDetail calls
 * only for commodity type 2 before an exchange. A purchase that comes back flagged geeTest runs
 * geeCheck and then repeats itself with the returned data; a completed purchase refreshes the item
 * and opens the order detail screen.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.usergrowing.entity.BeforeCreateBean;
import com.eltetix.kjq.usergrowing.entity.BuyGoodsBean;
import com.eltetix.kjq.usergrowing.entity.EventBusMsg;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.eltetix.kjq.usergrowing.entity.GoldTotalBean;
import com.eltetix.kjq.usergrowing.ui.activity.OrderDetailActivity;
import com.eltetix.kjq.usergrowing.ui.activity.ShopDetailActivity;
import com.eltetix.librarycommon.entity.GameUserEntity;

import http.RequestWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.CallbackHelper;
import unnamed.CommunityRepository;
import unnamed.ErrorReporter;
import unnamed.EventKeys;
import unnamed.GoldRepository;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import unnamed.SimpleLiveData;
import unnamed.SingleLiveEvent;

public class ShopDetailViewModel extends BaseViewModel<GoldRepository> {
    public BindingCommand finishCommand = new BindingCommand<>(this::finish);
    public UiEvents ui = new UiEvents();
    /**
     * Filled by getBeforeCreate; while it is null, buyProduct sends empty strings for every
     * address part.
     */
    public GoldGoodsBean.UserDelivery userDelivery;

    /**
     * Stays 0 until goodsDetail succeeds, so earlier role requests are sent with the text 0, which
     * is not empty and passes the check in getGameUserNotBindList.
     */
    public int gameId;
    public String gameName;

    public boolean canBuy = true;
    /**
     * Starts false and is set to true after a successful exchange.
     */
    public SimpleLiveData<Boolean> exchanged = new SimpleLiveData<>(false);

    public ShopDetailViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
        // On each BIND_ROLE_SUCCESS message, the payload is ignored and the unbound role list for
        // the current gameId is reloaded, with its result going to unboundUsers rather than to the
        // pair event.
        Messenger.getDefault().register(this, "BIND_ROLE_SUCCESS", String.class, new BindingConsumer<String>() {
            @Override

            public void call(String data) {
                if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                getGameUserNotBindList(gameId + "", false);
            }
        });
    }

    /**
     * Single-delivery events that the screen observes, one per kind of result, so each value
     * reaches observers once.
     */
    public class UiEvents {
        public SingleLiveEvent<Integer> goldNum = new SingleLiveEvent<>();
        public SingleLiveEvent<GoldGoodsBean> goodsDetail = new SingleLiveEvent<>();
        public SingleLiveEvent<Pair<List<GameUserEntity>, String>> gameUsersWithRole = new SingleLiveEvent<>();
        public SingleLiveEvent<List<GameUserEntity>> unboundUsers = new SingleLiveEvent<>();
        public SingleLiveEvent<BeforeCreateBean> beforeCreate = new SingleLiveEvent<>();

    }

    public String permitToken;
    public String projectId;

    /**
     * Reached only from goodsDetail; a response that fails or has null data leaves the address,
     * token and project id unchanged.
     */
    private void getBeforeCreate() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        addSubscribe(
                model.getBeforeCreate()
                        .subscribe(timeBasicResponse -> {
                            if (timeBasicResponse.isSuccess() && timeBasicResponse.getData() != null) {
                                userDelivery = timeBasicResponse.getData().getAddress();
                                permitToken = timeBasicResponse.getData().getPermitToken();
                                projectId = timeBasicResponse.getData().getProjectId();
                                ui.beforeCreate.setValue(timeBasicResponse.getData());
                            }
                        }, ErrorReporter.normalError())
        );
    }

    @SuppressLint("CheckResult")
    public void buyProduct(String code, String commodityNum, String roleId, String geeTestData) {
        if (PatchProxy.proxy(new Object[]{code, commodityNum, roleId, geeTestData}, this, false, 1,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Lowered before the request and raised again in onFail and onComplete.
        canBuy = false;
        showDialog();
        // A missing address record sends an empty string for each of the six address fields.
        String province = userDelivery == null ? "" : userDelivery.getProvince();
        String city = userDelivery == null ? "" : userDelivery.getCity();
        String area = userDelivery == null ? "" : userDelivery.getArea();
        String detail = userDelivery == null ? "" : userDelivery.getDetail();
        String mobile = userDelivery == null ? "" : userDelivery.getMobile();
        String receiver = userDelivery == null ? "" : userDelivery.getReceiver();

        // Logs the current address and all four arguments as JSON under a tag built from the shop
        // screen's class name.
        KLog.cacheI("商城兑换" + ShopDetailActivity.class.getName(), new StringBuilder().append("执行购买buyProduct  nowDelivery:").append(GsonUtils.toJson(userDelivery))
                .append("\n commodityCode:").append(GsonUtils.toJson(code))
                .append("\n commodityNum:").append(GsonUtils.toJson(commodityNum))
                .append("\n roleId:").append(GsonUtils.toJson(roleId))
                .append("\n geeTestData:").append(GsonUtils.toJson(geeTestData)).toString());
        model.buyProduct(code, commodityNum, roleId, geeTestData,
                province,
                city,
                area,
                detail,
                mobile,
                receiver, gameId + "", new RequestWrapper.Callback<BuyGoodsBean>() {
                    @Override
                    public void onSuccess(BuyGoodsBean data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{BuyGoodsBean.class}, void.class).isSupported) {
                            return;
                        }
                        // When the server asks for geeTest verification, geeCheck runs with 6, and
                        // its callback repeats the whole purchase with the same code, count and
                        // role, passing the returned verification data.
                        if (data.geeTest) {
                            geeCheck(6, data1 -> {
                                buyProduct(code, commodityNum, roleId, data1);
                                return true;
                            });
                        } else {
                            // Refreshes the item with exchanged set to true so that
                            // getBeforeCreate is skipped, broadcasts the code and count as
                            // EXCHANGE_SUCCESS, then opens the order detail screen with the new
                            // order code.
                            exchanged.setValue(true);
                            // 重新获取商品详情信息
                            goodsDetail(code, true);
                            Messenger.getDefault().send(new EventBusMsg(EventKeys.EXCHANGE_SUCCESS, code, commodityNum), EventKeys.EXCHANGE_SUCCESS);
                            ToastUtils.showText("商品兑换成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderCode", data.orderCode);
                            startActivity(OrderDetailActivity.class, bundle);
                        }
                        KLog.cacheI("商城兑换" + ShopDetailActivity.class.getName(), new StringBuilder().append("执行购买buyProduct  成功结果:").append(GsonUtils.toJson(data)).toString());
                    }

                    @Override
                    public void onFail(RequestWrapper.FailReason reason) {
                        if (PatchProxy.proxy(new Object[]{reason}, this, false, 2, new Class[]{RequestWrapper.FailReason.class},
                                void.class).isSupported) {
                            return;
                        }
                        // The shared helper handles the failure, and the buy flag and dialog are
                        // then restored so the user can try again.
                        CallbackHelper.handleFailure(this, reason);
                        canBuy = true;
                        dismissDialog();
                        KLog.cacheI("商城兑换" + ShopDetailActivity.class.getName(), new StringBuilder().append("执行购买buyProduct  失败结果:").append(GsonUtils.toJson(reason)).toString());
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
                            return;
                        }
                        canBuy = true;
                        dismissDialog();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getGameUserNotBindList(String gameId, boolean isClick) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array passed to the proxy.
        if (PatchProxy.proxy(new Object[]{gameId, new Byte(isClick ? (byte) 1 : (byte) 0)}, this, false, 5,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // An empty game id returns before any dialog is shown or request is made.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        KLog.e("gameId", gameId);
        addSubscribe(CommunityRepository.getInstance().getGameUserList(gameId).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (PatchProxy.proxy(new Object[]{disposable}, this, false, 1, new Class[]{Disposable.class},
                        void.class).isSupported) {
                    return;
                }
                showDialog("");
            }
        }).subscribe(timeBasicResponse -> {
            dismissDialog();
            if (timeBasicResponse.isSuccess()) {
                // isClick chooses the event: true sends the list paired with its game id to
                // gameUsersWithRole, false sends the list alone to unboundUsers; a response that
                // reports failure emits neither.
                if (isClick) {
                    ui.gameUsersWithRole.setValue(new Pair<>(
                            timeBasicResponse.getData(),
                            gameId
                    ));
                } else {
                    ui.unboundUsers.setValue(timeBasicResponse.getData());
                }
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void getTotalGold() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        addSubscribe(model.getTotalGold().subscribe(goldTotalBeanTimeBasicResponse -> {
            if (goldTotalBeanTimeBasicResponse.isSuccess()) {
                GoldTotalBean data = goldTotalBeanTimeBasicResponse.getData();
                ui.goldNum.setValue(data.getGoldNum());
            }
        }, throwable -> {
            if (throwable instanceof ResponseThrowable) {
                ToastUtils.showText(((ResponseThrowable) throwable).message);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void goodsDetail(String commodityCode, boolean exchanged) {
        if (PatchProxy.proxy(new Object[]{commodityCode, new Byte(exchanged ? (byte) 1 : (byte) 0)}, this, false, 3,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        addSubscribe(model.goodsDetail(commodityCode)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    showDialog();
                })
                .subscribe(oftenBeanTimeBasicResponse -> {
                    dismissDialog();
                    // The item is emitted without checking the success flag, and its game id and
                    // name are then stored for later role requests.
                    ui.goodsDetail.setValue(oftenBeanTimeBasicResponse.getData());
                    gameId = oftenBeanTimeBasicResponse.getData().getGameId();
                    gameName = oftenBeanTimeBasicResponse.getData().getGameName();
                    // Only commodity type 2 loads the address, token and project id, and only
                    // before an exchange; the refresh after a purchase passes true, so the values
                    // already held are kept.
                    if (oftenBeanTimeBasicResponse.getData().getCommodityType() == 2 && !exchanged) {
                        getBeforeCreate();
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

    /**
     * Loads the role list for the current gameId as a user action, so the result arrives paired
     * with that id on gameUsersWithRole.
     */
    public void toGetGameUserList() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        getGameUserNotBindList(gameId + "", true);
    }
}
