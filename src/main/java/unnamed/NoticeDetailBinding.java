/*
 * Binds the activity_notice_detail layout to typed references for a header with back and right
 * icons and a page title, a notice body with image, title, state, time, content and a see-more
 * text, and a RecyclerView, plus a bindable NoticeDetailViewModel. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the component-taking
 * variants. Those pass the fixed layout id to ViewDataBinding's bind or inflateInternal and cast
 * the result. A concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.R;
import com.eltetix.kjq.information.ui.viewmodel.NoticeDetailViewModel;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Holds final view references and a view model field; it adds no logic of its own beyond
 * forwarding the bind and inflate calls.
 */
public abstract class NoticeDetailBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier, exposed so that code can read or adjust which views it is bound
     * to.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView pageTitle;

    /**
     * This class sets no adapter or layout manager on the list; the code that uses the binding
     * provides them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView content;

    /**
     * Exposed as a TextView, so click handling and visibility for the see-more text are set
     * elsewhere.
     */
    @NonNull
    public final TextView seeMore;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Null until a view model is set; getViewModel returns it as is.
     */
    @Bindable
    public NoticeDetailViewModel mViewModel;

    /**
     * The twelve view arguments are assigned by position to the fields, so callers must pass them
     * in this order.
     */
    public NoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier,
            View divider, RoundedImageView image, ImageView backIcon, ImageView rightIcon, TextView pageTitle,
            RecyclerView recyclerView, TextView content, TextView seeMore, TextView state, TextView time, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.divider = divider;
        this.image = image;
        this.backIcon = backIcon;
        this.rightIcon = rightIcon;
        this.pageTitle = pageTitle;
        this.recyclerView = recyclerView;
        this.content = content;
        this.seeMore = seeMore;
        this.state = state;
        this.time = time;
        this.title = title;
    }

    /**
     * Left to the subclass, which decides how a new view model updates the bound views.
     */
    public abstract void setViewModel(@Nullable NoticeDetailViewModel viewModel);

    @Nullable
    public NoticeDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component to bind a view that was already inflated from
     * activity_notice_detail.
     */
    public static NoticeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoticeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding that is looked up for this layout id being a
        // NoticeDetailBinding.
        return (NoticeDetailBinding)bind(component, view, R.layout.activity_notice_detail);
    }

    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component and keeps the caller's root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (NoticeDetailBinding)inflateInternal(inflater, R.layout.activity_notice_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root must be added to a
        // parent by the caller.
        return (NoticeDetailBinding)inflateInternal(inflater, R.layout.activity_notice_detail, null, false, component);
    }
}
