/*
 * Keeps an order screen's views in step with an OrderViewModel through the Android data binding
 * library. setViewModel stores the model and marks a dirty bit, and each of the model's nineteen
 * observable fields, once registered in executeBindings, reports its changes through onFieldChange
 * into its own bit of mDirtyFlags. requestRebind leads the library to call executeBindings, which
 * takes and clears the flags under the lock, reads only the fields whose bits are set, and then
 * pushes text, visibility, colour, image and background into the matching views. Bits 19 (model
 * replaced) and 20 (invalidate all) are in every mask, so either one refreshes every view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel;

/**
 * The view fields written here, such as addressText or backgroundView, and the viewModel field
 * come from ActivityOrderDetailBinding; only three layout containers are held in this class's own
 * fields.
 */
public class ActivityOrderItemBinding extends ActivityOrderDetailBinding {
    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are listed here so mapBindings stores them
     * too; their slots 21 to 25 follow the 0 to 20 range used by views that do have expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.eltetix.kjq.R.id.title_top, 21);
        sViewsWithIds.put(com.eltetix.qr.R.id.iv_back, 22);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_price, 23);
        sViewsWithIds.put(com.eltetix.kjq.R.id.icon_buy_success, 24);
        sViewsWithIds.put(com.eltetix.kjq.R.id.ll_detail, 25);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;
    /**
     * Held here because the parent binding has no field for it; its visibility follows
     * hasDelivery.
     */
    @NonNull
    private final android.widget.LinearLayout detailLinearLayout;
    /**
     * Shown or hidden by hasRole in executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout statusRelativeLayout;

    /**
     * mapBindings walks the inflated tree from root and returns a 26-entry array, one slot per
     * view index used in this class, which the private constructor then unpacks.
     */
    public ActivityOrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 19 passed to the parent is the number of observable slots, matching the localFieldId
     * values 0 to 18 handled in onFieldChange. The casts must keep the parent constructor's
     * parameter order, and a view of another type at an index throws ClassCastException during
     * inflation.
     */
    private ActivityOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageButton) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings finds the expression views through their layout tags; once each view sits in
        // a field, its tag is cleared.
        this.addressText.setTag(null);
        this.commodityCountText.setTag(null);
        this.commodityNameText.setTag(null);
        this.deliveryContainer.setTag(null);
        this.pictureImage.setTag(null);
        // Slot 0 is the layout root, mapped and cleared like the other tagged views.
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.detailLinearLayout = (android.widget.LinearLayout) bindings[6];
        this.detailLinearLayout.setTag(null);
        this.statusRelativeLayout = (android.widget.RelativeLayout) bindings[8];
        this.statusRelativeLayout.setTag(null);
        this.logisticsCodeText.setTag(null);
        this.deliveryArea.setTag(null);
        this.descriptionContainer.setTag(null);
        this.backgroundView.setTag(null);
        this.orderCodeContainer.setTag(null);
        this.goodsNameText.setTag(null);
        this.goodsCountText.setTag(null);
        this.logisticsCopyText.setTag(null);
        this.orderCodeText.setTag(null);
        this.totalPriceText.setTag(null);
        this.statusText.setTag(null);
        this.createTimeText.setTag(null);
        this.roleInfoText.setTag(null);
        // Attaches this binding to the root view so the library can find the binding again from
        // that view.
        setRootTag(root);
        // Must run after every field above is set, because it schedules the first full bind, which
        // reads all of them.
        invalidateAll();
    }

    /**
     * Sets the flags to bit 20 alone instead of ORing it in. Every mask in executeBindings
     * contains 0x100000, so the next pass recomputes and rewrites every view whatever other bits
     * were set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, whether from a field change, a new model or invalidateAll, means
     * executeBindings still has work. The read uses the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 15 is accepted, and its value is cast to OrderViewModel, so another type
     * under that id throws ClassCastException. Every other id returns false, telling the caller
     * this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the next pass then registers null in every slot and blanks the views, as
     * traced in executeBindings. Bit 0x80000 is in every block mask, so a new model refreshes all
     * nineteen fields at once, and notifyPropertyChanged(15) tells observers of this binding that
     * the variable changed.
     */
    @Override
    public void setViewModel(@Nullable OrderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * The library calls this with the slot number given to updateRegistration, so case n must stay
     * paired with updateRegistration(n, ...) for the same model field; the unchecked casts depend
     * on that pairing. Returning true makes the library request a rebind, while an unknown slot
     * returns false and nothing happens.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowDesc((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTvTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDefaultVISIBLE((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelAddDesc((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowDelivery((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelIsCopy((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTvNum((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelTvUser((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelKdDesc((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelCompanyDesc((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelTvDesc((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelShowKdCopy((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelIsShowRole((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelTvState((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelTvName((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelTvOrderId((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewModelIcon((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelTvPrice((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelTvStateColor((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below has this shape. Only fieldId 0, the id an observable sends when its whole
     * value changes, sets the slot's bit (here 0x1 for hasDescription); any other fieldId is
     * ignored and returns false.
     */
    private boolean onChangeViewModelIsShowDesc(ObservableBoolean ViewModelIsShowDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: createTime, which feeds createTimeText.
     */
    private boolean onChangeViewModelTvTime(ObservableField<String> ViewModelTvTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: cancellable, which drives only commodityNameText's visibility.
     */
    private boolean onChangeViewModelDefaultVISIBLE(ObservableBoolean ViewModelDefaultVISIBLE, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: address, whose string is written into commodityCountText.
     */
    private boolean onChangeViewModelAddDesc(ObservableField<String> ViewModelAddDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 covers four writes at once: three visibilities and backgroundView's drawable.
     */
    private boolean onChangeViewModelIsShowDelivery(ObservableBoolean ViewModelIsShowDelivery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCopy(ObservableBoolean ViewModelIsCopy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvNum(ObservableField<String> ViewModelTvNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvUser(ObservableField<String> ViewModelTvUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKdDesc(ObservableField<String> ViewModelKdDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200: logisticsCompany, whose text goes to addressText.
     */
    private boolean onChangeViewModelCompanyDesc(ObservableField<String> ViewModelCompanyDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400: notice, written as the text of commodityNameText, which cancellable separately
     * shows or hides.
     */
    private boolean onChangeViewModelTvDesc(ObservableField<String> ViewModelTvDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowKdCopy(ObservableBoolean ViewModelShowKdCopy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowRole(ObservableBoolean ViewModelIsShowRole, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvState(ObservableField<String> ViewModelTvState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvName(ObservableField<String> ViewModelTvName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvOrderId(ObservableField<String> ViewModelTvOrderId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<String> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvPrice(ObservableField<String> ViewModelTvPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 is the last field bit. statusColor sets only statusText's colour, while
     * statusText's text has its own bit, 0x2000.
     */
    private boolean onChangeViewModelTvStateColor(ObservableField<Integer> ViewModelTvStateColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, for each dirty bit, it reads the model's observable, re-registers
     * it in its slot and takes its current value; then it writes each view whose mask matches. The
     * locals start at null, false and 0, so with no model every text becomes null, every
     * visibility GONE and the status colour 0.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while views
        // are being written sets a fresh bit and schedules another pass, instead of being cleared
        // without being seen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsShowDescVISIBLEGONE = 0;
        boolean viewModelIsShowDescGet = false;
        java.lang.String viewModelTvTimeGet = null;
        java.lang.String viewModelTvStateGet = null;
        androidx.databinding.ObservableBoolean viewModelIsShowDesc = null;
        java.lang.String viewModelTvNumGet = null;
        java.lang.String viewModelTvUserGet = null;
        androidx.databinding.ObservableBoolean viewModelIsShowDelivery = null;
        boolean viewModelIsShowDeliveryGet = false;
        java.lang.String viewModelKdDescGet = null;
        int viewModelShowKdCopyVISIBLEGONE = 0;
        java.lang.Integer viewModelTvStateColorGet = null;
        java.lang.String viewModelTvDescGet = null;
        java.lang.String viewModelCompanyDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelKdDesc = null;
        androidx.databinding.ObservableBoolean viewModelIsShowRole = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTvStateColor = null;
        java.lang.String viewModelTvPriceGet = null;
        android.graphics.drawable.Drawable viewModelIsShowDeliveryBackgroundViewDrawableShapeBroundFFFFFFTr8BackgroundViewDrawableShapeBroundFFFFFFR8 = null;
        java.lang.String viewModelTvNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCompanyDesc = null;
        java.lang.String viewModelIconGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvOrderId = null;
        int viewModelIsShowRoleTEXTEND1Otherwise = 0;
        java.lang.String viewModelAddDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvState = null;
        java.lang.String viewModelTvOrderIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvUser = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAddDesc = null;
        // Read once into a local so every block in this pass uses the same model, even if
        // setViewModel runs meanwhile.
        com.eltetix.kjq.usergrowing.ui.viewmodel.OrderViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvTime = null;
        androidx.databinding.ObservableBoolean viewModelShowKdCopy = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvNum = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPrice = null;
        boolean viewModelShowKdCopyGet = false;
        androidx.databinding.ObservableBoolean viewModelDefaultVISIBLE = null;
        int viewModelDefaultVISIBLEGetVISIBLEVISIBLEGONE = 0;
        androidx.databinding.ObservableBoolean viewModelIsCopy = null;
        boolean viewModelIsCopyGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelIcon = null;
        int viewModelIsShowDeliveryVISIBLE = 0;
        boolean viewModelDefaultVISIBLEGetVISIBLE = false;
        boolean viewModelIsShowRoleGET = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvDesc = null;
        int viewModelIsCopyCopy1SHOWCOPY = 0;



        // Each mask is the field's own bit plus 0x180000 (model replaced, invalidate all).
        // Example: after hasDescription changes the flags are 0x1, and 0x1 & 0x180001 is nonzero,
        // so only this block and the descriptionContainer write below run. After setViewModel the
        // flags hold 0x80000, which matches every block.
        if ((dirtyFlags & 0x180001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasDescription
                    viewModelIsShowDesc = viewModel.hasDescription;
                }
                // Registering runs even when the observable is null, so slot 0 always points at
                // the current model's field and a replaced model's old field no longer reaches
                // this binding.
                updateRegistration(0, viewModelIsShowDesc);


                // A null observable leaves the value false, so descriptionContainer ends up GONE.
                if (viewModelIsShowDesc != null) {
                    // read viewModel.hasDescription.get()
                    viewModelIsShowDescGet = viewModelIsShowDesc.get();
                }
            if((dirtyFlags & 0x180001L) != 0) {
                if(viewModelIsShowDescGet) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }


                // read viewModel.hasDescription.get() ? View.VISIBLE : View.GONE
                viewModelIsShowDescVISIBLEGONE = ((viewModelIsShowDescGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // createTime's string goes to createTimeText as is; null stays null.
        if ((dirtyFlags & 0x180002L) != 0) {


                if (viewModel != null) {
                    // read viewModel.createTime
                    viewModelTvTime = viewModel.createTime;
                }
                updateRegistration(1, viewModelTvTime);


                if (viewModelTvTime != null) {
                    // read viewModel.createTime.get()
                    viewModelTvTimeGet = viewModelTvTime.get();
                }
        }
        // cancellable drives commodityNameText's visibility: true gives VISIBLE, while false or a
        // missing field gives GONE.
        if ((dirtyFlags & 0x180004L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cancellable
                    viewModelDefaultVISIBLE = viewModel.cancellable;
                }
                updateRegistration(2, viewModelDefaultVISIBLE);


                if (viewModelDefaultVISIBLE != null) {
                    // read viewModel.cancellable.get()
                    viewModelDefaultVISIBLEGetVISIBLE = viewModelDefaultVISIBLE.get();
                }
            if((dirtyFlags & 0x180004L) != 0) {
                if(viewModelDefaultVISIBLEGetVISIBLE) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read viewModel.cancellable.get() ? View.VISIBLE : View.GONE
                viewModelDefaultVISIBLEGetVISIBLEVISIBLEGONE = ((viewModelDefaultVISIBLEGetVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The address string is written into commodityCountText.
        if ((dirtyFlags & 0x180008L) != 0) {


                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddDesc = viewModel.address;
                }
                updateRegistration(3, viewModelAddDesc);


                if (viewModelAddDesc != null) {
                    // read viewModel.address.get()
                    viewModelAddDescGet = viewModelAddDesc.get();
                }
        }
        // hasDelivery is read once and used four times: for the visibility of deliveryContainer,
        // detailLinearLayout and deliveryArea, and for backgroundView's drawable.
        if ((dirtyFlags & 0x180010L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasDelivery
                    viewModelIsShowDelivery = viewModel.hasDelivery;
                }
                updateRegistration(4, viewModelIsShowDelivery);


                if (viewModelIsShowDelivery != null) {
                    // read viewModel.hasDelivery.get()
                    viewModelIsShowDeliveryGet = viewModelIsShowDelivery.get();
                }


                // read viewModel.hasDelivery.get() ? View.VISIBLE : View.GONE
                viewModelIsShowDeliveryVISIBLE = ((viewModelIsShowDeliveryGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x180010L) != 0) {
                if(viewModelIsShowDeliveryGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // Next the background is picked: true loads shape_bround_ffffff_tr8 and false loads
            // shape_bround_ffffff_r8, both through AppCompatResources with backgroundView's
            // context.
            if((dirtyFlags & 0x180010L) != 0) {
                if(viewModelIsShowDeliveryGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                // read viewModel.hasDelivery.get() ? @drawable/shape_bround_ffffff_tr8 : @drawable/shape_bround_ffffff_r8
                viewModelIsShowDeliveryBackgroundViewDrawableShapeBroundFFFFFFTr8BackgroundViewDrawableShapeBroundFFFFFFR8 = ((viewModelIsShowDeliveryGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backgroundView.getContext(), com.eltetix.qr.R.drawable.shape_bround_ffffff_tr8)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backgroundView.getContext(), R.drawable.shape_bround_ffffff_r8)));
        }
        // hasOrderCode controls only orderCodeContainer's visibility; the code text itself comes
        // from orderCode in slot 15.
        if ((dirtyFlags & 0x180020L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasOrderCode
                    viewModelIsCopy = viewModel.hasOrderCode;
                }
                updateRegistration(5, viewModelIsCopy);


                if (viewModelIsCopy != null) {
                    // read viewModel.hasOrderCode.get()
                    viewModelIsCopyGet = viewModelIsCopy.get();
                }
            if((dirtyFlags & 0x180020L) != 0) {
                if(viewModelIsCopyGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read viewModel.hasOrderCode.get() ? View.VISIBLE : View.GONE
                viewModelIsCopyCopy1SHOWCOPY = ((viewModelIsCopyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // commodityCount supplies goodsCountText.
        if ((dirtyFlags & 0x180040L) != 0) {


                if (viewModel != null) {
                    // read viewModel.commodityCount
                    viewModelTvNum = viewModel.commodityCount;
                }
                updateRegistration(6, viewModelTvNum);


                if (viewModelTvNum != null) {
                    // read viewModel.commodityCount.get()
                    viewModelTvNumGet = viewModelTvNum.get();
                }
        }
        // roleInfo supplies roleInfoText's text; hasRole in slot 12 sets statusRelativeLayout's
        // visibility, not this text's.
        if ((dirtyFlags & 0x180080L) != 0) {


                if (viewModel != null) {
                    // read viewModel.roleInfo
                    viewModelTvUser = viewModel.roleInfo;
                }
                updateRegistration(7, viewModelTvUser);


                if (viewModelTvUser != null) {
                    // read viewModel.roleInfo.get()
                    viewModelTvUserGet = viewModelTvUser.get();
                }
        }
        // logisticsCode supplies logisticsCodeText.
        if ((dirtyFlags & 0x180100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.logisticsCode
                    viewModelKdDesc = viewModel.logisticsCode;
                }
                updateRegistration(8, viewModelKdDesc);


                if (viewModelKdDesc != null) {
                    // read viewModel.logisticsCode.get()
                    viewModelKdDescGet = viewModelKdDesc.get();
                }
        }
        // logisticsCompany's string is written into addressText.
        if ((dirtyFlags & 0x180200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.logisticsCompany
                    viewModelCompanyDesc = viewModel.logisticsCompany;
                }
                updateRegistration(9, viewModelCompanyDesc);


                if (viewModelCompanyDesc != null) {
                    // read viewModel.logisticsCompany.get()
                    viewModelCompanyDescGet = viewModelCompanyDesc.get();
                }
        }
        // notice's string is written into commodityNameText.
        if ((dirtyFlags & 0x180400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.notice
                    viewModelTvDesc = viewModel.notice;
                }
                updateRegistration(10, viewModelTvDesc);


                if (viewModelTvDesc != null) {
                    // read viewModel.notice.get()
                    viewModelTvDescGet = viewModelTvDesc.get();
                }
        }
        // hasLogistics shows or hides logisticsCopyText.
        if ((dirtyFlags & 0x180800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasLogistics
                    viewModelShowKdCopy = viewModel.hasLogistics;
                }
                updateRegistration(11, viewModelShowKdCopy);


                if (viewModelShowKdCopy != null) {
                    // read viewModel.hasLogistics.get()
                    viewModelShowKdCopyGet = viewModelShowKdCopy.get();
                }
            if((dirtyFlags & 0x180800L) != 0) {
                if(viewModelShowKdCopyGet) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read viewModel.hasLogistics.get() ? View.VISIBLE : View.GONE
                viewModelShowKdCopyVISIBLEGONE = ((viewModelShowKdCopyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask 0x181000 is bit 12 plus the two shared bits; the result sets
        // statusRelativeLayout's visibility.
        if ((dirtyFlags & 0x181000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasRole
                    viewModelIsShowRole = viewModel.hasRole;
                }
                updateRegistration(12, viewModelIsShowRole);


                if (viewModelIsShowRole != null) {
                    // read viewModel.hasRole.get()
                    viewModelIsShowRoleGET = viewModelIsShowRole.get();
                }
            if((dirtyFlags & 0x181000L) != 0) {
                if(viewModelIsShowRoleGET) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }


                // read viewModel.hasRole.get() ? View.VISIBLE : View.GONE
                viewModelIsShowRoleTEXTEND1Otherwise = ((viewModelIsShowRoleGET) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This block covers statusText's text only; its colour is handled by the statusColor block
        // under its own bit.
        if ((dirtyFlags & 0x182000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelTvState = viewModel.statusText;
                }
                updateRegistration(13, viewModelTvState);


                if (viewModelTvState != null) {
                    // read viewModel.statusText.get()
                    viewModelTvStateGet = viewModelTvState.get();
                }
        }
        // commodityName supplies goodsNameText.
        if ((dirtyFlags & 0x184000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.commodityName
                    viewModelTvName = viewModel.commodityName;
                }
                updateRegistration(14, viewModelTvName);


                if (viewModelTvName != null) {
                    // read viewModel.commodityName.get()
                    viewModelTvNameGet = viewModelTvName.get();
                }
        }
        // orderCode supplies orderCodeText.
        if ((dirtyFlags & 0x188000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.orderCode
                    viewModelTvOrderId = viewModel.orderCode;
                }
                updateRegistration(15, viewModelTvOrderId);


                if (viewModelTvOrderId != null) {
                    // read viewModel.orderCode.get()
                    viewModelTvOrderIdGet = viewModelTvOrderId.get();
                }
        }
        // pictureUrl's string is handed to ImageBindingAdapter.setImageUri for pictureImage.
        if ((dirtyFlags & 0x190000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pictureUrl
                    viewModelIcon = viewModel.pictureUrl;
                }
                updateRegistration(16, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.pictureUrl.get()
                    viewModelIconGet = viewModelIcon.get();
                }
        }
        // 0x1a0000 is bit 17 (0x20000) plus 0x180000.
        if ((dirtyFlags & 0x1a0000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTvPrice = viewModel.totalPrice;
                }
                updateRegistration(17, viewModelTvPrice);


                if (viewModelTvPrice != null) {
                    // read viewModel.totalPrice.get()
                    viewModelTvPriceGet = viewModelTvPrice.get();
                }
        }
        // 0x1c0000 is bit 18 (0x40000) plus 0x180000; the value read is an Integer that may be
        // null.
        if ((dirtyFlags & 0x1c0000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusColor
                    viewModelTvStateColor = viewModel.statusColor;
                }
                updateRegistration(18, viewModelTvStateColor);


                if (viewModelTvStateColor != null) {
                    // read viewModel.statusColor.get()
                    viewModelTvStateColorGet = viewModelTvStateColor.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x180200L) != 0) {

            // Write phase: each view is touched only when its source bit or a shared bit is set,
            // using the values from the read phase, so a view whose bit is clear keeps what it
            // showed before.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelCompanyDescGet);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commodityCountText, viewModelAddDescGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commodityNameText, viewModelTvDescGet);
        }
        // commodityNameText has two independent writes: its text follows notice and its visibility
        // follows cancellable.
        if ((dirtyFlags & 0x180004L) != 0) {

            this.commodityNameText.setVisibility(viewModelDefaultVISIBLEGetVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            // The same VISIBLE or GONE value is applied to all three delivery views.
            this.deliveryContainer.setVisibility(viewModelIsShowDeliveryVISIBLE);
            this.detailLinearLayout.setVisibility(viewModelIsShowDeliveryVISIBLE);
            this.deliveryArea.setVisibility(viewModelIsShowDeliveryVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, viewModelIsShowDeliveryBackgroundViewDrawableShapeBroundFFFFFFTr8BackgroundViewDrawableShapeBroundFFFFFFR8);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            ImageBindingAdapter.setImageUri(this.pictureImage, viewModelIconGet, null, true);
        }
        // statusRelativeLayout's visibility comes from hasRole.
        if ((dirtyFlags & 0x181000L) != 0) {

            this.statusRelativeLayout.setVisibility(viewModelIsShowRoleTEXTEND1Otherwise);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logisticsCodeText, viewModelKdDescGet);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            this.descriptionContainer.setVisibility(viewModelIsShowDescVISIBLEGONE);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            this.orderCodeContainer.setVisibility(viewModelIsCopyCopy1SHOWCOPY);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, viewModelTvNameGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsCountText, viewModelTvNumGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            this.logisticsCopyText.setVisibility(viewModelShowKdCopyVISIBLEGONE);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCodeText, viewModelTvOrderIdGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, viewModelTvPriceGet);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTvStateGet);
        }
        // statusText gets its text and its colour from separate blocks, so a colour change alone
        // does not rewrite the text.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            // safeUnbox turns a null Integer into 0, so a missing colour sets colour 0 instead of
            // failing on unboxing.
            this.statusText.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(viewModelTvStateColorGet));
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, viewModelTvTimeGet);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleInfoText, viewModelTvUserGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasDescription
        flag 1 (0x2L): viewModel.createTime
        flag 2 (0x4L): viewModel.cancellable
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.hasDelivery
        flag 5 (0x20L): viewModel.hasOrderCode
        flag 6 (0x40L): viewModel.commodityCount
        flag 7 (0x80L): viewModel.roleInfo
        flag 8 (0x100L): viewModel.logisticsCode
        flag 9 (0x200L): viewModel.logisticsCompany
        flag 10 (0x400L): viewModel.notice
        flag 11 (0x800L): viewModel.hasLogistics
        flag 12 (0x1000L): viewModel.hasRole
        flag 13 (0x2000L): viewModel.statusText
        flag 14 (0x4000L): viewModel.commodityName
        flag 15 (0x8000L): viewModel.orderCode
        flag 16 (0x10000L): viewModel.pictureUrl
        flag 17 (0x20000L): viewModel.totalPrice
        flag 18 (0x40000L): viewModel.statusColor
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
        flag 21 (0x200000L): !viewModel.hasOrderCode.get()
        flag 22 (0x400000L): viewModel.hasOrderCode.get()
        flag 23 (0x800000L): !viewModel.hasDelivery.get() (visibility)
        flag 24 (0x1000000L): viewModel.hasDelivery.get() (visibility)
        flag 25 (0x2000000L): !viewModel.hasDelivery.get() (background)
        flag 26 (0x4000000L): viewModel.hasDelivery.get() (background)
        flag 27 (0x8000000L): !viewModel.cancellable.get()
        flag 28 (0x10000000L): viewModel.cancellable.get()
        flag 29 (0x20000000L): !viewModel.hasDescription.get()
        flag 30 (0x40000000L): viewModel.hasDescription.get()
        flag 31 (0x80000000L): !viewModel.hasLogistics.get()
        flag 32 (0x100000000L): viewModel.hasLogistics.get()
        flag 33 (0x200000000L): !viewModel.hasRole.get()
        flag 34 (0x400000000L): viewModel.hasRole.get()
    flag mapping end*/
}
