/*
 * Bridges a web page's image request to a native picker and upload, replying through
 * BridgeWebView.sendResponse with JSON whose code is 0 for success, -1 for failure, -2 for cancel
 * or denied permission and -3 for a missing login token. start saves the callback, reads
 * activityId and maxFileSize, asks for storage permission and opens a one-image Matisse picker
 * with request code 33. The host activity must forward onActivityResult here; that method wraps
 * the pick in UploadImageBean objects for uploadPicture. Uploads are registered in mLifeRegister,
 * which is destroyed on each start and on activity DESTROY.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.eltetix.basiclib.jsbridge.BridgeWebView;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.utils.UploadUtil;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class ActivityImagePickerBridge {
    private final RxLifeRegister mLifeRegister = new RxLifeRegister();

    public final BridgeWebView webView;
    private final WebViewShareActivity activity;
    /**
     * Set by start and read again when the picker or upload answers, so each reply goes to the
     * callback of the latest start call.
     */
    private String callBackUrl;
    private String activityId;
    /**
     * At least 1024 once start has run; it is passed as both size arguments of
     * UploadUtil.uploadActivityPicture.
     */
    private int maxFileSize;

    /**
     * Failure, cancel and no-login replies carry only code; a success reply adds id, url, imgWidth
     * and imgHeight.
     */
    private final String KEY_CODE = "code";
    private final String KEY_URL = "url";
    private final String KEY_IMG_WIDTH = "imgWidth";
    private final String KEY_IMG_HEIGHT = "imgHeight";
    private final String KEY_ID = "id";

    public ActivityImagePickerBridge(WebViewShareActivity activity, BridgeWebView webView) {
        this.webView = webView;
        this.activity = activity;
        // Destroys the register when the host's DESTROY event arrives, matching by enum name;
        // errors on the lifecycle stream are only logged.
        activity.addSubscribe(activity.lifecycle().subscribe(it -> {
            if (ActivityEvent.DESTROY.name().equals(it.name())) {
                mLifeRegister.destroy();
            }
        }, CrashUtil::logError));
    }

    /**
     * Serialises a flat map through org.json: {code=-2} becomes {"code":-2}, and an empty map
     * gives {}.
     */
    public static String mapToJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    private void uploadPicture(List<UploadImageBean> mSelected) {
        mLifeRegister.register(UploadUtil.uploadActivityPicture(mSelected, maxFileSize, maxFileSize, activityId)
                .doOnSubscribe(it -> {
                    activity.showDialog("");
                })
                .subscribe(it -> {
                    activity.dismissDialog();
                    // The picker allows only one image, so only the first uploaded bean is
                    // reported.
                    UploadImageBean uploadImageBean = it.get(0);
                    HashMap<String, Object> result = new HashMap<>();
                    result.put(KEY_CODE, 0);
                    result.put(KEY_ID, uploadImageBean.getPicId());
                    result.put(KEY_URL, uploadImageBean.getUrl());
                    result.put(KEY_IMG_WIDTH, uploadImageBean.getWidth());
                    result.put(KEY_IMG_HEIGHT, uploadImageBean.getHeight());
                    webView.sendResponse(mapToJson(result), callBackUrl);
                }, it -> {
                    CrashUtil.logError(it);
                    activity.dismissDialog();
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                    // An error whose message is exactly 220 gets -3; any other error, including a
                    // null message, gets -1, after the failure toast in both cases.
                    if (Objects.equals(it.getMessage(), "220")) {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put(KEY_CODE, -3); // not login
                        webView.sendResponse(mapToJson(result), callBackUrl);
                    } else {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put(KEY_CODE, -1);
                        webView.sendResponse(mapToJson(result), callBackUrl);
                    }
                }));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 33) {
            try {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Paths and Uris are paired by index, so both lists must be the same length; a
                    // shorter path list throws inside the try and the page gets -1.
                    List<String> mImagePath = Matisse.obtainPathResult(data);
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    // An empty selection returns without sending any reply to the page.
                    if (NullChecker.isEmpty(mSelected)) {
                        return;
                    }
                    List<UploadImageBean> list = new ArrayList<>();
                    for (int i = 0; i < mSelected.size(); i++) {
                        Uri uri = mSelected.get(i);
                        UploadImageBean uploadImageBean = new UploadImageBean(mImagePath.get(i), AppUtils.getPath(activity, uri), uri);
                        list.add(uploadImageBean);
                    }
                    if (list.size() > 0) {
                        uploadPicture(list);
                    }
                } else {
                    // cancel
                    HashMap<String, Object> result = new HashMap<>();
                    // Reached for RESULT_CANCELED and also for RESULT_OK with null data.
                    result.put(KEY_CODE, -2);
                    webView.sendResponse(mapToJson(result), callBackUrl);
                }
            } catch (Exception e) {
                CrashUtil.logError(e);
                HashMap<String, Object> result = new HashMap<>();
                result.put(KEY_CODE, -1);
                webView.sendResponse(mapToJson(result), callBackUrl);
            }
        }
    }

    public void start(String callbackUrl, String data, boolean isLand) {
        // Runs before callBackUrl is replaced because the upload callbacks read that field when
        // they fire, so an earlier upload still registered would otherwise answer the new
        // callback.
        mLifeRegister.destroy();
        this.callBackUrl = callbackUrl;
        try {
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                HashMap<String, Object> result = new HashMap<>();
                result.put(KEY_CODE, -3); // not login
                webView.sendResponse(mapToJson(result), callbackUrl);
                return;
            }
            this.activityId = new JSONObject(data).optString("activityId");
            // A missing or smaller value is raised to 1024: absent gives optInt 0, which becomes
            // 1024; 500 becomes 1024; 4096 stays 4096. Invalid JSON throws and the catch below
            // replies -1.
            this.maxFileSize = Math.max(new JSONObject(data).optInt("maxFileSize"), 1024);
            EasyPermissionUtils.OnPermissionListener permissionListener = new EasyPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    HashMap<String, Object> result = new HashMap<>();
                    result.put(KEY_CODE, -2); // cancel
                    webView.sendResponse(mapToJson(result), callbackUrl);
                }

                @Override
                public void onPermissionGranted() {
                    // Opens a single-selection, non-GIF image picker with camera capture through
                    // the file provider authority, locked to portrait, with results sent to
                    // onActivityResult under code 33. The MaxSizeFilter's third argument is
                    // 2*1024*1024*10 = 20,971,520, which is 20 × 1024 × 1024, in step with
                    // maxOriginalSize(20).
                    Matisse.from(activity)
                            .choose(MimeType.ofImageNoGif(), false)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                            .maxSelectable(1)
                            .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .theme(com.eltetix.qr.R.style.Matisse_Dracula)
                            .imageEngine(new GlideEngine())
                            .showSingleMediaType(true)
                            .maxOriginalSize(20)
                            .addFilter(new MaxSizeFilter(0, 0, 2 * 1024 * 1024 * 10))
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(33);
                }

                @Override
                public void onPermissionDialogShow() {
                    EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
                }
            };
            // isLand chooses showHorPermissionRequestTips over showPermissionRequestTips; both
            // request WRITE_EXTERNAL_STORAGE with the same listener.
            if (isLand) {
                EasyPermissionUtils.showHorPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionListener);
            } else {
                EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionListener);
            }
        } catch (Exception e) {
            // Any exception in the setup above, including JSON parsing, is answered with -1 and,
            // unlike the upload path, is not logged.
            HashMap<String, Object> result = new HashMap<>();
            result.put(KEY_CODE, -1);
            webView.sendResponse(mapToJson(result), callbackUrl);
        }
    }
}
