/*
 * Connects a HomeTopicViewModel's seven observable fields to the views of the home topic layout.
 * The constructor maps views into a bindings array and calls invalidateAll. setViewModel and
 * field-change callbacks then set bits in mDirtyFlags, which is shared under synchronized(this).
 * executeBindings takes and clears those bits, reads only the fields whose bits are set,
 * re-registers listeners on them and pushes the values into views. Field values reach views whose
 * names do not match the field, for example creationNum goes to mTitleText.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;

public class HomeTopicBindingImpl extends HomeTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression get slots 11 to 22 of the bindings array; slots 0 to 10
        // hold the tagged views that expressions write to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 11);
        sViewsWithIds.put(R.id.app_bar_layout, 12);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 13);
        sViewsWithIds.put(com.downloader.R.id.top, 14);
        sViewsWithIds.put(R.id.head_img, 15);
        sViewsWithIds.put(R.id.svga, 16);
        sViewsWithIds.put(R.id.recycle, 17);
        sViewsWithIds.put(R.id.expand_text, 18);
        sViewsWithIds.put(R.id.plate_tabs, 19);
        sViewsWithIds.put(R.id.viewPager, 20);
        sViewsWithIds.put(R.id.join, 21);
        sViewsWithIds.put(com.eltetix.qr.R.id.rv_refresh, 22);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final TextView mCountText;
    @NonNull
    private final TextView mTopicTitleText;
    @NonNull
    private final TextView mSeeCountText;

    public HomeTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the total slot count (0 to 22) that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private HomeTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields and matches local ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (com.eltetix.svga.SVGAImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        // Binding tags are cleared once the views are mapped, so they do not stay on the views.
        this.actionTextCopy.setTag(null);
        this.actionTextView.setTag(null);
        this.backButton.setTag(null);
        this.iconView.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSeeCountText = (android.widget.TextView) bindings[5];
        this.mSeeCountText.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mTopicTitleText = (android.widget.TextView) bindings[4];
        this.mTopicTitleText.setTag(null);
        this.mCountText = (android.widget.TextView) bindings[3];
        this.mCountText.setTag(null);
        this.checkedLayout.setTag(null);
        this.followedLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings evaluates every expression against the fully
        // mapped views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every block mask in executeBindings (each includes 0x180),
                // so a full invalidate re-reads all seven fields. A new view model (0x80) has the
                // same effect.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as a pending binding. The field starts as all ones, so this is
            // true even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable; every other id is rejected by returning false.
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 forces all fields to be re-read from the new model on the next pass, after
            // listeners are notified of property 15.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a listener slot to its dirty bit: 0 creationVisibility is 0x1, 1 topicInvalid is
        // 0x2, 2 topicName is 0x4, 3 discussCnt is 0x8, 4 errorVisible is 0x10, 5 creationNum is
        // 0x20, and 6 browseCnt is 0x40. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActivityTopicShow((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTopicNull((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelArCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsTopicError((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelActivityCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSeeCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActivityCount(androidx.databinding.ObservableField<java.lang.String> ViewModelActivityCount, int fieldId) {
        // Only fieldId 0, a change of the field's own value, marks the binding dirty; other
        // property ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArCount(androidx.databinding.ObservableField<java.lang.String> ViewModelArCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTopicError(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsTopicError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTopicNull(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsTopicNull, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivityTopicShow(androidx.databinding.ObservableField<java.lang.Integer> ViewModelActivityTopicShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeeCount(androidx.databinding.ObservableField<java.lang.String> ViewModelSeeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeTopicViewModel viewModel = mViewModel;
        int viewModelActivityTopicShow;
        String viewModelTitleText;
        ObservableField<Boolean> viewModelIsTopicErrorField;
        Boolean viewModelIsTopicErrorValue;
        String viewModelActivityCount;
        String viewModelSeeCount;
        int viewModelIsTopicNullVisibility;
        String viewModelArCount;
        int viewModelIsTopicErrorVisibility;
        boolean viewModelIsTopicNull;
        boolean viewModelIsTopicError;

        // 0x1ff covers bits 0 to 8. When none of them is set, every local falls back to the
        // defaults in the final else block.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // updateRegistration ties slot 0 to the current model's field, so later changes
                // come back through onFieldChange. A null model leaves the slot with no field.
                ObservableField<Integer> viewModelActivityTopicShowField = (viewModel != null) ? viewModel.creationVisibility : null;
                updateRegistration(0, viewModelActivityTopicShowField);
                // read ViewModel.activityTopicShow.get()
                viewModelActivityTopicShow = ViewDataBinding.safeUnbox(viewModelActivityTopicShowField != null ? viewModelActivityTopicShowField.get() : null);
            }
            else {
                viewModelActivityTopicShow = 0;
            }
            if ((dirtyFlags & 0x192L) != 0) {
                ObservableField<Boolean> viewModelIsTopicNullField = (viewModel != null) ? viewModel.topicInvalid : null;
                updateRegistration(1, viewModelIsTopicNullField);
                // read ViewModel.isTopicNull.get()
                viewModelIsTopicNull = ViewDataBinding.safeUnbox(viewModelIsTopicNullField != null ? viewModelIsTopicNullField.get() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    // Bits 0x2000 to 0x10000 record which branch was taken; of these, only 0x8000
                    // (topicInvalid false) is used later in this method.
                    dirtyFlags |= viewModelIsTopicNull ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x192L) != 0) {
                    if (viewModelIsTopicNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read ViewModel.isTopicNull ? View.VISIBLE : View.GONE
                if ((dirtyFlags & 0x182L) != 0 && !viewModelIsTopicNull) {
                    viewModelIsTopicNullVisibility = View.GONE;
                }
                else {
                    viewModelIsTopicNullVisibility = View.VISIBLE;
                }
            }
            else {
                viewModelIsTopicNull = false;
                viewModelIsTopicNullVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelTitleTextField = (viewModel != null) ? viewModel.topicName : null;
                updateRegistration(2, viewModelTitleTextField);
                // read ViewModel.titleText.get()
                viewModelTitleText = (viewModelTitleTextField != null) ? viewModelTitleTextField.get() : null;
            }
            else {
                viewModelTitleText = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelArCountField = (viewModel != null) ? viewModel.discussCnt : null;
                updateRegistration(3, viewModelArCountField);
                // read ViewModel.arCount.get()
                viewModelArCount = (viewModelArCountField != null) ? viewModelArCountField.get() : null;
            }
            else {
                viewModelArCount = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                viewModelIsTopicErrorField = (viewModel != null) ? viewModel.errorVisible : null;
                updateRegistration(4, viewModelIsTopicErrorField);
                // read ViewModel.isTopicError.get()
                viewModelIsTopicErrorValue = (viewModelIsTopicErrorField != null) ? viewModelIsTopicErrorField.get() : null;
                viewModelIsTopicError = ViewDataBinding.safeUnbox(viewModelIsTopicErrorValue);
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelIsTopicError) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read ViewModel.isTopicError ? View.VISIBLE : View.GONE
                viewModelIsTopicErrorVisibility = viewModelIsTopicError ? View.VISIBLE : View.GONE;
            }
            else {
                viewModelIsTopicErrorField = null;
                viewModelIsTopicErrorValue = null;
                viewModelIsTopicError = false;
                viewModelIsTopicErrorVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelActivityCountField = (viewModel != null) ? viewModel.creationNum : null;
                updateRegistration(5, viewModelActivityCountField);
                // read ViewModel.activityCount.get()
                viewModelActivityCount = (viewModelActivityCountField != null) ? viewModelActivityCountField.get() : null;
            }
            else {
                viewModelActivityCount = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelSeeCountField = (viewModel != null) ? viewModel.browseCnt : null;
                updateRegistration(6, viewModelSeeCountField);
                // read ViewModel.seeCount.get()
                viewModelSeeCount = (viewModelSeeCountField != null) ? viewModelSeeCountField.get() : null;
            }
            else {
                viewModelSeeCount = null;
            }
        }
        else {
            viewModelIsTopicErrorField = null;
            viewModelIsTopicErrorValue = null;
            viewModelActivityTopicShow = 0;
            viewModelTitleText = null;
            viewModelIsTopicError = false;
            viewModelIsTopicErrorVisibility = View.VISIBLE;
            viewModelIsTopicNullVisibility = View.VISIBLE;
            viewModelArCount = null;
            viewModelActivityCount = null;
            viewModelIsTopicNull = false;
            viewModelSeeCount = null;
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
            // isTopicNull is false, so isTopicError decides the back icon
            if (viewModel != null) {
                viewModelIsTopicErrorField = viewModel.errorVisible;
            }
            updateRegistration(4, viewModelIsTopicErrorField);
            viewModelIsTopicError = ViewDataBinding.safeUnbox(viewModelIsTopicErrorField != null ? viewModelIsTopicErrorField.get() : viewModelIsTopicErrorValue);
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModelIsTopicError) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        Drawable backButtonDrawable;
        if ((dirtyFlags & 0x192L) != 0) {
            // ViewModel.isTopicNull || ViewModel.isTopicError
            if (viewModelIsTopicNull) {
                viewModelIsTopicError = true;
            }
            if ((dirtyFlags & 0x192L) != 0) {
                dirtyFlags |= viewModelIsTopicError ? 0x1000L : 0x800L;
            }
            backButtonDrawable = AppCompatResources.getDrawable(this.backButton.getContext(),
                    viewModelIsTopicError ? com.eltetix.qr.R.drawable.icon_back_black : com.eltetix.qr.R.drawable.icon_back_white);
        }
        else {
            backButtonDrawable = null;
        }
        // The creationVisibility integer is passed straight to setVisibility, so it must hold a
        // View visibility constant.
        if ((dirtyFlags & 0x181L) != 0) {
                this.iconView.setVisibility(viewModelActivityTopicShow);
                this.mTitleText.setVisibility(viewModelActivityTopicShow);
                this.mCountText.setVisibility(viewModelActivityTopicShow);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                this.checkedLayout.setVisibility(viewModelIsTopicNullVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
                this.followedLayout.setVisibility(viewModelIsTopicErrorVisibility);
        }
        if ((dirtyFlags & 0x192L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.backButton, backButtonDrawable);
        }
        // mTitleText shows creationNum, not topicName.
        if ((dirtyFlags & 0x1a0L) != 0) {
                TextViewBindingAdapter.setText(this.mTitleText, viewModelActivityCount);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                // mTopicTitleText shows browseCnt.
                TextViewBindingAdapter.setText(this.mTopicTitleText, viewModelSeeCount);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                // mSeeCountText shows discussCnt.
                TextViewBindingAdapter.setText(this.mSeeCountText, viewModelArCount);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                // topicName is written to both action text views.
                TextViewBindingAdapter.setText(this.actionTextCopy, viewModelTitleText);
                TextViewBindingAdapter.setText(this.actionTextView, viewModelTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.activityTopicShow
        flag 1 (0x2L): ViewModel.isTopicNull
        flag 2 (0x4L): ViewModel.titleText
        flag 3 (0x8L): ViewModel.arCount
        flag 4 (0x10L): ViewModel.isTopicError
        flag 5 (0x20L): ViewModel.activityCount
        flag 6 (0x40L): ViewModel.seeCount
        flag 7 (0x80L): ViewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): ViewModel.isTopicError ? View.VISIBLE : View.GONE
        flag 10 (0x400L): ViewModel.isTopicError ? View.VISIBLE : View.GONE
        flag 11 (0x800L): ViewModel.isTopicNull || ViewModel.isTopicError ? icon_back_black : icon_back_white
        flag 12 (0x1000L): ViewModel.isTopicNull || ViewModel.isTopicError ? icon_back_black : icon_back_white
        flag 13 (0x2000L): ViewModel.isTopicNull ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModel.isTopicNull ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): ViewModel.isTopicNull ? true : ViewModel.isTopicError
        flag 16 (0x10000L): ViewModel.isTopicNull ? true : ViewModel.isTopicError
    flag mapping end*/
}
