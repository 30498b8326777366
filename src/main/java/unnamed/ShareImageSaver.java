/*
 * Saves a bitmap to the gallery once the storage permission is granted, in two variants.
 * initDownloadImg1 reports a numeric code to a callback, and initDownloadImg reports a JSON result
 * to a web page through a JavaScript interface. Both write the bitmap as a PNG into the app cache
 * directory on an io thread, pass that file to FileUtil.saveImageToGallery, and handle the outcome
 * on the main thread. The subscription is registered with lifeRegister so that its lifecycle is
 * managed there.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.jsbridge.KrJavascriptInterface;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.zhihu.matisse.R;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 把图片先写入缓存目录，再保存到相册
 */
public class   ShareImageSaver {
    /**
     * This is read once when the class loads, so BaseApplication must already have its instance
     * before this class is first touched.
     */
    private final static String CACHE_DIR = BaseApplication.getInstance().getCacheDir().getAbsolutePath();

    public static String getCacheDir2() {
        return CACHE_DIR;
    }

    /**
     * 保存图片到相册，结果通过回调返回
     *
     * @param lifeRegister 管理订阅的生命周期
     * @param isToast      操作结果是否显示toast
     * @param filterImg    要保存的图片
     * @param callBack     保存的结果：0成功，-1失败，-4未授权
     */

    public static void initDownloadImg1(Activity activity, RxLifeRegister lifeRegister, boolean isToast, Bitmap filterImg, Function1<Integer, Boolean> callBack) {

        // Nothing is written until the listener's onPermissionGranted runs; a refusal goes to
        // onPermissionDenied instead.
        EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                //申请到权限
                lifeRegister.register(Observable.<Boolean>create(observableEmitter -> {
                    //文件名
                    String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID().hashCode() + ".png";
                    // Names look like 1234_-5678.png: the millisecond clock plus a UUID hash,
                    // which may be negative. The hash lowers the chance that two saves in the same
                    // millisecond collide.
                    String fullPath = getCacheDir2() + "/" + fileName;
                    File folder = new File(getCacheDir2());
                    // The directory is recreated if missing so that the stream below can open the
                    // file.
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // 保存图片文件到沙盒中
                    try (FileOutputStream os = new FileOutputStream(fullPath)) {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        filterImg.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                    } catch (IOException exception) {
                        // A write failure goes to the error consumer, which reports -1, and return
                        // skips the gallery step.
                        observableEmitter.onError(exception);
                        return;
                    }
                    File imageFile = new File(fullPath);
                    //保存成功后，同步到相册
                    boolean isSuccess = FileUtil.saveImageToGallery(imageFile, imageFile.getName(), true);
                    // From here the gallery result, not the file write, decides success or
                    // failure.
                    observableEmitter.onNext(isSuccess);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isSuccess -> {
                    if (isToast) {
                        ToastUtils.showText(isSuccess ? "保存成功" : "保存失败");
                    }
                    if (callBack != null) {
                        callBack.invoke(isSuccess ? 0 : -1);
                    }

                }, throwable -> {
                    if (isToast) {
                        ToastUtils.showText("保存失败");
                    }
                    if (callBack != null) {
                        // A write error reaches here and, like a failed gallery save, yields -1,
                        // so the callback cannot tell the two apart.
                        callBack.invoke(-1);
                    }

                }));
            }

            @Override
            public void onPermissionDialogShow() {
                // Only defers to the interface's default behaviour.
                EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
            }

            @Override
            public void onPermissionDenied() {
                if (isToast) {
                    ToastUtils.showText(BaseApplication.getInstance().getString(R.string.no_premission));
                }
                //没申请到权限
                if (callBack != null) {
                    // -4 marks a refused permission, distinct from a failed save.
                    callBack.invoke(-4);
                }

            }
        });
    }


    /***
     * 保存图片到相册，并把结果回传给web
     * @param activity 发起权限申请的页面
     */
    public static void initDownloadImg(Activity activity, RxLifeRegister lifeRegister, Bitmap filterImg, KrJavascriptInterface krJavascriptInterface) {

        // One map is shared by all outcomes: sharePlatformId stays fixed, and code and msg are
        // overwritten before each JSON report.
        final Map<String, String> resultMap = new HashMap<>();
        resultMap.put("sharePlatformId", "6");//保存相册的id =6
        EasyPermissionUtils.showPermissionRequestTips(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                //申请到权限
                lifeRegister.register(Observable.<Boolean>create(observableEmitter -> {
                    //文件名
                    String fileName = System.currentTimeMillis() + "_" + UUID.randomUUID().hashCode() + ".png";
                    String fullPath = getCacheDir2() + "/" + fileName;
                    File folder = new File(getCacheDir2());
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // 保存图片文件到沙盒中
                    try (FileOutputStream os = new FileOutputStream(fullPath)) {
                        // Same PNG write as in initDownloadImg1, run on the io thread.
                        filterImg.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                    } catch (IOException exception) {
                        observableEmitter.onError(exception);
                        return;
                    }
                    File imageFile = new File(fullPath);
                    //保存成功后，同步到相册
                    boolean isSuccess = FileUtil.saveImageToGallery(imageFile, imageFile.getName(), true);
                    observableEmitter.onNext(isSuccess);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isSuccess -> {

                    // Unlike initDownloadImg1, this variant always shows toasts.
                    if (isSuccess) {
                        ToastUtils.showText("保存成功");
                        if (krJavascriptInterface != null) {
                            resultMap.put("code", String.valueOf(0));
                            resultMap.put("msg", "");
                            // For success the JSON holds sharePlatformId 6, code 0 and an empty
                            // msg.
                            krJavascriptInterface.appShareSuccess(new Gson().toJson(resultMap));
                        }
                    } else {
                        ToastUtils.showText("保存失败");
                        if (krJavascriptInterface != null) {
                            resultMap.put("code", String.valueOf(-1));
                            resultMap.put("msg", "保存失败");
                            krJavascriptInterface.appShareFailed(new Gson().toJson(resultMap));
                        }
                    }


                }, throwable -> {
                    // Write errors are reported to the page the same way as a failed gallery save,
                    // with code -1.
                    ToastUtils.showText("保存失败");
                    if (krJavascriptInterface != null) {
                        resultMap.put("code", String.valueOf(-1));
                        resultMap.put("msg", "保存失败");
                        krJavascriptInterface.appShareFailed(new Gson().toJson(resultMap));
                    }
                }));
            }

            @Override
            public void onPermissionDialogShow() {
                // Defers to the interface's default, as in initDownloadImg1.
                EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
            }

            @Override
            public void onPermissionDenied() {
                // The toast is shown here even when no JavaScript interface is given.
                ToastUtils.showText(BaseApplication.getInstance().getString(R.string.no_premission));
                //没申请到权限
                if (krJavascriptInterface != null) {
                    // -4 tells the page the storage permission was refused, distinct from -1 for a
                    // failed save.
                    resultMap.put("code", String.valueOf(-4));
                    resultMap.put("msg", "未授权存储权限");
                    krJavascriptInterface.appShareFailed(new Gson().toJson(resultMap));
                }
            }
        });
    }

}
