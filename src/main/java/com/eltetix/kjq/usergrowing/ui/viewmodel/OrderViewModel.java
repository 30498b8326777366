/*
 * Loads one order's detail by its code and spreads it over data-binding fields that a layout
 * reads: text for product, price, role, time and status, plus boolean flags that show or hide
 * sections. getOrderDetail drives everything, and its success handler chooses the status text,
 * colour and cancel flag from the order status or, when a delivery record exists, from the
 * delivery status. Fields persist across calls on the same instance, so a value written by an
 * earlier load stays until it is overwritten. Exceptions inside the handler are reported to Bugly
 * rather than thrown, and request errors surface as a toast.
 */
package com.eltetix.kjq.usergrowing.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.entity.GoldGoodsBean;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.GoldRepository;
import androidx.annotation.NonNull;

public class OrderViewModel extends BaseViewModel<GoldRepository> {
    public ObservableField<String> pictureUrl = new ObservableField<>();
    public ObservableField<String> commodityName = new ObservableField<>();
    public ObservableField<String> totalPrice = new ObservableField<>();
    public ObservableField<String> orderCode = new ObservableField<>();
    public ObservableField<String> roleInfo = new ObservableField<>();
    public ObservableField<String> commodityCount = new ObservableField<>();
    public ObservableField<String> createTime = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> notice = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> logisticsCompany = new ObservableField<>();
    public ObservableField<String> logisticsCode = new ObservableField<>();

    /**
     * Starts false and is set on every successful load, true only when the order code is
     * non-empty.
     */
    public ObservableBoolean hasOrderCode = new ObservableBoolean();
    public ObservableBoolean hasLogistics = new ObservableBoolean(false);
    public ObservableBoolean hasDescription = new ObservableBoolean(false);
    public ObservableBoolean cancellable = new ObservableBoolean(false);
    public ObservableBoolean hasDelivery = new ObservableBoolean(false);
    /**
     * Starts true, so the role row is shown until a load finds the role text empty.
     */
    public ObservableBoolean hasRole = new ObservableBoolean(true);

