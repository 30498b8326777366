package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of layout_empty (the page shown when a list has nothing), with the message
 * text as its variable; the screens that include it set the message.
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {

    @Bindable
    protected String mContent;

    protected EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }
}
