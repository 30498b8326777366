/*
 * Opens a full-screen image previewer over the current foreground activity for a list of
 * CommentImageItem. The public variants differ in corner radius, the width value in the suffix
 * appended to remote image URLs, and how a page index maps back to its source view. Every variant
 * routes download taps through getResolvedUrl and then saveImage. A long press opens a save
 * dialog, and a plain tap downloads in the background. Nothing is shown when the current activity
 * is not a FragmentActivity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.RxOnlyDownloadImgHelper;
import com.eltetix.librarycommon.ui.dialog.SavePicDialog;
import com.jalvono.photo.preview.PhotoPreview;

import java.util.List;

/**
 * 图片预览，下载
 */
public class PhotoPreviewHelper {

    /**
     * The raw list is passed on as a typed list, so any element that is not a CommentImageItem
     * throws ClassCastException when resolveDownUrl iterates it.
     */
    public static String getResolvedUrl(List images, String url) {
        return resolveDownUrl(images, url);
    }

    public static void saveImage(boolean isLong, String url, FragmentActivity activity) {
        save(isLong, url, activity);
    }

    public static void downImg(String url) {
        // Logs the URL before handing it to the background downloader.
        KLog.e("tmk", "start" + url);
        RxOnlyDownloadImgHelper.getInstance().doInBackground(url);
    }

    /**
     * Returns the first item whose URL equals the given one, so duplicates resolve to the earliest
     * entry. A null list or null URL returns the URL unchanged, possibly null.
     */
    private static String resolveDownUrl(List<CommentImageItem> images, String url) {
        if (images != null && url != null) {
            for (CommentImageItem itm : images) {
                if (itm != null && url.equals(itm.getUrl())) {
                    // A null or empty alternative URL falls back to the original URL.
                    if (TextUtils.isEmpty(itm.getAiUrl())) {
                        return url;
                    }
                    return itm.getAiUrl();
                }
            }
        }

        return url;
    }