    /**
     * Resolved at construction from the application instance, so that instance must already exist;
     * this grey is also the colour for most order statuses below.
     */
    public ObservableField<Integer> statusColor = new ObservableField<>(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_commmon_text_8C95A3));

    public OrderViewModel(@NonNull Application application, GoldRepository model) {
        super(application, model);
    }


    /**
     * Formats epoch milliseconds as minutes-precision local time in the device's default zone; for
     * example, 0 becomes 1970-01-01 00:00 when that zone is UTC.
     */
    public static String getDateToString(long milSecond) {
        // The target is null because the method is static; a supported proxy supplies the returned
        // string in place of the formatting below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{milSecond}, null, true, 2, new Class[]{long.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Date date = new Date(milSecond);
        // Building a new SimpleDateFormat on each call means no formatter instance is shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);

    }

    /**
     * Requests the order by code; the RxUtils transformers set the threading and map errors before
     * the handlers below receive them.
     */
    public void getOrderDetail(String orderCode) {
        if (PatchProxy.proxy(new Object[]{orderCode}, this, false, 1, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        addSubscribe(model.getOrderDetail(orderCode)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(goldGoodsBeanTimeBasicResponse -> {
                    // Runs on every result that reaches this handler, including responses that
                    // report failure.
                    dismissDialog();
                    // A response that reports failure leaves every field as it was from the
                    // previous load.
                    if (goldGoodsBeanTimeBasicResponse.isSuccess()) {
                        try {
                            pictureUrl.set(goldGoodsBeanTimeBasicResponse.getData().getPictureUrl());
                            commodityName.set(goldGoodsBeanTimeBasicResponse.getData().getCommodityName() + "");
                            // The total is the unit price multiplied by the quantity, so a price
                            // of 50 and a count of 3 show the product 150 as text.
                            totalPrice.set(goldGoodsBeanTimeBasicResponse.getData().getCommodityPrice() * goldGoodsBeanTimeBasicResponse.getData().getCommodityNum() + "");
                            // Concatenating with an empty string renders a null code as the text
                            // null, so the presence test below checks the raw value instead.
                            this.orderCode.set(goldGoodsBeanTimeBasicResponse.getData().getOrderCode() + "");
                            // TextUtils.isEmpty already treats null as empty, so the flag is true
                            // only for a code with at least one character.
                            if (goldGoodsBeanTimeBasicResponse.getData().getOrderCode() != null && !TextUtils.isEmpty(goldGoodsBeanTimeBasicResponse.getData().getOrderCode())) {
                                hasOrderCode.set(true);
                            } else {
                                hasOrderCode.set(false);
                            }
                            if (goldGoodsBeanTimeBasicResponse.getData().getRoleId() != null) {
                                // With a role id, the text is the name followed by the id in
                                // brackets; for example, name Knight and id 1001 give
                                // Knight(1001).
                                roleInfo.set(goldGoodsBeanTimeBasicResponse.getData().getRoleName() + "(" + goldGoodsBeanTimeBasicResponse.getData().getRoleId() + ")");
                            } else {
                                roleInfo.set(goldGoodsBeanTimeBasicResponse.getData().getRoleName());
                            }
                            // The role text can be empty or null only in the branch without an id,
                            // and only when the role name is itself empty or null.
                            if (TextUtils.isEmpty(roleInfo.get())) {
                                hasRole.set(false);
                            } else {
                                hasRole.set(true);
                            }
                            hasDescription.set(goldGoodsBeanTimeBasicResponse.getData().isHasOrderDescription());
                            // Builds the notice from the product name and a fixed sentence saying
                            // that the item will be issued by in-game mail within 24 hours.
                            notice.set(goldGoodsBeanTimeBasicResponse.getData().getCommodityName() + " 24小时内将以游戏邮件方式进行发放，请注意查收");
                            // Appends a fixed count suffix, so a quantity of 2 shows as 2件.
                            commodityCount.set(goldGoodsBeanTimeBasicResponse.getData().getCommodityNum() + "件");
                            createTime.set(getDateToString(goldGoodsBeanTimeBasicResponse.getData().getCreateTime()));

                            // Without a delivery record, the status comes from the order status
                            // and the delivery section is hidden.
                            if (goldGoodsBeanTimeBasicResponse.getData().getUserDelivery() == null) {
                                hasDelivery.set(false);
                                // Codes 0 (ordered) and 1 (awaiting shipment) allow cancelling and
                                // use grey; 2 (shipped) uses green; 3 (refunded) and 4 (cancelled)
                                // use grey and block cancelling; any other code leaves the text,
                                // colour and cancel flag from before.
                                switch (goldGoodsBeanTimeBasicResponse.getData().getOrderStatus()) {
                                    case 0:
                                        statusText.set("已下单");
                                        cancellable.set(true);
                                        statusColor.set(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_commmon_text_8C95A3));
                                        break;
                                    case 2:
                                        statusText.set("已发货");
                                        cancellable.set(false);
                                        statusColor.set(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_commmon_text_10C286));
                                        break;
                                    case 1:
                                        statusText.set("待发货");
                                        cancellable.set(true);
                                        statusColor.set(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_commmon_text_8C95A3));
                                        break;
                                    case 3:
                                        statusText.set("已退款");
                                        cancellable.set(false);
                                        statusColor.set(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_commmon_text_8C95A3));
                                        break;
                                    case 4:
                                        statusText.set("已取消");
                                        cancellable.set(false);
                                        statusColor.set(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_commmon_text_8C95A3));
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // A delivery record always gets this one colour, whatever its
                                // status, and this branch leaves the cancel flag untouched.
                                statusColor.set(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_586370));
                                hasDelivery.set(true);
                                GoldGoodsBean.UserDelivery userDelivery = goldGoodsBeanTimeBasicResponse.getData().getUserDelivery();
                                address.set(userDelivery.getFullAdd());
                                // Delivery codes are 0 awaiting shipment, 1 shipped and 2
                                // cancelled; any other code keeps the previous status text.
                                switch (userDelivery.getDeliveryStatus()) {
                                    case 0:
                                        statusText.set("待发货");
                                        break;
                                    case 1:
                                        statusText.set("已发货");
                                        // Logistics details are written only in the shipped case.
                                        logisticsCompany.set(userDelivery.getLogisticsCompany());
                                        logisticsCode.set(userDelivery.getLogisticsCode());
                                        break;
                                    case 2:
                                        statusText.set("已取消");
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Any commodity type other than 1 ends up not cancellable, overriding
                            // whatever either switch set.
                            if (goldGoodsBeanTimeBasicResponse.getData().getCommodityType() != 1) {
                                cancellable.set(false);
                            }
                            // Reads the field rather than the response, so it reflects a code
                            // written in the shipped case or kept from an earlier load.
                            if (!TextUtils.isEmpty(logisticsCode.get())) {
                                hasLogistics.set(true);
                            } else {
                                hasLogistics.set(false);
                            }
                        } catch (Exception e) {
                            // Any exception thrown while reading the response stops the remaining
                            // updates; fields already set keep their new values, and the error is
                            // sent to Bugly.
                            CrashReport.postCatchedException(e);
                        }
                    }
                }, throwable -> {
                    dismissDialog();
                    // Only ResponseThrowable errors produce a toast with their message; any other
                    // error just closes the dialog.
                    if (throwable instanceof ResponseThrowable) {
                        ToastUtils.showText(((ResponseThrowable) throwable).message);
                    }
                }));
    }

}
