/*
 * Abstract binding of fr_draft_image: it exposes the refresh footer, the refresh header, the
 * RecyclerView and the SmartRefreshLayout. It also holds the adapter and DraftViewModel variables,
 * which FrDraftImageBindingImpl binds to those views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding of fr_draft_image (the drafts box's image/text page): a refreshable list.
 */
public abstract class FrDraftImageBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Optional list adapter set through setAdapter. When it is null,
     * BindingRecyclerViewAdapters.setAdapter chooses the adapter itself.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    /**
     * The view model that supplies the drafts list, its item binding, the page state and the
     * refresh and load-more commands.
     */
    @Bindable
    protected DraftViewModel mViewModel;

    /**
     * Views arrive in the order the concrete binding reads them from its mapped bindings array,
     * and each is stored unchanged.
     */
    protected FrDraftImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classicsFooter = classicsFooter;
        this.materialHeader = materialHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The implementation stores the adapter and marks only the list binding dirty.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    /**
     * The implementation stores the view model and marks the list, the page state and the commands
     * dirty.
     */
    public abstract void setViewModel(@Nullable DraftViewModel viewModel);
}
