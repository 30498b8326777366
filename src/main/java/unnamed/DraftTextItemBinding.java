/*
 * Declares the three text views of an image/text draft row and the DraftItemViewModel they show.
 * The concrete subclass fills the views and implements setViewModel, which stores the model in
 * mViewModel for the next binding pass.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of draft_text_item (an image/text draft: title, text and edit time).
 */
public abstract class DraftTextItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected DraftItemViewModel mViewModel;

    protected DraftTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvContent, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    public abstract void setViewModel(@Nullable DraftItemViewModel viewModel);
}
