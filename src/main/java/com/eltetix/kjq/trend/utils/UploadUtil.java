/*
 * Uploads a list of images concurrently and returns them in input order, keeping only those that
 * got a URL. Each bean is stamped with its index, then compressed and uploaded on an IO thread.
 * GIFs fall back to the original file if compression fails. The general path also runs AI-mark
 * detection on the original and copies its metadata onto the compressed file. Observable.zip waits
 * for every upload, and the results are sorted by index on the main thread. The remaining helpers
 * map server responses onto beans, delete compression cache files, and send tracking events. These
 * events include per-image success and failure reports and AI detection and rewrite reports.
 */
package com.eltetix.kjq.trend.utils;

import android.text.TextUtils;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.trend.entity.AiDetectTrackBean;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.librarycommon.entity.UploadActivityBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AiMarkDetector;
import unnamed.BdcEventTracker;
import unnamed.WidgetTracker;
import unnamed.ImageMetadataTransplanter;
import unnamed.CommunityRepository;
import unnamed.ListStream;
import unnamed.UploadPictureFunction;
import unnamed.UploadPictureMapper;

public class UploadUtil {

    /**
     * 图片上传失败异常，携带服务端 code 与文案。
     */
    public static class UploadException extends RuntimeException {
        /**
         * Server result code; reportUploadFail sends it as a string.
         */
        private final int code;
        private final String serverMsg;

        public UploadException(int code, String serverMsg) {
            // The exception message carries both the code and the server text, so logged errors
            // show why the server refused the upload.
            super("upload error, code=" + code + ", msg=" + serverMsg);
            this.code = code;
            this.serverMsg = serverMsg;
        }

        public int getCode() {
            return code;
        }

        public String getServerMsg() {
            return serverMsg;
        }
    }

    public static Observable<List<UploadImageBean>> uploadPicture(List<UploadImageBean> imageBeanList) {
        // Default limits are 4096 for stills and 10240 for GIFs, passed to the compression
        // helpers; no AI tracking.
        return uploadPicture(imageBeanList, 4096, 10240, null);
    }

    /**
     * 图文上传入口：aiTrack 用于 AI 隐式检测埋点，可为 null。
     */
    public static Observable<List<UploadImageBean>> uploadPicture(List<UploadImageBean> imageBeanList, AiDetectTrackBean aiTrack) {
        return uploadPicture(imageBeanList, 4096, 10240, aiTrack);
    }

    public static Observable<List<UploadImageBean>> uploadPicture(List<UploadImageBean> imageBeanList, int picMaxSize, int gifMaxSize) {
        return uploadPicture(imageBeanList, picMaxSize, gifMaxSize, null);
    }


