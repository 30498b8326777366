package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;

import java.util.List;

/**
 * Gaps of the forum's two-column waterfall: cards get a gap on every side (half a gap towards the
 * other column); full-width rows (the filter header, the empty item) get none. headerCount is the
 * number of full-width rows above the first card row (1 while the filter header shows), so the
 * first card row also gets a top gap.
 */
public class PostListDecoration extends RecyclerView.ItemDecoration {
    private final List<MultiItemViewModel> items;
    private final int headerCount;
    private final int gap = DimenUtil.getDimenValue(6);

    public PostListDecoration(List<MultiItemViewModel> items, int headerCount) {
        this.items = items;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        if (items != null && position < items.size() && CommunityPostHelper.POST_EMPTY_TYPE.equals(items.get(position).getItemType())) return;
        boolean left = lp.getSpanIndex() == 0;
        outRect.left = left ? gap : gap / 2;
        outRect.right = left ? gap / 2 : gap;
        outRect.bottom = gap;
        if (position - headerCount < 2) outRect.top = gap;
    }
}
