/*
 * Static Android helpers for file and image work: measuring remote files and images, downloading
 * and compressing pictures, turning content URIs into file paths, copying streams and files, and
 * saving images to the public gallery. The asynchronous helpers run inside RxJava observables. The
 * callback variants subscribe on the io scheduler and deliver to their callbacks on the main
 * thread, while normalLoadFile returns its observable for the caller to schedule. Downloads go to
 * randomly named temporary files, which the success path deletes or renames. The only shared
 * mutable state is a concurrent cache of image sizes keyed by URL.
 */
package com.eltetix.basiclib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.request.FutureTarget;
import com.eltetix.basiclib.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.SslHelper;
import kotlin.jvm.functions.Function1;
import androidx.annotation.RequiresApi;

/**
 * Holds only static members, so there is nothing to construct. Callers may invoke any method from
 * any thread, but the blocking ones should stay off the main thread.
 */
public class FileUtil {

    /**
     * Receives an image's width and height in pixels. requestPicSize reports 1080 by 1080 instead
     * when the real size cannot be read.
     */
    public interface onPicListener {
        void onImageSize(int width, int height);
    }

    /**
     * Despite its name, it receives the absolute path of a compressed image file as a string, or
     * null when download, save or compression failed.
     */
    public interface onPicByteListener {
        void onImageBytes(String imagePath);
    }


    /**
     * Process-wide cache from URL to (width, height). It is filled only with positive sizes, has
     * no eviction, and lets repeat lookups for the same URL answer synchronously.
     */
    private static final ConcurrentHashMap<String, Pair<Integer, Integer>> picSizeMap = new ConcurrentHashMap<>();


