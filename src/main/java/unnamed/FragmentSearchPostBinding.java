/*
 * Declares the views of a search-results page: a pull-to-refresh result list with header and
 * footer, and a filter panel with sort, time and type lists and their labels, reset and close
 * controls, a mask and dividers. It also declares the bindable adapter and SearchPostViewModel.
 * Every view reference is final and set once in the constructor, and both setters are abstract, so
 * storing and applying the variables is left to the implementing subclass.
 */
package unnamed;

import android.view.View;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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
 * Binding of fragment_search_post: post results of a search (SearchPostBaseFragment) with the filter panel
 */
public abstract class FragmentSearchPostBinding extends ViewDataBinding {
    @NonNull
    public final View filterContent;
    @NonNull
    public final View filterMask;
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final View filterClose;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView closeTv;
    @NonNull
    public final ConstraintLayout filterPanel;
    /**
     * A Guideline only positions constrained siblings and draws nothing.
     */
    @NonNull
    public final Guideline guildLine;
    @NonNull
    public final View line;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final View filterReset;
    @NonNull
    public final ImageView resetIv;
    @NonNull
    public final TextView resetTv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView sortList;
    @NonNull
    public final TextView sortTx;
    @NonNull
    public final RecyclerView timeList;
    @NonNull
    public final TextView timeTx;
    @NonNull
    public final View topBg;
    @NonNull
    public final RecyclerView typeList;
    @NonNull
    public final TextView typeTx;
    @NonNull
    public final View verLine;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected SearchPostViewModel mViewModel;

    /**
     * The subclass passes the views it found in the inflated layout in this order; many
     * neighbouring parameters share a type (View, TextView, RecyclerView), so a swapped pair would
     * still compile but attach fields to the wrong views.
     */
    protected FragmentSearchPostBinding(Object _bindingComponent, View _root, int _localFieldCount, View filterContent, View filterMask, KrClassicsFooter classicsFooter, View filterClose, ImageView closeIv, TextView closeTv, ConstraintLayout filterPanel, Guideline guildLine, View line, KRRefreshHead materialHeader, View filterReset, ImageView resetIv, TextView resetTv, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RecyclerView sortList, TextView sortTx, RecyclerView timeList, TextView timeTx, View topBg, RecyclerView typeList, TextView typeTx, View verLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterContent = filterContent;
        this.filterMask = filterMask;
        this.classicsFooter = classicsFooter;
        this.filterClose = filterClose;
        this.closeIv = closeIv;
        this.closeTv = closeTv;
        this.filterPanel = filterPanel;
        this.guildLine = guildLine;
        this.line = line;
        this.materialHeader = materialHeader;
        this.filterReset = filterReset;
        this.resetIv = resetIv;
        this.resetTv = resetTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sortList = sortList;
        this.sortTx = sortTx;
        this.timeList = timeList;
        this.timeTx = timeTx;
        this.topBg = topBg;
        this.typeList = typeList;
        this.typeTx = typeTx;
        this.verLine = verLine;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    public abstract void setViewModel(@Nullable SearchPostViewModel viewModel);

    /**
     * Null until the subclass stores a view model.
     */
    @Nullable
    public SearchPostViewModel getViewModel() {
        return mViewModel;
    }
}
