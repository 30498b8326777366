/*
 * Shows avatar images from a permanent on-disk copy, and downloads a URL only when no non-empty
 * copy of it exists yet. loadAvatarFromPermanentStorage clears the view, tags it with the URL, and
 * derives a file path from the URL's MD5 digest under the app's files directory. On a hit the file
 * goes straight to Glide. On a miss a Glide download-only request starts; its callback copies the
 * downloaded file to that path and then displays it, so later calls for the same URL take the
 * local branch. The view tag is the shared state that lets late callbacks for an older URL be
 * dropped.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltetix.basiclib.R;
import com.eltetix.svga.SVGAImageView;

import java.io.File;
import java.security.MessageDigest;
import java.util.Objects;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 头像缓存（永久本地存储版）
 * 特点：
 * 1. 头像首次加载从网络获取，之后永久存储在本地
 * 2. 后续读取始终从本地文件获取，不访问网络
 */
public class AvatarPermanentCache {
    
    // 头像永久缓存目录名
    private static final String AVATAR_PERMANENT_DIR = "permanent_avatars";
    
    /**
     * 从永久存储加载头像
     * @param context 上下文
     * @param url 头像URL
     * @param imageView 目标ImageView
     * @param loadingSvgaImageView loading动画View
     * @param nullUseNull 是否允许使用null头像
     */
    public static void loadAvatarFromPermanentStorage(
            Context context,
            String url, 
            ImageView imageView, 
            SVGAImageView loadingSvgaImageView,
            boolean nullUseNull) {
        
        // With an unusable context nothing is touched, so the view keeps its previous image and
        // tag.
        if (NullChecker.isIllegalContext(context)) {
            return;
        }
        
        // 立刻清空
        imageView.setImageDrawable(null);
        // 记录当前请求的url，用于丢弃过期的下载回调
        imageView.setTag(R.id.avatar_load_id, url);
        
        // 检查本地是否已存储该头像
        File cachedFile = getAvatarFile(context, url);
        // A zero-length file counts as missing, so the avatar is downloaded again and the copy is
        // rewritten instead of showing an empty image.
        if (cachedFile.exists() && cachedFile.length() > 0) {
            // 本地已有缓存，直接加载
            if (loadingSvgaImageView != null) {
                loadingSvgaImageView.stopAnimation();
                loadingSvgaImageView.setVisibility(View.GONE);
            }
            loadFile(context, cachedFile, imageView, nullUseNull);
        } else {
            // 本地没有缓存，从网络下载
            if (loadingSvgaImageView != null) {
                // The loading animation is only driven when placeholder images are wanted; with
                // nullUseNull true the loading view is left in whatever state it already had.
                if (!nullUseNull) {
                    if (ResourceCache.headLoadingSVGAVideoEntity != null) {
                        loadingSvgaImageView.setVisibility(View.VISIBLE);
                        loadingSvgaImageView.setLoops(-1);
                        loadingSvgaImageView.setVideoItem(ResourceCache.headLoadingSVGAVideoEntity);
                        // Jumps to the first frame and starts playing, so a reused view starts the
                        // loop from the beginning.
                        loadingSvgaImageView.stepToFrame(0, true);
                    } else {
                        loadingSvgaImageView.stopAnimation();
                        loadingSvgaImageView.setVisibility(View.GONE);
                    }
                }
            }
            
            // downloadOnly yields the file Glide keeps in its own disk cache rather than a decoded
            // image; that file is both copied and displayed.
            Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // If this view has since been asked for another URL, its tag no longer
                            // matches and the result is ignored, so a slow download cannot
                            // overwrite a newer avatar. Objects.equals also lets a null URL match
                            // a null tag.
                            Object tag = imageView.getTag(R.id.avatar_load_id);
                            if (!Objects.equals(tag, url)) {
                                return;
                            }
                            
                            if (loadingSvgaImageView != null) {
                                loadingSvgaImageView.stopAnimation();
                                loadingSvgaImageView.setVisibility(View.GONE);
                            }
                            
                            // 下载成功，保存到永久存储
                            saveAvatarToPermanentStorage(context, url, resource);
                            
                            // 加载显示
                            loadFile(context, resource, imageView, nullUseNull);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Object tag = imageView.getTag(R.id.avatar_load_id);
                            if (!Objects.equals(tag, url)) {
                                return;
                            }
                            
                            if (loadingSvgaImageView != null) {
                                loadingSvgaImageView.stopAnimation();
                                loadingSvgaImageView.setVisibility(View.GONE);
                            }
                            
                            // An empty URL shows the null-avatar image and any other failure shows
                            // the error image; with nullUseNull true the view stays cleared.
                            if (!nullUseNull) {
                                imageView.setImageResource(TextUtils.isEmpty(url) ? 
                                    R.drawable.common_head_null : R.drawable.common_head_error);
                            }
                        }
                    });
        }
    }
    
    /**
     * 从本地文件加载头像
     */
    private static void loadFile(Context context, File file, ImageView imageView, boolean nullUseNull) {
        if (NullChecker.isIllegalContext(context)) {
            return;
        }
        // Used by both the cache-hit path and the fresh-download path, so both render the same
        // way.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(file);
        // Fallback and error drawables are attached only when nullUseNull is false; otherwise a
        // failed decode leaves the view blank.
        if (!nullUseNull) {
            requestBuilder = requestBuilder.fallback(R.drawable.common_head_null)
                    .error(R.drawable.common_head_error);
        }
        requestBuilder.into(imageView);
    }
    
    /**
     * 获取头像文件对象
     * @param context 上下文
     * @param url 头像URL
     * @return 头像文件
     */
    private static File getAvatarFile(Context context, String url) {
        File cacheDir = getAvatarStorageDir(context);
        // The same URL always maps to the same name, which is how the lookup and the later save
        // agree on one file.
        String fileName = getAvatarFileName(url);
        return new File(cacheDir, fileName);
    }
    
    /**
     * 获取头像存储目录
     * @param context 上下文
     * @return 存储目录
     */
    private static File getAvatarStorageDir(Context context) {
        // 使用应用内部存储目录（/data/data/包名/files/）
        File cacheDir = new File(context.getFilesDir(), AVATAR_PERMANENT_DIR);
        // The directory is created on demand whenever a path is built, so both lookup and save can
        // rely on it existing.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 保存头像到永久存储
     * @param context 上下文
     * @param url 头像URL
     * @param sourceFile 源文件
     */
    private static void saveAvatarToPermanentStorage(Context context, String url, File sourceFile) {
        try {
            String fileName = getAvatarFileName(url);
            File targetFile = new File(getAvatarStorageDir(context), fileName);
            FileUtil.copyFile(sourceFile, targetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 将字节数组转换为十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a byte as two lowercase hex digits of its unsigned value. For example,
            // 15 becomes 0f and -1 becomes ff, so a 16-byte MD5 digest gives 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 获取头像文件名（使用URL的MD5值）
     */
    private static String getAvatarFileName(String url) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. A null URL throws here and reaches the
            // catch, where Objects.hashCode(null) is 0, which gives 0.png.
            byte[] digest = md.digest(url.getBytes());
            return bytesToHex(digest) + ".png";
        } catch (Exception e) {
            // MD5算法不可用时使用URL的hashCode作为文件名
            return String.valueOf(Objects.hashCode(url)) + ".png";
        }
    }
}
