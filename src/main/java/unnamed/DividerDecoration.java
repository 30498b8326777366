/*
 * Reserves a gap under each list row and paints a line into it, skipping the last adapter item so
 * the list does not end with a divider. getItemOffsets and onDraw apply the same position test, so
 * the drawn strip matches the reserved gap. With a null adapter, neither method adds anything.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.DimenUtil;

/**
 * A thin light-grey line under every row of the forum's linear post list except the last.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Half of DimenUtil's value for 1, rounded down, but never below one pixel. A result of 3
     * gives 1; a result of 1 gives 0, which is raised to 1.
     */
    private final int height = Math.max(1, DimenUtil.getDimenValue(1) / 2);

    public DividerDecoration() {
        paint.setColor(0xFFF0F0F0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Rows with no adapter position (-1) get no gap. With 5 items, only positions 0 to 3 get
        // one.
        if (position >= 0 && adapter != null && position < adapter.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int last = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A null adapter makes last 0, so every row is skipped and no line is drawn.
            if (position < 0 || position >= last) {
                continue;
            }
            // The strip spans the list's width inside its horizontal padding and starts at the
            // child's bottom edge, inside the offset reserved in getItemOffsets.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
