/*
 * Holds the five view handles of a hot-topic row and the row's view model; the subclass stores the
 * model and binds it to these views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.svga.SVGAImageView;

/**
 * Base of TopicItemViewBinding (item_search_topic, a hot topic row): topic picture, rank icon,
 * rank animation, remark and name, with the row's HotTopicItemViewModel as its variable.
 */
public abstract class ItemSearchTopicBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView headImage;
    @NonNull
    public final ImageView numIcon;
    @NonNull
    public final SVGAImageView svga;
    @NonNull
    public final TextView remarkView;
    @NonNull
    public final TextView nameView;

    @Bindable
    protected HotTopicItemViewModel mViewModel;

    /**
     * The views arrive from the inflated layout in this order and are kept final, so each handle
     * points at the same view for the life of the binding.
     */
    protected ItemSearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView headImage,
                                   ImageView numIcon, SVGAImageView svga, TextView remarkView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headImage = headImage;
        this.numIcon = numIcon;
        this.svga = svga;
        this.remarkView = remarkView;
        this.nameView = nameView;
    }

    public abstract void setViewModel(@Nullable HotTopicItemViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    @Nullable
    public HotTopicItemViewModel getViewModel() {
        return mViewModel;
    }
}
