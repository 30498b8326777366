/*
 * Holds the tab strip and the ViewPager2 of the common_tab layout for a subclass binding to fill.
 * It declares no variables and no factory methods, so creating an instance and wiring the strip to
 * the pager are left to the subclass and its callers.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Base of TabViewPagerBinding (layout common_tab): a tab strip over a pager.
 */
public abstract class TabViewPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final KRCommonNewStyleTabLayout2 llTabs;

    @NonNull
    public final ViewPager2 viewPager;

    protected TabViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, KRCommonNewStyleTabLayout2 llTabs, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTabs = llTabs;
        this.viewPager = viewPager;
    }
}
