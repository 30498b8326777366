/*
 * Shows a paged list of gold records for one record type, which is chosen when the fragment is
 * created and kept in its arguments under "type". Each method first calls PatchProxy and returns
 * the patched result instead whenever isSupported is set. On lazy load, the type is copied into
 * the view model and the first fetch starts. The view model's finishRefreshing and finishLoadMore
 * live data then drive the refresh and load-more states of smartRefreshLayout. Create the fragment
 * with newInstance so that onLazyLoadData finds its argument.
 */
package unnamed;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseLazyFragment;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordDetailViewModel;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

public class GoldRecordDetailFragment extends BaseLazyFragment<FragmentBindingBase,
        GoldRecordDetailViewModel> {
    public static GoldRecordDetailFragment newInstance(int type) {
        // An installed hotfix patch may replace this method's result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, true, 1,
                new Class[]{int.class}, GoldRecordDetailFragment.class);
        if (result.isSupported) {
            return (GoldRecordDetailFragment) result.result;
        }
        // The type goes into the arguments bundle, which Android restores when the fragment is
        // recreated; onLazyLoadData reads it back.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        GoldRecordDetailFragment goldRecordDetailFragment = new GoldRecordDetailFragment();
        goldRecordDetailFragment.setArguments(bundle);
        return goldRecordDetailFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Layout resource id handed back to the base fragment for its content view.
        return R.layout.fragment_gold_record;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // data-binding variable id
        return 15;
    }

    @Override
    public GoldRecordDetailViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                GoldRecordDetailViewModel.class);
        if (result.isSupported) {
            return (GoldRecordDetailViewModel) result.result;
        }
        // The view model comes from a factory built from the hosting activity's application, so
        // getActivity() must be non-null when this runs.
        return ViewModelProviders.of(this, UserGrowingViewModelFactory.getInstance(getActivity().getApplication()))
                .get(GoldRecordDetailViewModel.class);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // Base setup runs first, and then the observers below are attached to the view model's
        // live data.
        super.initViewObservable();
        viewModel.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, false, 1, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // After a refresh, load-more is re-enabled and any no-more-data state is cleared,
                // because the load-more branch may have disabled it.
                binding.smartRefreshLayout.setEnableLoadMore(true);
                binding.smartRefreshLayout.finishRefresh();
                binding.smartRefreshLayout.resetNoMoreData();

            }
        });
        viewModel.finishLoadMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                // True means the last page was reached; load-more is switched off entirely only
                // when CommunityPostHelper finds an item of type "post_empty" in viewModel.items.
                if (aBoolean) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                        binding.smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // False means more pages remain, so the footer just finishes and the
                    // no-more-data flag is reset.
                    binding.smartRefreshLayout.finishLoadMore();
                    binding.smartRefreshLayout.resetNoMoreData();
                }

            }
        });
    }

    @Override
    public void onLazyLoadData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        super.onLazyLoadData();
        // Relies on the arguments set by newInstance; a fragment built through its plain
        // constructor has none.
        int type = getArguments().getInt("type");
        // The type is stored on the view model before the first record list for it is requested.
        viewModel.pageType=type;
        viewModel.getRecordList(type);
    }
}
