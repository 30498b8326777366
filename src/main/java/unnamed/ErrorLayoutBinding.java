package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of layout_error (the page shown when loading fails): the message, the retry
 * action and the top area, with the message text, the retry runnable and the page background as
 * variables. ContentLayoutBinding binds it.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final View topArea;

    @NonNull
    public final ImageView topImage;

    @Bindable
    protected Drawable mBackground;

    @Bindable
    protected String mContent;

    @Bindable
    protected Runnable mOnClickRunnable;

    protected ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, TextView actionText, View topArea, ImageView topImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.actionText = actionText;
        this.topArea = topArea;
        this.topImage = topImage;
    }

    public abstract void setBackground(@Nullable Drawable background);

    public abstract void setContent(@Nullable String content);

    public abstract void setOnClickRunnable(@Nullable Runnable onClickRunnable);

    @Nullable
    public Drawable getBackground() {
        return mBackground;
    }

    @Nullable
    public String getContent() {
        return mContent;
    }

    @Nullable
    public Runnable getOnClickRunnable() {
        return mOnClickRunnable;
    }
}
