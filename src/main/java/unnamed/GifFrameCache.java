/*
 * Decodes GIF bytes from a file or an asset into shared GifFrameSequence objects, cached by path
 * so each source is decoded once per cache. The first frame is decoded on the calling thread and
 * the sequence is returned at once. Any later frames are filled in on one background thread. After
 * clear() the instance stays released, and every lookup then returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.librarycommon.entity.GifFrameSequence;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifFrameCache {

    /**
     * Keyed by absolute file path or by raw asset path; both getFrameSequence overloads share this
     * map.
     */
    private final ConcurrentHashMap<String, GifFrameSequence> frameSequences = new ConcurrentHashMap<>();

    private final GifBitmapProvider bitmapProvider = new GifBitmapProvider(BitmapUtil.bitmapPool, BitmapUtil.arrayPool);

    /**
     * A single thread, so background decodes of different GIFs run one after another, never in
     * parallel.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Volatile so the background loop sees clear() promptly; nothing sets it back to false.
     */
    private volatile boolean released = false;

    /**
     * Returns null without caching when released, when the buffer is null, when the header is
     * invalid or when the first frame copy fails.
     */
    private GifFrameSequence obtain(String cacheKey, ByteBuffer buffer) {
        if (released || null == buffer) return null;

        final GifHeaderParser headerParser = new GifHeaderParser();
        final GifHeader gifHeader = headerParser.setData(buffer).parseHeader();
        if (gifHeader.getNumFrames() <= 0 || gifHeader.getStatus() != GifDecoder.STATUS_OK) return null;

        // 获取目标尺寸
        final int dp = DimenUtil.getDimenValue(40);

        // 计算采样大小
        final int sampleSize = BitmapUtil.getSampleSize(gifHeader, dp, dp);
        final StandardGifDecoder gifDecoder = new StandardGifDecoder(bitmapProvider, gifHeader, buffer, sampleSize);
        gifDecoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);

        // 解析第一帧
        gifDecoder.advance();
        final Bitmap firstBitmap = BitmapUtil.safeCopy(gifDecoder.getNextFrame(), dp, dp);
        if (firstBitmap == null) {
            gifDecoder.clear();
            return null;
        }

        final int frameCount = gifDecoder.getFrameCount();
        final GifFrameSequence sequence = new GifFrameSequence(frameCount);
        sequence.addFrame(0, firstBitmap, gifDecoder.getDelay(0));
        // Another caller may have stored this key between the miss in getFrameSequence and this
        // point. In that case the fresh sequence is recycled and the earlier one returned, so each
        // key maps to one sequence.
        final GifFrameSequence existing = frameSequences.putIfAbsent(cacheKey, sequence);
        if (null != existing) {
            sequence.recycle();
            gifDecoder.clear();
            return existing;
        }

        if (frameCount > 1) {
            try {
                if (!decodeExecutor.isShutdown()) {
                    decodeExecutor.execute(() -> {
                        try {
                            // Frames are decoded in order starting at 1. The loop stops early on
                            // clear() or once the sequence is recycled, and a frame whose copy is
                            // null is skipped.
                            for (int i = 1; i < frameCount && !released && !sequence.isRecycled(); i++) {
                                gifDecoder.advance();
                                final Bitmap bmp = BitmapUtil.safeCopy(gifDecoder.getNextFrame(), dp, dp);
                                if (bmp != null) {
                                    sequence.addFrame(i, bmp, gifDecoder.getDelay(i));
                                }
                            }
                        } catch (Throwable e) {
                            KLog.e("gif", "decode ex " + e);
                        } finally {
                            // Releases the decoder whether the loop finished, stopped early or
                            // threw.
                            gifDecoder.clear();
                        }
                    });
                }
            } catch (Exception e) {
                // If the task is rejected, the sequence is still cached and returned holding only
                // frame 0.
                CrashUtil.logError(e);
            }
        } else {
            gifDecoder.clear();
        }
        return sequence;
    }

    public GifFrameSequence getFrameSequence(File file) {
        if (null == file) return null;

        try {
            // The get-then-obtain pair is not atomic; duplicate decodes of one key are settled by
            // putIfAbsent in obtain.
            final String key = file.getAbsolutePath();
            final GifFrameSequence cached = frameSequences.get(key);
            if (null != cached) {
                // 直接返回缓存
                return cached;
            } else {
                // 解析并缓存
                final ByteBuffer buffer = BitmapUtil.fileToBuffer(file);
                return obtain(key, buffer);
            }
        } catch (Exception e) {
            KLog.e("gif", "Ex" + e);
            return null;
        }
    }

    public GifFrameSequence getFrameSequence(String assetsPath) {
        if (TextUtils.isEmpty(assetsPath)) return null;

        try {
            final GifFrameSequence cached = frameSequences.get(assetsPath);
            if (null != cached) {
                // 直接返回缓存
                return cached;
            } else {
                // 解析并缓存
                final ByteBuffer buffer = BitmapUtil.assetsToBuffer(assetsPath);
                return obtain(assetsPath, buffer);
            }
        } catch (Exception e) {
            KLog.e("gif", "Ex" + e);
            return null;
        }
    }

    public void clear() {
        // Set first so that obtain refuses new work and running decode loops stop before the
        // sequences are recycled.
        released = true;
        for (GifFrameSequence sequence : frameSequences.values()) {
            if (null != sequence) {
                sequence.recycle();
            }
        }
        frameSequences.clear();
        // Interrupts any running decode; later obtain calls are already refused because released
        // is true.
        decodeExecutor.shutdownNow();
    }

}
