/*
 * Draws the small bitmaps and text that the desktop widgets show, and drives their refresh. Two
 * network paths (getNet and getNetMc) each clear their previous subscription and fall back to
 * refreshUnloggedWidgets when the user center has no token or user id. On success each hands a
 * render task for its group of widget classes to one shared background HandlerThread, and tags the
 * task with a message what so a newer result can drop an older one that is still queued.
 * Background images are written as PNG files under the cache directory, tracked in SPUtils as an
 * icon-path/file-path pair, and served as FileProvider content URIs with read grants for the
 * system UI and home apps. The other static helpers turn second differences into short Chinese
 * duration strings, parse colors with fallbacks, load images synchronously through Glide and
 * shrink bitmaps under a byte budget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.desktop.Desktop;
import com.eltetix.desktop.DesktopMCBig;
import com.eltetix.desktop.DesktopMCSmall;
import com.eltetix.desktop.DesktopMCSmall2;
import com.eltetix.desktop.DesktopMCSmall3;
import com.eltetix.desktop.DesktopSmall;
import com.eltetix.desktop.DesktopSmallTwo;
import com.eltetix.desktop.R;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class WidgetRenderer {

    /**
     * Created lazily by initRefreshThread; every task posted through refreshHandler runs on this
     * one thread, so widget renders run one after another and never overlap.
     */
    private static HandlerThread refreshThread;
    private static Handler refreshHandler;
    /**
     * Message what tags: DESKTOP for the getNet group, MC for the getNetMc group, UNLOGGED for the
     * logged-out render; removeMessages with a tag drops only that group's queued tasks.
     */
    private static final int WHAT_DESKTOP_REFRESH = 1;
    private static final int WHAT_MC_REFRESH = 2;
    private static final int WHAT_UNLOGGED_REFRESH = 3;
    /**
     * Byte ceiling used by safeBitmap; bitmaps whose getByteCount is larger are scaled down toward
     * it.
     */
    private static final int MAX_BITMAP_BYTES = 921600;
    /**
     * Bitmap cache keyed by URL and read through getCachedImg; ConcurrentHashMap allows reads and
     * writes from several threads without extra locking, and it rejects null keys and values.
     */
    public static final ConcurrentHashMap<String, Bitmap> imageCache = new ConcurrentHashMap<>();
    /**
     * Time units in seconds; the duration helpers compare netTime minus localTime against these,
     * so both arguments are taken as seconds.
     */
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    public static final int SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    public static final int SECONDS_PER_WEEK = 7 * SECONDS_PER_DAY;
    /**
     * Subfolder of the app cache directory that holds the widget background PNGs; the FileProvider
     * path configuration must cover it, or getUriForFile throws.
     */
    private static final String CACHE_DIR_NAME = "desktop_widget_bg";
    /**
     * Upper bound in pixels on each side of the bitmap built by loadBitmap.
     */
    private static final int MAX_IMAGE_SIZE_PX = 1080;

    /**
     * Draws a ring track plus a progress arc on a transparent bitmap. startAngle and sweepAngle
     * are in degrees, as Canvas.drawArc takes them: 0 is at three o'clock and a positive sweep
     * goes clockwise. Sizes of zero or less yield a 1x1 blank bitmap instead of letting
     * createBitmap throw.
     */
    public static Bitmap createArcBitmap(int width, int height, int startAngle, int sweepAngle) {
        if (width <= 0 || height <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        // 创建一个空Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 画布
        Canvas canvas = new Canvas(bitmap);

        // 画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF0D70BD);
        paint.setStyle(Paint.Style.STROKE);
        // The 2dp stroke is centered on the path, so 1dp of it lies on each side; insetting the
        // arc rectangle and the circle radius by 1dp keeps the whole stroke inside the bitmap.
        paint.setStrokeWidth(AppUtils.dip2px(2f));
        // Round caps give the open arc rounded ends; the background ring is closed and needs none.
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The track uses the same 2dp stroke as the arc, so the arc lies exactly over it.
        Paint paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBg.setColor(0xFFD7DFEA);
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setStrokeWidth(AppUtils.dip2px(2f));

        // 定义圆弧所在的矩形区域
        RectF rectCircle = new RectF(AppUtils.dip2px(1f), AppUtils.dip2px(1f), width - AppUtils.dip2px(1f),
                height - AppUtils.dip2px(1f)); // 圆弧区域的左上角坐标和右下角坐标
        // The track circle takes its radius from width and its center from the bitmap center, so
        // it matches the arc rectangle when width and height are equal.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f - AppUtils.dip2px(1f), paintBg);
        // 画圆弧
        // 绘制圆弧的参数：rectCircle-圆弧所在矩形, startAngle-起始角度, sweepAngle-扫过角度, useCenter-是否连接圆心
        canvas.drawArc(rectCircle, startAngle, sweepAngle, false, paint);

        return bitmap;
    }

    /**
     * Draws a horizontal progress bar: a full-width track and a fill from the left edge to width *
     * symbol, both 2dp tall and centered vertically. symbol is the fraction done, so 0.25 on a
     * 200px bitmap fills 50px; anything drawn past the right edge is clipped by the bitmap.
     */
    public static Bitmap createLineBitmap(int width, int height, float symbol) {
        if (width <= 0 || height <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        int halfHeightBg = AppUtils.dip2px(1f);// 进度背景半高
        int halfHeightProgress = AppUtils.dip2px(1f); // 进度半高

        // 创建空Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 画布
        Canvas canvas = new Canvas(bitmap);

        // 画笔
        Paint paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setColor(0xFF0D70BD);

        Paint paintProgressBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgressBg.setColor(0xFFD7DFEA);

        // 定义与背景色块位置尺寸
        RectF rectBg = new RectF(0, height / 2f - halfHeightBg, width, height / 2f + halfHeightBg);
        // A corner radius of 100 is far larger than the 1dp half height, so Canvas shrinks the
        // radii to fit and both ends come out fully rounded.
        canvas.drawRoundRect(rectBg, 100f, 100f, paintProgressBg);

        // 定义进度条位置尺寸
        RectF rectSymbol = new RectF(0, height / 2f - halfHeightProgress, width * symbol,
                height / 2f + halfHeightProgress);
        canvas.drawRoundRect(rectSymbol, 100f, 100f, paintProgress);
        return bitmap;

    }

    /**
     * Same bar as createLineBitmap; only the fill paint color differs.
     */
    public static Bitmap createLineBitmapTwo(int width, int height, float symbol) {
        if (width <= 0 || height <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        int halfHeightBg = AppUtils.dip2px(1f);// 进度背景半高
        int halfHeightProgress = AppUtils.dip2px(1f); // 进度半高

        // 创建空Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 画布
        Canvas canvas = new Canvas(bitmap);

        // 画笔
        Paint paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setColor(0xFF2781C7);

        Paint paintProgressBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgressBg.setColor(0xFFD7DFEA);

        // 定义与背景色块位置尺寸
        RectF rectBg = new RectF(0, height / 2f - halfHeightBg, width, height / 2f + halfHeightBg);
        canvas.drawRoundRect(rectBg, 100f, 100f, paintProgressBg);

        // 定义进度条位置尺寸
        RectF rectSymbol = new RectF(0, height / 2f - halfHeightProgress, width * symbol,
                height / 2f + halfHeightProgress);
        canvas.drawRoundRect(rectSymbol, 100f, 100f, paintProgress);
        return bitmap;
    }

    /**
     * Draws a dashed progress bar of vertical ticks, each 1.5dp wide with their left edges 3dp
     * apart. A tick whose left edge lies before width * progress takes the done color, the rest
     * the pending color. Example: width 100, progress 0.5 and a 9px step give ticks at 0, 9, ...,
     * 45 in the done color and ticks from 54 on in the pending color.
     */
    public static Bitmap createMcLineBitmap(int width, int height, float progress) {
        if (width <= 0 || height <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        //虚线间隔
        int dividePx = 3;
        //虚线粗细
        float rectLineWidth = 1.5f;

        Bitmap progressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Canvas canvas = new Canvas(progressBitmap);

        //保存状态
        canvas.save();

        // Step between tick starts, clamped to at least 1px so the loop always advances even if
        // the dp conversion rounds to 0.
        int myLineMaxDivide = Math.max(1, AppUtils.dip2px(dividePx));
        int progressInt = width;//进度条长度
        //具体到进度
        float progressBarRandom = progressInt * progress;//当前进度的绝对值（用于分段渲染）
        // Each pass draws its tick at x 0 and then translates the canvas by one step, so tick i
        // lands at x = i; the save/restore pair undoes the translation that builds up.
        float rectWidth = AppUtils.dip2px(rectLineWidth);
        //循环
        for (int i = 0; i < progressInt + myLineMaxDivide; i += myLineMaxDivide) {
            // A progress of 1 or more colors every tick done, and 0 or less colors every tick
            // pending; these checks run before the per-tick comparison, so out-of-range fractions
            // still give a uniform bar.
            int unlockColor = 0xFFC0C0BF; //未完成颜色
            int lockColor = 0xFFBB9F5E; //已完成颜色
            //先看看是不是满状态或者空状态
            if (progress >= 1f) {
                //满状态的时候就把已完成颜色给满
                paint.setColor(lockColor);
            } else if (progress <= 0f) {
                //空状态就空
                paint.setColor(unlockColor);
                //否则判断要画的矩形是否位于进度条已经完成的地方
            } else if (i < progressBarRandom) {
                //位于已完成的地方就用已完成的颜色
                paint.setColor(lockColor);
            } else {
                //未完成的地方就统一用未完成的颜色
                paint.setColor(unlockColor);
            }
            //画矩形
            canvas.drawRect(0, 0, rectWidth, height, paint);
            //移动画布
            canvas.translate(myLineMaxDivide, 0);
        }
        //恢复状态
        canvas.restore();
        return progressBitmap;
    }

    /**
     * 返回缓存背景图的Uri
     */
    public static Uri getCachedBgImgUri(Context context, String spKey, String currentIconPath) {
        // Returns a content URI for the cached background only when SPUtils holds a pair under
        // spKey whose first entry equals currentIconPath and whose second names an existing
        // non-empty file. If the stored icon path differs, the old PNG is deleted and null is
        // returned so the caller renders anew; the SPUtils entry stays until
        // getCachedBgImgUriAndPut overwrites it. Any exception is logged and yields null.
        try {
            if (context == null) {
                return null;
            }

            File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return null;
                }
            }

            // spKey holds a two-element list; any other size, including a missing entry, counts as
            // no cache.
            List<String> get = SPUtils.getDataList(BaseApplication.getInstance(), spKey, String.class);
            File imageFile = null;
            if (NullChecker.listSize(get) == 2) {
                if (Objects.equals(get.get(0), currentIconPath)) {
                    imageFile = new File(get.get(1));
                } else {
                    File oldFile = new File(get.get(1));
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                }
            }

            // Zero-length files are rejected, so an earlier write that produced nothing is not
            // served as an image.
            if (imageFile == null || !imageFile.exists() || imageFile.length() <= 0) {
                return null;
            }

            // The authority must match the FileProvider declared for this app, otherwise
            // getUriForFile throws IllegalArgumentException, which the catch below turns into
            // null.
            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".desktop.fileprovider",
                    imageFile
            );
            // A URI that the widget hosts cannot read is of no use to them, so a failed grant
            // returns null instead of the URI.
            if (!grantWidgetUriReadPermission(context, uri)) {
                return null;
            }
            return uri;

        } catch (Exception e) {
            CrashUtil.logError(e);
            return null;
        }
    }

    /**
     * 返回缓存背景图的Uri，没有缓存时先写入缓存
     */
    public static Uri getCachedBgImgUriAndPut(Context context, String spKey, String currentIconPath, Bitmap bitmap) {
        // Reuses the cached file when getCachedBgImgUri finds one for currentIconPath. Otherwise
        // it writes the bitmap as a PNG under a random UUID name, records [currentIconPath,
        // absolute path] under spKey and returns a new, granted URI. The bitmap is only read here
        // and stays with the caller.
        if (context == null || bitmap == null) {
            return null;
        }

        try {
            Uri cacheUri = getCachedBgImgUri(context, spKey, currentIconPath);
            if (cacheUri != null) {
                return cacheUri;
            }

            // Checked only after the cache lookup, so a recycled bitmap still gets a URI when a
            // matching cached file exists.
            if (bitmap.isRecycled()) {
                return null;
            }

            File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return null;
                }
            }

            // The random name gives each write its own file; the file from an earlier icon path
            // for this key is deleted by getCachedBgImgUri once the path no longer matches.
            File imageFile = new File(cacheDir, UUID.randomUUID() + "_uri");

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                // PNG is lossless, so compress ignores the quality value 100. If compress writes
                // nothing, the empty file is later rejected by the length check in
                // getCachedBgImgUri.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            // Order matters: index 0 is the icon path compared on lookup, and index 1 is the file
            // path that is reused or deleted.
            List<String> put = new ArrayList<>();
            put.add(currentIconPath);
            put.add(imageFile.getAbsolutePath());
            SPUtils.putDataList(BaseApplication.getInstance(), spKey, put);

            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".desktop.fileprovider",
                    imageFile
            );
            if (!grantWidgetUriReadPermission(context, uri)) {
                return null;
            }
            return uri;
        } catch (Exception e) {
            CrashUtil.logError(e);
            return null;
        }
    }

    /**
     * Returns the bitmap stored under url, or null for an empty url or a miss.
     */
    public static Bitmap getCachedImg(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return imageCache.get(url);
    }

    /**
     * A RemoteViews image URI is opened by the process that hosts the widget, not by this app.
     * Read access is therefore granted to com.android.systemui and to the package of each activity
     * that answers the HOME intent. Returns false on null input or when a grant throws; grants
     * made before the exception stay in place.
     */
    private static boolean grantWidgetUriReadPermission(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        try {
            context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);

            // queryIntentActivities with flags 0 lists every matching launcher, not only the
            // default one, so any of them can load the image.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(homeIntent, 0);
            if (resolveInfos != null) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo == null || resolveInfo.activityInfo == null) {
                        continue;
                    }
                    String packageName = resolveInfo.activityInfo.packageName;
                    if (!TextUtils.isEmpty(packageName)) {
                        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            CrashUtil.logError(e);
            return false;
        }
    }

    /**
     * Short countdown label from netTime - localTime in seconds, truncated to one unit. Past 14
     * days it stays at "2周"; otherwise it gives whole weeks, days, hours, minutes or seconds.
     * Examples: 100000 s gives 1天, 7200 s gives 2时, 45 s gives 45秒. A null or zero input, or a
     * negative gap, gives "".
     */
    public static String getTime(Long netTime, Long localTime) {
        if (netTime == null || netTime == 0 || localTime == null || localTime == 0) {
            return "";
        }
        long time = netTime - localTime;
        if (time < 0) {
            return "";
        }
        if (time > 14 * SECONDS_PER_DAY) {
            return "2周";
        } else if (time >= 7 * SECONDS_PER_DAY) {
            return (time / (7 * SECONDS_PER_DAY)) + "周";
        } else if (time >= SECONDS_PER_DAY) {
            return (time / SECONDS_PER_DAY) + "天";
        } else if (time >= SECONDS_PER_HOUR) {
            return (time / SECONDS_PER_HOUR) + "时";
        } else if (time >= SECONDS_PER_MINUTE) {
            return (time / SECONDS_PER_MINUTE) + "分";
        } else {
            return time + "秒";
        }

    }

    /**
     * Two-unit label. Above one day it prints days plus the hours left over, so 90061 s gives
     * 1天1小时. From one hour up to exactly one day it prints hours plus the minutes left over, so
     * 86400 s gives 24小时0分钟. Below an hour it prints minutes with a floor of 1, so 30 s shows 1分钟.
     */
    public static String getTimeBig(Long netTime, Long localTime) {
        if (netTime == null || netTime == 0 || localTime == null || localTime == 0) {
            return "";
        }
        long time = netTime - localTime;
        if (time < 0) {
            return "";
        }
        if (time > SECONDS_PER_DAY) {
            return (time / SECONDS_PER_DAY) + "天" + ((time - (time / SECONDS_PER_DAY) * SECONDS_PER_DAY) / SECONDS_PER_HOUR) + "小时";
        } else if (time >= SECONDS_PER_HOUR) {
            return (time / SECONDS_PER_HOUR) + "小时" + ((time - (time / SECONDS_PER_HOUR) * SECONDS_PER_HOUR) / SECONDS_PER_MINUTE) + "分钟";
        } else {
            return Math.max(1L, (time / SECONDS_PER_MINUTE)) + "分钟";
        }

    }

    /**
     * Fetches the data for the Desktop, DesktopSmall and DesktopSmallTwo widgets and renders each
     * one that GameWidgetManager.canGetWidget allows. Clearing disposables first disposes any
     * request still running, so only the latest call delivers. Without a token or user id it
     * renders the logged-out state instead.
     */
    public static void getNet(AppWidgetManager appWidgetManager, Context context) {
        initRefreshThread();
        try {
            disposables.clear();
            String token = UserCenter.getInstance().getToken();
            String userId = UserCenter.getInstance().getUserId();
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                refreshUnloggedWidgets(context, appWidgetManager);
                return;
            }
            disposables.add(CommunityRepository.getInstance()
                    .getWidgetData("2", "1", "1")
                    .subscribeOn(Schedulers.io())
                    .subscribe(respond -> {
                        // A success resets the failure counter. Removing queued DESKTOP tasks
                        // before posting means only the newest response is rendered when results
                        // arrive faster than the refresh thread works through them.
                        netFailCount = 0;
                        refreshHandler.removeMessages(WHAT_DESKTOP_REFRESH);
                        postWithWhat(() -> {
                            try {
                                long temp = System.currentTimeMillis();
                                if (GameWidgetManager.canGetWidget(Desktop.class)) {
                                    RemoteViews views = Desktop.getRemoteTipView(context, false, respond);
                                    Desktop.refreshRemote(context, views, appWidgetManager);
                                }
                                if (GameWidgetManager.canGetWidget(DesktopSmall.class)) {
                                    RemoteViews views = DesktopSmall.getRemoteTipView(context, false, respond);
                                    DesktopSmall.refreshRemote(context, views, appWidgetManager);
                                }
                                if (GameWidgetManager.canGetWidget(DesktopSmallTwo.class)) {
                                    RemoteViews views = DesktopSmallTwo.getRemoteTipView(context, false, respond);
                                    DesktopSmallTwo.refreshRemote(context, views, appWidgetManager);
                                }
                                KLog.e("WidgetLog", "time  " + (System.currentTimeMillis() - temp) + "getWidgetData" + " result " + respond.isSuccess() + "   " + Thread.currentThread());
                            } catch (Exception e) {
                                CrashUtil.logError(e);
                            }
                        }, WHAT_DESKTOP_REFRESH);
                    }, throwable -> {
                        CrashUtil.logError(throwable);
                        // The first failure schedules one more getNet after 2 * RETRY_DELAY_MILLIS
                        // (20 s) on the main looper. A second failure in a row does not retry, and
                        // later failures keep the counter at 2 or more, with no retry, until a
                        // success sets it back to 0.
                        netFailCount++;
                        if (netFailCount < 2) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                getNet(appWidgetManager, context);
                            }, RETRY_DELAY_MILLIS * 2);
                        }
                    }));
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * Consecutive failure counts for getNet and getNetMc; each is reset only by a success on its
     * own path.
     */
    private static int netFailCount = 0;
    private static int netFailCountMc = 0;

    /**
     * Base retry delay of 10 s; the error handlers wait twice this, 20 seconds.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);
    /**
     * Each set holds its path's request, so the next call can dispose of it with clear().
     */
    private static final CompositeDisposable disposables = new CompositeDisposable();
    private static final CompositeDisposable disposablesMc = new CompositeDisposable();

    /**
     * Same flow as getNet for the DesktopMCSmall, DesktopMCSmall2, DesktopMCSmall3 and
     * DesktopMCBig widgets. It has its own request, disposable set, failure counter and MC tag, so
     * neither path cancels or retries the other. Without login it also calls
     * refreshUnloggedWidgets, which re-renders both groups.
     */
    public static void getNetMc(AppWidgetManager appWidgetManager, Context context) {
        initRefreshThread();
        try {
            disposablesMc.clear();
            String token = UserCenter.getInstance().getToken();
            String userId = UserCenter.getInstance().getUserId();
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                refreshUnloggedWidgets(context, appWidgetManager);
                return;
            }

            disposablesMc.add(CommunityRepository.getInstance()
                    .getWidgetData3("1", "2")
                    .subscribeOn(Schedulers.io())
                    .subscribe(respond -> {
                        netFailCountMc = 0;
                        refreshHandler.removeMessages(WHAT_MC_REFRESH);
                        postWithWhat(() -> {
                            try {
                                long temp = System.currentTimeMillis();
                                if (GameWidgetManager.canGetWidget(DesktopMCSmall.class)) {
                                    RemoteViews views = DesktopMCSmall.getRemoteTipView(context, false, respond);
                                    DesktopMCSmall.refreshRemote(context, views, appWidgetManager);
                                }
                                if (GameWidgetManager.canGetWidget(DesktopMCSmall2.class)) {
                                    RemoteViews views = DesktopMCSmall2.getRemoteTipView(context, false, respond);
                                    DesktopMCSmall2.refreshRemote(context, views, appWidgetManager);
                                }
                                if (GameWidgetManager.canGetWidget(DesktopMCSmall3.class)) {
                                    RemoteViews views = DesktopMCSmall3.getRemoteTipView(context, false, respond);
                                    DesktopMCSmall3.refreshRemote(context, views, appWidgetManager);
                                }
                                if (GameWidgetManager.canGetWidget(DesktopMCBig.class)) {
                                    RemoteViews views = DesktopMCBig.getRemoteTipView(context, false, respond);
                                    DesktopMCBig.refreshRemote(context, views, appWidgetManager);
                                }
                                KLog.e("WidgetLog", "time  " + (System.currentTimeMillis() - temp) + "Mc getWidgetData" + " result " + respond.isSuccess() + "   " + Thread.currentThread());
                            } catch (Exception e) {
                                CrashUtil.logError(e);
                            }
                        }, WHAT_MC_REFRESH);
                    }, throwable -> {
                        CrashUtil.logError(throwable);
                        netFailCountMc++;
                        if (netFailCountMc < 2) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                getNetMc(appWidgetManager, context);
                            }, RETRY_DELAY_MILLIS * 2);
                        }
                    }));
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }


    /**
     * Synchronized so that callers arriving together on first use create just one thread and
     * handler; getLooper blocks until the started thread has prepared its looper, so the handler
     * is never built on a null looper.
     */
    private static synchronized void initRefreshThread() {
        if (refreshThread == null) {
            refreshThread = new HandlerThread("WidgetRefreshThread");
            refreshThread.start();
            refreshHandler = new Handler(refreshThread.getLooper());
        }
    }

    /**
     * Message.obtain with a Runnable sets it as the message callback, so the handler runs the
     * task; setting what lets removeMessages(what) cancel it while it is still queued.
     */
    private static void postWithWhat(Runnable task, int what) {
        initRefreshThread();
        Message message = Message.obtain(refreshHandler, task);
        message.what = what;
        refreshHandler.sendMessage(message);
    }

    /**
     * Delayed form of postWithWhat; the task keeps its what tag, so removeMessages can cancel it
     * before it fires.
     */
    private static void postDelayedWithWhat(Runnable task, int what, long delayMillis) {
        initRefreshThread();
        Message message = Message.obtain(refreshHandler, task);
        message.what = what;
        refreshHandler.sendMessageDelayed(message, delayMillis);

    }

    /**
     * Renders every desktop and MC widget in its logged-out form, passing an empty
     * TimeBasicResponse. Queued tasks of all three tags are removed first, so a logged-in render
     * still waiting in the queue is dropped instead of running afterwards; a task already running
     * is not stopped.
     */
    public static void refreshUnloggedWidgets(Context context, AppWidgetManager appWidgetManager) {
        try {
            initRefreshThread();
            refreshHandler.removeMessages(WHAT_DESKTOP_REFRESH);
            refreshHandler.removeMessages(WHAT_MC_REFRESH);
            refreshHandler.removeMessages(WHAT_UNLOGGED_REFRESH);
            postWithWhat(() -> {
                try {
                    if (GameWidgetManager.canGetWidget(Desktop.class)) {
                        RemoteViews views = Desktop.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        Desktop.refreshRemote(context, views, appWidgetManager);
                    }
                    if (GameWidgetManager.canGetWidget(DesktopSmall.class)) {
                        RemoteViews views = DesktopSmall.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        DesktopSmall.refreshRemote(context, views, appWidgetManager);
                    }
                    if (GameWidgetManager.canGetWidget(DesktopSmallTwo.class)) {
                        RemoteViews views = DesktopSmallTwo.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        DesktopSmallTwo.refreshRemote(context, views, appWidgetManager);
                    }
                    if (GameWidgetManager.canGetWidget(DesktopMCSmall.class)) {
                        RemoteViews views = DesktopMCSmall.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        DesktopMCSmall.refreshRemote(context, views, appWidgetManager);
                    }
                    if (GameWidgetManager.canGetWidget(DesktopMCSmall2.class)) {
                        RemoteViews views = DesktopMCSmall2.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        DesktopMCSmall2.refreshRemote(context, views, appWidgetManager);
                    }
                    if (GameWidgetManager.canGetWidget(DesktopMCSmall3.class)) {
                        RemoteViews views = DesktopMCSmall3.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        DesktopMCSmall3.refreshRemote(context, views, appWidgetManager);

                    }
                    if (GameWidgetManager.canGetWidget(DesktopMCBig.class)) {
                        RemoteViews views = DesktopMCBig.getRemoteTipView(context, true, new TimeBasicResponse<>());
                        DesktopMCBig.refreshRemote(context, views, appWidgetManager);

                    }
                } catch (Exception e) {
                    CrashUtil.logError(e);
                }
            }, WHAT_UNLOGGED_REFRESH);
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }

    /**
     * Keeps the red, green and blue of colorStr and replaces its alpha, e.g. "#80112233" with
     * alpha 255 gives 0xFF112233. An empty string returns defaultColor unchanged, but an
     * unreadable one makes safeParseColor return defaultColor, which then gets the new alpha.
     */
    public static int parseColorWithCustomAlpha(String colorStr, int alpha, int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }
        try {
            int rgb = safeParseColor(colorStr, defaultColor);
            int r = Color.red(rgb);
            int g = Color.green(rgb);
            int b = Color.blue(rgb);
            return Color.argb(alpha, r, g, b);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /**
     * Adds a leading '#' when it is missing, so "112233" and "#112233" parse alike.
     * Color.parseColor throws on anything it cannot read, such as "red" once it becomes "#red",
     * and that gives defaultColor.
     */
    public static int safeParseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }


    /**
     * Loads a bitmap synchronously through Glide at width by height, blocking the caller for up to
     * 5 seconds, so it must run off the main thread. It returns a copy, because clearing the
     * target in finally lets Glide reuse or recycle the source; the copy belongs to the caller. A
     * timeout, a failure or a recycled source gives null.
     */
    public static Bitmap loadGlideImage(
            Object load,
            BaseRequestOptions<?> requestOptions,
            int width,
            int height) {
        if (load == null) {
            return null;
        }

        FutureTarget<Bitmap> target = null;
        Bitmap safeBitmap = null;
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(BaseApplication.getInstance()).asBitmap().load(load);
            if (requestOptions != null) {
                requestBuilder = requestBuilder.apply(requestOptions);
            }
            target = requestBuilder.submit(width, height);
            Bitmap source = target.get(5, TimeUnit.SECONDS);
            if (source != null && !source.isRecycled()) {
                safeBitmap = source.copy(
                        source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888,
                        source.isMutable()
                );
                if (safeBitmap != null && safeBitmap.isRecycled()) {
                    safeBitmap = null;
                }
            }
        } catch (Exception e) {
            CrashUtil.logError(e);
            safeBitmap = null;
        } finally {
            if (target != null) {
                try {
                    Glide.with(BaseApplication.getInstance()).clear(target);
                } catch (Exception ignored) {
                }
            }
        }
        return safeBitmap;
    }

    /**
     * Label with at most two units, the smaller one zero-padded. A week or more prints whole weeks
     * only. A day or more prints days plus any hours, e.g. 90000 s gives 1天01小时. An hour or more
     * prints hours plus any minutes, e.g. 3720 s gives 1时02分. Under an hour it prints whole
     * minutes, and under a minute "1分".
     */
    public static String getFullTime(Long netTime, Long localTime) {
        if (netTime == null || netTime == 0 || localTime == null || localTime == 0) {
            return "";
        }
        long time = netTime - localTime;
        if (time < 0) {
            return "";
        }
        if (time >= SECONDS_PER_WEEK) {
            int weeks = (int) ((float) time + 0) / SECONDS_PER_WEEK;
            int days = (int) ((time - weeks * SECONDS_PER_WEEK) / SECONDS_PER_DAY);
            return weeks + "周";
        } else if (time >= SECONDS_PER_DAY) {
            int days = (int) ((float) time + 0) / SECONDS_PER_DAY;
            int hours = (int) ((time - days * SECONDS_PER_DAY) / SECONDS_PER_HOUR);
            return days + "天" + (hours != 0 ? getTwoTime(hours) + "小时" : "");
        } else if (time >= SECONDS_PER_HOUR) {
            int hours = (int) ((float) time + 0) / SECONDS_PER_HOUR;
            int mins = (int) ((time - hours * SECONDS_PER_HOUR) / SECONDS_PER_MINUTE);
            return hours + "时" + (mins != 0 ? getTwoTime(mins) + "分" : "");
        } else if (time >= SECONDS_PER_MINUTE) {
            int ss = (int) ((float) time + 0) / SECONDS_PER_MINUTE;
            return ss + "分";
        } else {
            return "1分";
        }
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private static String getTwoTime(int time) {
        return time < 10 ? "0" + time : "" + time;
    }

    /**
     * Like getFullTime, but with no week unit, no padding and the longer 小时/分钟 units: 90000 s
     * gives 1天1小时, 200000 s gives 2天7小时, 7200 s gives 2小时, and under a minute gives 1分钟.
     */
    public static String getFullTimeMc(Long netTime, Long localTime) {
        if (netTime == null || netTime == 0 || localTime == null || localTime == 0) {
            return "";
        }
        long time = netTime - localTime;
        if (time < 0) {
            return "";
        }
        if (time >= SECONDS_PER_DAY) {
            int days = (int) ((float) time + 0) / SECONDS_PER_DAY;
            int hours = (int) ((time - days * SECONDS_PER_DAY) / SECONDS_PER_HOUR);
            return days + "天" + (hours != 0 ? hours + "小时" : "");
        } else if (time >= SECONDS_PER_HOUR) {
            int hours = (int) ((float) time + 0) / SECONDS_PER_HOUR;
            int mins = (int) ((time - hours * SECONDS_PER_HOUR) / SECONDS_PER_MINUTE);
            return hours + "小时" + (mins != 0 ? mins + "分钟" : "");
        } else if (time >= SECONDS_PER_MINUTE) {
            int ss = (int) ((float) time + 0) / SECONDS_PER_MINUTE;
            return ss + "分钟";
        } else {
            return "1分钟";
        }
    }

    /**
     * Returns the bitmap itself when its byte count is within MAX_BITMAP_BYTES, and a scaled copy
     * otherwise. Byte count grows with area, so each side is scaled by the square root of the
     * ratio. A 1000x1000 ARGB_8888 bitmap holds 4,000,000 bytes; the scale is sqrt(921600 /
     * 4000000) = 0.48, giving 480x480 at exactly 921,600 bytes. Null or recycled input yields a
     * 1x1 blank bitmap.
     */
    public static Bitmap safeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        try {
            int bytes = bitmap.getByteCount();
            if (bytes <= MAX_BITMAP_BYTES) {
                return bitmap;
            }
            float scale = (float) Math.sqrt((double) MAX_BITMAP_BYTES / (double) bytes);
            // Truncation rounds each side down; Math.max keeps a side from reaching 0, which
            // createScaledBitmap would reject.
            int newWidth = Math.max(1, (int) (bitmap.getWidth() * scale));
            int newHeight = Math.max(1, (int) (bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            return scaled;
        } catch (Exception e) {
            CrashUtil.logError(e);
            return bitmap;
        }
    }

    /**
     * teamState 1 decodes desktop_un_lock, and any other value decodes desktop_un_select; each
     * call decodes a new bitmap for the caller.
     */
    public static Bitmap getStateBitmap(Context context, int teamState) {
        if (teamState == 1) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_lock);
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_select);
    }

    /**
     * teamState 0 or 4 maps to desktop_time_two, 1 to desktop_un_lock_two, and any other value to
     * desktop_un_select_two.
     */
    public static Bitmap getStateBitmapTwo(Context context, int teamState) {
        if (teamState == 0 || teamState == 4) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_time_two);
        }
        if (teamState == 1) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_lock_two);
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.desktop_un_select_two);
    }


    /**
     * For state 0 it returns getFullTime's label after "刷新：", or "" when the label is empty, so
     * the prefix never appears alone; any other state returns stateStr as given.
     */
    public static String getTimeState(Long netTime, Long localTime, int state, String stateStr) {
        switch (state) {
            case 0:
                if (TextUtils.isEmpty(getFullTime(netTime, localTime))) {
                    return "";
                }
                return "刷新：" + getFullTime(netTime, localTime);
            default:
                return stateStr;
        }
    }

    /**
     * Same as getTimeState without the prefix; because getFullTime already gives "" in the empty
     * case, state 0 returns exactly getFullTime's label.
     */
    public static String getTimeStateTwo(Long netTime, Long localTime, int state, String stateStr) {
        switch (state) {
            case 0:
                if (TextUtils.isEmpty(getFullTime(netTime, localTime))) {
                    return "";
                }
                return getFullTime(netTime, localTime);
            default:
                return stateStr;
        }
    }

    /**
     * Builds a square card with rounded corners: a background of tintColor at full alpha, or the
     * fallback color when tintColor is empty or unreadable, with position1 drawn over it,
     * center-cropped and clipped to the same rounded rectangle. A null or recycled position1
     * leaves only the colored card.
     */
    public static Bitmap loadBitmap(String tintColor, Bitmap position1, float density) {
        // 颜色（兜底）
        int bgColor = parseColorWithCustomAlpha(tintColor, 255, Color.parseColor("#302C25"));

// 核心配置
        float scale = Math.min(3f, Math.max(0.1f, density));
        // density is clamped to 0.1..3 and multiplies the 339dp side, and each side is then capped
        // at MAX_IMAGE_SIZE_PX. For example, if dip2px gives 1017 px for 339dp, density 3 makes
        // 3051, which is capped to 1080. The 28dp corner radius is not multiplied by density.
        int bitmapWidth = Math.min(MAX_IMAGE_SIZE_PX, (int) (AppUtils.dip2px(339) * scale));
        int bitmapHeight = Math.min(MAX_IMAGE_SIZE_PX, (int) (AppUtils.dip2px(339) * scale));
        int radius = AppUtils.dip2px(28);

        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
// 创建画布
        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, bitmapWidth, bitmapHeight);
// 底层：圆角背景色
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

// 顶层：原图居中缩放填满
        if (position1 != null && !position1.isRecycled()) {
            BitmapShader shader = new BitmapShader(position1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            float scaleX = bitmapWidth / (float) position1.getWidth();
            float scaleY = bitmapHeight / (float) position1.getHeight();
            // The larger scale makes the image cover the whole card and crops what overflows. A
            // 1920x1080 source on a 1080x1080 card gives scaleX 0.5625 and scaleY 1, so s is 1,
            // and the translate of (1080 - 1920) / 2 = -420 px keeps the image centered.
            float s = Math.max(scaleX, scaleY);
            matrix.setScale(s, s);
            matrix.postTranslate((bitmapWidth - position1.getWidth() * s) / 2f, (bitmapHeight - position1.getHeight() * s) / 2f);
            shader.setLocalMatrix(matrix);
            // With a shader set, the shader supplies the pixels instead of the paint color, and
            // drawing the same rounded rectangle clips the image to the card's corners.
            paint.setShader(shader);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        return result;
    }
}
