/*
 * Loads an image with Glide as a bitmap sized to the screen and passes it to a callback as a
 * drawable, racing the load against a 320 ms timer. Whichever comes first, the timer or the ready
 * bitmap, sets the shared loaded flag and calls the callback: the timer passes null, the bitmap
 * passes a drawable. The one that comes second sees the flag and returns. Each instance starts
 * only once. A view with an illegal context, or an exception while starting, gets null at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.AdapterHeightTransformation;
import com.eltetix.basiclib.utils.NullChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads an image once; the callback gets null if the image is not ready within 320 ms.
 **/

public class DelayedImageLoader {
    /**
     * The no-argument Handler binds to the looper of the thread that builds this loader, so the
     * timeout runs on that thread.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Set by the timer or by the ready bitmap, whichever runs first; the other sees it and stays
     * silent.
     */
    private boolean loaded = false;
    /**
     * Makes start one-shot: a second call returns without calling its callback at all.
     */
    private boolean started = false;
    private long startTime;

    public DelayedImageLoader(){
        loaded = false;
        started = false;
        startTime = 0;
    }

    public void start(ImageView loadView, String loadUrl, Function1<Drawable, Unit> callback) {
        if (started){
            return;
        }

        started = true;

        if (NullChecker.isIllegalContext(loadView)) {
            callback.invoke(null);
            return;
        }
        try {
            startTime = System.currentTimeMillis();

            // The timer is posted before the request, so a bitmap that arrives fast, even from
            // cache, sets loaded first and the timer then returns.
            this.mainHandler.postDelayed((Runnable)(new Runnable() {
                public final void run() {
                    if (loaded) {
                        return;
                    }

                    loaded = true;
                    callback.invoke(null);
                }
            }), 320L);

            Glide.with(loadView).asBitmap().load(loadUrl).priority(Priority.IMMEDIATE)
                    .override(AppUtils.getScreenWidth(), AppUtils.getScreenHeight())
                    .apply((new RequestOptions()).transform(new AdapterHeightTransformation())).into(new CustomViewTarget<ImageView, Bitmap>(loadView) {
                // Failures are ignored here, so a failed load reaches the callback only as null
                // when the 320 ms timer fires.
                @Override
                public void onLoadFailed(@Nullable Drawable error) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (loaded) {
                        return;
                    }

                    loaded = true;
                    callback.invoke(new BitmapDrawable(BaseApplication.getInstance().getResources(), resource));
                }

                @Override
                public void onResourceCleared(@Nullable Drawable placeholder) {
                }
            }).clearOnDetach();
        } catch (Exception e) {
            callback.invoke(null);
        }
    }

}