    private static void save(boolean isLong, String url, FragmentActivity ativity) {
        if (isLong) {
            // Only the dialog path needs a live activity, while a plain download proceeds even if
            // the activity is gone.
            if (ativity == null || ativity.isFinishing()) {
                return;
            }
            new PopupHelper.ActionSheetBuilder(ativity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(new SavePicDialog(ativity, url))
                    .show();
        } else {
            downImg(url);
        }
    }

    /**
     * 图片预览
     *
     * @param urls              集合
     * @param iv                预览图片view
     * @param defaultShowIndex  初始默认显示下标
     */
    public static void show(
            List<CommentImageItem> urls, View iv
            , int defaultShowIndex, int type) {

        // The activity is read once at call time and captured by the download callback, so the
        // save dialog later attaches to that same activity.
        Activity lastActivity = AppManager.getAppManager().currentActivity();

        if (lastActivity instanceof FragmentActivity) {

            PhotoPreview.with((FragmentActivity) lastActivity)
                    .onDownImgListener(new DownClickListener() {
                        @Override
                        public void onDownClick(String url, boolean isLong) {

                            saveImage(isLong, getResolvedUrl(urls, url), (FragmentActivity) lastActivity);
                        }
                    })
                    .fullScreen(true)
                    .shapeCornerRadius(DimenUtil.getDimenValue(8))
                    .sources(urls)
                    .imgRemoteSuffix("?x-oss-process=image/resize,w_700,h_16000/quality,Q_80/interlace,1/format,jpg")
                    .defaultShowPosition(defaultShowIndex)
                    .progressColor(0xFF00D2D6)
                    .build()
                    .show(pos -> {
                        // Only the page at defaultShowIndex is matched to the given view, and
                        // every other page gets null.
                        if (pos == defaultShowIndex) {
                            return iv;
                        }

                        return null;
                    });

        }
    }

    /**
     * Same as show with a single view, except the suffix asks for width 1080 instead of 700.
     */
    public static void showBig(
            List<CommentImageItem> urls, View iv
            , int defaultShowIndex, int type) {

        Activity lastActivity = AppManager.getAppManager().currentActivity();

        if (lastActivity instanceof FragmentActivity) {

            PhotoPreview.with((FragmentActivity) lastActivity)
                    .onDownImgListener(new DownClickListener() {
                        @Override
                        public void onDownClick(String url, boolean isLong) {

                            saveImage(isLong, getResolvedUrl(urls, url), (FragmentActivity) lastActivity);
                        }
                    })
                    .fullScreen(true)
                    .shapeCornerRadius(DimenUtil.getDimenValue(8))
                    .sources(urls)
                    .imgRemoteSuffix("?x-oss-process=image/resize,w_1080,h_16000/quality,Q_80/interlace,1/format,jpg")
                    .defaultShowPosition(defaultShowIndex)
                    .progressColor(0xFF00D2D6)
                    .build()
                    .show(pos -> {
                        if (pos == defaultShowIndex) {
                            return iv;
                        }

                        return null;
                    });

        }
    }

    /**
     * 图集预览
     *
     * @param urls              集合
     * @param defaultShowIndex  初始默认显示下标
     */
    public static void showComment(
            List<CommentImageItem> urls,
            int defaultShowIndex, ThumbnailFinder finder) {

        // Uses a smaller corner radius and width 500, and lets the caller's finder map pages to
        // views.
        Activity lastActivity = AppManager.getAppManager().currentActivity();

        if (lastActivity instanceof FragmentActivity) {

            PhotoPreview.with((FragmentActivity) lastActivity)
                    .onDownImgListener(new DownClickListener() {
                        @Override
                        public void onDownClick(String url, boolean isLong) {

                            saveImage(isLong, getResolvedUrl(urls, url), (FragmentActivity) lastActivity);
                        }
                    })
                    .fullScreen(true)
                    .shapeCornerRadius(DimenUtil.getDimenValue(4))
                    .sources(urls)
                    .imgRemoteSuffix("?x-oss-process=image/resize,w_500,h_16000/quality,Q_80/interlace,1/format,jpg")
                    .defaultShowPosition(defaultShowIndex)
                    .progressColor(0xFF00D2D6)
                    .build()
                    .show(finder);

        }
    }

    /**
     * 多个图片预览
     *
     * @param urls 集合
     */
    public static void show(List<CommentImageItem> urls, ImageView ivl, ImageView ivr,
                            ImageView ivT, int defaultShowIndex) {
        Activity lastActivity = AppManager.getAppManager().currentActivity();
        // An empty or null list returns before any previewer is built.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Out-of-range start positions fall back to the first image. For example, 5 with three
        // items gives 0, and so does -1.
        int index = (defaultShowIndex >= 0 && defaultShowIndex < urls.size()) ? defaultShowIndex : 0;

        if (lastActivity instanceof FragmentActivity) {

            PhotoPreview.with((FragmentActivity) lastActivity)
                    .onDownImgListener(new DownClickListener() {
                        @Override
                        public void onDownClick(String url, boolean isLong) {

                            saveImage(isLong, getResolvedUrl(urls, url), (FragmentActivity) lastActivity);
                        }
                    })
                    .shapeCornerRadius(DimenUtil.getDimenValue(8))
                    .sources(urls)
                    .fullScreen(true)
                    .imgRemoteSuffix("?x-oss-process=image/resize,w_500,h_16000/quality,Q_80/interlace,1/format,jpg")
                    .defaultShowPosition(index)
                    .progressColor(0xFF00D2D6)
                    .build()
                    .show(pos -> {
                        ImageView mImageView = null;
                        // Matches on the page index rather than the clamped start index, so pages
                        // 0 to 2 map to the three views and any page from 3 on gets null.
                        switch (pos) {
                            case 0:
                                mImageView = ivl;
                                break;
                            case 1:
                                mImageView = ivr;
                                break;
                            case 2:
                                mImageView = ivT;
                                break;
                        }
                        return mImageView;
                    });
        }
    }

}
