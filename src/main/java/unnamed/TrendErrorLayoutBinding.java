package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of layout_trend_error (the trend page when loading fails), with the message text as its
 * variables; PageStateBindingAdapter sets them.
 */
public abstract class TrendErrorLayoutBinding extends ViewDataBinding {

    @Bindable
    protected String mContent;

    protected TrendErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }
}
