package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of atten_item: the strip of followed users above the follow feed (RecommendUserViewModel),
 * with the "all followed" entry and the footer shown while a user is picked.
 */
public abstract class AttenItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView userList;
    @NonNull
    public final TextView followAll;
    @NonNull
    public final View footer;

    @Bindable
    protected RecommendUserViewModel mViewModel;

    protected AttenItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView userList, TextView followAll, View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userList = userList;
        this.followAll = followAll;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable RecommendUserViewModel viewModel);

    @Nullable
    public RecommendUserViewModel getViewModel() {
        return mViewModel;
    }
}
