/*
 * Lays out a RecyclerView like LinearLayoutManager, but replaces smooth scrolling with a scroller
 * that moves at a fixed, slower speed for any target position.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowScrollLayoutManager extends LinearLayoutManager {

    private static final float SCROLL_SPEED = 100F;

    public SlowScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This gives milliseconds per pixel. At 480 dpi it is 100 / 480 ≈ 0.208 ms, about
                // 208 ms per 1000 px, four times the library default of 25 / dpi.
                return SCROLL_SPEED / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
