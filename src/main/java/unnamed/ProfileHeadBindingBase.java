/*
 * Holds the five views of a head row. A subclass resolves the views, passes them to the
 * constructor and implements setViewModel to store a ProfileHeadItemViewModel. getViewModel
 * returns the last stored model, or null before any call.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Base of ProfileHeadBinding: a row with the user's head, name, title, time / game line and
 * content, bound to a ProfileHeadItemViewModel.
 */
public abstract class ProfileHeadBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final TextView tvTimeGame;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected ProfileHeadItemViewModel mViewModel;

    /**
     * The views arrive already resolved. This base only assigns them and passes _localFieldCount
     * on to ViewDataBinding.
     */
    protected ProfileHeadBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, HeadView headView, TextView tvTimeGame, TextView tvName, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.headView = headView;
        this.tvTimeGame = tvTimeGame;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ProfileHeadItemViewModel viewModel);

    @Nullable
    public ProfileHeadItemViewModel getViewModel() {
        return mViewModel;
    }
}
