package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;

/**
 * Utilities for ViewGroup operations.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ViewGroupUtils {

    /**
     * One Matrix and one RectF per thread avoid allocating on every call without sharing instances
     * across threads.
     */
    private static final ThreadLocal<Matrix> matrixLocal = new ThreadLocal<>();

    private static final ThreadLocal<RectF> rectFLocal = new ThreadLocal<>();

    /**
     * Retrieves the bounds of the descendant in the coordinate system of the parent,
     * taking transformations into account.
     *
     * @param descendant view whose bounds are requested
     * @param out (out) the resulting rect in the parent's coordinate system
     */
    public static void getDescendantRect(@NonNull ViewGroup parent, @NonNull View
            descendant, @NonNull Rect out) {
        // Starts from the descendant's own bounds at its local origin.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        offsetDescendantRect(parent, descendant, out);
    }

    /**
     * Builds in m the transform from view coordinates to target coordinates.
     */
    private static void offsetDescendantMatrix(ViewParent target, @NonNull View view,
            @NonNull Matrix m) {
        final ViewParent parent = view.getParent();
        // Recursing first lets each outer ancestor be applied before the inner views are
        // pre-concatenated.
        if (parent instanceof View && parent != target) {
            final View vp = (View) parent;
            offsetDescendantMatrix(target, vp, m);
            // Undoes the parent's scroll, since children are drawn offset by it.
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        m.preTranslate(view.getLeft(), view.getTop());

        // Skipping the identity matrix saves a needless multiply.
        if (!view.getMatrix().isIdentity()) {
            m.preConcat(view.getMatrix());
        }
    }

    /**
     * This is a port of the common
     * {@link ViewGroup#offsetDescendantRect(View, Rect)} from the
     * framework, but adapted to take transformations into account. The result
     * will be the bounding rect of the real transformed rect.
     *
     * @param descendant view defining the original coordinate system of rect
     * @param rect (in/out) the rect to offset from descendant to this view's
     * coordinate system
     */
    public static void offsetDescendantRect(@NonNull ViewGroup parent,
            @NonNull View descendant, @NonNull Rect rect) {
        Matrix m = matrixLocal.get();
        if (m == null) {
            m = new Matrix();
            matrixLocal.set(m);
        } else {
            // The reused matrix must be reset, or the previous call's transform would be
            // compounded.
            m.reset();
        }

        offsetDescendantMatrix(parent, descendant, m);

        RectF rectF = rectFLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFLocal.set(rectF);
        }

        rectF.set(rect);
        // mapRect yields the axis-aligned bounds of the transformed rect, so rotation or skew
        // enlarges it.
        m.mapRect(rectF);
        // Adding 0.5 before the cast rounds non-negative edges to the nearest pixel, e.g. 10.6
        // becomes 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }
}
