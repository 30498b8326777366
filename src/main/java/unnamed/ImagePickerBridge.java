/*
 * Handles a web page's photo request. choosePhoto records the callback, checks the login token,
 * reads maxFileSize from the request JSON and asks for storage permission before opening a
 * single-image picker. The host must forward its activity results to onActivityResult, which turns
 * the pick into UploadImageBean values for uploadPicture. Every outcome reaches the page via
 * sendResponse under callBackUrl. The upload subscription lives in mLifeRegister, which is cleared
 * on a new request and on activity destroy.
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

import org.json.JSONObject;

/**
 * Serves the web page's choosePhoto: checks login, asks for storage permission, opens a one-image
 * picker, uploads the pick as a plain forum picture and answers callBackUrl with JSON (code, url,
 * imgWidth, imgHeight). The code is 0 on success, -1 on error, -2 on cancel or denied permission and
 * -3 when not logged in. Its request code differs from ActivityImagePickerBridge's (activity work uploads),
 * so each pick is handled by one helper only.
 */
public class ImagePickerBridge {
    /**
     * onActivityResult ignores every other request code, so the host can forward all of its
     * results here.
     */
    private static final int REQUEST_CODE = 34;

    /**
     * Holds the running upload subscription; destroy is called on a new choosePhoto and when the
     * activity is destroyed.
     */
    private final RxLifeRegister mLifeRegister = new RxLifeRegister();

    public final BridgeWebView webView;
    private final WebViewShareActivity activity;
    private String callBackUrl;
    private int maxFileSize;

    /**
     * The JSON keys the page receives; failure answers carry only code.
     */
    private final String KEY_CODE = "code";
    private final String KEY_URL = "url";
    private final String KEY_IMG_WIDTH = "imgWidth";
    private final String KEY_IMG_HEIGHT = "imgHeight";

    public ImagePickerBridge(WebViewShareActivity activity, BridgeWebView webView) {
        this.webView = webView;
        this.activity = activity;
        // Watches the activity lifecycle and releases the upload register on DESTROY, so a pending
        // upload does not call back into a destroyed screen.
        activity.addSubscribe(activity.lifecycle().subscribe(it -> {
            if (ActivityEvent.DESTROY.name().equals(it.name())) {
                mLifeRegister.destroy();
            }
        }, CrashUtil::logError));
    }

    /**
     * Failure and cancel answers carry only the code, serialized by
     * ActivityImagePickerBridge.mapToJson.
     */
    private void answer(int code) {
        HashMap<String, Object> result = new HashMap<>();
        result.put(KEY_CODE, code);
        webView.sendResponse(ActivityImagePickerBridge.mapToJson(result), callBackUrl);
    }

    private void uploadPicture(List<UploadImageBean> mSelected) {
        // maxFileSize is passed as both size arguments, and the loading dialog shows as soon as
        // the upload is subscribed.
        mLifeRegister.register(UploadUtil.uploadPicture(mSelected, maxFileSize, maxFileSize)
                .doOnSubscribe(it -> activity.showDialog(""))
                .subscribe(it -> {
                    activity.dismissDialog();
                    // The picker allows at most one image, so the first uploaded entry is the one
                    // answered.
                    UploadImageBean uploadImageBean = it.get(0);
                    HashMap<String, Object> result = new HashMap<>();
                    result.put(KEY_CODE, 0);
                    result.put(KEY_URL, uploadImageBean.getUrl());
                    result.put(KEY_IMG_WIDTH, uploadImageBean.getWidth());
                    result.put(KEY_IMG_HEIGHT, uploadImageBean.getHeight());
                    webView.sendResponse(ActivityImagePickerBridge.mapToJson(result), callBackUrl);
                }, it -> {
                    CrashUtil.logError(it);
                    activity.dismissDialog();
                    ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                    // An UploadException with code 220 is reported to the page as not logged in
                    // (-3); every other error is -1.
                    boolean notLogin = it instanceof UploadUtil.UploadException && ((UploadUtil.UploadException) it).getCode() == 220;
                    answer(notLogin ? -3 : -1);
                }));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        try {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The path list and the Uri list are read in parallel, and index i of each
                // describes the same pick.
                List<String> mImagePath = Matisse.obtainPathResult(data);
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (NullChecker.isEmpty(mSelected)) {
                    return;
                }
                List<UploadImageBean> list = new ArrayList<>();
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri uri = mSelected.get(i);
                    // Each bean gets the picker's path, the path resolved from the Uri, and the
                    // Uri itself.
                    list.add(new UploadImageBean(mImagePath.get(i), AppUtils.getPath(activity, uri), uri));
                }
                uploadPicture(list);
            } else {
                answer(-2); // cancel
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
            answer(-1);
        }
    }

    public void choosePhoto(String callbackUrl, String data, boolean isLand) {
        // a running upload would answer the new request under the overwritten callBackUrl
        mLifeRegister.destroy();
        this.callBackUrl = callbackUrl;
        try {
            if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                answer(-3); // not login
                return;
            }
            // A missing or smaller maxFileSize is raised to 1024: {"maxFileSize":500} gives 1024,
            // while 4096 stays 4096. Invalid JSON throws and is answered as -1.
            this.maxFileSize = Math.max(new JSONObject(data).optInt("maxFileSize"), 1024);
            EasyPermissionUtils.OnPermissionListener permissionListener = new EasyPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    answer(-2); // cancel
                }

                @Override
                public void onPermissionGranted() {
                    // Opens the picker for one still image without GIFs, with camera capture
                    // through the app's file provider, portrait only, and an extra filter with
                    // limit 2*1024*1024*10 = 20971520.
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
                            .forResult(REQUEST_CODE);
                }
            };
            // isLand only chooses the landscape or portrait style of the permission prompt; both
            // ask for the same storage permission.
            if (isLand) {
                EasyPermissionUtils.showHorPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionListener);
            } else {
                EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionListener);
            }
        } catch (Exception e) {
            // Any failure before the picker opens is answered as -1.
            answer(-1);
        }
    }
}
