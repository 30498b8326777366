/*
 * Declares the search-history views of a pre-search page, plus a hot icon and the bindable
 * SearchPreViewModel. The history views are a flow of entries, fold, edit, done and clear
 * controls, and an empty view. The views are final and set once in the constructor; setViewModel
 * is abstract, so the subclass decides how the model reaches the views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;

/**
 * Binding of fragment_search_pre (SearchPreFragment): the search history chips with their edit /
 * fold controls, the hot searches and the hot topics.
 */
public abstract class FragmentSearchPreBinding extends ViewDataBinding {
    @NonNull
    public final MFlowLayout historyFlow;
    @NonNull
    public final LinearLayout foldContainer;
    @NonNull
    public final ImageView foldButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final LinearLayout historyEmptyView;
    @NonNull
    public final TextView doneButton;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final ImageView hotIcon;
    @Bindable
    protected SearchPreViewModel mViewModel;

    /**
     * The subclass finds each view in the inflated layout, and the argument order must match its
     * call.
     */
    protected FragmentSearchPreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MFlowLayout historyFlow, LinearLayout foldContainer, ImageView foldButton, ImageView editButton,
            LinearLayout historyEmptyView, TextView doneButton, TextView clearButton, ImageView hotIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyFlow = historyFlow;
        this.foldContainer = foldContainer;
        this.foldButton = foldButton;
        this.editButton = editButton;
        this.historyEmptyView = historyEmptyView;
        this.doneButton = doneButton;
        this.clearButton = clearButton;
        this.hotIcon = hotIcon;
    }

    public abstract void setViewModel(@Nullable SearchPreViewModel viewModel);

    /**
     * Null until a view model has been set.
     */
    @Nullable
    public SearchPreViewModel getViewModel() {
        return mViewModel;
    }
}
