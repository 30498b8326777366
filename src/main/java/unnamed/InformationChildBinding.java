package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.BaseViewModel;

/**
 * Binding of activity_information_child (InformationChildActivity): back, the title of the message
 * list shown (replies, likes, @ mentions, helper, tool notices) and the container of its fragment.
 */
public abstract class InformationChildBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final FrameLayout fragmentContain;
    @NonNull
    public final TextView pageTitle;

    @Bindable
    protected BaseViewModel viewModel;

    protected InformationChildBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, FrameLayout fragmentContain, TextView pageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.fragmentContain = fragmentContain;
        this.pageTitle = pageTitle;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
