/*
 * Handles scanned booking-order codes. getQrOrderCode extracts the order code from the raw scan
 * text, and bookOrderDetail looks that code up and passes the order to
 * QrBookVerifyManager.notifyShowConfirm. requestAccept then sends bookOrderAccept for the chosen
 * order. With no network, or when a request errors, both methods call QrBookVerifyManager's
 * offline methods instead. Every subscription is handed to addSubscribe from BaseViewModel.
 */
package com.eltetix.qr;

import android.app.Application;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NetUtils;
import com.eltetix.librarycommon.entity.BookOrderDetail;
import com.eltetix.librarycommon.popview.ViewDialog;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import unnamed.BindingCommand;
import unnamed.CommunityRepository;
import unnamed.WidgetTracker;
import androidx.annotation.NonNull;
import unnamed.OfflineConfirmEvent;
import unnamed.QrBookVerifyManager;
import unnamed.SingleLiveEvent;

public class KuroCameraQrModel extends BaseViewModel {

    public BindingCommand finishAction = new BindingCommand<>(this::finish);

    /**
     * Set to true only when the order lookup fails with code 2563 or 2564, for the view to
     * observe.
     */
    public SingleLiveEvent<Boolean> invalidOrderEvent = new SingleLiveEvent<>();

    public KuroCameraQrModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The same code is passed twice to offlineOrderCode, both when offline and when the request
     * errors, so the two fallbacks make the same call.
     */
    public void bookOrderDetail(String code) {
        if (!NetUtils.isNetworkConnected()) {
            QrBookVerifyManager.getInstance().offlineOrderCode(code, code, null);
            return;
        }

        Disposable disposable = CommunityRepository.getInstance().bookOrderDetail(null, code)
                .subscribe(response -> {
                    // A success flag with null data counts as failure and goes to the else branch.
                    if (response.isSuccess() && response.getData() != null) {
                        QrBookVerifyManager.getInstance().notifyShowConfirm(new OfflineConfirmEvent(response.getData(), code, null));
                    } else {
                        // 2563、2564 时通知界面，2564 时同时更新本地订单状态
                        if (response.getCode() == 2563 ||
                                response.getCode() == 2564) {
                            invalidOrderEvent.setValue(true);

                            if (response.getCode() == 2564) {
                                QrBookVerifyManager.getInstance().updateLocalOrderState(code, 3);
                            }
                        }

                        // Runs for every failed response, not only for codes 2563 and 2564.
                        QrBookVerifyManager.getInstance().resetScan();
                    }
                }, throwable -> QrBookVerifyManager.getInstance().offlineOrderCode(code, code, null));
        addSubscribe(disposable);
    }

    /**
     * Expects '#'-separated text with 'Book' first and at least three parts, and returns the
     * second part. 'Book#A12#x' gives 'A12'; 'Book#A12', 'Ticket#A12#x', null and empty input all
     * give an empty string.
     */
    public String getQrOrderCode(String qrCode) {
        try {
            if (!TextUtils.isEmpty(qrCode)) {
                String[] splite = qrCode.split("#");
                if (splite.length >= 3 && "Book".equals(splite[0])) {
                    return splite[1];
                }
            }
        } catch (Exception exception) {
            CrashUtil.logError(exception);
        }
        return "";
    }

    /**
     * Verify type is 1 for a non-empty qrCode and 2 for an empty or null one, on the offline,
     * online and error paths alike. bookOrderDetail must be non-null: its order code is read on
     * the offline and error paths, while the online request uses the orderCode argument.
     */
    public void requestAccept(BookOrderDetail bookOrderDetail, String orderCode, String qrCode, ViewDialog dialog) {
        showDialogCanDismiss();

        if (!NetUtils.isNetworkConnected()) {
            QrBookVerifyManager.getInstance().offlineAccept(bookOrderDetail.getOrderCode(), TextUtils.isEmpty(qrCode) ? 2 : 1);
            dismissDialog();
            return;
        }

        Disposable disposable = CommunityRepository.getInstance().bookOrderAccept(orderCode, qrCode)
                .subscribe(response -> {
                    dismissDialog();

                    int verify_type = !TextUtils.isEmpty(qrCode) ? 1 : 2;
                    // Objects.equals treats null data as failure instead of throwing.
                    if (response.isSuccess() && Objects.equals(response.getData(), true)) {
                        // success
                        WidgetTracker.bookingOrderVerify(bookOrderDetail, "在线核销", verify_type, true, null, null);

                        dialog.dismissWithAnim();
                        QrBookVerifyManager.getInstance().notifyAcceptSuccess();

                        QrBookVerifyManager.getInstance().updateLocalOrderState(bookOrderDetail, 3);
                    } else {
                        // fail
                        WidgetTracker.bookingOrderVerify(bookOrderDetail, "在线核销", verify_type, false, String.valueOf(response.getCode()), response.getMsg());

                        // Only these two codes close the confirm dialog and reset the scan; any
                        // other failure code is tracked and leaves the dialog open.
                        if (response.getCode() == 2563 ||
                                response.getCode() == 2564) {

                            dialog.dismissWithAnim();
                            QrBookVerifyManager.getInstance().resetScan();

                            if (response.getCode() == 2564) {
                                QrBookVerifyManager.getInstance().updateLocalOrderState(bookOrderDetail.getOrderCode(), 3);
                            }
                        }
                    }

                }, throwable -> {
                    // error handler
                    dismissDialog();
                    QrBookVerifyManager.getInstance().offlineAccept(bookOrderDetail.getOrderCode(), !TextUtils.isEmpty(qrCode) ? 1 : 2);
                });

        addSubscribe(disposable);
    }
}
