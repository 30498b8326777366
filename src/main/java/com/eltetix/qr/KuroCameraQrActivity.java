/*
 * Runs a camera scan screen for QR and other barcodes, plus a typed order-code entry, for checking
 * booking orders. A decoded code is looked up online. Booking orders become a confirm dialog. Role
 * lists and some error codes are returned to the caller through setResult. With no network or a
 * failed request, the code goes to offline verification. QrBookVerifyManager streams drive the
 * dialogs, sync-time banner, verifier layout and pending-record counter. The shared isShowLoading
 * flag blocks new scans until resetScan clears it and re-arms the camera after a delay.
 */
package com.eltetix.qr;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NetUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SoftKeyBoardListener;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.qr.view.QrConfirmEntryView;
import com.eltetix.qr.view.QrVerifySuccessView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ActivityQrCameraBinding;
import com.eltetix.kjq.BR;
import unnamed.CommunityRepository;
import unnamed.DialogBuilder;
import unnamed.WidgetTracker;
import androidx.lifecycle.Observer;
import unnamed.OfflineConfirmEvent;
import unnamed.QrBookVerifyManager;
import unnamed.QrCaptureHelper;
import unnamed.QrDecodeFormats;
import unnamed.ResultCallback;
import unnamed.ViewUtils2;

/**
 * Implements ResultCallback, so the capture helper calls onResultCallback with each decoded text.
 */
