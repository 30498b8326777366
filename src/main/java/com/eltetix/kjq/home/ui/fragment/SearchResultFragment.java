/*
 * Shows search results for one game as tabbed pages in a ViewPager2, with tab titles and pages
 * taken from viewModel.tabs after setFragment. The game and the first keyword come from the
 * arguments. refreshContent later sends new keywords together with the current page. Sort, post
 * type and time filters arrive as Messenger events, and changeFilterMode redraws the filter button
 * from them. The filter button asks the view model to open or close the filter of the current
 * page.
 */
package com.eltetix.kjq.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.SearchFilterBean;
import com.eltetix.kjq.home.entity.SearchFilterItemBean;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchResultViewModel;

import java.util.Objects;

import unnamed.BindingConsumer;
import unnamed.EventKeys;
import unnamed.FragmentSearchResultBinding;
import unnamed.FragmentTabAdapter;
import unnamed.ListStream;
import unnamed.Messenger;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ViewPagerTabSync;
import unnamed.ViewUtils2;

public class SearchResultFragment extends BaseFragment<FragmentSearchResultBinding, SearchResultViewModel> {

    public int gameId;

    public String mSearchContent;

    /**
     * Index of the selected page, updated on every page change and used for filter actions.
     */
    public int mySearchIndex = 0;
    /**
     * The default state is a sort of 1 with no post type or time, and changeFilterMode treats any
     * other combination as an active filter.
     */
    public int searchSort = 1;
    public Integer searchTime = null;
    public Integer postType = null;

    /**
     * Changed only through changeFilterMode; the filter button reads it but does not set it.
     */
    private boolean isFilterOpen = false;

    public static final String SEARCH_CONTENT = "search_content";

    /**
     * The game and the first keyword travel in the arguments, which initData reads back.
     */
    public static SearchResultFragment newInstance(int gameId, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", gameId);
        bundle.putString("keyword", keyword);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_result;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public void initData() {
        super.initData();

        Bundle bundle = getArguments();
        // Without arguments nothing is set up, so the pager has no adapter.
        if (bundle == null)
            return;

        gameId = bundle.getInt("gameId");
        mSearchContent = bundle.getString("keyword");

        refreshGameId(gameId);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mySearchIndex = position;
                // Pages at index 3 and above have no filter. INVISIBLE keeps the button's space,
                // so the tab layout does not shift. Any open filter is closed on a page change.
                binding.filterButton.setVisibility(position >= 3 ? View.INVISIBLE : View.VISIBLE);
                viewModel.closeAllFilter();
            }
        });

        binding.filterButton.setOnClickListener(view -> {
            filterNowPageShow(!isFilterOpen);
        });

        // Lets other screens switch the result tab by index; a null index is ignored.
        Messenger.getDefault().register(this, "CHANGE_SEARCH_TAB", Integer.class, new BindingConsumer<Integer>() {
            @Override
            public void call(Integer index) {
                if (index == null)
                    return;
                binding.viewPager.setCurrentItem(index);
            }
        });

        ViewUtils2.setTouchSlop(binding.viewPager);

        Messenger.getDefault().register(this, EventKeys.SEARCH_FILTER_ITEM, new BindingConsumer<SearchFilterItemBean>() {
            @Override
            public void call(SearchFilterItemBean item) {
                if (item == null)
                    return;
                // Type 0 sets the sort, 1 the post type and 2 the time. Other types change
                // nothing, but the icon is still redrawn.
                switch (item.type) {
                    case 0:
                        searchSort = item.param;
                        break;
                    case 1:
                        postType = item.param;
                        break;
                    case 2:
                        searchTime = item.param;
                        break;
                }
                changeFilterMode(isFilterOpen);
            }
        });

        Messenger.getDefault().register(this, EventKeys.SEARCH_FILTER, new BindingConsumer<SearchFilterBean>() {
            @Override
            public void call(SearchFilterBean filter) {
                // Compared with a bean built from the current values, so sending the same filter
                // again does nothing.
                if (filter == null || Objects.equals(filter, new SearchFilterBean(searchSort, postType, searchTime)))
                    return;
                searchSort = filter.searchSort;
                postType = filter.postType;
                searchTime = filter.searchTime;

                changeFilterMode(isFilterOpen);
            }
        });
    }

    /**
     * With default filters, the icon follows visibility. Any active filter keeps the open icon: a
     * searchSort of 2 shows it even when the panel is closed.
     */
    public void changeFilterMode(boolean visible) {
        this.isFilterOpen = visible;
        if (searchSort == 1 && searchTime == null && postType == null) {
            if (visible) {
                binding.filterButton.setImageResource(R.drawable.search_filter_open_new);
            } else {
                binding.filterButton.setImageResource(R.drawable.search_filter_default_new);
            }
        } else {
            binding.filterButton.setImageResource(R.drawable.search_filter_open_new);
        }
    }

    @Override
    public SearchResultViewModel initViewModel() {
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(
                BaseApplication.getInstance());
        // Scoped to this fragment, unlike the activity-scoped pre-search view model.
        return ViewModelProviders.of(this, factory)
                .get(SearchResultViewModel.class);
    }

    /**
     * The keyword is stored even before the view model exists; the refresh goes to the current
     * page.
     */
    public void refreshContent(String content) {
        this.mSearchContent = content;
        if (viewModel != null)
            viewModel.refreshData(content, gameId, binding.viewPager.getCurrentItem());
    }

    public void filterNowPageShow(boolean show) {
        if (viewModel == null)
            return;
        viewModel.filterAction(mySearchIndex, show);
    }

    public void refreshGameId(int gameId) {
        // Does nothing, not even storing the id, until the view model exists.
        if (viewModel == null)
            return;
        this.gameId = gameId;
        viewModel.setFragment(gameId);
        // Keeps every tab page alive off screen, so switching tabs does not rebuild pages.
        binding.viewPager.setOffscreenPageLimit(viewModel.tabs.size());
        binding.tabLayout.setViewPager(new ViewPagerTabSync(
                binding.viewPager,
                new ListStream<>(viewModel.tabs).map(pair -> pair.first).toArray(new String[0])
        ));
        binding.viewPager.setAdapter(new FragmentTabAdapter(this, new ListStream<>(viewModel.tabs).map(p -> p.second)));
    }
}
