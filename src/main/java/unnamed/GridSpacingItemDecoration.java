package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces grid items horizontally so that the first column touches the left edge, the last column
 * touches the right edge, and the gaps between columns are equal, with no vertical spacing. For
 * example, take a screen width of 1080, horPadding 30, itemWidth 300 and spanCount 3. Then width
 * is 1020, prevData is 40 and vItemWidth is 60. Column 0 gets left 0 and right 40, column 1 gets
 * 20 and 20, and column 2 gets 40 and 0, so each gap is 60.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int itemWidth;

    private final int horPadding;

    /**
     * @param spanCount 水平方向item个数
     * @param horPadding 水平总padding
     */
    public GridSpacingItemDecoration(int spanCount,int itemWidthInside , int horPadding) {
        this.spanCount = spanCount;
        this.itemWidth = itemWidthInside;
        this.horPadding = horPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With one column or fewer no spacing is applied; this also prevents the division by
        // spanCount - 1 from dividing by zero.
        if (spanCount <= 1) {
            return;
        }
        // 这里获取item在哪一列，注意这里要是getChildAdapterPosition(view)，而不是view.getId()
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // 被移除的item没有adapter位置，改用布局位置
            position = parent.getChildLayoutPosition(view);
        }
        int column = position % spanCount;
        // The usable width is the screen width from AppUtils minus horPadding on both sides.
        int width = AppUtils.getScreenWidth() - horPadding * 2;
        //item之间的上下间距为0
        outRect.top = 0;
        outRect.bottom = 0;
        int prevData = width / spanCount - itemWidth;
        int vItemWidth = (width - itemWidth * spanCount) / (spanCount - 1);
        //最左边padding为0，最右边为preData ，中间为均分
        outRect.left =  column == 0 ? 0 : (column == (spanCount - 1) ? prevData : (vItemWidth - prevData) * column);
        outRect.right = column == 0 ? prevData : (column == (spanCount - 1) ? 0 : (prevData + (prevData - vItemWidth) * column));
    }
}
