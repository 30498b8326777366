/*
 * Moves a RecyclerView item under drag or swipe by the given offsets and, on API 21 and later,
 * lifts it above its siblings while the gesture is active. The earlier elevation is kept in a view
 * tag from the first active onDraw until clearView restores it and resets the translation.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LollipopItemTouchUi implements ItemTouchUiCallback {

    public static final ItemTouchUiCallback INSTANCE = new LollipopItemTouchUi();

    /**
     * Highest elevation among the other children, or 0 when the item is alone.
     */
    private static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //通过处理这个tag来进行渲染处理

            //noinspection RestrictedApi
            final Object tag = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // The tag is cleared even when empty so the next drag records a fresh starting
            // elevation.
            view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive) {
            //及item置顶
            //noinspection RestrictedApi
            Object originalElevation = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
            // Only the first active frame saves the elevation; later frames find the tag, so
            // clearView restores the value from before the lift, not the lifted one.
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(view);
                // One above the highest sibling: siblings at 2 and 6 lift this item to 7.
                final float newElevation = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        // Offsets apply on every API level, even once the gesture is no longer active.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
                                   View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }
}
