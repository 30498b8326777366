/*
 * Holds typed references to the views of one post card in the staggered list, plus the card's
 * DiscussPostItemViewModel. The static inflate methods build the layout through the data binding
 * runtime with the default component. bind attaches to a view that was already inflated from the
 * same layout. Subclasses implement setViewModel. The getter only reads the public viewModel
 * field, so a value written straight into that field is returned without ever going through
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding for R.layout.discuss_area_staggered_item, a post card of the waterfall list.
 */
public abstract class DiscussAreaStaggeredItemBinding extends ViewDataBinding {
    @NonNull
    public final View bottomPadding;

    @NonNull
    public final MFlowLayout flowLayout;

    @NonNull
    public final RoundedImageView coverView;

    @NonNull
    public final TextView imgCountView;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final ImageView likeImageView;

    @NonNull
    public final ImageView voteCountView;

    @NonNull
    public final TextView ticketCountView;

    @NonNull
    public final TextView likeCountView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView userNameView;

    /**
     * Stays null until a view model is assigned, and getViewModel returns it as is.
     */
    @Nullable
    public DiscussPostItemViewModel viewModel;

    /**
     * Each view reference is set once here and is final afterwards. The first three arguments go
     * unchanged to ViewDataBinding.
     */
    protected DiscussAreaStaggeredItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomPadding, MFlowLayout flowLayout, RoundedImageView coverView, TextView imgCountView, HeadView headView, ImageView likeImageView, ImageView voteCountView, TextView ticketCountView, TextView likeCountView, TextView titleView, TextView userNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPadding = bottomPadding;
        this.flowLayout = flowLayout;
        this.coverView = coverView;
        this.imgCountView = imgCountView;
        this.headView = headView;
        this.likeImageView = likeImageView;
        this.voteCountView = voteCountView;
        this.ticketCountView = ticketCountView;
        this.likeCountView = likeCountView;
        this.titleView = titleView;
        this.userNameView = userNameView;
    }

    public abstract void setViewModel(@Nullable DiscussPostItemViewModel viewModel);

    @Nullable
    public DiscussPostItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DiscussAreaStaggeredItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the layout id ties the result to discuss_area_staggered_item. attachToRoot has
        // the usual LayoutInflater meaning: when true, the card is added to root.
        return ViewDataBinding.<DiscussAreaStaggeredItemBinding>inflateInternal(inflater, R.layout.discuss_area_staggered_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscussAreaStaggeredItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the card's root layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    public static DiscussAreaStaggeredItemBinding bind(@NonNull View view) {
        // Unlike inflate, the result is not marked @NonNull. The cast assumes the view was
        // inflated from this card's layout.
        return (DiscussAreaStaggeredItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discuss_area_staggered_item);
    }
}
