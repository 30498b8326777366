/*
 * Declares the title, text and time views of a video draft row and its DraftVideoItemViewModel.
 * The concrete subclass assigns the model through setViewModel and fills the views from it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of draft_video_item (a video draft: title, text and edit time).
 */
public abstract class DraftVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    /**
     * Set only by setViewModel in the subclass, and read there when the bindings run.
     */
    @Bindable
    protected DraftVideoItemViewModel mViewModel;

    protected DraftVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvContent, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    public abstract void setViewModel(@Nullable DraftVideoItemViewModel viewModel);
}
