/*
 * Shows a pop-up image from a local file, sized to fit its container, and turns a tap on the image
 * into navigation chosen by the item's jump type. buildSelf inflates the layout, where
 * onFinishInflate binds the child views and the close click, then calls setImg. setImg waits for
 * layout, reads the file's bounds, shrinks the container if it is too tall and loads the image
 * through Glide; the ready drawable goes to onSourceReady, which sizes the image and binds the
 * tap. A tap may wait for login before handleJump, and dismissCallback is the shared way every
 * path closes the view.
 */
package com.eltetix.kjq.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.BitmapUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity;
import com.eltetix.kjq.userlogin.utils.LoginUtils;
import com.eltetix.kjq.userlogin.utils.SDKUtil;
import com.eltetix.librarycommon.entity.WindowsItems;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import unnamed.BdcEventTracker;
import unnamed.LoginJumpUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.ProfileHomeNavigator;
import unnamed.RxLifeRegister;

public class SplashShowView extends LinearLayout {
    private FrameLayout rectContainer;
    private ImageView coverImage;
    private ImageView closeButton;
    /**
     * Invoked by the close button, by a tap on a jump-type-0 item and at the end of handleJump;
     * its Boolean result is ignored, and while it is null those paths close nothing.
     */
    public Function0<Boolean> dismissCallback;
    /**
     * Holds the click bindings for the close button and the cover image, released on detach.
     */
    private final RxLifeRegister viewClickBinder = new RxLifeRegister();
    /**
     * Holds the pending login-success subscription; destroy runs before each register and at the
     * start of handleJump, so repeated taps do not stack subscriptions and a later login does not
     * jump twice.
     */
    private final RxLifeRegister loginSubscriber = new RxLifeRegister();

    public SplashShowView(@NonNull Context context) {
        super(context);
    }

    public SplashShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static SplashShowView buildSelf(Context context, File file, WindowsItems item) {
        // Inflating with a null root still runs onFinishInflate, so the child view fields are set
        // before setImg uses rectContainer; the cast needs the layout's root to be this class.
        final SplashShowView view = (SplashShowView) LayoutInflater.from(context).inflate(R.layout.splash_show, null);
        view.setImg(file, item);
        return view;
    }

    private void onSourceReady(Drawable drawable, WindowsItems item) {
        // Height is set from the drawable's intrinsic height, so the image shows at the size Glide
        // decoded it to via override in setImg.
        final ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams() == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) : coverImage.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = drawable.getIntrinsicHeight();
        coverImage.setLayoutParams(layoutParams);
        coverImage.setImageDrawable(drawable);
        viewClickBinder.registerViewClick(coverImage, _it -> {
            // A tap does nothing unless there is an item and the host is a BaseActivity, which
            // handleJump needs for starting activities and holding subscriptions.
            if (item != null && getContext() instanceof BaseActivity) {
                // Jump type 0 means no navigation: the tap only dismisses and no click event is
                // tracked.
                if (item.getJumpType() == 0) {
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                    return;
                }
                BdcEventTracker.windowClick(item.getGameId() + "", item.getWindowId());
                //应用强制登录
                final BaseActivity activity = (BaseActivity) getContext();
                // With forced login and no token, login is started and the jump waits on
                // loginSuccessFlow; the filter skips emissions while the token is still empty, and
                // the result is delayed by 10 ms and moved to the main thread before handleJump.
                // Errors are only logged.
                if (item.isAppForce() && TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                    LoginJumpUtils.checkLoginAndJump();
                    loginSubscriber.destroy();
                    loginSubscriber.register(LoginUtils.loginSuccessFlow
                            .filter(s -> !TextUtils.isEmpty(UserCenter.getInstance().getToken()))
                            .delay(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(_s -> {
                                handleJump(activity, item);
                            }, it -> KLog.e("splash", "?" + CrashUtil.getStack(it))));
                } else {
                    handleJump(activity, item);
                }
            }
        });
    }

