/*
 * Base of the replies binding. It keeps the four views as final fields and the current view model
 * in mViewModel. The subclass implements setViewModel, and getViewModel returns only what that
 * implementation has stored, so it is null until a model is set.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.information.ui.viewmodel.RepliesReceivedViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_replies_received (RepliesReceivedFr): the list of replies to the user's posts and
 * comments, in a refresh layout with a header and a footer.
 */
public abstract class RepliesReceivedBinding extends ViewDataBinding {
    @NonNull
    public final KrClassicsFooter footer;

    @NonNull
    public final KRRefreshHead header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    protected RepliesReceivedViewModel mViewModel;

    protected RepliesReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount, KrClassicsFooter footer, KRRefreshHead header, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The parameter shares the field's name, so an implementation must write this.mViewModel to
     * store it.
     */
    public abstract void setViewModel(@Nullable RepliesReceivedViewModel mViewModel);

    @Nullable
    public RepliesReceivedViewModel getViewModel() {
        return mViewModel;
    }
}
