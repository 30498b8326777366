/*
 * Draws the follow feed's divider as a RecyclerView item decoration. getItemOffsets reserves
 * dividerHeight pixels above each row past adapter position 0, and onDraw fills that reserved band
 * with dividerColor. Both read the shared TrendDividerHelper on every call, so a change to its
 * fields shows at the next layout or draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the posts of the follow feed, drawn in the colour of the view model's
 * TrendDividerHelper; the first row has none above it.
 */
public class TrendDividerDecoration extends RecyclerView.ItemDecoration {
    private final TrendDividerHelper helper;
    private final Paint paint = new Paint();

    public TrendDividerDecoration(TrendDividerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition gives -1 (NO_POSITION) for a view without an adapter position,
        // so such a row gets no gap, just as position 0 does.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = helper.dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Set on each draw so that a changed dividerColor is used.
        paint.setColor(helper.dividerColor);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The band spans the width inside the parent's horizontal padding and fills the
                // dividerHeight pixels just above the child; a child whose top is 300 with a
                // height of 8 gets the rectangle from y 292 to 300.
                canvas.drawRect(parent.getPaddingLeft(), child.getTop() - helper.dividerHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
