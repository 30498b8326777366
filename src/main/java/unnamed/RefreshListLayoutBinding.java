package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of RefreshListBindingImpl: a list page (main view with the list and a refresh button) and its
 * error view.
 */
public abstract class RefreshListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout errorView;

    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final TextView rvRefresh;

    protected RefreshListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout errorView, LinearLayout mainView, RecyclerView recycle, TextView rvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.mainView = mainView;
        this.recycle = recycle;
        this.rvRefresh = rvRefresh;
    }
}
