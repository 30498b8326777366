package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Base of ContentBinding (the pinned tool entry above the post search results): its cover picture,
 * with the entry's ContentViewModel as the variable.
 */
public abstract class ItemSearchType1Binding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView contentImage;

    @Bindable
    protected ContentViewModel mViewModel;

    protected ItemSearchType1Binding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView contentImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentImage = contentImage;
    }

    public abstract void setViewModel(@Nullable ContentViewModel viewModel);

    @Nullable
    public ContentViewModel getViewModel() {
        return mViewModel;
    }
}
