/*
 * Holds the six view handles of the emoji-packet screen and a view-model slot that the
 * implementation fills through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;

/**
 * Binding of activity_detail_emoji (one emoji packet: cover, title and its emoji grid);
 * ListPageBinding is its implementation.
 */
public abstract class LayoutDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final RecyclerView emojiRecycler;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivide;
    @NonNull
    public final TextView tvTitle;

    protected BaseViewModel viewModel;

    /**
     * The handles are final, so each one names the same inflated view for the life of the binding.
     */
    protected LayoutDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, ImageView backView,
                                RecyclerView emojiRecycler, TextView titleText, View topDivide, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.backView = backView;
        this.emojiRecycler = emojiRecycler;
        this.titleText = titleText;
        this.topDivide = topDivide;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