public class KuroCameraQrActivity extends BaseActivity<ActivityQrCameraBinding, KuroCameraQrModel>
    implements ResultCallback {

    /**
     * Used as the result code, not a request code, in each setResult call below. It goes with
     * extras such as QR_NET_CODE_TAG.
     */
    public static final int QR_REQUEST_CODE = 0x22;
    private static final String TAG = KuroCameraQrActivity.class.getSimpleName();
    private QrCaptureHelper mCaptureHelper;
    /**
     * Runs the delayed camera restart from resetScan. onDestroy clears its pending posts.
     */
    private final Handler handler = new Handler();
    /**
     * True while a scanned or typed code is being handled. It makes onResultCallback drop new
     * results and keeps keyBoardHide from resuming decoding. Only resetScan sets it back to false.
     */
    private boolean isShowLoading = false;
    /**
     * Delay in milliseconds that resetScan waits before restarting preview and decoding.
     */
    private int limitTime = 800;
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener orderBarKeyBoardListener;
    /**
     * Holds the open order-confirm dialog so the accept-success stream, the reset stream and
     * onDestroy can close it.
     */
    private ViewDialog confimDialog = null;

    @Override
    public boolean needNoNetCheck() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.acitivty_qr_camera;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public KuroCameraQrModel initViewModel() {
        return new KuroCameraQrModel(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        // Every stream subscription is made before the manager is asked to load or notify at the
        // end of this method. Each subscriber observes on the main thread because it touches
        // views.
        WidgetTracker.scan_show();
        initOrderInputBar();
        addSubscribe(QrBookVerifyManager.getInstance().getIsVerifierLiveData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(b -> {
                // A null value is ignored. Showing the verifier layout changes what sits above the
                // scan area, so the spacer height is recomputed.
                if (b == null) return;
                binding.verifierLayout.setVisibility(b ? View.VISIBLE : View.GONE);
                if (b){
                    adjustEmptyHeightIfNeeded();
                }
            }, CrashUtil::logError));
        //同步时间
        addSubscribe(QrBookVerifyManager.getInstance().getSyncTimeLiveData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(time -> {
                if (time == null) return;
                // The value -5 hides the banner. Any other negative value shows the
                // download-failed text, and 0 shows the "updating" text. A positive value is read
                // as epoch milliseconds and shown as yyyy.MM.dd HH:mm:ss in the default locale.
                if (time == -5) {
                    binding.syncTimeLayout.setVisibility(View.GONE);
                } else {
                    binding.syncTimeLayout.setVisibility(View.VISIBLE);
                    binding.syncTimeText.setText(time <0? BaseApplication.getInstance().getString(R.string.qr_offline_download_failed):
                        (time == 0 ? "数据更新中，请稍候...":new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(time))));
                    adjustEmptyHeightIfNeeded();
                }
            }, CrashUtil::logError));
        addSubscribe(QrBookVerifyManager.getInstance().getShowConfirmLiveData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(jo -> {
                // Skips the event if the activity is no longer usable, since a dialog would be
                // built on it.
                if(NullChecker.isIllegalContext(this)) return;
                dismissDialog();
                // A null event, or one without a booking order, re-arms scanning instead of
                // showing the dialog.
                if(jo == null || jo.bookOrder == null){
                    resetScan();
                    return;
                }
                QrConfirmEntryView qrConfirmEntryView = new QrConfirmEntryView(this);
                qrConfirmEntryView.setInfo(jo.bookOrder.getActivityName(), jo.bookOrder.getCityName(),
                    formatBookTime(jo.bookOrder.getStartTime(), jo.bookOrder.getEndTime()),
                    jo.bookOrder.getUserName() + " " + jo.bookOrder.getUserPhone());
                // Outside taps and the back key cannot close this dialog, so it ends only through
                // confirm, cancel or the success and reset streams.
                ViewDialog dialog = new ViewDialog(this, new DialogBuilder()
                    .setClickOutSideDismiss(Boolean.FALSE)
                    .setInterruptBackKey(Boolean.TRUE)
                    .setCustomView(ViewDialog.Companion.wrapStyle(qrConfirmEntryView))
                    .setBackgroundColor(Integer.MIN_VALUE)
                    .build()).showWithAnim();
                qrConfirmEntryView.confirmListener = () -> {
                    if(NullChecker.isIllegalContext(this)) return;
                    // The dialog is handed to the view model together with the order, extra data
                    // and raw scan text.
                    viewModel.requestAccept(jo.bookOrder, jo.extraData, jo.scanResult, dialog);
                };
                // Cancel closes the dialog and re-arms scanning, which also clears isShowLoading.
                qrConfirmEntryView.clickAction = () ->{
                    if(NullChecker.isIllegalContext(this)) return;
                    dialog.dismissWithAnim();
                    resetScan();
                };
                confimDialog = dialog;
            }, CrashUtil::logError));

        // After a successful accept, the confirm dialog is closed and cleared, a success view is
        // shown, and the typed order code is emptied before scanning resumes.
        addSubscribe(QrBookVerifyManager.getInstance().getShowAcceptSuccess()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(quit -> {
                if(NullChecker.isIllegalContext(this)) return;
                dismissDialog();
                if(confimDialog != null) {
                    confimDialog.dismissWithAnim();
                    confimDialog = null;
                }
                QrVerifySuccessView.showDialog(this, ()->{});
                binding.orderInputEdit.setText("");
                resetScan();
            }, CrashUtil::logError));

        addSubscribe(QrBookVerifyManager.getInstance().getResetScan()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(quit -> {
                if(confimDialog != null) {
                    confimDialog.dismissWithAnim();
                    confimDialog = null;
                }
                resetScan();
            }, CrashUtil::logError));

        addSubscribe(QrBookVerifyManager.getInstance().getRecordCount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(second -> {
                // Only the second value of the pair is used, as the pending record count. A count
                // of 0 or less hides the record row. The upload button label follows the manager's
                // current upload state.
                if (second == null || second.getFirst() == null || second.getSecond() == null) return;
                if (second.getSecond() <= 0) {
                    binding.recordLayout.setVisibility(View.GONE);
                } else {
                    binding.recordLayout.setVisibility(View.VISIBLE);
                    binding.recordCountText.setText(String.valueOf(second.getSecond()));
                    binding.uploadButton.setText(QrBookVerifyManager.getInstance().isUploadingRecord()? "上传中...":"立即上传");
                    adjustEmptyHeightIfNeeded();
                }
            }, CrashUtil::logError));
        // The capture helper is created only once camera permission is granted. Until then, or if
        // permission is denied, mCaptureHelper stays null, which is why each use checks for null.
        EasyPermissionUtils.showPermissionRequestTips(this, new String[]{Manifest.permission.CAMERA}, new EasyPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // All four format groups are merged into one list passed to decodeFormats.
                List<BarcodeFormat> barcodeFormats = new ArrayList<>();
                barcodeFormats.addAll(QrDecodeFormats.MAIN_FORMATS);
                barcodeFormats.addAll(QrDecodeFormats.SECONDARY_FORMATS);
                barcodeFormats.addAll(QrDecodeFormats.EXTENDED_FORMATS);
                barcodeFormats.addAll(QrDecodeFormats.OTHER_FORMATS);
                mCaptureHelper = new QrCaptureHelper(KuroCameraQrActivity.this, binding.previewView, viewModel.getLifecycleProvider());
                mCaptureHelper.setOnCaptureCallback(KuroCameraQrActivity.this)
                    .vibrate(true)
                    .fullScreenScan(true)
                    .framingRectRatio(1.0f)
                    .continuousScan(true)
                    .autoRestartPreviewAndDecode(false)
                    .supportVerticalCode(false)
                    .supportLuminanceInvert(true)
                    .supportAutoZoom(true)
                    .decodeFormats(barcodeFormats)
                    .continuousScan(false)
                    .onCreate();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.no_premission));
            }

            @Override
            public void onPermissionDialogShow() {
                EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
            }
        });
        //请求预加载
        QrBookVerifyManager.getInstance().notifyLocalVerifierState();
        QrBookVerifyManager.getInstance().notifyPreLoading();
        QrBookVerifyManager.getInstance().requestPreVerify();
        QrBookVerifyManager.getInstance().queryRecordCount();
    }

    @Override
    public void onDestroy() {
        // The confirm dialog is closed inside safeInvoke before super.onDestroy, so an error while
        // dismissing is handed to CrashUtil and does not escape onDestroy.
        if(confimDialog != null){
            CrashUtil.safeInvoke(()->confimDialog.dismiss());
            confimDialog = null;
        }
        super.onDestroy();
        if (orderBarKeyBoardListener != null) {
            removeKeyListener(orderBarKeyBoardListener);
        }

        // Dropping the queued restart stops the camera from being resumed after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onResultCallback(String result) {
        KLog.e("qrlog", "qr result:" + result);
        // Returns true on every path. While a result is being handled, later results are ignored.
        if (isShowLoading) {
            return true;
        }
        isShowLoading = true;
        needShowLoading();
        WidgetTracker.scan_succ(result);
        KLog.cacheI("扫码登录" + KuroCameraQrActivity.class.getName(), "扫码结果   result:" + result);

        // With no network, the code skips the request and goes straight to offline verification.
        // isShowLoading stays true until that flow resets the scan.
        if (!NetUtils.isNetworkConnected()) {
             // 断网情况离线核销
            tryOfflineVerify(result);
            KLog.cacheI("扫码登录" + KuroCameraQrActivity.class.getName(), "无网络离线核销   result:" + result);
            return true;
        }

        // A response counts as usable only if it is successful and has data that is either type
        // BOOK with a booking order or type ROLE with a role list. Anything else goes to the error
        // branch.
        addSubscribe(CommunityRepository.getInstance().roleInfos(result)
            .subscribe(r -> {
            if (!r.isSuccess() || r.getData() == null ||
                !((Objects.equals("BOOK", r.getData().getType()) && r.getData().getBookOrder() != null)
                    || (Objects.equals("ROLE", r.getData().getType()) && r.getData().getRoleList() != null))) {
                // These three codes all return the code to the caller under
                // QR_REQUEST_CODE and close the screen.
                if (r.getCode() == Constants.SCAN_NOT_SUPPORT_GAME) {
                    Intent intent = new Intent();
                    intent.putExtra("QR_NET_CODE_TAG", r.getCode());
                    setResult(QR_REQUEST_CODE, intent);
                    KuroCameraQrActivity.this.finish();
                }else if (r.getCode() == Constants.SCAN_NOT_BIND_ROLE) {
                    Intent intent = new Intent();
                    intent.putExtra("QR_NET_CODE_TAG", r.getCode());
                    setResult(QR_REQUEST_CODE, intent);
                    KuroCameraQrActivity.this.finish();
                }else if (r.getCode() == Constants.SCAN_UPDATE_KJQ) {
                    Intent intent = new Intent();
                    intent.putExtra("QR_NET_CODE_TAG", r.getCode());
                    setResult(QR_REQUEST_CODE, intent);
                    KuroCameraQrActivity.this.finish();
                }else {
                    // For code 2564, the order code taken from the scan text is set to local state
                    // 3 in the manager. Every other code only resets the scan.
                    if(r.getCode() == 2564){
                        //更新本地订单状态
                        String qrCode = viewModel.getQrOrderCode(result);
                        if(!TextUtils.isEmpty(qrCode)){
                            QrBookVerifyManager.getInstance().updateLocalOrderState(qrCode, 3);
                        }
                    }
                    resetScan();
                }
                KLog.cacheI("扫码登录" + KuroCameraQrActivity.class.getName(), "扫码请求结果   response:" + GsonUtils.toJson(r));
            } else {
                // A BOOK result is not shown here directly. It is sent through notifyShowConfirm,
                // and the confirm-stream subscriber above builds the dialog. A null extraData is
                // passed for it.
                if (Objects.equals("BOOK", r.getData().getType())) {
                    QrBookVerifyManager.getInstance().notifyShowConfirm(new OfflineConfirmEvent(r.getData().getBookOrder(), null, result));
                } else {
                    // A ROLE result returns the raw scan text, the response code and a copy of the
                    // role list, then closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("QR_SCAN_TAG", result);
                    intent.putExtra("QR_NET_CODE_TAG", r.getCode());
                    intent.putParcelableArrayListExtra("QR_TAG", new ArrayList<>(r.getData().getRoleList()));
                    setResult(QR_REQUEST_CODE, intent);
                    KuroCameraQrActivity.this.finish();
                    KLog.cacheI("扫码登录" + KuroCameraQrActivity.class.getName(), "扫码请求结果   response:" + GsonUtils.toJson(r));
                }
            }
        }, e -> {
            // 网络异常尝试离线核销
            tryOfflineVerify(result);
            // The error handler has already handed the scan to offline verification before this
            // log line.
            KLog.cacheI("扫码登录" + KuroCameraQrActivity.class.getName(), "扫码请求结果失败   response:"+e+ "扫码结果   result:" + result);
        }));
        return true;
    }
    //重置扫码状态
    public void resetScan() {
        // Clears the busy flag and restores the scan overlay at once. After limitTime (800 ms), it
        // restarts preview and decoding if the camera is open, or resumes the helper otherwise,
        // for example after the manual submit paused it.
        dismissDialog();
        isShowLoading = false;
        needShowLoading();
        handler.postDelayed(() -> CrashUtil.safeInvoke(()->{
            if (mCaptureHelper == null) return;
            if (mCaptureHelper.getCameraManager() != null && mCaptureHelper.getCameraManager().isOpen()) {
                mCaptureHelper.restartPreviewAndDecode();
            } else {
                mCaptureHelper.onResume();
            }
        }),limitTime);
    }
    /**
     * 初始化订单输入
     */
    private void initOrderInputBar() {
        // The cursor is shown only while the soft keyboard is up.
        binding.orderInputEdit.setCursorVisible(false);
        orderBarKeyBoardListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The spacer grows so the input stays above the keyboard: getDimenValue(16) plus
                // the keyboard height, minus the title, sync and record heights, but never below
                // baseHeight. For example, if getDimenValue(16) returns 48, the keyboard is 800
                // and those heights total 300, the spacer becomes 548.
                int contentHeight = Math.max(baseHeight, DimenUtil.getDimenValue(16) + height - (binding.titleBar
                    .getHeight() + binding.syncTimeLayout.getHeight() +
                    binding.recordLayout.getHeight()));
                ViewUtils2.setViewWidthAndHeight(binding.emptySpaceView, ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
                binding.orderInputEdit.setCursorVisible(true);
                // Decoding is paused while the user types so a frame cannot start a scan lookup at
                // the same time.
                if (mCaptureHelper != null)
                    CrashUtil.safeInvoke(()->mCaptureHelper.setPauseDecode(true));
                binding.scanLineView.stop();
            }

            @Override
            public void keyBoardHide(int height) {
                ViewUtils2.setViewWidthAndHeight(binding.emptySpaceView, ViewGroup.LayoutParams.MATCH_PARENT, baseHeight);
                binding.orderInputEdit.setCursorVisible(false);
                // If a lookup is running, decoding stays paused here, and resetScan resumes it
                // later.
                if (isShowLoading) return;
                if (mCaptureHelper != null)
                    CrashUtil.safeInvoke(()->mCaptureHelper.setPauseDecode(false));
                binding.scanLineView.start();
            }
        };
        addKeyListener(orderBarKeyBoardListener);
        fastClick(binding.orderSubmitButton, v -> {
            // All whitespace is removed, so "12 34\n5" becomes "12345". An empty result only shows
            // a toast.
            String orderCode = binding.orderInputEdit.getText() == null ? "" : binding.orderInputEdit.getText().toString().replaceAll("\\s", "");
            if (TextUtils.isEmpty(orderCode)) {
                ToastUtils.showText("请输入订单号");
                return;
            }
            // Sets the busy flag and pauses the camera before the view model looks up the typed
            // order.
            isShowLoading = true;
            needShowLoading();
            if (mCaptureHelper != null)
                CrashUtil.safeInvoke(()->mCaptureHelper.onPause());
            viewModel.bookOrderDetail(orderCode);
        });
        fastClick(binding.uploadButton, v->{
            // Taps are ignored while an upload is already running.
            if(QrBookVerifyManager.getInstance().isUploadingRecord()) return;
            QrBookVerifyManager.getInstance().uploadRecord(2);
        });
        // When the view model reports an invalid order, the typed code is cleared.
        viewModel.invalidOrderEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.orderInputEdit.setText("");
            }
        });
    }

    private void needShowLoading() {
        // Switches between the live scan overlay and the loading animation according to
        // isShowLoading, so it must be called after each change of that flag.
        if (isShowLoading) {
            binding.scanLineView.setVisibility(View.GONE);
            binding.scanLineView.stop();
            binding.scanTipView.setVisibility(View.GONE);
            binding.scanAreaView.setVisibility(View.GONE);
            binding.scanFrameView.setVisibility(View.GONE);
            binding.scanMaskView.setBackgroundColor(0x7a000000);
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingAnimView.playAnimation();
        } else {
            binding.scanLineView.setVisibility(View.VISIBLE);
            binding.scanLineView.start();
            binding.scanTipView.setVisibility(View.VISIBLE);
            binding.scanAreaView.setVisibility(View.VISIBLE);
            binding.scanFrameView.setVisibility(View.VISIBLE);
            binding.scanMaskView.setBackgroundColor(Color.TRANSPARENT);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.loadingAnimView.cancelAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Touches are passed to the capture helper when it exists. Any exception it throws is
            // dropped so normal touch handling still runs.
            if (mCaptureHelper != null)
                mCaptureHelper.onTouchEvent(event);
        } catch (Exception e) {
        }
        return super.onTouchEvent(event);
    }
    //离线尝试核销
    private void tryOfflineVerify(String result){
        // If an order code can be taken from the scan text, it goes to the manager's offline
        // verification with null extra data. Otherwise a toast is shown and scanning is re-armed.
        String qrCode = viewModel.getQrOrderCode(result);
        KLog.e("qrlog", "qrOrderCode   "+qrCode);
        if(!TextUtils.isEmpty(qrCode)){
            QrBookVerifyManager.getInstance().offlineOrderCode(qrCode, null, result);
        }else {
            ToastUtils.showText("服务异常，请稍后重试");
            resetScan();
        }
    }
    //根据可放进去的最大高度 算出补位高度
 public int baseHeight = DimenUtil.getDimenValue(90);
    /**
     * baseHeight starts at getDimenValue(90) and only ever shrinks. This method lowers it, and
     * keyBoardShow uses it as the minimum spacer height.
     */
    private void adjustEmptyHeightIfNeeded(){
        // Posted to the view so the read tops and bottoms are taken after layout.
        binding.verifierLayout.post(() -> CrashUtil.safeInvoke(()->{
            //内容占用的高度越大，补位高度越小，且只缩小不增大
            int contentHeight = binding.scanAreaView.getBottom()
                -  binding.verifierLayout.getTop();
            // A non-positive distance is skipped. The spacer is getDimenValue(90) minus the
            // content height, clamped at 0. For example, with 270 and 200 it is 70, and it is
            // applied only if smaller than the current baseHeight.
            if(contentHeight <= 0) return;
            int emptyHeight = Math.max(0,DimenUtil.getDimenValue(90) - contentHeight);
            if(emptyHeight >= baseHeight) return;
            baseHeight = emptyHeight;
            ViewUtils2.setViewWidthAndHeight(binding.emptySpaceView, ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
        }));
    }

    // 格式化时间显示
    private String formatBookTime(String startTime, String endTime) {
        try {
            // Parses both times as yyyy-MM-dd HH:mm:ss and returns the start date as yyyy.MM.dd,
            // followed by the start and end clock times as HH:mm-HH:mm. The end date is not shown.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startDate = inputFormat.parse(startTime);
            Date endDate = inputFormat.parse(endTime);
            if (startDate != null && endDate != null) {
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                SimpleDateFormat outputTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return outputDateFormat.format(startDate) + " " + outputTimeFormat.format(startDate) + "-" + outputTimeFormat.format(endDate);
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        // If parsing throws or returns null, the raw strings are joined with "-".
        return startTime + "-" + endTime;
    }
}
