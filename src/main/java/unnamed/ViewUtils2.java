/*
 * Static helpers for Android views: size and margin setters that only change views already holding
 * layout params, visible-position lookups across linear, grid and staggered RecyclerView layout
 * managers, a reflective touch-slop change for ViewPager2, and Lottie playback helpers. The
 * staggered lookups turn per-span position arrays into one value through findMin and findMax. The
 * Lottie players follow one pattern: check the host lifecycle through canPlayLottie, load the
 * animation, replace all listeners with a single end listener, then play. resetLottie and
 * resetLottieState undo that by cancelling and hiding the animation view. Most setters and lookups
 * return early on a null view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.CrashUtil;

import java.lang.reflect.Field;
import com.airbnb.lottie.LottieComposition;

public class ViewUtils2 {
    /**
     * Returns a plain View sized by width and height; if construction throws, the exception goes
     * to CrashUtil.normalCrash and a View with no layout params is returned instead.
     */
    public static View getEmptyView(Context context, int width, int height) {
        try {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            return view;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return new View(context);
        }
    }

    public static void setViewWidthAndHeight(final View view, int width, int height) {
        final ViewGroup.LayoutParams layoutParams;

        // Assigns layoutParams inside the condition, so a view without params is skipped because
        // there is nothing to resize.
        if (view == null || (layoutParams = view.getLayoutParams()) == null) {
            return;
        }

        // Skips the update when the size already matches, avoiding a setLayoutParams call, which
        // requests a new layout.
        if (layoutParams.width == width && layoutParams.height == height) {
            return;
        }

        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    // Triples the touch slop of the pager's inner RecyclerView via reflection
    public static void setTouchSlop(ViewPager2 viewPager2) {
        // Assumes child 0 of the ViewPager2 is its RecyclerView; a wrong cast, missing field or
        // denied access lands in the catch, which logs and leaves the slop unchanged.
        try {
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            Field declaredField = RecyclerView.class.getDeclaredField("mTouchSlop");
            declaredField.setAccessible(true);
            // Example: a slop of 8 pixels becomes 24, so a drag must travel three times as far
            // before the RecyclerView treats it as a scroll.
            int intValue = ((Integer) declaredField.get(recyclerView)).intValue() * 3;
            declaredField.set(recyclerView, Integer.valueOf(intValue));
        } catch (Exception e) {
            CrashUtil.logError(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the largest entry, or -1 for a null or empty array; spans reporting -1 lose to any
     * real position, so {-1, 7, 5} gives 7.
     */
    private static int findMax(int[] array) {
        if (array == null || array.length == 0) {
            return -1;
        }
        int i = array[0];
        for (int value : array) {
            if (value > i) {
                i = value;
            }
        }
        return i;
    }

    /**
     * Returns the smallest non-negative entry, or -1 if none exists; {4, -1, 2} gives 2 and {-1,
     * -1} gives -1.
     */
    private static int findMin(int[] array) {
        if (array == null || array.length == 0) {
            return -1;
        }
        int i = -1;
        for (int value : array) {
            if (value >= 0 && (i == -1 || value < i)) {
                i = value;
            }
        }
        return i;
    }

    /**
     * Returns the adapter position of the first visible item, or -1 for a null RecyclerView, a
     * missing layout manager or an unsupported type.
     */
    public static int findRvFirstPos(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return -1;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // Also matches any LinearLayoutManager subclass, GridLayoutManager included.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return -1;
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        // Holds one slot per span. A span that reports -1 (no item) is skipped by findMin.
        int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findFirstVisibleItemPositions(positions);
        return findMin(positions);
    }

    /**
     * Mirrors findRvFirstPos for the last visible item; staggered layouts take the highest
     * position across spans.
     */
    public static int findRvLastPos(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return -1;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return -1;
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
        return findMax(positions);
    }

    public static void setViewMargin(final View view, final int left, final int top, final int right, final int bottom) {
        // Returns without change when top is negative; left, right and bottom get no such check.
        if (view == null || top < 0) {
            return;
        }

            ViewGroup.LayoutParams lp = view.getLayoutParams();

            // Layout params that do not support margins are left untouched.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.leftMargin = left;
                params.topMargin = top;
                params.rightMargin = right;
                params.bottomMargin = bottom;
                view.setLayoutParams(lp);
            }

    }

    public static void setViewMarginTop(final View view, final int top) {
        if (view == null || top < 0) {
            return;
        }

        CrashUtil.safeInvoke(() -> {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // FrameLayout and ConstraintLayout params are both MarginLayoutParams subclasses, so
            // each branch sets the same topMargin field; any other params type is left unchanged.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).topMargin = top;
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = top;
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = top;
                view.setLayoutParams(layoutParams);
            }
        });
    }

    public static void setViewMarginBottom(final View view, final int bottom) {
        if (view == null || bottom < 0) {
            return;
        }

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

            // Calls setLayoutParams only when the bottom margin actually changes, unlike
            // setViewMarginTop.
            if (marginLayoutParams.bottomMargin != bottom) {
                marginLayoutParams.bottomMargin = bottom;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Only a BaseActivity host is checked, and it allows playback just while its lifecycle is
     * RESUMED; any other context returns true.
     */
    private static boolean canPlayLottie(Context context) {
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            return baseActivity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
        }
        return true;
    }

    public static void playLottie(LottieAnimationView lottie, Object data) {
        if (lottie == null || !canPlayLottie(lottie.getContext())) {
            return;
        }

        lottie.setVisibility(View.VISIBLE);

        // Data that is neither a String asset name nor a LottieComposition keeps whatever
        // animation was loaded before.
        if (data instanceof String) {
            lottie.setAnimation((String) data);
        } else if (data instanceof LottieComposition) {
            lottie.setComposition((LottieComposition) data);
        }

        lottie.loop(false);

        // Clearing listeners first keeps repeated calls from stacking end listeners, so only this
        // call's listener is attached when play starts.
        lottie.removeAllAnimatorListeners();

        lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes itself so a later playback on the same view does not run this hide
                // again.
                lottie.removeAllAnimatorListeners();
                lottie.setVisibility(View.INVISIBLE);
            }
        });

        lottie.playAnimation();

    }

    //先恢复原状态图片
    public static void playLottie(ImageView imageView, LottieAnimationView lottie, Object data, @DrawableRes int resetSrc) {
        // With no LottieAnimationView, the image only gets resetSrc and keeps its current
        // visibility.
        if (imageView == null) {
            return;
        }

        if (lottie == null) {
            imageView.setImageResource(resetSrc);
            return;
        }

        // The image is hidden while the animation plays in its place; it comes back when the
        // animation ends or when playback is refused just below.
        imageView.setImageResource(resetSrc);
        imageView.setVisibility(View.INVISIBLE);

        if (!canPlayLottie(lottie.getContext())) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }

        lottie.setVisibility(View.VISIBLE);

        if (data instanceof String) {
            lottie.setAnimation((String) data);
        } else if (data instanceof LottieComposition) {
            lottie.setComposition((LottieComposition) data);
        }

        lottie.loop(false);

        lottie.removeAllAnimatorListeners();

        lottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lottie.removeAllAnimatorListeners();
                lottie.setVisibility(View.INVISIBLE);
                // Shows the still image again, already set to resetSrc, once the animation
                // finishes.
                imageView.setVisibility(View.VISIBLE);
            }
        });

        lottie.playAnimation();

    }

    /**
     * Stops playback, drops the end listener and hides the view; a null lottie does nothing.
     */
    public static void resetLottie(LottieAnimationView lottie) {
        if (lottie != null) {
            lottie.cancelAnimation();
            lottie.removeAllAnimatorListeners();
            lottie.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does what resetLottie does, then shows the image with resetSrc, restoring the still state
     * that playLottie with an image hides; a null lottie still resets the image.
     */
    public static void resetLottieState(ImageView imageView, LottieAnimationView lottie, @DrawableRes int resetSrc) {
        if (imageView == null) {
            return;
        }

        if (lottie != null) {
            lottie.cancelAnimation();
            lottie.removeAllAnimatorListeners();
            lottie.setVisibility(View.INVISIBLE);
        }

        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resetSrc);
    }
}