    /**
     * 上传盒子活动图片（并发上传，结果按原顺序排列并过滤掉没有 url 的项）。
     * <p>
     * 压缩策略：GIF 走 getCompressGif，失败再回退原文件；非 GIF 走 getCompressImage 压缩到 {@code picMaxSize}。
     * 上传到活动专用接口 {@link CommunityRepository#uploadActivityImage}。
     * </p>
     *
     * @param imageBeanList         待上传图片
     * @param picMaxSize            普通图最大大小
     * @param gifMaxSize            GIF 最大大小
     * @param boxActivityId         盒子活动ID
     */
    public static Observable<List<UploadImageBean>> uploadActivityPicture(List<UploadImageBean> imageBeanList,
                                                                          int picMaxSize,
                                                                          int gifMaxSize,
                                                                          String boxActivityId) {
        // A null or empty input returns an empty list at once, because zip over zero sources would
        // complete without emitting any list.
        if (NullChecker.isEmpty(imageBeanList)) {
            return Observable.just(new ArrayList<>());
        }
        List<Observable<UploadImageBean>> sourceList = new ArrayList<>();
        for (int i = 0; i < imageBeanList.size(); i++) {
            final int finalIndex = i;
            UploadImageBean item = imageBeanList.get(finalIndex);
            // Writes the index onto the caller's own bean. The index names each temp file and
            // later restores input order after the concurrent uploads.
            item.setIndex(finalIndex);
            // Each item gets its own subscribeOn(io), so the compress-and-upload steps of
            // different items run in parallel.
            Observable<UploadImageBean> observable =
                    Observable.just(item)
                            .flatMap(bean -> {
                                String compressPath;
                                if (bean.isGif()) {
                                    // The index in the cache name keeps items of one call from
                                    // writing the same file; for example, item 2 becomes
                                    // boxCompressGif2.gif.
                                    compressPath = BitmapUtil.getCompressGif(bean.getRealPath(), gifMaxSize, "boxCompressGif" + bean.getIndex() + ".gif");
                                    // If GIF compression gives no path or no file, the original is
                                    // uploaded unchanged.
                                    if (TextUtils.isEmpty(compressPath) || !(new File(compressPath)).exists()) {
                                        compressPath = bean.getRealPath();
                                    }
                                } else {
                                    // Non-GIF images have no fallback; whatever path the
                                    // compressor returns is uploaded.
                                    compressPath = BitmapUtil.getCompressImage(bean.getRealPath(), picMaxSize, "boxCompressJpg" + bean.getIndex() + ".jpg");
                                }
                                // Sends the file to the activity endpoint with boxActivityId;
                                // UploadPictureFunction receives the uploaded path and the bean to
                                // fill from the response.
                                return CommunityRepository.getInstance().uploadActivityImage(compressPath, boxActivityId)
                                        .map(new UploadPictureFunction(compressPath, bean));
                            })
                            .subscribeOn(Schedulers.io());
            sourceList.add(observable);
        }
        // zip emits once, after every source has emitted; an error from any single upload fails
        // the whole list. Results arrive as Object[], hence the instanceof filter.
        return Observable.zip(sourceList, results -> {
                    List<UploadImageBean> uploadBeanList = new ArrayList<>();
                    for (Object object : results) {
                        if (object instanceof UploadImageBean) {
                            uploadBeanList.add((UploadImageBean) object);
                        }
                    }
                    return uploadBeanList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (NullChecker.isEmpty(result)) {
                        return result;
                    }
                    List<UploadImageBean> sortList = new ArrayList<>(result);
                    // Sorts by the stamped index, then drops beans without a URL. For example,
                    // with inputs 0,1,2 where item 1 got no URL, the result is [item0, item2].
                    Collections.sort(sortList, (o1, o2) -> Integer.compare(o1.getIndex(), o2.getIndex()));
                    return new ListStream<>(sortList).filter(bean -> !TextUtils.isEmpty(bean.getUrl())).toArrayList();
                });
    }

    /**
     * Same concurrent pipeline as uploadActivityPicture, but it detects AI marks first, uploads
     * through uploadImage, and hands aiTrack to UploadPictureMapper for tracking.
     */
    public static Observable<List<UploadImageBean>> uploadPicture(List<UploadImageBean> imageBeanList, int picMaxSize, int gifMaxSize,
                                                                   AiDetectTrackBean aiTrack) {
        if (NullChecker.isEmpty(imageBeanList)) {
            return Observable.just(new ArrayList<>());
        }
        List<Observable<UploadImageBean>> sourceList = new ArrayList<>();
        for (int i = 0; i < imageBeanList.size(); i++) {
            final int finalIndex = i;
            UploadImageBean item = imageBeanList.get(finalIndex);
            item.setIndex(finalIndex);
            Observable<UploadImageBean> observable =
                    Observable.just(item)
                            .flatMap(bean -> {
                                //AI隐式生成检测：对原图检测，结果挂到 UploadImageBean 上
                                AiMarkDetector.DetectResult detect = AiMarkDetector.detect(bean.getRealPath());
                                // Detection runs on the uncompressed original on the IO thread;
                                // every outcome is copied onto the bean so the trackers can read
                                // it after upload.
                                bean.setAiGenerated(detect.aiGenerated);
                                bean.setAiRuleId(detect.aiRuleId);
                                bean.setAiInfo(detect.aiInfo);
                                bean.setAiDetectFailed(detect.errored);
                                bean.setAiDetectFailMsg(detect.errorMessage);
                                // 上传压缩：gif 压缩失败则用原图；非 gif 压缩到 picMaxSize
                                String compressPath;
                                if (bean.isGif()) {
                                    compressPath = BitmapUtil.getCompressGif(bean.getRealPath(), gifMaxSize, "boxCompressGif" + bean.getIndex() + ".gif");
                                    if (TextUtils.isEmpty(compressPath) || !(new File(compressPath)).exists()) {
                                        compressPath = bean.getRealPath();
                                    }
                                } else {
                                    compressPath = BitmapUtil.getCompressImage(bean.getRealPath(), picMaxSize, "boxCompressJpg" + bean.getIndex() + ".jpg");
                                }
                                //原图检测为AI生成且压缩出了新文件时，把原图元数据迁移到压缩后文件；
                                //迁移失败则撤销本次AI标记
                                if (detect.aiGenerated && !TextUtils.isEmpty(compressPath) && !compressPath.equals(bean.getRealPath())) {
                                    // Runs only when compression produced a different file. For
                                    // example, a GIF that fell back to its original path keeps its
                                    // own metadata and is skipped.
                                    ImageMetadataTransplanter.TransplantResult tr =
                                            ImageMetadataTransplanter.transplantWithMsg(bean.getRealPath(), compressPath);
                                    // Setting the attempted flag is what lets
                                    // trackAiMetadataRewrite report this image later.
                                    bean.setAiRewriteAttempted(true);
                                    bean.setAiRewriteOk(tr.success);
                                    bean.setAiRewriteFailMsg(tr.message);
                                    // With the AI flag and rule id cleared, trackAiImplicitDetect
                                    // will not report a detection success for this image.
                                    if (!tr.success) {
                                        bean.setAiGenerated(false);
                                        bean.setAiRuleId("");
                                        bean.setAiInfo("");
                                    }
                                }
                                // UploadPictureMapper receives aiTrack along with the path and
                                // bean, so the response mapping can also send the AI events.
                                return CommunityRepository.getInstance().uploadImage(compressPath)
                                        .map(new UploadPictureMapper(compressPath, bean, aiTrack));
                            })
                            .subscribeOn(Schedulers.io());
            sourceList.add(observable);
        }
        return Observable.zip(sourceList, results -> {
                    List<UploadImageBean> uploadBeanList = new ArrayList<>();
                    for (Object object : results) {
                        if (object instanceof UploadImageBean) {
                            uploadBeanList.add((UploadImageBean) object);
                        }
                    }
                    return uploadBeanList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (NullChecker.isEmpty(result)) {
                        return result;
                    }
                    List<UploadImageBean> sortList = new ArrayList<>(result);
                    Collections.sort(sortList, (o1, o2) -> Integer.compare(o1.getIndex(), o2.getIndex()));
                    return new ListStream<>(sortList).filter(bean -> !TextUtils.isEmpty(bean.getUrl())).toArrayList();
                });
    }