    private void handleJump(BaseActivity activity, WindowsItems item) {
        // Clearing here ends any login wait, so a later login-success emission cannot trigger a
        // second jump.
        loginSubscriber.destroy();
        final Intent intent = new Intent();
        if (item.getJumpType() == 1) {
            intent.setClass(activity, PostDetailActivity.class);
            // Long.valueOf throws NumberFormatException if the jump detail is not a whole number,
            // before anything starts.
            intent.putExtra("postId", Long.valueOf(item.getJumpDetail()));
            intent.putExtra("enterSource", 23);
            activity.startActivity(intent);
        } else if (item.getJumpType() == 2) {
            // The web target is resolved asynchronously: the pair's first value becomes the url
            // extra and its second the title; the disposable is handed to the activity rather than
            // to this view.
            final Disposable subscribe =
                    SDKUtil.checkJumpToWebSdkUrl(item.getJumpDetail(), "")
                            .subscribe(it -> {
                                        intent.setClass(activity, WebViewShareActivity.class);
                                        intent.putExtra("title", it.second);
                                        intent.putExtra("url", it.first);
                                        activity.startActivity(intent);
                                    }
                                    , error -> KLog.e("splash", "?" + CrashUtil.getStack(error)));
            activity.addSubscribe(subscribe);
        } else if (item.getJumpType() == 3) {
            HomeDiscuAreaActivity.startSelf(activity, item.getJumpDetail());
        } else if (item.getJumpType() == 4) {
            ProfileHomeNavigator.toProfileHome(activity, item.getJumpDetail(), "0");
        }
        // Dismiss runs for every jump type, including values other than 1 to 4 that navigate
        // nowhere, and for type 2 it runs before the web page has been resolved.
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewClickBinder.destroy();
        loginSubscriber.destroy();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        coverImage = findViewById(R.id.image);
        closeButton = findViewById(R.id.close);
        rectContainer = findViewById(R.id.rect_main);
        viewClickBinder.registerViewClick(closeButton, _it -> {
            if (dismissCallback != null) {
                dismissCallback.invoke();
            }
        });
    }

    public void setImg(File file, WindowsItems item) {
        // 根据首页弹窗框宽计算高，需考虑最大宽高比
        rectContainer.post(() -> {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int targetWidth = rectContainer.getWidth();
            int targetHeight = rectContainer.getHeight();
            int paddingVertical = getResources().getDimensionPixelSize(R.dimen.dp_50) * 2;
            // Vertical room is this view's height minus twice the dp_50 dimension.
            int availableHeight = getHeight() - paddingVertical;
            // 如果设置的高超过屏幕可用高度咋微调宽
            if (targetHeight > 0 && availableHeight > 0 && targetHeight > availableHeight) {
                targetWidth = (int) (((float) targetWidth / targetHeight) * availableHeight);
                final ViewGroup.LayoutParams layoutParams = rectContainer.getLayoutParams();
                layoutParams.width = targetWidth;
                rectContainer.setLayoutParams(layoutParams);
                targetHeight = availableHeight;
            }
            // 宽填充后算出高
            float loadHeight = srcHeight / ((float) srcWidth / targetWidth);
            if (loadHeight > targetHeight) {
                loadHeight = targetHeight;
            }
            if (NullChecker.isIllegalContext(getContext())) {
                return;
            }
            // GIFs load with asGif so the result is a GifDrawable that can be started; other files
            // load as a plain Drawable. Both paths override to targetWidth by loadHeight and
            // center-crop into that box.
            if (BitmapUtils.isGifFile(file)) {
                Glide.with(getContext())
                        .asGif()
                        .load(file)
                        .override(targetWidth, (int) loadHeight)
                        .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                        .into(new CustomViewTarget<ImageView, GifDrawable>(coverImage) {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                onSourceReady(resource, item);
                                // Started only after it is attached to coverImage, so the
                                // animation plays in the view.
                                resource.start();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            }

                            @Override
                            public void onResourceCleared(@Nullable Drawable placeholder) {
                            }
                        }).clearOnDetach();
            } else {
                Glide.with(getContext())
                        .load(file)
                        .override(targetWidth, (int) loadHeight)
                        .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                        .into(new CustomViewTarget<ImageView, Drawable>(coverImage) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                onSourceReady(resource, item);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            }

                            @Override
                            public void onResourceCleared(@Nullable Drawable placeholder) {
                            }
                        }).clearOnDetach();
            }
        });
    }
}
