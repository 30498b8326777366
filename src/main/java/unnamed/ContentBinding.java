/*
 * Binds a ContentViewModel to three views: a LinearLayout root that receives the click command, an
 * image that receives the image command, and a TextView that shows the model's content string.
 * Changes are recorded as bits in mDirtyFlags under the instance lock: 0x1 when the content
 * observable fires, 0x2 when a new view model is set, and 0x4 for a full invalidation.
 * requestRebind schedules executeBindings. That method takes and clears the bits, reads only the
 * view-model members whose bits are set, and pushes them to the views.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentBinding extends ItemSearchType1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView contentText;

    public ContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views into an array: index 0 is the root layout, 1 is the image
        // handed to the superclass, and 2 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[1]
            );
        this.contentImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        // The first pass starts from only the full-invalidation bit, so it fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits rather than adding to them. 0x4 alone falls
                // inside both the 0x7 and 0x6 masks, so all three views are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id leaves the model untouched and returns
        // false, and a value that is not a ContentViewModel fails the cast.
        if (15 == variableId) {
            setViewModel((ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read content, clickCommand and imageCommand from the
            // new model, which may be null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the content observable registered in executeBindings. No other
                // local id is handled, so those return false.
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Only fieldId 0 marks the content dirty. Returning false for other ids means no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        BindingCommand viewModelClickCommand = null;
        BindingCommand viewModelImageCommand = null;
        ContentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Registration runs even when the model or its content is null, so the listener
                // follows whichever observable the current model holds. A null model leaves the
                // text null.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGetValue = viewModelContent.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                    // read viewModel.imageCommand
                    viewModelImageCommand = viewModel.imageCommand;
                }
        }
        // Commands are reapplied only when the model is swapped or everything is invalidated; a
        // content change (0x1) touches just the text.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.replyCurrentView(this.contentImage, viewModelImageCommand);
            BindingAdapters.onClickCommand(this.rootLayout, viewModelClickCommand, false, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, viewModelContentGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
