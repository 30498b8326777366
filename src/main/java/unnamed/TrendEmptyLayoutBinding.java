package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of layout_trend_empty (the trend page when there is nothing to show), with the message text and the retry action as its
 * variables; PageStateBindingAdapter sets them.
 */
public abstract class TrendEmptyLayoutBinding extends ViewDataBinding {

    @Bindable
    protected String mContent;

    @Bindable
    protected Runnable mOnClickRunnable;

    protected TrendEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }

    public abstract void setOnClickRunnable(@Nullable Runnable onClickRunnable);

    @Nullable
    public Runnable getOnClickRunnable() {
        return mOnClickRunnable;
    }
}
