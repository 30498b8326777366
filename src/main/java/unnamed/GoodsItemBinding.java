/*
 * Binds a GoldGoodsItemViewModel to a goods row. Each of eight observables on the model owns a
 * local field id and a dirty bit, from priceText (id 0, bit 0x1) up to nameLine2 (id 7, bit 0x80).
 * Setting a new model raises 0x100 and a full invalidation raises 0x200. Every read in
 * executeBindings tests its own bit together with 0x300, so either event refreshes every view.
 * onFieldChange maps a firing observable to its bit. requestRebind later runs executeBindings,
 * which takes and clears the bits under the lock, re-registers each dirty observable, and writes
 * text, visibility and commands to the views.
 */
package unnamed;

import android.view.View;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoodsItemBinding extends ItemGoldGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no bound values. Their array slots 9 and 10 go only to the
        // superclass, which is why mapBindings is asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_area, 9);
        sViewsWithIds.put(R.id.iv_coin, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    /**
     * Shows viewModel.nameLine2 and is GONE unless hasNameLine2 is true.
     */
    @NonNull
    private final android.widget.TextView stockText;
    /**
     * Shows viewModel.kindNameText and is GONE unless hasKindName is true.
     */
    @NonNull
    private final android.widget.TextView goodsName2Text;
    /**
     * Both sell-out images share one visibility, which is VISIBLE only when soldOut is true.
     */
    @NonNull
    private final android.widget.ImageView sellOutLeftImage;
    @NonNull
    private final android.widget.ImageView sellOutRightImage;

    public GoodsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into 11 slots, using sViewsWithIds to place the views
        // that have ids only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 5, 6, 9 and 10 go to the superclass; slots 0, 3, 4, 7 and 8 are held by this
        // class.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ivGood.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.stockText = (android.widget.TextView) bindings[3];
        this.stockText.setTag(null);
        this.goodsName2Text = (android.widget.TextView) bindings[4];
        this.goodsName2Text.setTag(null);
        this.sellOutLeftImage = (android.widget.ImageView) bindings[7];
        this.sellOutLeftImage.setTag(null);
        this.sellOutRightImage = (android.widget.ImageView) bindings[8];
        this.sellOutRightImage.setTag(null);
        this.tvGameName.setTag(null);
        this.tvPresentPrice.setTag(null);
        this.tvStock.setTag(null);
        setRootTag(root);
        // The first pass starts from the full-invalidation bit 0x200, so it fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 falls inside every mask used in executeBindings, so one call refreshes all
                // views.
                mDirtyFlags = 0x200L;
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
        // Only variable id 15 is accepted. Other ids return false and change nothing, and a value
        // that is not a GoldGoodsItemViewModel fails the cast.
        if (15 == variableId) {
            setViewModel((GoldGoodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoldGoodsItemViewModel ViewModel) {
        // The model reference itself is not observed; only its observables are, once
        // executeBindings registers them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100, like 0x200, matches every mask, so swapping models re-reads all eight
            // observables and all three commands.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 priceText, 1
        // hasNameLine2, 2 nameLine1, 3 kindNameText, 4 soldOut, 5 hasKindName, 6 stockLabel, 7
        // nameLine2. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodsPresentPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsName2Vis((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelGoodsName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGameName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGoodsSellOut((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelGameNameVis((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelGoodsStock((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelGoodsName2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoodsPresentPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelGoodsPresentPrice, int fieldId) {
        // Each handler below reacts only to fieldId 0, sets one bit and returns true so that a
        // rebind follows. The bit is 1 shifted left by the local field id: 0x1 here, and 0x80 for
        // id 7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsName2Vis(androidx.databinding.ObservableBoolean ViewModelGoodsName2Vis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsName(androidx.databinding.ObservableField<java.lang.String> ViewModelGoodsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameName(androidx.databinding.ObservableField<java.lang.String> ViewModelGameName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsSellOut(androidx.databinding.ObservableBoolean ViewModelGoodsSellOut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameNameVis(androidx.databinding.ObservableBoolean ViewModelGameNameVis, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsStock(androidx.databinding.ObservableField<java.lang.String> ViewModelGoodsStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsName2(androidx.databinding.ObservableField<java.lang.String> ViewModelGoodsName2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that lands mid-pass sets
            // new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsStockGetValue = null;
        int viewModelGameNameVisViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelGoodsName2Vis = null;
        boolean viewModelGoodsName2VisGet = false;
        BindingCommand viewModelClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGoodsName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGameName = null;
        androidx.databinding.ObservableBoolean viewModelGameNameVis = null;
        boolean viewModelGameNameVisGet = false;
        androidx.databinding.ObservableBoolean viewModelGoodsSellOut = null;
        boolean viewModelGoodsSellOutGet = false;
        BindingCommand viewModelFontBoldCommand = null;
        java.lang.String viewModelGoodsPresentPriceGetValue = null;
        java.lang.String viewModelGoodsName2GetValue = null;
        int viewModelGoodsSellOutViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelGoodsStock = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGoodsName2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGoodsPresentPrice = null;
        int viewModelGoodsName2VisViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGoodsNameGetValue = null;
        BindingCommand viewModelImageCommand = null;
        java.lang.String viewModelGameNameGetValue = null;
        GoldGoodsItemViewModel viewModel = mViewModel;

        // Mask 0x301 is the priceText bit plus the model-set and invalidate-all bits. Each later
        // block follows the same pattern with its own low bit.
        if ((dirtyFlags & 0x301L) != 0) {



                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelGoodsPresentPrice = viewModel.priceText;
                }
                // Even a null observable is registered, which keeps the listener matched to the
                // current model. With a null model every value below stays at its default: null
                // text and false flags.
                updateRegistration(0, viewModelGoodsPresentPrice);


                if (viewModelGoodsPresentPrice != null) {
                    // read viewModel.priceText.get()
                    viewModelGoodsPresentPriceGetValue = viewModelGoodsPresentPrice.get();
                }
        }
        // Example: when hasNameLine2 fires, bit 0x2 is set. Since 0x2 & 0x302 is nonzero, the flag
        // is re-read, and if it is false, stockText gets View.GONE at the end of the pass.
        if ((dirtyFlags & 0x302L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasNameLine2
                    viewModelGoodsName2Vis = viewModel.hasNameLine2;
                }
                updateRegistration(1, viewModelGoodsName2Vis);


                if (viewModelGoodsName2Vis != null) {
                    // read viewModel.hasNameLine2.get()
                    viewModelGoodsName2VisGet = viewModelGoodsName2Vis.get();
                }
            if((dirtyFlags & 0x302L) != 0) {
                if(viewModelGoodsName2VisGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.hasNameLine2.get() ? View.VISIBLE : View.GONE
                viewModelGoodsName2VisViewVISIBLEViewGONE = ((viewModelGoodsName2VisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x304L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nameLine1
                    viewModelGoodsName = viewModel.nameLine1;
                }
                updateRegistration(2, viewModelGoodsName);


                if (viewModelGoodsName != null) {
                    // read viewModel.nameLine1.get()
                    viewModelGoodsNameGetValue = viewModelGoodsName.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {



                if (viewModel != null) {
                    // read viewModel.kindNameText
                    viewModelGameName = viewModel.kindNameText;
                }
                updateRegistration(3, viewModelGameName);


                if (viewModelGameName != null) {
                    // read viewModel.kindNameText.get()
                    viewModelGameNameGetValue = viewModelGameName.get();
                }
        }
        // soldOut drives both sell-out images: true gives VISIBLE, while false or a null model
        // gives GONE.
        if ((dirtyFlags & 0x310L) != 0) {



                if (viewModel != null) {
                    // read viewModel.soldOut
                    viewModelGoodsSellOut = viewModel.soldOut;
                }
                updateRegistration(4, viewModelGoodsSellOut);


                if (viewModelGoodsSellOut != null) {
                    // read viewModel.soldOut.get()
                    viewModelGoodsSellOutGet = viewModelGoodsSellOut.get();
                }
            if((dirtyFlags & 0x310L) != 0) {
                if(viewModelGoodsSellOutGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.soldOut.get() ? View.VISIBLE : View.GONE
                viewModelGoodsSellOutViewVISIBLEViewGONE = ((viewModelGoodsSellOutGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x320L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasKindName
                    viewModelGameNameVis = viewModel.hasKindName;
                }
                updateRegistration(5, viewModelGameNameVis);


                if (viewModelGameNameVis != null) {
                    // read viewModel.hasKindName.get()
                    viewModelGameNameVisGet = viewModelGameNameVis.get();
                }
            if((dirtyFlags & 0x320L) != 0) {
                if(viewModelGameNameVisGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.hasKindName.get() ? View.VISIBLE : View.GONE
                viewModelGameNameVisViewVISIBLEViewGONE = ((viewModelGameNameVisGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x340L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stockLabel
                    viewModelGoodsStock = viewModel.stockLabel;
                }
                updateRegistration(6, viewModelGoodsStock);


                if (viewModelGoodsStock != null) {
                    // read viewModel.stockLabel.get()
                    goodsStockGetValue = viewModelGoodsStock.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nameLine2
                    viewModelGoodsName2 = viewModel.nameLine2;
                }
                updateRegistration(7, viewModelGoodsName2);


                if (viewModelGoodsName2 != null) {
                    // read viewModel.nameLine2.get()
                    viewModelGoodsName2GetValue = viewModelGoodsName2.get();
                }
        }
        // The three commands are plain fields, not observables, so they are re-read only when the
        // model is swapped or everything is invalidated.
        if ((dirtyFlags & 0x300L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                    // read viewModel.fontBoldCommand
                    viewModelFontBoldCommand = viewModel.fontBoldCommand;
                    // read viewModel.imageCommand
                    viewModelImageCommand = viewModel.imageCommand;
                }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // This block runs only under 0x300, so changes to the price, names or flags never
            // reset these handlers.
            BindingAdapters.replyCurrentView(this.ivGood, viewModelImageCommand);
            BindingAdapters.onClickCommand(this.constraintLayout, viewModelClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.tvPresentPrice, viewModelFontBoldCommand);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Text and visibility use separate masks, so a nameLine2 change does not touch
            // visibility, and a hasNameLine2 change does not touch the text.
            TextViewBindingAdapter.setText(this.stockText, viewModelGoodsName2GetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.stockText.setVisibility(viewModelGoodsName2VisViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // goodsName2Text displays kindNameText; its visibility comes from hasKindName through
            // mask 0x320 below.
            TextViewBindingAdapter.setText(this.goodsName2Text, viewModelGameNameGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.goodsName2Text.setVisibility(viewModelGameNameVisViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.sellOutLeftImage.setVisibility(viewModelGoodsSellOutViewVISIBLEViewGONE);
            this.sellOutRightImage.setVisibility(viewModelGoodsSellOutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // tvGameName displays nameLine1, not a kind or game name field.
            TextViewBindingAdapter.setText(this.tvGameName, viewModelGoodsNameGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.tvPresentPrice, viewModelGoodsPresentPriceGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // tvStock displays stockLabel.
            TextViewBindingAdapter.setText(this.tvStock, goodsStockGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
