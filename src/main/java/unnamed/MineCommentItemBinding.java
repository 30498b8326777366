/*
 * Holds typed references to the views of the item_mine_comment2 layout, including a HeadView, and
 * to the NoticeItemViewModel bound to them, for a concrete subclass that implements setViewModel.
 * The public bind and inflate methods without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.bind or ViewDataBinding.inflateInternal with the layout id and cast the
 * result.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class MineCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView bottomText;
    @NonNull
    public final AppCompatTextView content;
    /**
     * divider and endArea are plain Views, not text views.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View endArea;
    @NonNull
    public final TextView gameName;
    @NonNull
    public final HeadView headView;
    @NonNull
    public final TextView preStr;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView userName;
    @Bindable
    public NoticeItemViewModel viewModel;

    /**
     * Views are taken in the order bottomText, content, divider, endArea, headView, preStr,
     * gameName, userName, timeText; this differs from the declaration order, so arguments must
     * match the parameter list rather than the fields.
     */
    public MineCommentItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView bottomText, AppCompatTextView content, View divider, View endArea, HeadView headView, TextView preStr, TextView gameName, TextView userName, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomText = bottomText;
        this.content = content;
        this.divider = divider;
        this.endArea = endArea;
        this.headView = headView;
        this.preStr = preStr;
        this.gameName = gameName;
        this.userName = userName;
        this.timeText = timeText;
    }

    /**
     * The layout id item_mine_comment2 is passed with the view, so the view should be the root of
     * that layout for the cast to this type to hold.
     */
    public static MineCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineCommentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns null until the viewModel field has been given a value.
     */
    @Nullable
    public NoticeItemViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The subclass decides how a new model reaches the views; null is allowed.
     */
    public abstract void setViewModel(@Nullable NoticeItemViewModel itemViewModel);

    @Deprecated
    public static MineCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineCommentItemBinding) ViewDataBinding.bind(component, view, R.layout.item_mine_comment2);
    }

    @Deprecated
    @NonNull
    public static MineCommentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MineCommentItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_mine_comment2, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static MineCommentItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MineCommentItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MineCommentItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_mine_comment2, null, false, component);
    }
}