    /**
     * 活动图片上传结果：成功则回填 url、尺寸与 picId，并删除压缩缓存文件；否则抛出异常。
     */
    public static UploadImageBean toActivityUploadResult(String path, UploadImageBean upload, TimeBasicResponse<UploadActivityBean> result) throws Exception {
        // Success needs both the success flag and a non-empty URL. Width and height are read from
        // the uploaded, possibly compressed, file at list positions 0 and 1.
        if (result.isSuccess() && !TextUtils.isEmpty(result.getData().url)) {
            File file = new File(path);
            List<Integer> imageSize = BitmapUtil.getImageSize(file.getAbsolutePath());
            upload.setUrl(result.getData().url);
            upload.setWidth(imageSize.get(0));
            upload.setHeight(imageSize.get(1));
            upload.setPicId(result.getData().id);
            // Deletes only files under BitmapUtil.parentFile, so an original the user picked, such
            // as a fallback GIF, is never removed.
            if (file.getAbsolutePath().contains(BitmapUtil.parentFile.getAbsolutePath()) && file.exists()) {
                file.delete();
            }
            return upload;
        } else if (result.getCode() == 220) {
            throw new RuntimeException("220");
        } else {
            throw new RuntimeException("upload error");
        }
    }

    public static UploadImageBean toUploadResult(String path, UploadImageBean upload, AiDetectTrackBean aiTrack, TimeBasicResponse<List<String>> result) throws Exception {
        // A success flag with an empty data list still counts as failure; on success only the
        // first URL is used.
        if (result.isSuccess() && !NullChecker.isEmpty(result.getData())) {
            String url = result.getData().get(0);
            File file = new File(path);
            List<Integer> imageSize = BitmapUtil.getImageSize(file.getAbsolutePath());
            upload.setUrl(url);
            upload.setWidth(imageSize.get(0));
            upload.setHeight(imageSize.get(1));
            // The size is read before the delete below, which would otherwise make length() return
            // 0. Integer division floors it, so 1536 bytes gives 1.
            upload.setCompressSizeKb(file.length() / 1024);
            if (file.getAbsolutePath().contains(BitmapUtil.parentFile.getAbsolutePath()) && file.exists()) {
                file.delete();
            }
            // Tracking runs after the URL is set, because both trackers derive the picture name
            // from it.
            trackAiImplicitDetect(aiTrack, upload);
            trackAiMetadataRewrite(aiTrack, upload, upload.getUrl());
            return upload;
        } else {
            // Wraps the server code and message so reportUploadFail can report them.
            throw new UploadException(result.getCode(), result.getMsg());
        }
    }

