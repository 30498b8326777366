package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.transition.ViewOverlayApi14;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static facade that forwards each call to one implementation, picked once per process by SDK
 * level.
 */
public class ViewUtils {
    private static final String TAG = "ViewUtils";

    private static ViewUtilsImpl sImpl;

    private ViewUtils() {}

    static {
        // Checks run from the highest API level down and the first match wins. A new level must go
        // above every lower one. Below 19 the base ViewUtilsImpl is used.
        if (Build.VERSION.SDK_INT >= 29) {
            sImpl = new ViewUtilsApi29();
        } else if (Build.VERSION.SDK_INT >= 23) {
            sImpl = new ViewUtilsApi23();
        } else if (Build.VERSION.SDK_INT >= 22) {
            sImpl = new ViewUtilsApi22();
        } else if (Build.VERSION.SDK_INT >= 21) {
            sImpl = new ViewUtilsApi21();
        } else if (Build.VERSION.SDK_INT >= 19) {
            sImpl = new ViewUtilsApi19();
        } else {
            sImpl = new ViewUtilsImpl();
        }
    }

    /**
     * Call this method to take note of the current alpha set directly on this View through
     * {@link View#setAlpha(float)}.
     */
    public static void saveNonTransitionAlpha(@NonNull View view) {
        sImpl.saveNonTransitionAlpha(view);
    }

    /**
     * Clears the noted non-transition alpha value of this View.
     */
    public static void clearNonTransitionAlpha(@NonNull View view) {
        sImpl.clearNonTransitionAlpha(view);
    }

    /**
     * Sets the {@link Matrix} applied to a View after it has been transformed by its parents.
     *
     * @param view The view whose animation matrix is to be set.
     * @param matrix A {@link android.graphics.Matrix} that will apply the transformation
     *               to the View.
     */
    public static void setAnimationMatrix(@NonNull View view, @Nullable Matrix matrix) {
        sImpl.setAnimationMatrix(view, matrix);
    }

    /**
     * Translates a Matrix in Global coordinates into a View's local coordinates and stores
     * it in <code>matrix</code>.
     *
     * @param view The View for which the matrix transform will apply.
     * @param matrix The matrix to be transformed. Input is in Global coordinates. Output is
     *               in the View's coordinate system.
     */
    public static void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        sImpl.transformMatrixToLocal(view, matrix);
    }

    /**
     * Translates a Matrix in a View's local coordinates into Global coordinates and stores
     * it in <code>matrix</code>.
     *
     * @param view The View for which the matrix transform will apply.
     * @param matrix The matrix to be transformed. Input is in View's coordinates. Output is
     *               in Global coordinates.
     */
    public static void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        sImpl.transformMatrixToGlobal(view, matrix);
    }

    /**
     * Sets the visibility of the View but excluding any effect of Transitions.
     *
     * @param visibility One of {@link View#VISIBLE}, {@link View#INVISIBLE} or
     * {@link View#GONE}.
     */
    public static void setTransitionVisibility(@NonNull View view, int visibility) {
        sImpl.setTransitionVisibility(view, visibility);
    }

    /**
     * Sets the alpha value used by transitions, read back through
     * {@link ViewUtils#TRANSITION_ALPHA}.
     *
     * @param alpha The alpha value used in the Transition code.
     */
    public static void setTransitionAlpha(@NonNull View view, float alpha) {
        sImpl.setTransitionAlpha(view, alpha);
    }

    /**
     * Returns the alpha value used by transitions.
     */
    public static float getTransitionAlpha(@NonNull View view) {
        return sImpl.getTransitionAlpha(view);
    }

    /**
     * Convenience method to set the new view positions using left, top, right, and bottom.
     *
     * @param view The view to be repositioned.
     * @param left The X coordinate of the left of the View.
     * @param top The Y coordinate of the top of the View.
     * @param right The X coordinate of the right of the View.
     * @param bottom The Y coordinate of the bottom of the View.
     */
    public static void setLeftTopRightBottom(@NonNull View view, int left, int top,
                                             int right, int bottom) {
        sImpl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    /**
     * Provides access to the WindowId class.
     */
    public static ViewToken createWindowIdProvider(@NonNull View view) {
        // WindowId exists only from API 18. Older levels wrap the window token instead, which View
        // returns as null while the view is detached.
        if (Build.VERSION.SDK_INT >= 18) {
            return new WindowIdWrapper(view);
        } else {
            return new WindowIdApi14(view.getWindowToken());
        }
    }

    /**
     * Provides access to the ViewOverlay class.
     */
    public static ViewOverlayCompat createViewOverlay(@NonNull View view) {
        // ViewOverlay likewise needs API 18. Below that, ViewOverlayApi14 builds the overlay.
        if (Build.VERSION.SDK_INT >= 18) {
            return new ViewOverlayWrapper(view);
        } else {
            return ViewOverlayApi14.createFrom(view);
        }
    }

    /**
     * The name string is only a label. Reads and writes go through getTransitionAlpha and
     * setTransitionAlpha, so they follow whichever implementation was picked, not View.setAlpha.
     */
    public static final Property<View, Float>  TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View object) {
            return getTransitionAlpha(object);
        }

        @Override
        public void set(View object, Float value) {
            // The Float is unboxed here, so a null value throws NullPointerException.
            setTransitionAlpha(object, value);
        }
    };

    /**
     * Goes through ViewCompat. Setting a null Rect removes the view's clip bounds.
     */
    public static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
        @Override
        public Rect get(View object) {
            return ViewCompat.getClipBounds(object);
        }

        @Override
        public void set(View object, Rect value) {
            ViewCompat.setClipBounds(object, value);
        }
    };
}
