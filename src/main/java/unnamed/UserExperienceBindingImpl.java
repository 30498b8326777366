/*
 * Keeps a screen's views in step with a UserExperienceViewModel: five text views, two
 * RecyclerViews, four click handlers and a page-state container. Each observable the view model
 * exposes is registered under a local id from 0 to 6. When one changes, onFieldChange sets the
 * matching bit in mDirtyFlags. setViewModel and invalidateAll set higher bits and request a
 * rebind. executeBindings then takes and clears the flags and refreshes only the views whose masks
 * hit a set bit. Page-state events from the container come back through the PageStateForwarder
 * callback and are passed to the view model's onPageState.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel;
import androidx.databinding.ObservableList;

/**
 * Acts as the PageStateForwarder.Callback itself, so the forwarder created in the constructor can
 * route page-state events back into this binding.
 */
public class UserExperienceBindingImpl extends UserExperienceBinding implements PageStateForwarder.Callback {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array. These
     * fill slots 13 to 21, after slots 0 to 12, which hold the views that do have expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put decides which constructor argument receives that view, so a slot number must
        // match the cast and position used in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_icon, 13);
        sViewsWithIds.put(R.id.scrollview, 14);
        sViewsWithIds.put(R.id.shadow, 15);
        sViewsWithIds.put(R.id.bg_card, 16);
        sViewsWithIds.put(R.id.iv_coin, 17);
        sViewsWithIds.put(R.id.tv_coin, 18);
        sViewsWithIds.put(R.id.tv_plan_tips, 19);
        // This toolbar id comes from a different R class than the other ids, so it resolves
        // through that module's resources.
        sViewsWithIds.put(com.eltetix.qr.R.id.toolbar, 20);
        sViewsWithIds.put(R.id.level_title_center, 21);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    @NonNull
    private final android.widget.FrameLayout mFrameContainer;
    /**
     * Bits of mDirtyFlags: 0x1 currentDailyGold, 0x2 growthTaskName, 0x4 goldCoin, 0x8
     * dailyTaskName, 0x10 growthTaskItems, 0x20 dailyTaskItems, 0x40 maxDailyGoldText, 0x80 the
     * view model reference, 0x100 full invalidation. Starting at -1L marks everything dirty until
     * the constructor resets it.
     */
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @Nullable
    private final PageStateListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public UserExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated hierarchy into a 22-slot array, one slot for each index 0 to 21 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private UserExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        // Afterwards the tags are free for other use.
        this.ivBack.setTag(null);
        this.tvRecord.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mFrameContainer = (android.widget.FrameLayout) bindings[1];
        this.mFrameContainer.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.btnGoldMall.setTag(null);
        this.growthTaskRecycler.setTag(null);
        this.dailyTaskRecycler.setTag(null);
        this.tvTopTaskName.setTag(null);
        this.goldCoinText.setTag(null);
        this.tvBottomTaskName.setTag(null);
        this.tvPlan.setTag(null);
        this.tvPlan1.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new PageStateForwarder(this, 1);
        // Forces a first full pass, so every view is populated even before any view model is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100. That is enough because every mask tested in executeBindings
     * includes 0x100, so all bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to swap the flags, so a caller never
        // sees a half-cleared state.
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
        // Only variable id 15, the view model, is accepted. Any other id returns false so the
        // caller knows this layout has no such variable.
        if (15 == variableId) {
            setViewModel((com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field before marking bit 0x80. Since every mask includes 0x80, the next pass
     * rereads every observable and command from the new model, or clears them when it is null.
     */
    @Override
    public void setViewModel(@Nullable com.eltetix.kjq.usergrowing.ui.viewmodel.UserExperienceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * The cases must match the ids passed to updateRegistration in executeBindings, for example id
     * 2 is goldCoin. Unknown ids return false and leave the flags untouched.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvPlan((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTopTaskName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMyGoldCoin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBottomTaskName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTopTaskObservableList((androidx.databinding.ObservableList<ItemViewModel>) object, fieldId);
            case 5 :
                return onChangeViewModelBottomTaskObservableList((androidx.databinding.ObservableList<ItemViewModel>) object, fieldId);
            case 6 :
                return onChangeViewModelTvPlan1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTvPlan(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPlan, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false and schedules
        // nothing. The same rule holds in each of the seven handlers.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopTaskName(androidx.databinding.ObservableField<java.lang.String> ViewModelTopTaskName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyGoldCoin(androidx.databinding.ObservableField<java.lang.String> ViewModelMyGoldCoin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomTaskName(androidx.databinding.ObservableField<java.lang.String> ViewModelBottomTaskName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopTaskObservableList(androidx.databinding.ObservableList<ItemViewModel> ViewModelTopTaskObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomTaskObservableList(androidx.databinding.ObservableList<ItemViewModel> ViewModelBottomTaskObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvPlan1(androidx.databinding.ObservableField<java.lang.String> ViewModelTvPlan1, int fieldId) {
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
        // The flags are read and zeroed in one locked step. Any change arriving while this method
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local once, so a concurrent setViewModel cannot swap the model halfway
        // through this pass.
        UserExperienceViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPlan = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTopTaskName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMyGoldCoin = null;
        androidx.databinding.ObservableList<ItemViewModel> viewModelBottomTaskObservableList = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvPlan1 = null;
        LifeCycleSubject<PageStatePacket> viewModelPageState = null;
        java.lang.String viewModelBottomTaskNameGet = null;
        BindingCommand viewModelOnGoldMallButtonOnClick = null;
        java.lang.String viewModelMyGoldCoinGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBottomTaskName = null;
        java.lang.String viewModelTopTaskNameGet = null;
        java.lang.String viewModelTvPlanGet = null;
        BindingCommand viewModelOnCommonBackOnClick = null;
        androidx.databinding.ObservableList<ItemViewModel> viewModelTopTaskObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelBottomTaskAdapter = null;
        BindingCommand viewModelOnGoldRecordWithCoinButtonOnClick = null;
        java.lang.String viewModelTvPlan1Get = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelTopTaskAdapter = null;
        BindingCommand viewModelOnGoldRecordButtonOnClick = null;

        // 0x1ff covers every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a goldCoin change leaves only 0x4 set. This test (0x181) and all the others
            // fail except the 0x184 block, so only goldCoinText is refreshed.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentDailyGold
                        viewModelTvPlan = viewModel.currentDailyGold;
                    }
                    // Runs even when the field is null. That moves the listener off an old model's
                    // observable, or removes it, so stale models stop marking this binding dirty.
                    updateRegistration(0, viewModelTvPlan);


                    // With a null view model or field, the text stays null and the view's text is
                    // set from null.
                    if (viewModelTvPlan != null) {
                        // read viewModel.currentDailyGold.get()
                        viewModelTvPlanGet = viewModelTvPlan.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.growthTaskName
                        viewModelTopTaskName = viewModel.growthTaskName;
                    }
                    updateRegistration(1, viewModelTopTaskName);


                    if (viewModelTopTaskName != null) {
                        // read viewModel.growthTaskName.get()
                        viewModelTopTaskNameGet = viewModelTopTaskName.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goldCoin
                        viewModelMyGoldCoin = viewModel.goldCoin;
                    }
                    updateRegistration(2, viewModelMyGoldCoin);


                    if (viewModelMyGoldCoin != null) {
                        // read viewModel.goldCoin.get()
                        viewModelMyGoldCoinGet = viewModelMyGoldCoin.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dailyTaskName
                        viewModelBottomTaskName = viewModel.dailyTaskName;
                    }
                    updateRegistration(3, viewModelBottomTaskName);


                    if (viewModelBottomTaskName != null) {
                        // read viewModel.dailyTaskName.get()
                        viewModelBottomTaskNameGet = viewModelBottomTaskName.get();
                    }
            }
            // The item list and its ItemBinding are read together because setAdapter needs both.
            // Only the list is observed.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.growthTaskItems
                        viewModelTopTaskObservableList = viewModel.growthTaskItems;
                        // read viewModel.growthTaskBinding
                        viewModelTopTaskAdapter = viewModel.growthTaskBinding;
                    }
                    // Registering the list means structural changes to it set bit 0x10.
                    updateRegistration(4, viewModelTopTaskObservableList);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dailyTaskItems
                        viewModelBottomTaskObservableList = viewModel.dailyTaskItems;
                        // read viewModel.dailyTaskBinding
                        viewModelBottomTaskAdapter = viewModel.dailyTaskBinding;
                    }
                    updateRegistration(5, viewModelBottomTaskObservableList);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxDailyGoldText
                        viewModelTvPlan1 = viewModel.maxDailyGoldText;
                    }
                    updateRegistration(6, viewModelTvPlan1);


                    if (viewModelTvPlan1 != null) {
                        // read viewModel.maxDailyGoldText.get()
                        viewModelTvPlan1Get = viewModelTvPlan1.get();
                    }
            }
            // Page state and the four commands are plain reads with no registration. They refresh
            // only when the model reference changes (0x80) or on full invalidation (0x100), not
            // when their contents change.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageState
                        viewModelPageState = viewModel.getPageState();
                        // read viewModel.commonFinish
                        viewModelOnCommonBackOnClick = viewModel.commonFinish;
                        // read viewModel.goldRecordWithCoinCommand
                        viewModelOnGoldRecordWithCoinButtonOnClick = viewModel.goldRecordWithCoinCommand;
                        // read viewModel.goldMallCommand
                        viewModelOnGoldMallButtonOnClick = viewModel.goldMallCommand;
                        // read viewModel.goldRecordCommand
                        viewModelOnGoldRecordButtonOnClick = viewModel.goldRecordCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // The last two arguments are the same in all four click bindings; the back icon runs
            // commonFinish.
            BindingAdapters.onClickCommand(this.ivBack, viewModelOnCommonBackOnClick, false, null);
            BindingAdapters.onClickCommand(this.tvRecord, viewModelOnGoldRecordWithCoinButtonOnClick, false, null);
            // Passes the scroll view's id and the forwarder. Page-state changes on the frame
            // container can therefore reach _internalCallbackOnPageState.
            PageStateBindingAdapter.bindPageState(this.mFrameContainer, viewModelPageState, R.id.scrollview, this.mCallback1, 0);
            BindingAdapters.onClickCommand(this.mboundView2, viewModelOnGoldRecordButtonOnClick, false, null);
            BindingAdapters.onClickCommand(this.btnGoldMall, viewModelOnGoldMallButtonOnClick, false, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Runs for a list change or a model change. The adapter receives the current growth
            // list together with its item binding.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.growthTaskRecycler, viewModelTopTaskAdapter, viewModelTopTaskObservableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Runs under the same rule as the growth list, using bit 0x20 and the daily list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.dailyTaskRecycler, viewModelBottomTaskAdapter, viewModelBottomTaskObservableList, null, null, null, null);
        }
        // Each setText guard repeats the mask used to read its value, so a view is only written in
        // a pass where its value was actually read.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopTaskName, viewModelTopTaskNameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldCoinText, viewModelMyGoldCoinGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBottomTaskName, viewModelBottomTaskNameGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlan, viewModelTvPlanGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlan1, viewModelTvPlan1Get);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnPageState(int sourceId , com.eltetix.basiclib.utils.PageState callbackArg_0) {
        // localize variables for thread safety
        UserExperienceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local above. A null model drops the event silently, which
        // keeps a late callback after detaching from throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Forwards the PageState argument unchanged. The sourceId argument is ignored.
            viewModel.onPageState(callbackArg_0);
        }
    }

}
