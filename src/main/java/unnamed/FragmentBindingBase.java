/*
 * Abstract binding of fragment_gold_record: it exposes the footer, the header, the RecyclerView
 * and the SmartRefreshLayout of one gold-record list. It also holds the GoldRecordDetailViewModel,
 * which a concrete subclass sets through setViewModel and binds to those views.
 */
package unnamed;

import android.view.View;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordDetailViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_gold_record: one gold record list (GoldRecordDetailFragment): refreshable list with header and footer.
 */
public abstract class FragmentBindingBase extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the value passed to setViewModel; getViewModel returns null until one is set.
     */
    @Bindable
    protected GoldRecordDetailViewModel viewModel;

    /**
     * Views are stored exactly as passed; _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classicsFooter = classicsFooter;
        this.materialHeader = materialHeader;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * The concrete binding stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable GoldRecordDetailViewModel viewModel);

    /**
     * Returns the stored field without triggering any binding.
     */
    @Nullable
    public GoldRecordDetailViewModel getViewModel() {
        return viewModel;
    }
}
