/*
 * Holds the views of one comment row, plus two bindable values: a PostCommentItemViewModel and a
 * BindingRecyclerViewAdapter. A subclass passes the views to the constructor and implements the
 * two abstract setters. The getters read mViewModel and mAdapter directly, so they return null
 * until something stores a value there. The views are public final fields, fixed at construction,
 * so callers reach them without lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Base of the binding of comment_item (one comment in the post detail list, with its first
 * replies); CommentReplyBinding binds it.
 */
public abstract class CommentReplyBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView editorTagView;
    @NonNull
    public final View bottomArea;
    @NonNull
    public final LinearLayout likeView;
    @NonNull
    public final ImageView postLockedView;
    @NonNull
    public final TextView ipRegionView;
    @NonNull
    public final ImageView publisherView;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ImageView more;
    @NonNull
    public final RecyclerView replyRecyclerView;
    @NonNull
    public final ImageView replyIcon;
    @NonNull
    public final TextView replyLabel;
    @NonNull
    public final TextView moreReplyView;
    @NonNull
    public final ImageView likeIconView;
    @NonNull
    public final TextView commentTimeView;
    @NonNull
    public final TextView floorTextView;
    @NonNull
    public final TextSetZeroActionTextView likeCountView;
    @NonNull
    public final MaxTextLinearView tvUserName;
    @NonNull
    public final View uiTopView;

    @Bindable
    protected PostCommentItemViewModel mViewModel;

    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;

    /**
     * The parameters are positional, so a subclass must pass the views in exactly this order or
     * the fields will point at the wrong views. _localFieldCount goes to ViewDataBinding as the
     * number of observables the subclass registers.
     */
    protected CommentReplyBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView editorTagView, View bottomArea, LinearLayout likeView, ImageView postLockedView, TextView ipRegionView, ImageView publisherView, HeadView headView, ImageView more, RecyclerView replyRecyclerView, ImageView replyIcon, TextView replyLabel, TextView moreReplyView, ImageView likeIconView, TextView commentTimeView, TextView floorTextView, TextSetZeroActionTextView likeCountView, MaxTextLinearView tvUserName, View uiTopView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorTagView = editorTagView;
        this.bottomArea = bottomArea;
        this.likeView = likeView;
        this.postLockedView = postLockedView;
        this.ipRegionView = ipRegionView;
        this.publisherView = publisherView;
        this.headView = headView;
        this.more = more;
        this.replyRecyclerView = replyRecyclerView;
        this.replyIcon = replyIcon;
        this.replyLabel = replyLabel;
        this.moreReplyView = moreReplyView;
        this.likeIconView = likeIconView;
        this.commentTimeView = commentTimeView;
        this.floorTextView = floorTextView;
        this.likeCountView = likeCountView;
        this.tvUserName = tvUserName;
        this.uiTopView = uiTopView;
    }

    /**
     * This is abstract, so the subclass decides how the new model reaches mViewModel and when the
     * row rebinds.
     */
    public abstract void setViewModel(@Nullable PostCommentItemViewModel viewModel);

    @Nullable
    public PostCommentItemViewModel getViewModel() {
        // This is null until a model has been stored.
        return mViewModel;
    }

    /**
     * The adapter is kept apart from the model so that each can be replaced on its own.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }
}
