/*
 * Declares the abstract binding base for the nickname-change screen. It holds the name EditText
 * with its clear button, the title bar frame with back and done buttons, a description text and
 * two counter texts, plus the bindable ChangeNameModel. The model is written through the abstract
 * setViewModel, which a subclass implements, and this class offers no getter for it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.viewmodel.ChangeNameModel;

/**
 * Binding of activity_change_name (ChangeNameActivity): the title bar with back and done, the
 * nickname field with its clear button, and the length counter.
 */
public abstract class ActivityChangeNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout titleTop;
    @NonNull
    public final TextView tvDsec;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tvNumLimit;
    @NonNull
    public final TextView doneButton;
    /**
     * Named without the m prefix; subclass setters assign it directly.
     */
    @Bindable
    protected ChangeNameModel viewModel;

    /**
     * Stores each view unchanged. clearButton and backButton share the ImageView type and four
     * arguments are TextViews, so a swapped argument still compiles.
     */
    protected ActivityChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText nameEdit, ImageView clearButton, ImageView backButton, FrameLayout titleTop,
            TextView tvDsec, TextView countText, TextView tvNumLimit, TextView doneButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.titleTop = titleTop;
        this.tvDsec = tvDsec;
        this.countText = countText;
        this.tvNumLimit = tvNumLimit;
        this.doneButton = doneButton;
    }

    public abstract void setViewModel(@Nullable ChangeNameModel viewModel);
}
