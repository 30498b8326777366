/*
 * Binds one notice item layout to a NoticeViewModel: executeBindings reads the view model's entity
 * ObservableField and click command, then pushes texts, image URLs, visibilities and the root
 * click handler onto eleven mapped views. Callers set the model through setViewModel or
 * setVariable, and changes to the entity field arrive through onFieldChange. Both paths only set
 * bits in dirtyFlags and request a rebind, so the view work happens later in executeBindings. Bits
 * 0x1 (entity changed), 0x2 (view model replaced) and 0x4 (invalidate all) select what is rebound,
 * and higher bits record which branch each condition took during a pass.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.information.entity.ToolsBean;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.lxj.xpopup.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemNoticeToolBindingImpl extends ItemNoticeToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry no binding expression but still need fields are looked up by id and
        // stored at indexes 9 and 10 of the bindings array, after the tagged views 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(com.eltetix.kjq.R.id.divider, 10);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4, so the
     * first pass binds everything; all writes happen inside synchronized(this).
     */
    private long dirtyFlags = -1;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemNoticeToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 11 views of root, tagged ones plus the two id-listed ones, in the index
        // order the private constructor casts them from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemNoticeToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot in the base class, used for the entity field registered
        // as slot 0 in executeBindings.
        super(bindingComponent, root, 1
                , (Barrier) bindings[9]
                , (TextView) bindings[5]
                , (View) bindings[10]
                , (RoundedImageView) bindings[8]
                , (View) bindings[1]
                , (FixHeightImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[6]
        );
        // Clears the binding tags the layout placed on each bound view once they have been mapped.
        this.linkText.setTag(null);
        this.coverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picContainer.setTag(null);
        this.noticeIcon.setTag(null);
        this.contentText.setTag(null);
        this.contentTextAlt.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-field change that ObservableField.set reports, marks bit 0x1; any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelEntity(ObservableField<ToolsBean.ToolsInnerBean> ViewModelEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelEntityGetShowTime = null;
        String viewModelEntityGetNoticeIconV2 = null;
        String viewModelEntityGetNoticeTitle = null;
        String viewModelEntityGetLinkContent = null;
        String viewModelEntityGetNoticeContent = null;
        String viewModelEntityGetPicUrl = null;
        String viewModelEntityGetPicUrlResized = null;
        int viewModelEntityGetUiType = 0;
        int viewModelEntityGetReadState = 0;
        int viewModelEntityGetNoticeType = 0;
        boolean viewModelEntityPicUrlIsEmpty = false;
        boolean viewModelEntityIsReadState = false;
        boolean viewModelEntityIsUiType = false;
        boolean viewModelEntityIsUiType1 = false;
        boolean viewModelEntityIsNoticeTypeZero = false;
        boolean hideCoverImage = false;
        boolean hideNoticeIcon = true;
        int viewModelEntityIsReadStateViewVISIBLEViewGONE = 0;
        int viewModelEntityIsUiTypeViewVISIBLEViewGONE = 0;
        int viewModelEntityIsUiType1ViewVISIBLEViewGONE = 0;
        int coverImageVisibility = 0;
        int noticeIconVisibility = 0;
        BindingCommand viewModelClickCmd = null;
        ObservableField<ToolsBean.ToolsInnerBean> viewModelEntity = null;
        ToolsBean.ToolsInnerBean viewModelEntityGet = null;
        NoticeViewModel viewModel = this.viewModel;

        // Any of entity change, new view model or invalidate recomputes every entity-derived
        // value; with a null view model or null entity the strings stay null and ints 0, so the
        // views get an empty picture, readState 0 and uiType 0.
        if ((dirtyFlags & 0x7L) != 0) {


            // The click command is read only when the view model itself changed or on invalidate,
            // matching the 0x6 check where the click handler is applied at the end.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCmd
                    viewModelClickCmd = viewModel.clickCmd;
                }
            }

            if (viewModel != null) {
                // read viewModel.entity
                viewModelEntity = viewModel.entity;
            }
            // Moves observer slot 0 to the current entity field and drops any listener on a
            // previous one; a null field only unregisters.
            updateRegistration(0, viewModelEntity);

            if (viewModelEntity != null) {
                // read viewModel.entity.get()
                viewModelEntityGet = viewModelEntity.get();
            }

            if (viewModelEntityGet != null) {
                // read viewModel.entity.noticeIconV2
                viewModelEntityGetNoticeIconV2 = viewModelEntityGet.getNoticeIconV2();
                // read viewModel.entity.noticeContent
                viewModelEntityGetNoticeContent = viewModelEntityGet.getNoticeContent();
                // read viewModel.entity.showTime
                viewModelEntityGetShowTime = viewModelEntityGet.getShowTime();
                // read viewModel.entity.picUrl
                viewModelEntityGetPicUrl = viewModelEntityGet.getPicUrl();
                // read viewModel.entity.readState
                viewModelEntityGetReadState = viewModelEntityGet.getReadState();
                // read viewModel.entity.uiType
                viewModelEntityGetUiType = viewModelEntityGet.getUiType();
                // read viewModel.entity.noticeTitle
                viewModelEntityGetNoticeTitle = viewModelEntityGet.getNoticeTitle();
                // read viewModel.entity.linkContent
                viewModelEntityGetLinkContent = viewModelEntityGet.getLinkContent();
            }

            // read Constants.resizeImageUrl(viewModel.entity.picUrl, 1000, 8000, 100)
            viewModelEntityGetPicUrlResized = Constants.resizeImageUrl(viewModelEntityGetPicUrl, 1000, 8000, 100);
            // read TextUtils.isEmpty(viewModel.entity.picUrl)
            viewModelEntityPicUrlIsEmpty = TextUtils.isEmpty(viewModelEntityGetPicUrl);
            // read viewModel.entity.readState == 1
            viewModelEntityIsReadState = viewModelEntityGetReadState == 1;
            // read viewModel.entity.uiType == 1
            viewModelEntityIsUiType = viewModelEntityGetUiType == 1;
            // read viewModel.entity.uiType == 2
            viewModelEntityIsUiType1 = viewModelEntityGetUiType == 2;
            // These bits record which side of each condition was taken: 0x20/0x40 picture
            // present/absent, 0x8/0x10 readState other/1, 0x200/0x400 uiType not 1/is 1, and
            // 0x2000/0x4000 uiType not 2/is 2.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityPicUrlIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityIsReadState) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityIsUiType) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEntityIsUiType1) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // read (viewModel.entity.readState == 1) ? View.VISIBLE : View.GONE
            viewModelEntityIsReadStateViewVISIBLEViewGONE = viewModelEntityIsReadState ? View.VISIBLE : View.GONE;
            // read (viewModel.entity.uiType == 1) ? View.VISIBLE : View.GONE
            viewModelEntityIsUiTypeViewVISIBLEViewGONE = viewModelEntityIsUiType ? View.VISIBLE : View.GONE;
            // read (viewModel.entity.uiType == 2) ? View.VISIBLE : View.GONE
            viewModelEntityIsUiType1ViewVISIBLEViewGONE = viewModelEntityIsUiType1 ? View.VISIBLE : View.GONE;
        }

        // noticeType is read only when the picture URL is non-empty (0x20) or uiType is not 1
        // (0x200); otherwise the cover and the icon are both hidden without it.
        if ((dirtyFlags & 0x220L) != 0) {

            if (viewModelEntityGet != null) {
                // read viewModel.entity.noticeType
                viewModelEntityGetNoticeType = viewModelEntityGet.getNoticeType();
            }
            // Both tests reuse this pass's branch bits: uiType 2 with noticeType 0 makes
            // isNoticeTypeZero true, while a non-empty URL with noticeType 3 sets hideCoverImage.
            viewModelEntityIsNoticeTypeZero = (dirtyFlags & 0x200L) != 0 && viewModelEntityGetNoticeType == 0;
            hideCoverImage = (dirtyFlags & 0x20L) != 0 && viewModelEntityGetNoticeType != 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // the cover is hidden when there is no picture or the notice type is not 0
            if (viewModelEntityPicUrlIsEmpty) {
                hideCoverImage = true;
            }
            // the icon is hidden for ui type 1, otherwise when the notice type is 0
            if (!viewModelEntityIsUiType) {
                hideNoticeIcon = viewModelEntityIsNoticeTypeZero;
            }
            // Records the final cover decision in 0x800/0x1000 and the icon decision in
            // 0x80/0x100.
            if ((dirtyFlags & 0x7L) != 0) {
                if (hideCoverImage) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (hideNoticeIcon) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: uiType 2, a non-empty picUrl and noticeType 0 give cover VISIBLE and icon
            // GONE, while uiType 0, a non-empty picUrl and noticeType 5 give cover GONE and icon
            // VISIBLE.
            coverImageVisibility = hideCoverImage ? View.GONE : View.VISIBLE;
            noticeIconVisibility = hideNoticeIcon ? View.GONE : View.VISIBLE;
        }

        // linkText and contentText show only for uiType 2, and contentTextAlt and titleText only
        // for uiType 1, so for any other uiType all four are GONE while their text is still set.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.linkText, viewModelEntityGetLinkContent);
            this.linkText.setVisibility(viewModelEntityIsUiType1ViewVISIBLEViewGONE);
            this.coverImage.setVisibility(coverImageVisibility);
            // The cover receives the URL from Constants.resizeImageUrl, computed from picUrl even
            // when it is empty; its visibility decides whether it appears.
            ImageBindingAdapter.setImageUri(this.coverImage, viewModelEntityGetPicUrlResized, null, false);
            this.picContainer.setVisibility(viewModelEntityIsReadStateViewVISIBLEViewGONE);
            ImageBindingAdapter.setImageNormalUrl(this.noticeIcon, viewModelEntityGetNoticeIconV2);
            this.noticeIcon.setVisibility(noticeIconVisibility);
            TextViewBindingAdapter.setText(this.contentText, viewModelEntityGetNoticeContent);
            this.contentText.setVisibility(viewModelEntityIsUiType1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.contentTextAlt, viewModelEntityGetNoticeContent);
            this.contentTextAlt.setVisibility(viewModelEntityIsUiTypeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.timeText, viewModelEntityGetShowTime);
            TextViewBindingAdapter.setText(this.titleText, viewModelEntityGetNoticeTitle);
            this.titleText.setVisibility(viewModelEntityIsUiTypeViewVISIBLEViewGONE);
        }
        // The root click handler is rebound only on a new view model or invalidate, since clickCmd
        // belongs to the view model, not the entity.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.onClickCommand(this.mboundView0, viewModelClickCmd, false, null);
        }

    }

    /**
     * Sets the flags to 0x4 alone, which both top-level masks 0x7 and 0x6 include, so the next
     * pass recomputes and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial -1 before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 15, the id that setViewModel notifies; any other id returns false,
     * and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((NoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2, then notifies listeners of id 15 and schedules a
     * rebind; with null the next pass binds the empty defaults.
     */
    @Override
    public void setViewModel(@Nullable NoticeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Routes listener callbacks by observer slot; slot 0 is the entity field registered in
     * executeBindings, and other slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEntity((ObservableField<ToolsBean.ToolsInnerBean>) object, fieldId);
        }
        return false;
    }

}
