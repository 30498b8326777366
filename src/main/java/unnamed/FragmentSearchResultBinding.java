/*
 * Holds the search result screen's four views and a bindable SearchResultViewModel, leaving the
 * setter to a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.kjq.home.ui.searchviewmodel.SearchResultViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Binding of fragment_search_result (SearchResultFragment): the result tabs, the filter button,
 * the line under them and the result pages.
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView filterButton;
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final View view;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Returned as-is by getViewModel and null until assigned; storing it is left to the subclass
     * that implements setViewModel.
     */
    @Bindable
    protected SearchResultViewModel viewModel;

    /**
     * The views arrive already located, so this constructor only stores them and passes the
     * binding component, root and observed field count to ViewDataBinding.
     */
    protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView filterButton, KRCommonNewStyleTabLayout2 tabLayout, View view, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
        this.tabLayout = tabLayout;
        this.view = view;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

    @Nullable
    public SearchResultViewModel getViewModel() {
        return viewModel;
    }
}
