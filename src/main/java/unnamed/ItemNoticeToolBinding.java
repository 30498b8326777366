/*
 * Declares the views of a tool notice row as public final fields, holds the view model that its
 * subclass binds, and offers static factories that inflate or bind the item_notice_tool layout.
 * The non-deprecated overloads pass the default binding component to the deprecated ones, which
 * call into ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

/**
 * Binding for the item_notice_tool layout: one tool notice with its icon, title or content, picture, link text and time.
 */
public abstract class ItemNoticeToolBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundedImageView noticeIcon;

    @NonNull
    public final View picContainer;

    @NonNull
    public final FixHeightImageView coverImage;

    @NonNull
    public final TextView contentTextAlt;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it is null until a
     * view model is set.
     */
    @Bindable
    protected NoticeViewModel viewModel;

    /**
     * The views arrive already located; the local field count says how many observable fields the
     * subclass may watch.
     */
    protected ItemNoticeToolBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, TextView contentText, View divider, RoundedImageView noticeIcon, View picContainer, FixHeightImageView coverImage, TextView contentTextAlt, TextView linkText, TextView titleText, AppCompatTextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.contentText = contentText;
        this.divider = divider;
        this.noticeIcon = noticeIcon;
        this.picContainer = picContainer;
        this.coverImage = coverImage;
        this.contentTextAlt = contentTextAlt;
        this.linkText = linkText;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable NoticeViewModel viewModel);

    @Nullable
    public NoticeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemNoticeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNoticeToolBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNoticeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout's root gets no layout params from a container.
        return ViewDataBinding.<ItemNoticeToolBinding>inflateInternal(inflater, R.layout.item_notice_tool, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemNoticeToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNoticeToolBinding>inflateInternal(inflater, R.layout.item_notice_tool, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from item_notice_tool; uses the default component.
     */
    public static ItemNoticeToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNoticeToolBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding that is created for this layout id being an
        // ItemNoticeToolBinding.
        return (ItemNoticeToolBinding) bind(component, view, R.layout.item_notice_tool);
    }
}
