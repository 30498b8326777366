/*
 * Declares the views and the view-model slot of a feedback form: a back button, a text box inside
 * a frame, an image editor strip, a submit button and a count label. A subclass fills the six
 * final fields through the constructor and implements setViewModel to store mViewModel and
 * schedule a rebind. getViewModel only returns what was last stored.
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

import com.eltetix.imageeditor.ImageEditor;
import com.eltetix.kjq.profile.ui.viewmodel.ContactServiceViewModel;

/**
 * Binding of activity_contact_service, the feedback form (ContactServiceActivity): back button,
 * text box in its input area with the character count, the picture strip and the submit button.
 */
public abstract class ContactServiceBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final ImageEditor imageEditor;
    @NonNull
    public final FrameLayout inputArea;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView textCount;

    @Bindable
    protected ContactServiceViewModel mViewModel;

    protected ContactServiceBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, EditText contentEdit, ImageEditor imageEditor, FrameLayout inputArea, TextView submitButton, TextView textCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentEdit = contentEdit;
        this.imageEditor = imageEditor;
        this.inputArea = inputArea;
        this.submitButton = submitButton;
        this.textCount = textCount;
    }

    /**
     * A null model is allowed; in ContactServiceBindingImpl it clears the count text and the back
     * button's command.
     */
    public abstract void setViewModel(@Nullable ContactServiceViewModel viewModel);

    @Nullable
    public ContactServiceViewModel getViewModel() {
        return mViewModel;
    }
}
