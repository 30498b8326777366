/*
 * Connects the feedback form's views to a ContactServiceViewModel: the count label follows the
 * model's textCount observable, the back button runs finishCommand and the text box gets
 * textWatcher. Setters and change callbacks only set bits in mDirtyFlags under the object's lock
 * and request a rebind. executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. mapBindings first finds the views by the ids in sViewsWithIds.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetix.imageeditor.ImageEditor;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.ContactServiceViewModel;

/**
 * Binds activity_contact_service (root "layout/activity_contact_service_0"): the character count
 * (viewModel.textCount), the text box's watcher and the back button (finishCommand). Variable id
 * 15 is viewModel. Dirty bits: 0x1 textCount, 0x2 viewModel, 0x4 invalidateAll.
 */
public class ContactServiceBindingImpl extends ContactServiceBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six views
     * take slots 1 to 6 and mapBindings is asked for 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.content_edit, 2);
        sViewsWithIds.put(R.id.image_editor, 3);
        sViewsWithIds.put(R.id.input_area, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(R.id.text_count, 6);
    }

    /**
     * -1 sets every bit, but the constructor's invalidateAll replaces it with 0x4 right away.
     */
    private long mDirtyFlags = -1L;

    public ContactServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContactServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched, index 0, which is the model's textCount observable.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (ImageEditor) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns this object.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false, telling the caller this layout has no such variable.
        if (15 == variableId) {
            setViewModel((ContactServiceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContactServiceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 makes executeBindings redo both the count text and the back button and watcher,
            // since a new model brings new ones.
            mDirtyFlags |= 0x2L;
        }
        // 15 is the same id setVariable accepts, so listeners on the viewModel property hear of
        // the change.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, textCount, is ever registered. A change to it sets 0x1, which redraws only
        // the count text.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A change arriving while binding
            // then sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactServiceViewModel viewModel = mViewModel;
        ObservableField<String> textCount = viewModel != null ? viewModel.textCount : null;
        // Registering on each pass moves the listener to the current textCount, or drops it when
        // the model is null.
        updateRegistration(0, textCount);
        // 0x7 covers a textCount change, a new model and a full invalidate. For example, flags of
        // 0x1 update only this text.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textCount, textCount != null ? textCount.get() : null);
        }
        // 0x6 skips a pure textCount change (0x1), because the button and watcher depend only on
        // the model.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.onClickCommand(this.backButton, viewModel != null ? viewModel.finishCommand : null, false, null);
            if (viewModel != null) {
                // Removing before adding keeps the same watcher from being attached twice when
                // this model is bound again.
                this.contentEdit.removeTextChangedListener(viewModel.textWatcher);
                this.contentEdit.addTextChangedListener(viewModel.textWatcher);
            }
        }
    }
}
