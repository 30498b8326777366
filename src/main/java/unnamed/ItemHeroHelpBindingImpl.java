/*
 * Binds a HeroHelpItemViewModel to a list item made of an avatar image, a divider, and title,
 * content and time texts. Changes arrive through setViewModel or through the observed notice and
 * text fields, and each one sets a bit in mDirtyFlags under the instance lock. executeBindings
 * then takes and clears those bits and refreshes only the views whose bits are set. The notice
 * bean drives the image, the divider and two of the texts, the text field drives the time text,
 * and the view model's clickCommand drives clicks on the root layout.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.information.entity.RepliesReceivedBean;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemHeroHelpBindingImpl extends ItemHeroHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the divider is located by id, into slot 6, which the next constructor passes to the
        // superclass as its first view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final View divider2;

    public ItemHeroHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed because the private constructor reads indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemHeroHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch, matching local ids 0
        // (notice) and 1 (text) in onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[6]
                , (RoundedImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider2 = (View) bindings[5];
        this.divider2.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and it lies inside each of the masks 0xc, 0xd and
                // 0xe, so every view group is rebound on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id this binding treats as its view model; any other id returns false, so the
        // caller knows the variable was not taken.
        if (15 == variableId) {
            setViewModel((HeroHelpItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeroHelpItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 (view model replaced) lies inside 0xc, 0xd and 0xe, so a new view model
            // refreshes the notice views, the time text and the click handling.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the notice field and 1 is the text field, as registered by
        // updateRegistration in executeBindings; false means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNotice((ObservableField<RepliesReceivedBean.NoticeVosBean>) object, fieldId);
            case 1 :
                return onChangeTextField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotice(ObservableField<RepliesReceivedBean.NoticeVosBean> Notice, int fieldId) {
        // Only field id 0 marks the notice dirty; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeNotice, but sets the text bit 0x2, which only masks 0xe and 0xf include.
     */
    private boolean onChangeTextField(ObservableField<String> TextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so changes that arrive while binding runs
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeroHelpItemViewModel viewModel = mViewModel;
        String noticeContent = null;
        String constantResizeImageUrlPicUrl300 = null;
        BindingCommand viewModelClickCommand = null;
        String noticeTitle = null;
        int picUrlEmptyViewGONEViewVISIBLE = 0;
        int readStateViewVISIBLEViewGONE = 0;
        String textField2Get = null;

        // 0xf covers the four input bits; the higher bits are only written into the local copy
        // during this pass.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd means the notice, the view model or invalidate-all changed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<RepliesReceivedBean.NoticeVosBean> textField = null;
                RepliesReceivedBean.NoticeVosBean textFieldGet = null;
                String picUrl = null;
                int textFieldGetReadState1 = 0;

                if (viewModel != null) {
                    // read viewModel.notice
                    textField = viewModel.notice;
                }
                // Re-registers local id 0 against the current notice field, or against null when
                // there is no view model, so later changes to that field reach onFieldChange.
                updateRegistration(0, textField);

                if (textField != null) {
                    // read viewModel.notice.get()
                    textFieldGet = textField.get();
                }

                // With no bean, both texts and picUrl stay null and readState stays 0, so the
                // avatar becomes GONE because the URL is empty and the divider becomes GONE
                // because readState is not 1.
                if (textFieldGet != null) {
                    // read viewModel.notice.get().getNoticeContent()
                    noticeContent = textFieldGet.getNoticeContent();
                    // read viewModel.notice.get().getNoticeTitle()
                    noticeTitle = textFieldGet.getNoticeTitle();
                    // read viewModel.notice.get().getPicUrl()
                    picUrl = textFieldGet.getPicUrl();
                    // read viewModel.notice.get().getReadState()
                    textFieldGetReadState1 = textFieldGet.getReadState();
                }

                // read viewModel.notice.get().getReadState() == 1
                boolean textFieldGetReadState = (textFieldGetReadState1) == (1);
                // read Constants.resizeImageUrl(viewModel.notice.get().getPicUrl(), 300, 8000, 100)
                constantResizeImageUrlPicUrl300 = Constants.resizeImageUrl(picUrl, 300, 8000, 100);
                // read TextUtils.isEmpty(viewModel.notice.get().getPicUrl())
                boolean androidTextTextUtilsIsEmptyViewModelNoticeGetPicUrl = TextUtils.isEmpty(picUrl);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidTextTextUtilsIsEmptyViewModelNoticeGetPicUrl) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(textFieldGetReadState) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.notice.get().getPicUrl()) ? View.GONE : View.VISIBLE
                picUrlEmptyViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyViewModelNoticeGetPicUrl) ? (View.GONE) : (View.VISIBLE));
                // read (viewModel.notice.get().getReadState()) == (1) ? View.VISIBLE : View.GONE
                readStateViewVISIBLEViewGONE = ((textFieldGetReadState) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe means the text field, the view model or invalidate-all changed.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> textField2 = null;

                if (viewModel != null) {
                    // read viewModel.text
                    textField2 = viewModel.text;
                }
                // Registers local id 1 the same way, so edits to the text field set bit 0x2.
                updateRegistration(1, textField2);

                if (textField2 != null) {
                    // read viewModel.text.get()
                    textField2Get = textField2.get();
                }
            }
            // 0xc means only the view model or invalidate-all; no observable is registered for
            // clickCommand, so it is read only when the view model itself changes.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
            }
        }

        // For example, a bean with an empty picUrl and a readState of 1 hides the avatar but shows
        // the divider.
        if ((dirtyFlags & 0xdL) != 0) {
            this.avatarImage.setVisibility(picUrlEmptyViewGONEViewVISIBLE);
            ImageBindingAdapter.setImageUri(this.avatarImage, constantResizeImageUrlPicUrl300, null, true);
            this.divider2.setVisibility(readStateViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.contentText, noticeContent);
            TextViewBindingAdapter.setText(this.titleText, noticeTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Rebinds the root layout's clicks to the current command, which is null when there is
            // no view model.
            BindingAdapters.onClickCommand(this.rootLayout, viewModelClickCommand, false, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for text-field changes as well as view-model changes, so the time text updates
            // on its own without touching the notice views.
            TextViewBindingAdapter.setText(this.timeText, textField2Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notice
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flags 4, 5 (0x10L, 0x20L): viewModel.notice.get().getReadState() == 1
        flags 6, 7 (0x40L, 0x80L): TextUtils.isEmpty(viewModel.notice.get().getPicUrl())
    flag mapping end*/
}
