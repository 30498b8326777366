/*
 * Downloads emoji images by id with Glide on an IO thread, saves each one as a file under the
 * app's private files directory, and records the saved path in SPUtils. Download results go out
 * through one shared PublishSubject, and getImage filters that stream down to the id it asked for.
 * getPathFromId resolves a local path in three steps: it looks up the repository item for the id,
 * checks an in-memory map, then reads SPUtils, and it only returns a file that exists and is not
 * empty. A pending-id map makes sure at most one download per id runs at a time.
 */
package unnamed;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.entity.EmojiBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class EmojiImageCache {

    /**
     * Must stay volatile so the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private volatile static EmojiImageCache emojiImageCache;
    private EmojiImageCache() {
    }
    public static EmojiImageCache getInstance() {
        if (emojiImageCache == null) {
            synchronized (EmojiImageCache.class) {
                if (emojiImageCache == null) {
                    emojiImageCache = new EmojiImageCache();
                }
            }
        }
        return emojiImageCache;
    }

    //emoji的默认存储路径
    private final File cacheDir = new File(BaseApplication.getInstance().getFilesDir(), "kjqEmoji");

    // 路径缓存，避免频繁SP读取和字符串拼接
    private final ConcurrentHashMap<String, String> pathCache = new ConcurrentHashMap<>();
    //面向UI结果的发射源，唯一发射源.
    private final PublishSubject<Pair<String,File>> pairPublishSubject = PublishSubject.create();
    /**
     * The full SPUtils key is this prefix plus "id-urlPath". The save step in realGetNetImg and
     * the lookup in getPathFromId build it the same way, so both must change together.
     */
    public static final String EMOJI_KEY_PREFIX = "EmojiDH_T_";
    //是否正在执行，防止重复多次请求下载同一个图片
    private final ConcurrentHashMap<String,String> mPendingIds = new ConcurrentHashMap<>();

    /**
     * Only false is passed in the shown code. For id "12" this gives kjqEmoji/12; with true it
     * would give kjqEmoji/packet12.
     */
    private File getRootDataDir(String id, boolean isEmojiPacket){
        File file;
        if(isEmojiPacket){
            file = new File(cacheDir, "packet" + id);
        }
        else {
            file = new File(cacheDir, id);
        }
        return file;
    }

    /**
     * Returns the whole URL path with every '/' removed, not just an extension, so a path of
     * /img/a/1.png becomes "imga1.png". Returns null when the URI cannot be parsed or has no path.
     */
    private String getUrlFileExtension(String url){
        String urlEXT = null;
        try { // URL解析异常处理
            URI uri = new URI(url);
            String urlPath = uri.getPath();
            // 空路径校验
            if (urlPath != null) {
                urlEXT = urlPath.replace("/","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlEXT;
    }

    /**
     * A null url gives ""; an unparseable url still returns null, and string concatenation then
     * writes it as "null" in file names and keys.
     */
    private String getUrlName(String url){
        if(url==null) return "";
        return getUrlFileExtension(url);
    }

    /**
     * Starts a download unless one is already running for this id. On success it stores the path
     * in SPUtils and pushes the (id, file) pair to the shared subject. Errors are only logged, so
     * getImage subscribers simply receive nothing.
     */
    private void realGetNetImg(String id, String url) {
        if (TextUtils.isEmpty(id)) return;
        // 防止同一id重复下载
        if (mPendingIds.putIfAbsent(id, id) != null) {
            return;
        }

        // The body runs only when subscribed to, on Schedulers.io, so the blocking Glide get below
        // stays off the main thread.
        Observable<Pair<String,File>> Netio = Observable.create(emitter -> {
            File rootDir = getRootDataDir(id, false);
            if (!rootDir.exists()) rootDir.mkdirs();

            // 拼接id + URL路径，唯一化文件名
            String urlSuffix = getUrlName(url);
            // For id "12" and path /img/a/1.png the file name is "12-imga1.png"; the SPUtils key
            // is built from the same string.
            String uniqueFileName = id + "-" + urlSuffix;
            File imgFile = new File(rootDir, uniqueFileName);
            // A non-empty file from an earlier run skips the network entirely but still goes
            // through doOnNext, so the SPUtils entry is rewritten.
            if (imgFile.exists() && imgFile.length() > 0) {
                emitter.onNext(new Pair<>(id, imgFile));
                emitter.onComplete();
                return;
            }

            // 创建临时文件目标（避免覆盖）
            File destFile = new File(imgFile.getAbsolutePath() + ".tmp");
            // The download is copied to a ".tmp" file and then renamed, so a half-written copy
            // never sits under the final name, which the length check above would accept. Any
            // leftover temp file is removed first.
            if (destFile.exists()) {
                destFile.delete();
            }
            FutureTarget<File> futureTarget = null;
            try {
                // Glide直接下载文件，设置超时15秒
                futureTarget = Glide.with(BaseApplication.getInstance())
                        .asFile()
                        .load(url)
                        .submit();
                // Blocks for at most 15 seconds; a timeout or load failure throws and ends up in
                // onError.
                File cacheFile = futureTarget.get(15, TimeUnit.SECONDS);

                // 验证文件有效性
                if (cacheFile == null || !cacheFile.exists() || !FileUtil.copyFile(cacheFile, destFile)) {
                    throw new IOException("Glide fetch or copy file failed");
                }

                // 重命名临时文件为正式文件
                if (!destFile.renameTo(imgFile)) {
                    throw new IOException("Rename temp file failed");
                }

                emitter.onNext(new Pair<>(id, imgFile));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                // 资源释放：避免内存/文件句柄泄漏
                if (futureTarget != null) {
                    // Glide's target is released even on failure, and errors while releasing are
                    // only logged. After a successful rename the temp file is already gone, so the
                    // delete that follows only cleans up after a failed copy.
                    try {
                        Glide.with(BaseApplication.getInstance()).clear(futureTarget);
                    } catch (Exception e) {
                        CrashUtil.logError(e);
                    }
                }
                // 清理临时文件
                FileUtil.safeDeleteFile(destFile);
            }
        });

        Netio.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pair -> {
                    // Runs on the main thread because of observeOn, before the subject emits, so
                    // the path is saved before any subscriber sees the result.
                    if (!TextUtils.isEmpty(pair.first) && pair.second != null){
                        // 保存时拼接id + URL路径，和查询逻辑保持一致
                        String urlSuffix = getUrlName(url);
                        String uniqueKey = id + "-" + urlSuffix;
                        SPUtils.getInstance().put(EMOJI_KEY_PREFIX + uniqueKey, pair.second.getAbsolutePath());
                    }
                })
                .doFinally(() -> mPendingIds.remove(id))
                .subscribe(
                        pair -> {
                            // Removing an absent key is a no-op, so the extra removes here and in
                            // doFinally are harmless. doFinally also covers disposal.
                            mPendingIds.remove(id);
                            pairPublishSubject.onNext(pair);
                        },
                        throwable -> {
                            KLog.e("jdoe", throwable);
                            mPendingIds.remove(id);
                        }
                );
    }

    /**
     * 获取结果，来确保及时展示想要的那张表情图.
     */
    public Observable<Pair<String,File>> getImage(String id, String imgUrl){
        // Empty input returns a pair whose file is null right away, so callers must handle a null
        // second value.
        if(TextUtils.isEmpty(id)||TextUtils.isEmpty(imgUrl)){
            return Observable.just(new Pair<String,File>(id,null));
        }
        // The cache check looks the URL up through the repository for this id, while a download
        // uses the imgUrl passed in. When the two differ, the saved file is found under a
        // different key.
        String idPath = getPathFromId(id);
        if(!TextUtils.isEmpty(idPath)){
            Pair<String, File> pair = new Pair<>(id, new File(idPath));
            return Observable.just(pair);
        }
        // The subject does not replay past values, and results are posted to the main thread, so a
        // caller should subscribe to the returned stream right away. The filtered stream never
        // completes on its own.
        realGetNetImg(id,imgUrl);
        return pairPublishSubject.filter(pair -> {
            return pair != null && !TextUtils.isEmpty(pair.first) && pair.second != null && Objects.equals(pair.first, id);
        });
    }

    /**
     * Returns the id unchanged when it is empty, "" when the item is unknown, no path is saved,
     * the file is missing or empty, or anything throws, and otherwise the file's absolute path.
     */
    public String getPathFromId(String id) {
        try {
            if (TextUtils.isEmpty(id)) return id;
            EmojiBean.EmojiNetInnerItem emojiItemById = EmojiRepository.getEmojiItemById(id);
            if(emojiItemById ==null) return "";
            // 先查缓存
            String pathKey = id + emojiItemById.getImgUrl();
            String cachedPath = pathCache.get(pathKey);
            if (cachedPath != null) {
                return cachedPath;
            }

            // 构建和保存一致的名字
            String imgUrl = emojiItemById.getImgUrl();
            String urlSuffix = getUrlName(imgUrl);
            String uniqueKey = id + "-" + urlSuffix;
            String path = SPUtils.getInstance().getString(EMOJI_KEY_PREFIX + uniqueKey);
            if (TextUtils.isEmpty(path)) {
                return "";
            }

            File imgFile = new File(path);
            // Only a verified path is kept in memory. A stale SPUtils entry is left in place and
            // just yields "".
            if (imgFile.exists() && imgFile.length() > 0) {
                String result = imgFile.getAbsolutePath();
                // 缓存路径，避免后续重复查询
                pathCache.put(pathKey, result);
                return result;
            }
            return "";
        } catch (Exception e) {
            //加载emoji出错返回空字符串不阻断发帖.
            return "";
        }
    }

    /**
     * 通过innerItem来获取自己的真是路径.
     */
    public String getRealPath(EmojiBean.EmojiNetInnerItem innerItem){
        if (innerItem == null) {
            return "";
        }
        try {
            // getPathFromId already catches its own errors; this try also covers getId.
            String id = innerItem.getId();
            return getPathFromId(id);
        } catch (Exception e) {
            return "";
        }
    }
}