    /**
     * 取原图(真实展示文件)大小KB；文件不存在/异常返回空串。
     * <p>于 reportUploadSuccess/reportUploadFail 由 realPath 现读得到。</p>
     *
     * @param realPath 上传时的真实路径（UploadImageBean.getRealPath()）
     * @return KB 字符串
     */
    private static String originalSizeKbOf(String realPath) {
        // A null realPath makes the File constructor throw, and the catch turns that into "".
        // Sizes are floored: 2047 bytes gives "1".
        try {
            File f = new File(realPath);
            return f.exists() ? String.valueOf(f.length() / 1024) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 图片上传成功埋点。
     */
    public static void reportUploadSuccess(int workType, List<UploadImageBean> images) {
        // Skips a non-positive workType or an empty list. Null entries are skipped, and the
        // per-image try lets one failing report leave the others unaffected.
        if (workType <= 0 || NullChecker.isEmpty(images)) return;
        for (UploadImageBean img : images) {
            if (img == null) continue;
            try {
                // 取原图原始大小(realPath)
                String realPath = img.getRealPath();
                WidgetTracker.imgUpload(
                        2, workType,
                        WidgetTracker.imgNameOf(realPath),
                        WidgetTracker.imgFormatOf(realPath),
                        originalSizeKbOf(realPath),
                        String.valueOf(img.getCompressSizeKb()),
                        true, null, null);
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        }
    }

    /**
     * 图片上传失败埋点：UploadException 取其 code/serverMsg，其他异常 code 传 ""、文案用统一兜底。
     */
    public static void reportUploadFail(int workType, List<UploadImageBean> images, Throwable error) {
        if (workType <= 0 || NullChecker.isEmpty(images)) return;
        // Defaults apply to any error that is not UploadException, such as the "220" or "upload
        // error" RuntimeException or a network error: code "" and the fixed message. An
        // UploadException with an empty server message keeps the fixed message but still sends its
        // code.
        String code = "";
        String message = "上传失败";
        if (error instanceof UploadException) {
            UploadException ue = (UploadException) error;
            code = String.valueOf(ue.getCode());
            if (!TextUtils.isEmpty(ue.getServerMsg())) message = ue.getServerMsg();
        }
        for (UploadImageBean img : images) {
            if (img == null) continue;
            try {
                // 失败路径：压缩大小可能未生成，此时传空串
                String realPath = img.getRealPath();
                WidgetTracker.imgUpload(
                        2, workType,
                        WidgetTracker.imgNameOf(realPath),
                        WidgetTracker.imgFormatOf(realPath),
                        originalSizeKbOf(realPath),
                        img.getCompressSizeKb() > 0 ? String.valueOf(img.getCompressSizeKb()) : "",
                        false, code, message);
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
        }
    }

    /**
     * AI 隐式检测埋点：上传成功后上报。
     * AI 生成且有 rule_id → 成功；检测失败 → 失败；其余 → 不埋点。
     */
    private static void trackAiImplicitDetect(AiDetectTrackBean aiTrack, UploadImageBean b) {
        try {
            // Reports only for a bean that got a URL. A bean marked AI-generated but with an empty
            // rule id, and not failed, sends nothing.
            if (aiTrack == null || b == null || TextUtils.isEmpty(b.getUrl())) return;
            boolean succ = b.isAiGenerated() && !TextUtils.isEmpty(b.getAiRuleId());
            if (succ || b.isAiDetectFailed()) {
                // A success sends the rule id and info; a failure sends code "-1" and the
                // detector's error message, with rule and info left empty.
                BdcEventTracker.aiImplicitDetect(aiTrack,
                        BdcEventTracker.picNameOfUrl(b.getUrl()),
                        succ,
                        succ ? "" : "-1",
                        succ ? "" : b.getAiDetectFailMsg(),
                        succ ? b.getAiRuleId() : "",
                        succ ? b.getAiInfo() : "");
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * AI 元数据改写埋点：仅 aiRewriteAttempted=true 时上报改写结果。
     */
    private static void trackAiMetadataRewrite(AiDetectTrackBean aiTrack, UploadImageBean b, String pictureUrl) {
        try {
            // Reports only when a rewrite was attempted, that is, when an AI-detected image was
            // compressed to a new file.
            if (aiTrack == null || b == null || !b.isAiRewriteAttempted()) return;
            BdcEventTracker.picCompressAiMetadataRewrite(aiTrack,
                    BdcEventTracker.picNameOfUrl(pictureUrl),
                    b.isAiRewriteOk(),
                    b.getAiRewriteFailMsg());
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }
}
