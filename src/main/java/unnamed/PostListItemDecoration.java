package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.utils.DimenUtil;

/**
 * Gap between the cards of a one-column post list (the profile's posts/collects): every row but
 * the first gets a gap above it.
 */
public class PostListItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap = DimenUtil.dip2px(8);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = gap;
        }
    }
}
