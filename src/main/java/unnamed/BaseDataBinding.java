/*
 * An abstract data binding for a reply row. It exposes fourteen views as public final fields and
 * holds two bindable variables, the reply's ReplyItemViewModel and a BindingRecyclerViewAdapter.
 * The constructor only stores the views it receives. The two setters are abstract and left to the
 * concrete binding. Each getter returns the protected field, which is null until something stores
 * a value there.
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
 * Base of the binding of reply_item (one reply in the reply list); ReplyItemBinding binds it.
 * The views are passed in the order of their fields.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView editorTag;
    @NonNull
    public final View bottomArea;
    @NonNull
    public final ImageView authorTag;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ImageView likeImage;
    @NonNull
    public final ImageView more;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final ImageView replyIcon;
    @NonNull
    public final TextView replyLabel;
    @NonNull
    public final TextView floorText;
    @NonNull
    public final TextView ipRegion;
    @NonNull
    public final TextView replyTime;
    @NonNull
    public final TextSetZeroActionTextView likeCount;
    @NonNull
    public final MaxTextLinearView tvUserName;

    /**
     * Protected so the concrete binding's setViewModel can store the value that getViewModel
     * returns.
     */
    @Bindable
    protected ReplyItemViewModel mViewModel;

    /**
     * Kept alongside the view model as a second variable. It is read back unchanged through
     * getAdapter.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass will register. Views are assigned positionally, and several share a type (six
     * ImageViews, four TextViews), so a swapped argument still compiles.
     */
    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView editorTag, View bottomArea, ImageView authorTag, HeadView headView, ImageView likeImage, ImageView more, RecyclerView contentList, ImageView replyIcon, TextView replyLabel, TextView floorText, TextView ipRegion, TextView replyTime, TextSetZeroActionTextView likeCount, MaxTextLinearView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorTag = editorTag;
        this.bottomArea = bottomArea;
        this.authorTag = authorTag;
        this.headView = headView;
        this.likeImage = likeImage;
        this.more = more;
        this.contentList = contentList;
        this.replyIcon = replyIcon;
        this.replyLabel = replyLabel;
        this.floorText = floorText;
        this.ipRegion = ipRegion;
        this.replyTime = replyTime;
        this.likeCount = likeCount;
        this.tvUserName = tvUserName;
    }

    /**
     * Abstract; whatever the concrete binding stores in mViewModel is what getViewModel returns.
     */
    public abstract void setViewModel(@Nullable ReplyItemViewModel viewModel);

    @Nullable
    public ReplyItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract; getAdapter only reflects this setter if the concrete binding writes mAdapter.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }
}
