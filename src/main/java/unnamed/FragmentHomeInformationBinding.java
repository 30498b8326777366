/*
 * Holds the views of fragment_home_information: four category text views, the news RecyclerView
 * and its refresh header and footer. It also holds three variables: the owning fragment, an
 * optional list adapter and the InformationFragmentViewModel. Concrete subclasses implement setFr,
 * setAdapter and setViewModel; the plain getters return whatever those setters stored. The static
 * inflate and bind helpers always use DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.discussviewmodel.InformationFragmentViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.fragment_home_information: the category tabs and the official news list.
 */
public abstract class FragmentHomeInformationBinding extends ViewDataBinding {
    /**
     * The four category views are stored in the order the constructor receives them (1, 0, 3, 2),
     * not in numeric order.
     */
    @NonNull
    public final TextView tvEventType1;

    @NonNull
    public final TextView tvEventType0;

    @NonNull
    public final KrClassicsFooter loadMoreFooter;

    @NonNull
    public final TextView tvEventType3;

    @NonNull
    public final KRRefreshHead materialHeader;

    @NonNull
    public final RecyclerView rvInformation;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvEventType2;

    /**
     * Public and nullable, read back through getFr. It is null until setFr runs.
     */
    @Nullable
    public HomeInformationFragment fragment;

    /**
     * Optional list adapter; it stays null unless setAdapter supplies one.
     */
    @Nullable
    public BindingRecyclerViewAdapter adapter;

    /**
     * The view model that drives the news list; it is null until setViewModel runs.
     */
    @Nullable
    public InformationFragmentViewModel viewModel;

    /**
     * Each view argument goes to the field of the same name, and _localFieldCount goes to
     * ViewDataBinding.
     */
    protected FragmentHomeInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvEventType1, TextView tvEventType0, KrClassicsFooter loadMoreFooter, TextView tvEventType3, KRRefreshHead materialHeader, RecyclerView rvInformation, SmartRefreshLayout refreshLayout, TextView tvEventType2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEventType1 = tvEventType1;
        this.tvEventType0 = tvEventType0;
        this.loadMoreFooter = loadMoreFooter;
        this.tvEventType3 = tvEventType3;
        this.materialHeader = materialHeader;
        this.rvInformation = rvInformation;
        this.refreshLayout = refreshLayout;
        this.tvEventType2 = tvEventType2;
    }

    /**
     * The implementation is expected to store the fragment in the fragment field; getFr only reads
     * that field back.
     */
    public abstract void setFr(@Nullable HomeInformationFragment fr);

    @Nullable
    public HomeInformationFragment getFr() {
        return fragment;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * The implementation stores the view model and schedules a rebind of the views that depend on
     * it.
     */
    public abstract void setViewModel(@Nullable InformationFragmentViewModel viewModel);

    @Nullable
    public InformationFragmentViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_home_information under root; the view is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentHomeInformationBinding>inflateInternal(inflater, R.layout.fragment_home_information, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    public static FragmentHomeInformationBinding bind(@NonNull View view) {
        // Expects a view inflated from fragment_home_information and binds it with the default
        // component.
        return (FragmentHomeInformationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_information);
    }
}