    /**
     * 获取某个网络文件的大小
     *
     * @param url
     * @param fileSize 文件大小参数范围 字节
     */
    public static void getFileSize(String url, Function1<Long, Boolean> fileSize) {
        // Issues a plain GET and reads only the Content-Length header, so the body is never
        // streamed. The try-with-resources closes the response. A successful response without the
        // header, or a non-2xx status, reports 0. Network failures and a header that is not a
        // number reach the error consumer, which also reports 0, so callers cannot tell "unknown"
        // from an empty file. The Boolean returned by the callback is ignored.
        Observable.create(new ObservableOnSubscribe<Long>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                        OkHttpClient client = new OkHttpClient();
                        okhttp3.Request request = new okhttp3.Request.Builder()
                                .url(url)
                                .build();

                        try (okhttp3.Response response = client.newCall(request).execute()) {

                            if (response.isSuccessful()) {
                                String contentLength = response.header("Content-Length");
                                if (contentLength != null) {
                                    // contentLength 即为文件大小（单位：字节）
                                    emitter.onNext(Long.parseLong(contentLength));
                                } else {
                                    emitter.onNext(0L);
                                }
                            } else {
                                emitter.onNext(0L);
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) fileSizeKb -> {
                    // Runs on the main thread because of observeOn. A null callback makes the
                    // request fire-and-forget.
                    if (fileSize != null) {
                        fileSize.invoke(fileSizeKb);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (fileSize != null) {
                        fileSize.invoke(0L);
                    }
                    CrashUtil.logError(throwable);
                });
    }

    /**
     * Tolerates null and missing files. A failed delete is only logged, and runtime exceptions
     * such as a SecurityException are swallowed, so callers never see an error from cleanup.
     */
    public static void safeDeleteFile(File f) {
        if (f != null && f.exists()) {
            try {
                boolean deleted = f.delete();
                if (!deleted) {
                    KLog.e("lsy", "Warning: Failed to delete corrupted file: " + f.getAbsolutePath());
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 下载图片并压缩，GIF 图片取第一帧压缩为 JPEG。
     *
     * @param url      图片链接
     * @param listener 回调接口
     * @param maxSize  最大尺寸
     */
    public static void getNormalPicBytes(String url, onPicByteListener listener, int maxSize) {
        // Downloads to disk first rather than decoding from the socket. This lets the same bytes
        // be sniffed for type and then decoded again by either path. Both paths write the
        // compressed result into cacheDir/shareImg with a random name, and the subscriber deletes
        // the raw download.
        Observable.create(new ObservableOnSubscribe<Pair<File, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Pair<File, String>> emitter) throws Exception {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Both timeouts are 10 seconds, so a stalled server fails the observable
                    // instead of holding an io thread indefinitely.
                    conn = SslHelper.openConnection(url);
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    // 4. 获取数据流
                    inputStream = conn.getInputStream();
                    File cacheDir = BaseApplication.getInstance().getCacheDir();
                    File cacheBitmapFile = new File(cacheDir, "tempBitmap");
                    cacheBitmapFile.mkdirs();
                    // A random UUID name keeps concurrent downloads from overwriting each other
                    // inside the shared tempBitmap folder.
                    File tempFile = new File(cacheBitmapFile, UUID.randomUUID().toString());
                    // 5. 将流写入文件
                    FileOutputStream out = null;
                    out = new FileOutputStream(tempFile);
                    try {
                        byte[] b = new byte[2 * 1024];
                        int len;
                        // 6. 循环读取流数据
                        while ((len = inputStream.read(b)) != -1) {
                            out.write(b, 0, len);
                        }
                        // 7. 刷新缓冲
                        out.flush();
                    } finally {
                        out.close();
                    }
                    inputStream.close();

                    // ============== 核心：判断是否是 GIF 文件 ==============
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 只解码边界，不解码图片内容，非常快，且省内存
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeFile returns null but fills outMimeType
                    // from the header. An unrecognised file leaves outMimeType null, which takes
                    // the non-GIF branch.
                    BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
                    KLog.e("lsy", "bittt  " + options.outMimeType);
                    // GIFs are handled separately so that the first frame can be extracted as a
                    // bitmap and written as JPEG, rather than compressing the animated file from
                    // its path.
                    if (Objects.equals(options.outMimeType, "image/gif")) {
                        //说明是gif
                        ByteBuffer buffer = BitmapUtil.fileToBuffer(tempFile);
                        GifHeaderParser gifHeaderParser = new GifHeaderParser();
                        gifHeaderParser.setData(buffer);
                        GifHeader header = gifHeaderParser.parseHeader();
                        GifBitmapProvider provider = new GifBitmapProvider(
                                BitmapUtil.bitmapPool,
                                BitmapUtil.arrayPool
                        );
                        // 3. 创建 GIF 解码器
                        StandardGifDecoder gifDecoder = new StandardGifDecoder(provider, header, buffer, 1);
                        // 设置位图配置（可选）
                        gifDecoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
                        // StandardGifDecoder starts before the first frame. advance() must run
                        // before getNextFrame(), or no frame would be selected. The sample size of
                        // 1 passed above decodes the frame at full resolution before compression.
                        gifDecoder.advance();
                        emitter.onNext(new Pair<>(tempFile, BitmapUtil.getCompressImageAccurate(new File(BaseApplication.getInstance().getCacheDir(), "shareImg"), gifDecoder.getNextFrame(), maxSize, UUID.randomUUID().toString(), Bitmap.CompressFormat.JPEG)));
                    } else {
                        //并非gif文件,进行压缩
                        emitter.onNext(new Pair<>(tempFile, BitmapUtil.getCompressImageAccurate(new File(BaseApplication.getInstance().getCacheDir(), "shareImg"), tempFile.getAbsolutePath(), maxSize, UUID.randomUUID().toString())));
                    }
                } catch (Exception e) {
                    // Any failure, including I/O, decoding or compression, is routed to the error
                    // consumer, which logs it and reports null. The finally block then closes the
                    // stream a second time (the normal path closed it already) and disconnects.
                    emitter.onError(e);
                } finally {
                    // 关闭流和连接
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Pair<File, String>>) p -> {
                    // Deletes only the raw download in p.first. The compressed file in p.second is
                    // left for the listener to consume.
                    if (p != null) {
                        try {
                            if (p.first != null) {
                                p.first.delete();
                            }
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                        listener.onImageBytes(p.second);
                    } else {
                        listener.onImageBytes(null);
                    }
                }, (Consumer<Throwable>) e -> {
                    CrashUtil.logError(e);
                    listener.onImageBytes(null);
                });
    }

    /**
     * Same flow as the URL variant, but the source is an in-memory bitmap. It is written to
     * tempBitmap first because the compressor here takes a file path. seizeW is passed as the
     * compressor's size limit.
     */
    public static void getNormalPicBytes(Bitmap b, onPicByteListener listener, int seizeW) {
        Observable.create(new ObservableOnSubscribe<Pair<File, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Pair<File, String>> emitter) throws Exception {
                File testFile = new File(BaseApplication.getInstance().getCacheDir(), "tempBitmap");
                testFile.mkdirs();
                String savePath = BitmapUtil.saveToFile(b, testFile, UUID.randomUUID().toString());
                // An empty path from saveToFile is treated as failure. The NullPointerException
                // only routes to the error consumer, which logs it and reports null.
                if (TextUtils.isEmpty(savePath)) {
                    emitter.onError(new NullPointerException());
                    return;
                }
                File tempFile = new File(savePath);
                emitter.onNext(new Pair<>(tempFile, BitmapUtil.getCompressImageAccurate(new File(BaseApplication.getInstance().getCacheDir(), "shareImg"), tempFile.getAbsolutePath(), seizeW, UUID.randomUUID().toString())));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Pair<File, String>>) p -> {
                    // Deletes the intermediate saved bitmap and passes on the compressed file's
                    // path.
                    if (p != null) {
                        try {
                            if (p.first != null) {
                                p.first.delete();
                            }
                        } catch (Exception e) {
                            CrashUtil.logError(e);
                        }
                        listener.onImageBytes(p.second);
                    }

                }, (Consumer<Throwable>) throwable -> {
                    CrashUtil.logError(throwable);
                    listener.onImageBytes(null);
                });

    }

    /**
     * @param url      图片链接
     * @param listener 回调
     */

    public static void getPicSize(String url, onPicListener listener) {
        // Public entry point that only forwards to requestPicSize.
        requestPicSize(url, listener);
    }


    /**
     * 网络url获取尺寸
     *
     * @param url
     */
    private static void requestPicSize(String url, onPicListener listener) {
        // A cache hit calls the listener immediately on the caller's thread, while a miss answers
        // later on the main thread, so the listener must handle both. A null url makes the map
        // lookup throw; that is logged and the network path is still attempted.
        try {
            // 先从缓存中获取数据
            Pair<Integer, Integer> pair = picSizeMap.get(url);
            if (pair != null && pair.first != null && pair.second != null) {
                listener.onImageSize(pair.first, pair.second);
                return;
            }


        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        // Duplicate requests for the same uncached URL each fetch independently. The later put
        // simply overwrites the earlier entry with the same size.
        Observable.create(new ObservableOnSubscribe<Pair<Integer, Integer>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Pair<Integer, Integer>> emitter) throws Exception {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    conn = SslHelper.openConnection(url);
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    // 4. 获取数据流
                    inputStream = conn.getInputStream();
                    // Only the image header is parsed from the stream, so a large image costs
                    // roughly its header bytes rather than a full download. There is a 5 second
                    // connect and read timeout.
                    int[] size = getImageSize(inputStream);
                    emitter.onNext(new Pair<>(size[0], size[1]));
                    inputStream.close();
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    // 关闭流和连接
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Pair<Integer, Integer>>) p -> {
                    // Only positive dimensions are cached. A failed decode reports -1 by -1, which
                    // falls to the 1080 by 1080 default and is not cached, so the next call for
                    // that URL retries the network.
                    if (p != null && p.first != null && p.second != null && p.first > 0 && p.second > 0) {
                        picSizeMap.put(url, p);
                        listener.onImageSize(p.first, p.second);
                    } else {
                        if (listener != null) {
                            listener.onImageSize(1080, 1080);
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    KLog.e("lsy", "??" + CrashUtil.getStack(throwable));
                    if (listener != null) {
                        listener.onImageSize(1080, 1080);
                    }
                });
    }

    private static int[] getImageSize(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // On a decode failure BitmapFactory sets outWidth and outHeight to -1, which the caller's
        // positivity check turns into the default size.
        options.inJustDecodeBounds = true;  // 只解析边界，不加载整个位图
        BitmapFactory.decodeStream(inputStream, null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        return new int[]{width, height};
    }


    /**
     * Resolves a content URI to a readable file path. On Android O and above it first tries the
     * provider's _data column. If that is empty, or on older versions always, it copies the
     * content into externalFilesDir/tempPic under the URI's last path segment. It returns null
     * when no name can be derived or the copy fails.
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        // 创建缓存目录
        File outputDir = new File(context.getExternalFilesDir(null) + File.separator + "tempPic" + File.separator);
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }

        // 获取文件名
        String fileName = getFileName(uri);
        String result = null;
        File outputFile = null;
        // The file name doubles as the copy target's name, so without one the method gives up and
        // returns null. For a URI path like /external/images/media/42 the name is "42".
        if (!TextUtils.isEmpty(fileName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = getPath(context, uri);
                if (TextUtils.isEmpty(result)) {
                    outputFile = new File(context.getExternalFilesDir(null) + File.separator + "tempPic" + File.separator + fileName);
                    // getPath returns "" on exceptions or empty cursors, and null when the query
                    // gives no cursor. TextUtils.isEmpty treats these alike, so either falls
                    // through to copying.
                    result = copyFile(context, uri, outputFile) ? outputFile.getAbsolutePath() : null;
                }

            } else {
                outputFile = new File(context.getExternalFilesDir(null) + File.separator + "tempPic" + File.separator + fileName);
                result = copyFile(context, uri, outputFile) ? outputFile.getAbsolutePath() : null;
            }
        }
        return result;
    }

    /**
     * Deletes only the direct children of tempPic, which is where getFilePathFromURI copies files.
     * Each delete's result is ignored.
     */
    public static void clearTempPicture(Context context) {
        File outputDir = new File(context.getExternalFilesDir(null) + File.separator + "tempPic/");
        if (outputDir.exists() && outputDir.isDirectory()) {
            File[] files = outputDir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The four-argument query overload takes a Bundle of query arguments and a CancellationSignal.
     * It exists only from API 26, hence the annotation and the version check in the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getPath(Context context, Uri uri) {
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null);
            if (cursor == null) {
                return null;
            } else {
                String path = "";
                try {
                    if (cursor.moveToFirst()) {
                        // MediaStore.Audio.Media.DATA is the shared _data column name, so it also
                        // works for image and file URIs. If the provider lacks the column,
                        // getColumnIndex gives -1, getString throws, and the outer catch returns
                        // "".
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    }
                } finally {
                    cursor.close();
                }
                return path;
            }
        } catch (Exception e) {
            // Failures return "" rather than null. The caller treats both as "no direct path".
            return "";
        }
    }


    /**
     * Reads the _data column of the first matching row. selection is applied with no arguments, so
     * any values must already be embedded in it. The result is null when the query returns no
     * cursor or no rows.
     */
    public static String getImagePath(Activity activity, Uri uri, String selection) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return path;
    }


    /**
     * Takes everything after the last '/' of the URI path. For example, "/storage/pics/a.jpg"
     * gives "a.jpg", a trailing slash gives "", and a path without '/' gives null.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }


    /**
     * Returns false when the provider yields no stream or any exception occurs, and true only
     * after the whole content has been copied.
     */
    public static boolean copyFile(Context context, Uri uri, File outputFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return false;
            }

            OutputStream outputStream = new FileOutputStream(outputFile);
            // copyStream closes both streams in its finally block. The two close calls that follow
            // therefore act on streams that are already closed.
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies byte for byte and returns false on null arguments, a missing source or any exception.
     * normalLoadFile depends on that result to decide whether to rename its .tmp file.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        if (srcFile == null || dstFile == null || !srcFile.exists()) {
            return false;
        }

        // JDK 7 try-with-resources 自动关闭流，防止文件句柄泄露
        try (InputStream in = new BufferedInputStream(new FileInputStream(srcFile));
             FileOutputStream out = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            KLog.e("lsy", "copyFile fail: " + CrashUtil.getStack(e));
            // Deleting the destination on failure means a false result never leaves a partly
            // written dstFile behind.
            safeDeleteFile(dstFile);
            return false;
        }
    }

    /**
     * Copies in 8 KB chunks through buffered wrappers and returns the number of bytes copied. It
     * always closes both streams, including the caller's, and swallows errors from close. The
     * count is an int, so streams larger than Integer.MAX_VALUE bytes overflow it.
     */
    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws Exception, IOException {
        final int BUFFER_SIZE = 8192;
        byte[] buffer = new byte[BUFFER_SIZE];

        BufferedInputStream in = new BufferedInputStream(inputStream, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(outputStream, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                // Counts the bytes actually read in each pass. A final short read, for example 100
                // bytes after three full 8192-byte chunks, gives 24676.
                count += n;
            }
            out.flush();
        } finally {
            // The output is closed before the input. Flushing already happened inside the try, so
            // close is reached after a successful write or after an exception.
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }

    /**
     * Best-effort copy with no result. A missing source returns silently, and other errors are
     * only printed, so callers that need to know the outcome should use the File overload.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            //如果源文件不存在,则直接return
            File oldFile = new File(oldPath);
            // Returning before opening any streams means a missing source never creates or
            // truncates newPath.
            if (!oldFile.exists()) {
                return;
            }

            try (FileInputStream inputStream = new FileInputStream(oldPath);
                 FileOutputStream outputStream = new FileOutputStream(newPath)) {
                //将byte数组大小 setp设置为2048
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }


    /**
     * Lowercase digits, so every digest renders in lowercase.
     */
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

    /**
     * Each byte becomes two characters, high nibble first. The byte 0xAB gives v=171, 171>>>4=10 →
     * 'a' and 171&0x0F=11 → 'b'. The mask 0xFF makes negative bytes like -1 map to 255 → "ff"
     * instead of indexing out of range.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_ARRAY[v >>> 4];
            hexChars[i * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * 将图片保存到系统相册（Pictures/库街区）。
     *
     * @param oldFile     源图片文件
     * @param fileName    保存的文件名
     * @param isDeleteOld 保存后是否删除源文件
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(File oldFile, String fileName, boolean isDeleteOld) {
        // A missing source returns false before touching MediaStore. In that case, and when insert
        // returns null, the source is not deleted even if isDeleteOld is set.
        if (oldFile == null || !oldFile.exists()) {
            return false;
        }
        boolean isSuccess = false;
        // From Android 10 the image is written through MediaStore into a fixed subfolder of
        // Pictures. Older versions copy directly into the public Pictures directory and then ask
        // the media scanner to index the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用 MediaStore
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            ContentValues values = new ContentValues();
            String mimeType = "image/jpeg";
            try {
                // 1. 如果是 GIF 文件，使用 image/gif
                if (BitmapUtils.isGifFile(oldFile)) {
                    mimeType = "image/gif";
                } else {
                    // 2. 否则，使用 Android 官方原生 API 获取标准的 MIME 类型
                    final String ext = MimeTypeMap.getFileExtensionFromUrl(oldFile.getAbsolutePath());
                    // The extension is lowercased before lookup. "photo.PNG" gives "PNG", then
                    // "png", then "image/png". An unknown extension yields null, and an unusable
                    // name yields an empty extension; both end as image/jpeg.
                    mimeType = !TextUtils.isEmpty(ext) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()) : "image/jpeg";
                }
            } catch (Exception e) {
                CrashUtil.logError(e);
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "image/jpeg";
            }
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // 保存路径：Pictures/库街区
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/库街区");
            // IS_PENDING=1 hides the new row from other apps while the bytes are being written. It
            // is cleared only after a complete copy.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            // insert can return null, for example when the volume is unavailable. There is nothing
            // to write or roll back then.
            if (uri == null) {
                return false;
            }
            try (InputStream inputStream = new FileInputStream(oldFile); OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (outputStream != null) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    isSuccess = true;
                }
            } catch (IOException e) {
                CrashUtil.logError(e);
            } finally {
                try {
                    values.clear();
                    // Publishes the entry on success. On failure, including a null output stream
                    // from the resolver, it removes the placeholder row so no empty gallery item
                    // remains.
                    if (isSuccess) {
                        values.put(MediaStore.Images.Media.IS_PENDING, 0);
                        resolver.update(uri, values, null, null);
                    } else {
                        // 如果失败了，把刚才插入的占位记录删掉
                        resolver.delete(uri, null, null);
                    }
                } catch (Exception e) {
                    CrashUtil.logError(e);
                }
                // Runs whether the copy succeeded or not, so with isDeleteOld the source is
                // removed even after a failed save.
                if (isDeleteOld && oldFile.exists()) {
                    oldFile.delete();
                }
            }
        } else {
            // 注意：必须使用 getExternalStoragePublicDirectory，不能用 getExternalFilesDir
            File picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "库街区");
            // An existing file with the same name in the target folder is overwritten by the
            // FileOutputStream below.
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            File targetFile = new File(picDir, fileName);
            // 直接复制
            try (InputStream inputStream = new FileInputStream(oldFile); OutputStream outputStream = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                // The scan is started only after a full copy. The media scanner indexes the file
                // asynchronously, so this method returns before the gallery shows it.
                isSuccess = true;
                // 6. 告诉系统刷新相册 (这是老机型能在相册看到图的关键)
                MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{targetFile.getAbsolutePath()}, null, null);
            } catch (IOException e) {
                CrashUtil.logError(e);
            } finally {
                if (isDeleteOld && oldFile.exists()) {
                    oldFile.delete();
                }
            }
        }
        return isSuccess;
    }


    /**
     * 通过 Glide 下载文件，先写入临时文件，再重命名为目标文件。
     * 目标文件已存在且非空时直接返回。
     *
     * @param picCollectedFolder 存放目录
     * @param filename           文件标识
     * @param data               下载链接
     * @param targetFilePath     目标文件，为 null 时在存放目录下按标识和链接生成
     */
    public static Observable<Pair<String, File>> normalLoadFile(File picCollectedFolder, String filename, String data, File targetFilePath) {
        // This is a cold observable with no scheduler, so the work runs on whichever thread
        // subscribes. futureTarget.get blocks for up to 15 seconds, so subscribe on a background
        // scheduler. It emits exactly one (filename, file) pair and completes, or fails.
        return Observable.create(new ObservableOnSubscribe<Pair<String, File>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Pair<String, File>> emitter) throws Exception {
                // The derived name joins the caller's tag with the URL's MD5 hex. For example, tag
                // "a" gives "a-" followed by 32 hex characters, so different URLs with the same
                // tag do not collide.
                String fileName = filename + "-" + getUrlName(data);
                if (!picCollectedFolder.exists()) {
                    picCollectedFolder.mkdirs();
                }
                // An explicit targetFilePath takes priority, and picCollectedFolder is then only
                // created, not used.
                File finalTargetFile = targetFilePath;
                if (finalTargetFile == null) {
                    finalTargetFile = new File(picCollectedFolder, fileName);
                }
                // A non-empty target counts as already downloaded, the same test as isValid. A
                // zero-length leftover is downloaded again.
                if (finalTargetFile.exists() && finalTargetFile.length() > 0) {
                    emitter.onNext(new Pair<>(filename, finalTargetFile));
                    emitter.onComplete();
                    return;
                }
                // 定义一个临时文件，下载的都存这里
                File cachedTargetFile = new File(finalTargetFile.getAbsolutePath() + ".tmp");
                // The .tmp sibling receives the copy first, so finalTargetFile only appears
                // through renameTo once the copy is complete.
                FutureTarget<File> futureTarget = null;
                try {
                    // Glide downloads or reuses its own disk-cached copy. That file belongs to
                    // Glide, which is why it is copied rather than moved.
                    futureTarget = Glide.with(BaseApplication.getInstance()).asFile().load(data).submit();
                    // 15秒超时
                    File downloadedFile = futureTarget.get(15, TimeUnit.SECONDS);
                    if (downloadedFile != null && downloadedFile.exists()) {
                        // A failed copy or a missing Glide file falls through to the generic
                        // download failure below. A failed rename throws and reaches the catch
                        // instead.
                        boolean copySuccess = copyFile(downloadedFile, cachedTargetFile);
                        if (copySuccess) {
                            // 【关键】原子重命名：只有这一步成功，targetFilePath 才会存在
                            // 这保证了 targetFilePath 永远指向一个完整的文件
                            boolean renamed = cachedTargetFile.renameTo(finalTargetFile);
                            if (renamed) {
                                emitter.onNext(new Pair<>(filename, finalTargetFile));
                                emitter.onComplete();
                                return;
                            } else {
                                // 重命名失败也视为失败
                                throw new IOException("rename failed");
                            }
                        }
                    }
                    // Reached only when no success path returned. This covers a null or missing
                    // Glide file and a failed copy.
                    emitter.onError(new IOException("glide download failed"));
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    // Clearing the target releases Glide's request resources after success,
                    // failure or timeout. Deleting the .tmp file afterwards has no effect after a
                    // successful rename, because the file no longer exists at that path.
                    if (futureTarget != null) {
                        try {
                            Glide.with(BaseApplication.getInstance()).clear(futureTarget);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    // 【核心兜底】无论发生了什么（无论是抛出异常进了 catch，还是成功了）
                    // 都必须删除 .tmp 文件！
                    // 这保证了：只要不是重命名成功，磁盘上绝不会留下残留的垃圾
                    safeDeleteFile(cachedTargetFile);
                }
            }
        });
    }

    /**
     * 使用 MD5 算法将 URL 转换为 32 位的十六进制字符串。
     *
     * @param url 原始字符串 (如图片链接)
     * @return 32位 MD5 字符串，绝不为 null。若失败则返回 hashCode 兜底。
     */
    public static String getUrlName(String url) {
        // Null or empty input returns "default", so every such URL passed to normalLoadFile with
        // the same tag maps to the same file name.
        if (url == null || url.isEmpty()) {
            return "default";
        }
        // An MD5 digest is 16 bytes, which bytesToHex turns into 32 lowercase hex characters. The
        // hashCode fallback gives a shorter decimal string that may be negative.
        try {
            // 1. 获取 MD5 摘要实例
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 2. 计算哈希
            byte[] digest = md.digest(url.getBytes(StandardCharsets.UTF_8));
            // 3. 转 32 位 Hex 字符串
            return bytesToHex(digest);
        } catch (Exception e) {
            // 理论上 MD5 不会抛异常，但为了稳健
            return String.valueOf(url.hashCode());
        }
    }

    // --- 辅助方法 ---

    public static boolean isValid(File f) {
        // The same existence and non-empty test that normalLoadFile uses to treat a target as
        // already downloaded.
        return f != null && f.exists() && f.length() > 0;
    }

}
