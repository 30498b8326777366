/*
 * Builds Glide image requests that share one set of loading, null and error drawables, in a
 * regular and a small size. The commonLoadState builders return unstarted requests that callers
 * finish with into(). The load methods build on them, add sizing, caching or failure logging, and
 * start the request on an ImageView. Builders pass the model through loadStr, so an empty string
 * becomes null and Glide shows the fallback drawable instead of attempting a load. The last method
 * also drives an SVGA loading animation over the view and hides it once the request for that
 * view's current URL settles.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eltetix.basiclib.R;
import com.eltetix.svga.SVGAImageView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class GlideEngine {
    /**
     * Volatile so that a thread taking the unlocked check in createGlideEngine never sees a
     * half-built instance.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing loads until the caller calls into() or submit(). The placeholder shows while
     * loading, the fallback when the model is null (an empty string included, via loadStr), and
     * the error drawable when the load fails.
     */
    public RequestBuilder<Drawable> commonLoadState(Context context, Object url) {
        return Glide.with(context)
                .load(loadStr(url))
                .placeholder(R.drawable.ic_img_loading)
                .fallback(R.drawable.ic_img_null)
                .error(R.drawable.ic_img_error);
    }

    /**
     * Same states, but decoded as a Bitmap, so listeners and targets chained after it receive a
     * Bitmap.
     */
    public RequestBuilder<Bitmap> commonLoadStateBitmap(Context context, Object url) {
        return Glide.with(context)
                .asBitmap()
                .load(loadStr(url))
                .placeholder(R.drawable.ic_img_loading)
                .fallback(R.drawable.ic_img_null)
                .error(R.drawable.ic_img_error);
    }

    public RequestBuilder<Bitmap> commonLoadStateBitmapSmall(Context context, Object url) {
        return Glide.with(context)
                .asBitmap()
                .load(loadStr(url))
                .placeholder(R.drawable.ic_img_loading_small)
                .fallback(R.drawable.ic_img_null_small)
                .error(R.drawable.ic_img_error_small);
    }

    public RequestBuilder<Drawable> commonLoadStateSmall(Context context, Object url) {
        return Glide.with(context)
                .load(loadStr(url))
                .placeholder(R.drawable.ic_img_loading_small)
                .fallback(R.drawable.ic_img_null_small)
                .error(R.drawable.ic_img_error_small);
    }

    /**
     * When isAbnormalPicture is true the url is ignored and the local illegal_pic resource is
     * shown instead. Both branches decode at w by h and use clearOnDetach, so the request is
     * cleared when the view leaves the window.
     */
    public void loadAbnormalImage10(Context applicationContext, String urls, @NonNull ImageView imageView, int w, int h, boolean isAbnormalPicture) {
        if (isAbnormalPicture) {
            Glide.with(applicationContext).load(R.drawable.illegal_pic).override(w, h).into(imageView).clearOnDetach();
        } else {
            commonLoadState(applicationContext, urls)
                    .override(w, h)
                    .into(imageView)
                    .clearOnDetach();
        }
    }

    /**
     * The abnormal branch shows a small illegal picture with no override. The normal branch uses
     * the small bitmap states, the caller's options and DiskCacheStrategy.ALL, which caches both
     * the fetched data and the decoded result.
     */
    public void loadAbnormalImageFroTran(@NonNull Context context, @NonNull final String url, @NonNull ImageView imageView, boolean isAbnormalPicture, final RequestOptions requestOptions) {
        if (isAbnormalPicture) {
            Glide.with(context).load(R.drawable.illegal_pic_small_100).into(imageView).clearOnDetach();
        } else {
            commonLoadStateBitmapSmall(context, url)
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                            KLog.cacheI("加载图片出错", " url :" + url + "   error:" + e);
                            // Returning false lets Glide go on to set the error drawable; true
                            // would mark the failure as handled.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Bitmap bitmap, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView)
                    .clearOnDetach();
        }
    }

    /**
     * Here the url skips loadStr, and one img_loading drawable covers loading, failure and a null
     * model. The image is centre-cropped and the request has no clearOnDetach.
     */
    public void loadCommon(Context context, String mainImgUrl, ImageView head) {
        Glide.with(context)
                .load(mainImgUrl)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading)
                .fallback(R.drawable.img_loading)
                .into(head);
    }

    public void loadIsAbnormalImageCommentR(@NonNull Context applicationContext, @NonNull ImageView imageView, int w, int h) {
        Glide.with(applicationContext).load(R.drawable.illegal_pic_small).override(w, h).into(imageView).clearOnDetach();
    }

    /**
     * isSmall only chooses the set of state drawables. Caching and failure logging match the
     * normal branch of loadAbnormalImageFroTran, with a w by h override added.
     */
    public void loadNormalImageFroTran(@NonNull Context context, int w, int h, @NonNull final String url, @NonNull ImageView imageView, final RequestOptions requestOptions, boolean isSmall) {
        (isSmall ? commonLoadStateBitmapSmall(context, url) : commonLoadStateBitmap(context, url))
                .override(w, h)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        KLog.cacheI("加载图片出错", " url :" + url + "   error:" + e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap bitmap, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView)
                .clearOnDetach();
    }

    public void loadNullImage(@NonNull Context context, @NonNull ImageView imageView, int w, int h) {
        Glide.with(context).load(R.drawable.ic_img_null_small).override(w, h).into(imageView).clearOnDetach();
    }

    /**
     * Only an empty String becomes null, and null already returns null. Any other model passes
     * through unchanged, such as a URL, a resource id or a File. For example, "" gives null, so
     * Glide shows the fallback drawable.
     */
    public Object loadStr(Object url) {
        if (url instanceof String) {
            boolean empty = TextUtils.isEmpty((String) url);
            if (empty) {
                return null;
            }
        }
        return url;
    }

    /**
     * The view is tagged with this call's url and cleared before loading. This keeps a recycled
     * view from showing its old image under the animation, and lets the callbacks below tell
     * whether they still belong to the view's latest request.
     */
    public void commonLoadStateSmall(Context context, Object url, ImageView imageView, SVGAImageView svgaImageView) {
        imageView.setTag(R.id.state_head_load_id, url);
        imageView.setImageDrawable(null);
        if (svgaImageView != null) {
            // The animation plays only when the shared entity is already cached; otherwise any
            // running animation is stopped and the view hidden.
            if (ResourceCache.headLoadingSVGAVideoEntity != null) {
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.setLoops(-1);//设置循环次数
                svgaImageView.setVideoItem(ResourceCache.headLoadingSVGAVideoEntity);
                svgaImageView.stepToFrame(0, true);
            } else {
                svgaImageView.stopAnimation();
                svgaImageView.setVisibility(View.GONE);
            }
        }
        // No placeholder is set, since the SVGA view covers the loading state. It is hidden on
        // both success and failure.
        Glide.with(context)
                .load(loadStr(url))
                .fallback(R.drawable.common_head_null)
                .error(R.drawable.common_head_error)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // If another call has retagged the view since, this stale result leaves
                        // that call's animation alone.
                        if (Objects.equals(imageView.getTag(R.id.state_head_load_id), url)) {
                            if (svgaImageView != null) {
                                svgaImageView.stopAnimation();
                                svgaImageView.setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (Objects.equals(imageView.getTag(R.id.state_head_load_id), url)) {
                            if (svgaImageView != null) {
                                svgaImageView.stopAnimation();
                                svgaImageView.setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }
                })
                .into(imageView);
    }
}
