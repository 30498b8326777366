/*
 * Abstract binding of fragment_my_comment. It exposes the footer, the comment RecyclerView, the
 * header and the SmartRefreshLayout, and it holds the CommentViewModel that a concrete subclass
 * binds to them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.profile.ui.viewmodel.CommentViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_my_comment (the user's own comments): a refresh layout holding the comment
 * list, bound to a CommentViewModel.
 */
public abstract class FragmentCommentBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final KRRefreshHead materialHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Written by the concrete setViewModel; this class has no getter for it.
     */
    @Bindable
    protected CommentViewModel viewModel;

    /**
     * The parameter order here (footer, list, header, refresh layout) differs from the other list
     * bindings, so callers must follow this signature.
     */
    protected FragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            KrClassicsFooter classicsFooter, RecyclerView recyclerView, KRRefreshHead materialHeader,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classicsFooter = classicsFooter;
        this.recyclerView = recyclerView;
        this.materialHeader = materialHeader;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implemented by the concrete binding; null detaches the list from its data.
     */
    public abstract void setViewModel(@Nullable CommentViewModel viewModel);
}
