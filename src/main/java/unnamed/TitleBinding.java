/*
 * Binds a title row to a HomeInformationItemViewModel: the cover image command, a click command on
 * the root layout, and the text in the view model's observable title field. The title field is
 * registered as observed slot 0, so its changes return through onFieldChange and set a dirty bit
 * without replacing the view model. executeBindings takes and clears the bits under the lock, then
 * reapplies only the parts those bits cover.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;

import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;

public class TitleBinding extends TitleBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a title field change, bit 2 a new view model and bit 4 a full invalidation; -1
     * starts with every bit set.
     */
    private long dirtyFlags = -1L;

    public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private boolean onChangeViewModelTitle(ObservableField<SpannableStringBuilder> title, int fieldId) {
        // ObservableField reports its own set calls with field id 0, so only those mark the title
        // dirty.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BindingCommand<ImageView> imageCommand = null;
        BindingCommand clickCommand = null;
        SpannableStringBuilder title = null;

        HomeInformationItemViewModel viewModel = this.viewModel;
        // Any of the three bits reaches the title, but only bits 2 and 4 reach the commands.
        // Example: a title update alone gives flags 1, so 1 & 7 rebinds the text while 1 & 6 is 0
        // and the cover and click bindings stay as they are.
        long titleDirty = flags & 7L;
        if (titleDirty != 0) {
            if ((flags & 6) != 0 && viewModel != null) {
                imageCommand = viewModel.coverCommand;
                clickCommand = viewModel.clickCommand;
            }

            ObservableField<SpannableStringBuilder> titleField;
            if (viewModel != null) {
                titleField = viewModel.titleText;
            } else {
                titleField = null;
            }

            // Registering slot 0 on each title pass makes a replaced view model's title field the
            // one observed; a null field drops the registration.
            this.updateRegistration(0, titleField);

            if (titleField != null) {
                title = titleField.get();
            }
        }

        if ((flags & 6L) != 0) {
            BindingAdapters.replyCurrentView(this.coverImage, imageCommand);
            BindingAdapters.onClickCommand(this.rootLayout, clickCommand, false, null);
        }

        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which both flags & 7 and flags & 6 accept, so every view is
            // rebound.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;

        if (15 == variableId) {
            this.setViewModel((HomeInformationItemViewModel) variable);
            variableSet = true;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeInformationItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1, (RoundedImageView) objects[1], (TextView) objects[2]);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // Invalidating last makes the first executeBindings bind every view, even with no view
        // model set, in which case the commands and text are null.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
