/*
 * Binds the activity_reply_list layout to typed references for a back icon, an edit button, a
 * comment input, a floor name, an empty-state image, content text and a RecyclerView inside a
 * SmartRefreshLayout with a load-more footer. Besides a ReplyListViewModel it holds a second
 * bindable, a BindingRecyclerViewAdapter, and each has an abstract setter and a getter that
 * returns the stored field. The bind and inflate overloads without a component use
 * DataBindingUtil's default component and forward to variants that pass the fixed layout id to
 * ViewDataBinding and cast the result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.comment.CommentGroup;
import com.eltetix.kjq.home.ui.viewmodel.ReplyListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Unlike a binding with only a view model, this one has two bindable values, so a subclass must
 * handle an adapter and a view model independently.
 */
public abstract class ReplyListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    /**
     * Typed as a plain View, so only View methods such as click listeners are available without a
     * cast.
     */
    @NonNull
    public final View editButton;

    @NonNull
    public final KrClassicsFooter loadMoreFooter;

    @NonNull
    public final CommentGroup inputView;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView floorName;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView content;

    /**
     * Null until setAdapter is called; getAdapter returns this field directly.
     */
    @Bindable
    public BindingRecyclerViewAdapter mAdapter;

    /**
     * Set apart from the adapter, so either of the two may be null while the other is present.
     */
    @Bindable
    public ReplyListViewModel mViewModel;

    /**
     * Several parameter names differ from the fields they fill: footer goes to loadMoreFooter,
     * commentGroup to inputView and postRecyclerView to recyclerView.
     */
    public ReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon,
            View editButton, KrClassicsFooter footer, CommentGroup commentGroup, ImageView emptyImage,
            TextView floorName, RecyclerView postRecyclerView, SmartRefreshLayout refreshLayout, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.editButton = editButton;
        // Kept under the field name loadMoreFooter even though the parameter is named footer.
        this.loadMoreFooter = footer;
        this.inputView = commentGroup;
        this.emptyImage = emptyImage;
        this.floorName = floorName;
        this.recyclerView = postRecyclerView;
        this.refreshLayout = refreshLayout;
        this.content = content;
    }

    /**
     * Abstract; the subclass decides how the adapter reaches the bound RecyclerView.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Abstract, like setAdapter; the subclass applies a new view model to the views.
     */
    public abstract void setViewModel(@Nullable ReplyListViewModel viewModel);

    @Nullable
    public ReplyListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Binds, through the default component, a view that was already inflated from
     * activity_reply_list.
     */
    public static ReplyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReplyListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ReplyListBinding)bind(component, view, R.layout.activity_reply_list);
    }

    @NonNull
    public static ReplyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The caller's root and attachToRoot are passed with the fixed layout id to
        // inflateInternal.
        return (ReplyListBinding)inflateInternal(inflater, R.layout.activity_reply_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // and the caller must add it.
        return (ReplyListBinding)inflateInternal(inflater, R.layout.activity_reply_list, null, false, component);
    }
}
