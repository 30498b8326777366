/*
 * Sets item offsets so that only the last adapter item of a RecyclerView gets a bottom gap of the
 * configured pixel size, and every other item gets a bottom offset of zero.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

public class BottomMarginDecoration extends RecyclerView.ItemDecoration {
    private final int bottomMarginPx;

    public BottomMarginDecoration(int bottomMarginPx) {
        this.bottomMarginPx = bottomMarginPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int count = state != null ? state.getItemCount() : 0;

        // Views that report NO_POSITION also get 0; with 5 items, only position 4 gets the margin.
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            outRect.bottom = bottomMarginPx;
        } else {
            outRect.bottom = 0;
        }
    }
}
