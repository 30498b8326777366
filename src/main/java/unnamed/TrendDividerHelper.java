package unnamed;

import com.eltetix.basiclib.utils.DimenUtil;

/**
 * The follow feed's divider settings (TrendViewModel.stateHolder), read by TrendDividerDecoration:
 * the gap between two posts and its colour.
 */
public class TrendDividerHelper {
    public int dividerHeight = DimenUtil.getDimenValue(8);
    public int dividerColor = 0xFFF5F5F5;
}
