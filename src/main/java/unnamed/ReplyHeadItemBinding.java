/*
 * Holds sixteen view references for a comment row, plus two bindable variables: the comment's view
 * model and a BindingRecyclerViewAdapter. ReplyHeadItemBindingImpl passes the views to the
 * constructor in a fixed order and implements both setters. The getters only return the stored
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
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
 * Base of the binding of reply_head_item (the comment at the top of its reply list);
 * ReplyHeadItemBindingImpl binds it.
 */
public abstract class ReplyHeadItemBinding extends ViewDataBinding {
    /**
     * ReplyHeadItemBindingImpl fills each field from a fixed slot of its mapBindings array, for
     * example editorIdentifyIcon from slot 4 and viewDivider from slot 19.
     */
    @NonNull
    public final ImageView editorIdentifyIcon;
    @NonNull
    public final View bottomArea;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView publisherTagIcon;
    /**
     * ReplyHeadItemBindingImpl binds both the head-click command and the profile command to this
     * view.
     */
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ImageView stickIcon;
    /**
     * The adapter is set again whenever the view model changes or its emojiItems list reports a
     * change.
     */
    @NonNull
    public final RecyclerView emojiList;
    @NonNull
    public final ImageView replyIcon;
    @NonNull
    public final TextView replyLabel;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final TextView floorLabelView;
    @NonNull
    public final TextView ipRegionView;
    @NonNull
    public final TextView commentTimeView;
    /**
     * Shows likeCountText. It is the only text in this row backed by an observable, so it updates
     * without a new view model.
     */
    @NonNull
    public final TextSetZeroActionTextView likeCountView;
    @NonNull
    public final MaxTextLinearView tvUserName;
    @NonNull
    public final View viewDivider;

    /**
     * Written by the subclass's setViewModel, which also marks every view dirty.
     */
    @Bindable
    protected CommentReplyItemViewModel viewModel;

    /**
     * ReplyHeadItemBindingImpl stores this field without requesting a rebind.
     */
    @Bindable
    protected BindingRecyclerViewAdapter adapter;

    /**
     * Many parameters share the type ImageView or TextView, so swapped arguments still compile but
     * bind the wrong views. ReplyHeadItemBindingImpl passes 5 as _localFieldCount, one for each
     * view-model observable it registers.
     */
    protected ReplyHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editorIdentifyIcon, View bottomArea, ImageView moreIcon, ImageView publisherTagIcon, HeadView headView, ImageView stickIcon, RecyclerView emojiList, ImageView replyIcon, TextView replyLabel, ImageView likeIcon, TextView floorLabelView, TextView ipRegionView, TextView commentTimeView, TextSetZeroActionTextView likeCountView, MaxTextLinearView tvUserName, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorIdentifyIcon = editorIdentifyIcon;
        this.bottomArea = bottomArea;
        this.moreIcon = moreIcon;
        this.publisherTagIcon = publisherTagIcon;
        this.headView = headView;
        this.stickIcon = stickIcon;
        this.emojiList = emojiList;
        this.replyIcon = replyIcon;
        this.replyLabel = replyLabel;
        this.likeIcon = likeIcon;
        this.floorLabelView = floorLabelView;
        this.ipRegionView = ipRegionView;
        this.commentTimeView = commentTimeView;
        this.likeCountView = likeCountView;
        this.tvUserName = tvUserName;
        this.viewDivider = viewDivider;
    }

    public abstract void setViewModel(@Nullable CommentReplyItemViewModel viewModel);

    @Nullable
    public CommentReplyItemViewModel getViewModel() {
        // Null until setViewModel has stored one.
        return viewModel;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }
}
