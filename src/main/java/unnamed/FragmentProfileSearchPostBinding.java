/*
 * Declares the views and bindable variables of a data binding for a page with a pull-to-refresh
 * list: a refresh layout, a header, a footer and a list, plus an adapter and a
 * SearchProfilePostViewModel. The view references are final and set once by the constructor. Both
 * setters are abstract, so storing the values and updating views happen in the implementing
 * subclass.
 */
package unnamed;

import android.view.View;
import com.eltetix.kjq.profile.ui.viewmodel.SearchProfilePostViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of fragment_profile_search_post: one user's posts found by a search (ProfileSearchPostFragment)
 */
public abstract class FragmentProfileSearchPostBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected SearchProfilePostViewModel mViewModel;

    /**
     * The implementing subclass passes in the views it found in the inflated layout;
     * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
     * fields.
     */
    protected FragmentProfileSearchPostBinding(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classicsFooter = classicsFooter;
        this.materialHeader = materialHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    public abstract void setViewModel(@Nullable SearchProfilePostViewModel viewModel);

    /**
     * Returns whatever the subclass last stored, or null before any view model is set.
     */
    @Nullable
    public SearchProfilePostViewModel getViewModel() {
        return mViewModel;
    }
}
