/*
 * Holds the single text view of the video drafts head row and the DraftVideoTopItemViewModel whose
 * tip it shows. The concrete subclass implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of draft_video_top_item (the head row of the drafts box).
 */
public abstract class DraftVideoTopItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDraft;
    /**
     * Written by setViewModel and read when the bindings run; null until a model is set.
     */
    @Bindable
    protected DraftVideoTopItemViewModel mViewModel;

    protected DraftVideoTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDraft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDraft = tvDraft;
    }

    public abstract void setViewModel(@Nullable DraftVideoTopItemViewModel viewModel);
}
