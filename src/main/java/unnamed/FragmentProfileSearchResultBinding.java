/*
 * Exposes a tab strip and a ViewPager2 as final fields set once at construction; it declares no
 * bindable variables.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Binding of fragment_profile_search_result (ProfileSearchResultFragment): the tabs over one
 * user's matching posts / collections and their pages.
 */
public abstract class FragmentProfileSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Both views come from the implementing subclass, which finds them by id in the inflated
     * layout.
     */
    protected FragmentProfileSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            KRCommonNewStyleTabLayout2 tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
