/*
 * Binds the phone-verification step of account cancellation. Eleven id views are mapped into slots
 * 1 to 11 around the root, and the view model supplies the commands, the send-code label and the
 * typed code. Two dirty bits steer executeBindings: 0x1 when the watched getCodeText field
 * changes, and 0x2 when a new view model is set. The code input is linked both ways. The
 * constructor's watcher copies typing into verifyCode, while a model change pushes verifyCode back
 * into the input and attaches the model's own codeWatcher.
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
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.AccountCanclePhoneViewModel;

/**
 * Generated-style binding of R.layout.activity_account_cancle_phone (root "layout/activity_account_cancle_phone_0"): slot 0 is the root, the
 * views with ids fill the slots of sViewsWithIds. Variable id 15 is viewModel.
 */
public class ActivityAccountCanclePhoneBindingImpl extends ActivityAccountCanclePhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.commit_button, 2);
        sViewsWithIds.put(R.id.check_box, 3);
        sViewsWithIds.put(R.id.desc_text, 4);
        sViewsWithIds.put(R.id.code_input, 5);
        sViewsWithIds.put(R.id.login_verification_layout, 6);
        sViewsWithIds.put(R.id.description_text, 7);
        sViewsWithIds.put(R.id.send_verification_text, 8);
        sViewsWithIds.put(R.id.phone_text, 9);
        sViewsWithIds.put(R.id.register_text, 10);
        // Each value is a slot index, and the private constructor's casts rely on this exact
        // mapping; for example, slot 5 must be the EditText and slot 6 the RelativeLayout.
        sViewsWithIds.put(R.id.secret_phone_text, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityAccountCanclePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAccountCanclePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: a single observable slot, used for getCodeText.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Two-way text of codeInput: what the user types is written back to viewModel.verifyCode.
        this.codeInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Reads the field at call time, so typing goes to whichever model is currently
                // set; with no model the text is dropped.
                AccountCanclePhoneViewModel model = viewModel;
                if (model != null) {
                    model.verifyCode.set(s.toString());
                }
            }
        });
        setRootTag(root);
        // The watcher is already attached when the first pass runs, so text set into codeInput
        // then also reaches verifyCode.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers bits 0x1 and 0x2, so the first pass sets the label, the input text, the
            // listeners and the model's watcher.
            mDirtyFlags = 0x7L;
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
        if (15 == variableId) {
            setViewModel((AccountCanclePhoneViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountCanclePhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (getCodeText) is watched; other ids report no change.
        if (localFieldId < 0 || localFieldId >= 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountCanclePhoneViewModel viewModel = this.viewModel;
        ObservableField<String> verifyCode = viewModel != null ? viewModel.verifyCode : null;
        // The input text is pushed only when the model changes, and verifyCode is never
        // registered, so later writes to verifyCode do not reach the input. When setText changes
        // the input, the constructor's watcher writes the text back to verifyCode, which marks
        // nothing dirty.
        if ((dirtyFlags & 0x2L) != 0 && verifyCode != null) {
            TextViewBindingAdapter.setText(this.codeInput, verifyCode.get());
        }
        ObservableField<String> getCodeText = viewModel != null ? viewModel.getCodeText : null;
        // Registering again on each pass moves the watch to the current model's getCodeText, or
        // clears it when there is no model.
        updateRegistration(0, getCodeText);
        // Example: a getCodeText change sets 0x1. Because 0x1 & 0x3 is nonzero the label updates,
        // and because 0x1 & 0x2 is zero the listeners and watcher stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.sendVerificationText, getCodeText != null ? getCodeText.get() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            final BindingCommand backCommand = viewModel != null ? viewModel.backCommand : null;
            this.closeButton.setOnClickListener(backCommand == null ? null : v -> backCommand.execute());
            final BindingCommand submitCommand = viewModel != null ? viewModel.submitCommand : null;
            this.commitButton.setOnClickListener(submitCommand == null ? null : v -> submitCommand.execute());
            final BindingCommand agreeCommand = viewModel != null ? viewModel.agreeCommand : null;
            this.checkBox.setOnClickListener(agreeCommand == null ? null : v -> agreeCommand.execute());
            final BindingCommand sendCodeCommand = viewModel != null ? viewModel.sendCodeCommand : null;
            this.sendVerificationText.setOnClickListener(sendCodeCommand == null ? null : v -> sendCodeCommand.execute());
            if (viewModel != null) {
                // Removing before adding keeps a single copy of this model's codeWatcher when the
                // same model is set again. codeInput then carries the constructor's watcher and
                // this one.
                this.codeInput.removeTextChangedListener(viewModel.codeWatcher);
                this.codeInput.addTextChangedListener(viewModel.codeWatcher);
            }
        }
    }
}
