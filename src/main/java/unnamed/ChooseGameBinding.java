/*
 * Typed view holder for the first-run game choice screen. Every static inflate and bind method
 * ends in the deprecated overloads, which pass R.layout.activity_choose_game to the data binding
 * runtime. The runtime then builds ChooseGameBindingImpl, whose constructor fills the four view
 * fields. The view model is only stored here; the subclass sets it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;

/**
 * Binding for R.layout.activity_choose_game. First-run game choice: layoutError is the error page, layoutContent the list page, recycle the game list, tvRetry the retry button.
 */
public abstract class ChooseGameBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final TextView tvRetry;

    /**
     * Written only by the subclass's setViewModel and read back by getViewModel; it stays null
     * until a model is set.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected ChooseGameBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutError, LinearLayout layoutContent, RecyclerView recycle, TextView tvRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutError = layoutError;
        this.layoutContent = layoutContent;
        this.recycle = recycle;
        this.tvRetry = tvRetry;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChooseGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent the root gets no layout params from a container and is not attached, so the
     * caller must add it.
     */
    @NonNull
    public static ChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a layout that is already inflated; the view is expected to be its root.
     */
    @NonNull
    public static ChooseGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths meet here; a null component means the default one set on DataBindingUtil.
     */
    @NonNull
    @Deprecated
    public static ChooseGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChooseGameBinding>inflateInternal(inflater, R.layout.activity_choose_game, root, attachToRoot, component);
    }

    @Deprecated
    public static ChooseGameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChooseGameBinding) bind(component, view, R.layout.activity_choose_game);
    }
}
