/*
 * Gives typed access to the views of the @ user picker: the close button, the search box, the user
 * list, and the loading, empty and error views. The layout declares no binding variables, so only
 * these references are offered. The subclass supplies them from the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.svga.SVGAImageView;

/**
 * Binding of editor_at_pop (the user picker of the @ button).
 */
public abstract class EditorAtPopBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final SVGAImageView loadingView;
    @NonNull
    public final RecyclerView rvUsers;

    /**
     * All six references are final and set once. The local field count is passed through to
     * ViewDataBinding.
     */
    protected EditorAtPopBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClose, TextView emptyView, TextView errorView, EditText etSearch, SVGAImageView loadingView, RecyclerView rvUsers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.etSearch = etSearch;
        this.loadingView = loadingView;
        this.rvUsers = rvUsers;
    }
}
