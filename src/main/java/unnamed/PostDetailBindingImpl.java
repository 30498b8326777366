/*
 * Binds the post detail screen's views to a PostDetailViewModel. It looks up the views of the
 * inflated layout, records which view model values have changed in one bit mask, and pushes new
 * values into the views in executeBindings. Each observable read from the view model is registered
 * under a local id from 0 to 18; when one reports a change, onFieldChange sets the matching bit,
 * and the next pass re-reads just the values whose bits are set. Setting a new view model or
 * calling invalidateAll sets a bit that makes every block run. An included error layout is bound
 * in the same pass, and its retry click comes back through _internalCallbackRun to the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.home.ui.view.comment.CommentGroup;
import com.eltetix.kjq.home.ui.view.video.CollapsingToolbar;
import com.eltetix.kjq.home.ui.view.video.PostDetailVideoGroupView;
import com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.eltetix.qr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Fills the view fields declared by ActivityPostDetailBinding and keeps them in step with the view
 * model; as the CallbackRunnable callback it also receives the retry click of the included error
 * layout.
 */
public class PostDetailBindingImpl extends ActivityPostDetailBinding implements CallbackRunnable.Callback {

    /**
     * Describes which index in the bindings array holds an included layout, so that mapBindings
     * can create a child binding for it instead of a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to indexes in the bindings array for the views that have no binding
     * expression of their own and are only exposed as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size, 48, must match the count passed to mapBindings and cover every index used
        // below, 0 through 47.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        // The container at index 29, which is layoutEmpty, holds one included layout_error, and
        // its binding is stored at index 31, which becomes mboundView31.
        sIncludes.setIncludes(29, 
            new String[] {"layout_error"},
            new int[] {31},
            new int[] {R.layout.layout_error});
        // The ids put here take indexes 32 to 47. Indexes 0 to 31 are views carrying binding
        // expressions, which mapBindings finds through the tags the data binding library writes
        // into the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eltetix.kjq.R.id.btn_close, 32);
        sViewsWithIds.put(com.eltetix.kjq.R.id.tv_userName, 33);
        sViewsWithIds.put(com.eltetix.kjq.R.id.collapsing_toolbar_layout, 34);
        sViewsWithIds.put(com.eltetix.kjq.R.id.title_video, 35);
        sViewsWithIds.put(com.eltetix.kjq.R.id.material_header, 36);
        sViewsWithIds.put(com.eltetix.kjq.R.id.classics_footer, 37);
        sViewsWithIds.put(com.eltetix.kjq.R.id.rl_control, 38);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_comment, 39);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_like, 40);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_like_lottie, 41);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_collect, 42);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_collect_lottie, 43);
        sViewsWithIds.put(com.eltetix.kjq.R.id.post_detail_img_tran, 44);
        sViewsWithIds.put(com.eltetix.kjq.R.id.comment_view, 45);
        sViewsWithIds.put(com.eltetix.kjq.R.id.iv_close, 46);
        sViewsWithIds.put(com.eltetix.kjq.R.id.empty_img_nore, 47);
    }
    // views
    @NonNull
    private final FrameLayout layoutRoot;
    @NonNull
    private final LinearLayout layoutLinear;
    @NonNull
    private final TextView textLikeCount;
    @NonNull
    private final TextView textCommentCount;
    @NonNull
    private final TextView textCollectCount;
    @NonNull
    private final TextView textOtherCount;
    @NonNull
    private final RelativeLayout layoutRelative;
    @NonNull
    private final FrameLayout layoutEmpty;
    /**
     * Child binding of the included error layout. Its text and click runnable are set from
     * executeBindings, and invalidation, pending-binding checks and the lifecycle owner are all
     * forwarded to it.
     */
    @Nullable
    private final ErrorLayoutBinding mboundView31;
    @NonNull
    private final ImageView imageEmpty;
    /**
     * Runnable handed to the error layout as its click action; it calls back into this binding
     * with source id 1.
     */
    @Nullable
    private final Runnable mCallback;

    /**
     * Bits 0 to 18 stand for the observables registered under local ids 0 to 18, so id 13, the
     * comment list, is 0x2000. 0x1000000 means the view model was replaced and 0x2000000 means
     * everything was invalidated. The start value of -1 is overwritten by the invalidateAll call
     * at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point used when inflating or binding an existing view tree; root must be the root of
     * the post detail layout, since views are looked up by the indexes and ids above.
     */
    public PostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 48 slots, each
        // holding the view or child binding that belongs to that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings, passes the views the base class declares to super,
     * and keeps the rest in private fields.
     */
    private PostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of local observable ids this binding can register, matching cases 0 to
        // 18 in onFieldChange. The arguments that follow are matched to the base class fields by
        // position, so their order cannot be changed on its own.
        super(bindingComponent, root, 19
            , (FrameLayout) bindings[25]
            , (TextView) bindings[10]
            , (AppBarLayout) bindings[7]
            , (ConstraintLayout) bindings[17]
            , (ImageView) bindings[32]
            , (TextView) bindings[18]
            , (KrClassicsFooter) bindings[37]
            , (CollapsingToolbar) bindings[34]
            , (View) bindings[23]
            , (CommentGroup) bindings[45]
            , (View) bindings[19]
            , (CoordinatorLayout) bindings[6]
            , (ImageView) bindings[47]
            , (FrameLayout) bindings[28]
            , (ImageView) bindings[46]
            , (ImageView) bindings[42]
            , (LottieAnimationView) bindings[43]
            , (ImageView) bindings[39]
            , (HeadView) bindings[2]
            , (ImageView) bindings[40]
            , (LottieAnimationView) bindings[41]
            , (ImageView) bindings[5]
            , (View) bindings[21]
            , (KRRefreshHead) bindings[36]
            , (TextView) bindings[11]
            , (View) bindings[44]
            , (FrameLayout) bindings[38]
            , (RecyclerView) bindings[9]
            , (SmartRefreshLayout) bindings[8]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (ConstraintLayout) bindings[1]
            , (PostDetailVideoGroupView) bindings[35]
            , (ImageView) bindings[3]
            , (TextView) bindings[27]
            , (TextView) bindings[4]
            , (TextView) bindings[33]
        );
        // Each bound view has the tag that mapBindings used to find it cleared, so that tag is
        // free again once the view is stored in a field.
        this.activityFrame.setTag(null);
        this.allComment.setTag(null);
        this.appBar.setTag(null);
        this.bottomDialog.setTag(null);
        this.btnEdit.setTag(null);
        this.collectClick.setTag(null);
        this.commonClick.setTag(null);
        this.coordinator.setTag(null);
        this.fullVideoFrame.setTag(null);
        this.ivHead.setTag(null);
        this.ivMore.setTag(null);
        this.likeClick.setTag(null);
        // Index 0 is the root FrameLayout of the layout; the base class receives it only through
        // root, so it is kept privately here.
        this.layoutRoot = (FrameLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutLinear = (LinearLayout) bindings[12];
        this.layoutLinear.setTag(null);
        this.textLikeCount = (TextView) bindings[13];
        this.textLikeCount.setTag(null);
        this.textCommentCount = (TextView) bindings[14];
        this.textCommentCount.setTag(null);
        this.textCollectCount = (TextView) bindings[15];
        this.textCollectCount.setTag(null);
        this.textOtherCount = (TextView) bindings[16];
        this.textOtherCount.setTag(null);
        this.layoutRelative = (RelativeLayout) bindings[26];
        this.layoutRelative.setTag(null);
        this.layoutEmpty = (FrameLayout) bindings[29];
        this.layoutEmpty.setTag(null);
        // The included error layout's binding, not a view, sits at index 31; setContainedBinding
        // links it so that it is treated as part of this binding.
        this.mboundView31 = (ErrorLayoutBinding) bindings[31];
        setContainedBinding(this.mboundView31);
        this.imageEmpty = (ImageView) bindings[30];
        this.imageEmpty.setTag(null);
        this.onlyPublish.setTag(null);
        this.rvList.setTag(null);
        this.smartRefreshLayout.setTag(null);
        this.textCollect.setTag(null);
        this.textComment.setTag(null);
        this.textLike.setTag(null);
        this.titleImage.setTag(null);
        this.tvAttention.setTag(null);
        this.tvContent.setTag(null);
        this.tvGameName.setTag(null);
        // Marks root as belonging to this binding, so the view can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback = new CallbackRunnable(this, 1);
        // Ends construction by marking everything dirty and scheduling the first full bind; the
        // view model is still null until setViewModel is called.
        invalidateAll();
    }
    /**
     * Forces a complete rebind of this layout and of the included error layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending field bits. That works because
                // every block in executeBindings also tests 0x2000000, so each value is re-read
                // anyway.
                mDirtyFlags = 0x2000000L;
        }
        // The child has its own dirty state, so it must be invalidated separately or its bindings
        // would not run again.
        mboundView31.invalidateAll();
        // Schedules executeBindings instead of running it now; several changes before the next
        // frame end up in one pass.
        requestRebind();
    }
    /**
     * Reports work as pending if this binding has any dirty bit set or if the included error
     * layout still has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the child guards its own flags.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Dispatches a variable by its BR id to the matching setter; the casts throw
     * ClassCastException if a caller passes the wrong type for an id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setInvertedClick((BindingCommand) variable);
        }
        else if (12 == variableId) {
            setOnlyPublisherClick((BindingCommand) variable);
        }
        else if (10 == variableId) {
            setIsPositive((ObservableBoolean) variable);
        }
        else if (13 == variableId) {
            setPositiveClick((BindingCommand) variable);
        }
        else if (4 == variableId) {
            setAllCommentClick((BindingCommand) variable);
        }
        else if (9 == variableId) {
            setIsOnlyPublisher((ObservableBoolean) variable);
        }
        else if (3 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel) variable);
        }
        else {
            // An id this layout does not declare is not an error; returning false lets the caller
            // tell that the variable was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter and the other plain ones below only store the value in the base class field;
     * they set no dirty bit and request no rebind, and executeBindings reads only the viewModel
     * field.
     */
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.adapter = Adapter;
    }
    @Override
    public void setAllCommentClick(@Nullable BindingCommand AllCommentClick) {
        this.allCommentClick = AllCommentClick;
    }
    @Override
    public void setInvertedClick(@Nullable BindingCommand InvertedClick) {
        this.invertedClick = InvertedClick;
    }
    @Override
    public void setIsOnlyPublisher(@Nullable ObservableBoolean IsOnlyPublisher) {
        this.isOnlyPublisher = IsOnlyPublisher;
    }
    @Override
    public void setIsPositive(@Nullable ObservableBoolean IsPositive) {
        this.isPositive = IsPositive;
    }
    /**
     * The included error layout receives the same owner so that it observes with the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setOnlyPublisherClick(@Nullable BindingCommand OnlyPublisherClick) {
        this.onlyPublisherClick = OnlyPublisherClick;
    }
    @Override
    public void setPositiveClick(@Nullable BindingCommand PositiveClick) {
        this.positiveClick = PositiveClick;
    }
    /**
     * Replacing the view model sets 0x1000000, which every block in executeBindings also tests, so
     * all values are re-read from the new model and each observable is re-registered against it.
     */
    @Override
    public void setViewModel(@Nullable PostDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        // 15 is the view model's BR id, the same one setVariable uses, so observers of this
        // binding learn that the property changed.
        notifyPropertyChanged(15);
        // Queues the rebind; the views change only when executeBindings runs.
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the id it was
     * registered under in executeBindings, and the matching handler turns it into a dirty bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLikeEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTextCollect((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelOnlyPublisher((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitleVideoShow((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelGameName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTextLike((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPostEmptyText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeIsPositive((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelAllPageVibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelIsPositive((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeIsOnlyPublisher((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelDeletePostEmptyVisibility((ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelCollectEmpty((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelObservableCommentList((ObservableList<MultiItemViewModel>) object, fieldId);
            case 14 :
                return onChangeViewModelTextComment((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewModelFirstErrorVisibility((ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelArgueEmpty((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelBottomDialogVisibility((ObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelTitleImageShow((ObservableInt) object, fieldId);
        }
        // Any id outside 0 to 18 marks nothing dirty, and false tells the caller that no rebind is
        // needed.
        return false;
    }
    /**
     * Every handler below follows this pattern: a change reported as BR._all sets bit 1 shifted
     * left by the local id, here 0x1 for id 0, and returns true so a rebind is scheduled. A change
     * reported with any other property id is ignored.
     */
    private boolean onChangeViewModelLikeEmpty(ObservableBoolean ViewModelLikeEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextCollect(ObservableField<String> ViewModelTextCollect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOnlyPublisher(ObservableBoolean ViewModelOnlyPublisher, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleVideoShow(ObservableInt ViewModelTitleVideoShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGameName(ObservableField<String> ViewModelGameName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextLike(ObservableField<String> ViewModelTextLike, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPostEmptyText(ObservableField<String> ViewModelPostEmptyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsPositive(ObservableBoolean IsPositive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAllPageVibility(ObservableInt ViewModelAllPageVibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPositive(ObservableBoolean ViewModelIsPositive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsOnlyPublisher(ObservableBoolean IsOnlyPublisher, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeletePostEmptyVisibility(ObservableInt ViewModelDeletePostEmptyVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCollectEmpty(ObservableBoolean ViewModelCollectEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * For the comment list, id 13 sets 0x2000, so the next pass hands the list and its item
     * binding to the RecyclerView adapter again.
     */
    private boolean onChangeViewModelObservableCommentList(ObservableList<MultiItemViewModel> ViewModelObservableCommentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextComment(ObservableField<String> ViewModelTextComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstErrorVisibility(ObservableInt ViewModelFirstErrorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArgueEmpty(ObservableBoolean ViewModelArgueEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBottomDialogVisibility(ObservableInt ViewModelBottomDialogVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleImageShow(ObservableInt ViewModelTitleImageShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }


    /**
     * Applies pending changes to the views. Each block tests a mask made of the bits of the
     * observables it reads plus 0x1000000 and 0x2000000, so it runs when one of its inputs
     * changed, when the model was replaced, or when everything was invalidated.
     */
    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a change reported while the views
        // are being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults whenever the view model or one of its observables is null:
        // null text, false flags, and visibility 0, which is View.VISIBLE, so visibility-bound
        // views then show.
        ItemBinding viewModelItemBindingViewModel_0 = null;
        BindingCommand viewModelAllCommentCommand = null;
        int viewModelOnlyPublisherViewTypefaceBold = 0;
        BindingCommand viewModelFollowCommand = null;
        BindingCommand viewModelLikeCommand = null;
        ObservableList<MultiItemViewModel> viewModelObservableCommentList = null;
        BindingCommand viewModelCollectCommand = null;
        int viewModelOnlyPublisherViewColorColor_post_list_3 = 0;
        BindingCommand viewModelCommonFinish = null;
        boolean viewModelOnlyPublisherGet = false;
        boolean viewModelIsPositiveGet = false;
        int viewModelTitleVideoShow = 0;
        boolean viewModelArgueEmptyGet = false;
        String viewModelTextLikeGet = null;
        boolean viewModelCollectEmptyGet = false;
        int viewModelDeletePostEmptyVisibility = 0;
        BindingCommand viewModelSortByHotCommand = null;
        int viewModelFirstErrorVisibility = 0;
        BindingCommand viewModelOrdinaryCommentCommand = null;
        int viewModelBottomDialogVisibility = 0;
        int viewModelTitleImageShow = 0;
        BindingCommand viewModelAuthorClickCommand = null;
        // Read once, so the whole pass works from one view model even if setViewModel is called
        // during it.
        com.eltetix.kjq.home.ui.viewmodel.PostDetailViewModel viewModel = this.viewModel;
        String viewModelTextCollectGet = null;
        BindingCommand viewModelCommentPostCommand = null;
        int allCommentTypefaceBold = 0;
        boolean viewModelLikeEmptyGet = false;
        BindingCommand viewModelMore = null;
        BindingCommand viewModelEmpty = null;
        String viewModelTextCommentGet = null;
        BindingCommand viewModelSortByTimeCommand = null;
        BindingCommand viewModelOpenInputCommand = null;
        BindingCommand viewModelRefreshCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;
        int allCommentTextColorColor_text_light_gray = 0;
        int isOnlyPublisherGetInt1 = 0;
        int viewModelAllPageVibility = 0;
        String viewModelGameName = null;
        String viewModelPostEmptyTextGet = null;
        String viewModelTextLikeGetStrDoLike = null;
        String viewModelTextCommentGetMineComment = null;
        int viewModelOnlyPublisherGetInt1 = 0;
        String viewModelTextCollectGetMineCollect = null;
        int viewModelIsPositiveGetViewView = 0;
        int viewModelIsPositiveGetViewView10 = 0;
        ObservableInt viewModelTitleVideoShowGet = null;
        ObservableInt viewModelBottomDialogVisibilityGet = null;
        ObservableField<String> viewModelTextLikeGetGet = null;
        ObservableBoolean viewModelCollectEmptyGetGet = null;
        ObservableInt viewModelTitleImageShowGet = null;
        ObservableBoolean viewModelLikeEmptyGetGet = null;
        ObservableInt viewModelDeletePostEmptyVisibilityGet = null;
        ObservableField<String> viewModelGameNameGet = null;
        ObservableBoolean viewModelIsPositiveGetGet = null;
        ObservableField<String> viewModelPostEmptyTextGetGet = null;
        ObservableInt viewModelFirstErrorVisibilityGet = null;
        ObservableInt viewModelAllPageVibilityGet = null;
        ObservableField<String> viewModelTextCommentGetGet = null;
        ObservableBoolean viewModelArgueEmptyGetGet = null;
        ObservableField<String> viewModelTextCollectGetGet = null;
        ObservableBoolean viewModelOnlyPublisherGetGet = null;

        // Skips every read step when no observable bit, 0x1000000 or 0x2000000 is set. Bits 7 and
        // 10 are not in this mask.
        if ((dirtyFlags & 0x307fb7fL) != 0) {


            // Runs when likeEmpty (bit 0x1) or likeCountText (bit 0x20) changed, since the like
            // label depends on both.
            if ((dirtyFlags & 0x3000021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeEmpty
                        viewModelLikeEmptyGetGet = viewModel.likeEmpty;
                    }
                    // Registers a listener on the current observable under id 0 and drops the one
                    // registered under that id before; passing null just drops it.
                    updateRegistration(0, viewModelLikeEmptyGetGet);


                    if (viewModelLikeEmptyGetGet != null) {
                        // read viewModel.likeEmpty.get()
                        viewModelLikeEmptyGet = viewModelLikeEmptyGetGet.get();
                    }
                // Records the branch in the local flags: 0x4000000000 when likeEmpty is false,
                // which later makes the like count text be read, and 0x8000000000 when it is true,
                // in which case the count is not read.
                if((dirtyFlags & 0x3000021L) != 0) {
                    if(viewModelLikeEmptyGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }

            // Commands are read only when the model was replaced or everything was invalidated,
            // because plain fields give no change notification.
            if ((dirtyFlags & 0x3000000L) != 0) {

                    if (viewModel != null) {
                        viewModelAllCommentCommand = viewModel.allCommentCommand;
                        viewModelCommentPostCommand = viewModel.commentPostCommand;
                        viewModelCollectCommand = viewModel.collectCommand;
                        viewModelOpenInputCommand = viewModel.openInputCommand;
                        viewModelAuthorClickCommand = viewModel.authorClickCommand;
                        viewModelMore = viewModel.moreCommand;
                        viewModelLikeCommand = viewModel.likeCommand;
                        viewModelSortByTimeCommand = viewModel.sortByTimeCommand;
                        viewModelSortByHotCommand = viewModel.sortByHotCommand;
                        // read viewModel.empty
                        viewModelEmpty = viewModel.empty;
                        // read viewModel.commonFinish
                        viewModelCommonFinish = viewModel.commonFinish;
                        viewModelOrdinaryCommentCommand = viewModel.ordinaryCommentCommand;
                        viewModelRefreshCommand = viewModel.refreshCommand;
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        viewModelFollowCommand = viewModel.followCommand;
                    }
            }

            // Despite the names of the locals, the flag read here is the view model's
            // isCommentTypeOne, registered under id 2.
            if ((dirtyFlags & 0x3000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlyPublisher
                        viewModelOnlyPublisherGetGet = viewModel.isCommentTypeOne;
                    }
                    // Registered even when the view model is null, so a listener left on a
                    // previous model's observable is removed.
                    updateRegistration(2, viewModelOnlyPublisherGetGet);


                    if (viewModelOnlyPublisherGetGet != null) {
                        // read viewModel.onlyPublisher.get()
                        viewModelOnlyPublisherGet = viewModelOnlyPublisherGetGet.get();
                    }


                    // read !viewModel.onlyPublisher.get()
                    isOnlyPublisherGetInt1 = ((viewModelOnlyPublisherGet) ? 1 : 0) ^ 0x1;


                // The inverse was computed just above as (flag ? 1 : 0) ^ 1; for flag true that
                // gives 1 ^ 1 = 0 and for false 0 ^ 1 = 1. After this, the flag picks the
                // onlyPublish colour, allComment colour, layoutLinear visibility and the bold or
                // normal style of both texts, with allComment taking the opposite weight of
                // onlyPublish.
                if((dirtyFlags & 0x3000004L) != 0) {
                    if(viewModelOnlyPublisherGet) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                    // read viewModel.onlyPublisher.get() ? @color/color_post_list_3 : @color/color_text_light_gray
                    viewModelOnlyPublisherViewColorColor_post_list_3 = ((viewModelOnlyPublisherGet) ? (getColorFromResource(onlyPublish, com.eltetix.kjq.R.color.color_post_list_3)) : (getColorFromResource(onlyPublish, com.eltetix.kjq.R.color.color_text_light_gray)));
                    // read viewModel.onlyPublisher.get() ? @color/color_text_light_gray : @color/color_commmon_text_222222
                    allCommentTextColorColor_text_light_gray = ((viewModelOnlyPublisherGet) ? (getColorFromResource(allComment, com.eltetix.kjq.R.color.color_text_light_gray)) : (getColorFromResource(allComment, R.color.color_commmon_text_222222)));

                    // read viewModel.onlyPublisher.get() ? View.GONE : View.VISIBLE
                    viewModelOnlyPublisherGetInt1 = ((viewModelOnlyPublisherGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.onlyPublisher.get() ? Typeface.BOLD : Typeface.NORMAL
                    viewModelOnlyPublisherViewTypefaceBold = ((viewModelOnlyPublisherGet) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
                    // read !viewModel.onlyPublisher.get() ? Typeface.BOLD : Typeface.NORMAL
                    allCommentTypefaceBold = ((isOnlyPublisherGetInt1 != 0) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
            }
            // The item list and its ItemBinding are read together because the adapter needs both;
            // only the list is observed, under id 13.
            if ((dirtyFlags & 0x3002000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableCommentList
                        viewModelObservableCommentList = viewModel.items;
                        viewModelItemBindingViewModel_0 = viewModel.itemBinding;
                    }
                    // Registering the list means a change to it reported as BR._all reaches
                    // onFieldChange as id 13.
                    updateRegistration(13, viewModelObservableCommentList);
            }

            // The app bar visibility comes from videoVisibility, an ObservableInt that holds a
            // View visibility constant and is passed straight to setVisibility.
            if ((dirtyFlags & 0x3000008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVideoShow
                        viewModelTitleVideoShowGet = viewModel.videoVisibility;
                    }
                    updateRegistration(3, viewModelTitleVideoShowGet);


                    if (viewModelTitleVideoShowGet != null) {
                        // read viewModel.titleVideoShow.get()
                        viewModelTitleVideoShow = viewModelTitleVideoShowGet.get();
                    }
            }

            if ((dirtyFlags & 0x3000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameName
                        viewModelGameNameGet = viewModel.gameName;
                    }
                    updateRegistration(4, viewModelGameNameGet);


                    if (viewModelGameNameGet != null) {
                        // read viewModel.gameName.get()
                        viewModelGameName = viewModelGameNameGet.get();
                    }
            }

            if ((dirtyFlags & 0x3000040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postEmptyText
                        viewModelPostEmptyTextGetGet = viewModel.emptyText;
                    }
                    updateRegistration(6, viewModelPostEmptyTextGetGet);


                    if (viewModelPostEmptyTextGetGet != null) {
                        // read viewModel.postEmptyText.get()
                        viewModelPostEmptyTextGet = viewModelPostEmptyTextGetGet.get();
                    }
            }

            // postContentVisibility is observed under id 8, and its value later drives three
            // containers at once.
            if ((dirtyFlags & 0x3000100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allPageVibility
                        viewModelAllPageVibilityGet = viewModel.postContentVisibility;
                    }
                    updateRegistration(8, viewModelAllPageVibilityGet);


                    if (viewModelAllPageVibilityGet != null) {
                        // read viewModel.allPageVibility.get()
                        viewModelAllPageVibility = viewModelAllPageVibilityGet.get();
                    }
            }

            // The flag read here is isOrderTypeThree, under id 9. When it is true the comment and
            // collect count texts show and the like and other count texts are gone; when it is
            // false the two pairs swap.
            if ((dirtyFlags & 0x3000200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPositive
                        viewModelIsPositiveGetGet = viewModel.isOrderTypeThree;
                    }
                    updateRegistration(9, viewModelIsPositiveGetGet);


                    if (viewModelIsPositiveGetGet != null) {
                        // read viewModel.isPositive.get()
                        viewModelIsPositiveGet = viewModelIsPositiveGetGet.get();
                    }
                // Records which branch was taken, in the same way as the other conditional reads.
                if((dirtyFlags & 0x3000200L) != 0) {
                    if(viewModelIsPositiveGet) {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                    // read viewModel.isPositive.get() ? View.VISIBLE : View.GONE
                    viewModelIsPositiveGetViewView = ((viewModelIsPositiveGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isPositive.get() ? View.GONE : View.VISIBLE
                    viewModelIsPositiveGetViewView10 = ((viewModelIsPositiveGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // emptyVisibility, id 11, is later applied to layoutRelative.
            if ((dirtyFlags & 0x3000800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deletePostEmptyVisibility
                        viewModelDeletePostEmptyVisibilityGet = viewModel.emptyVisibility;
                    }
                    updateRegistration(11, viewModelDeletePostEmptyVisibilityGet);


                    if (viewModelDeletePostEmptyVisibilityGet != null) {
                        // read viewModel.deletePostEmptyVisibility.get()
                        viewModelDeletePostEmptyVisibility = viewModelDeletePostEmptyVisibilityGet.get();
                    }
            }

            // Runs for a change to collectEmpty (0x1000) or to collectCountText (0x2), since the
            // collect label combines the two.
            if ((dirtyFlags & 0x3001002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.collectEmpty
                        viewModelCollectEmptyGetGet = viewModel.collectEmpty;
                    }
                    updateRegistration(12, viewModelCollectEmptyGetGet);


                    if (viewModelCollectEmptyGetGet != null) {
                        // read viewModel.collectEmpty.get()
                        viewModelCollectEmptyGet = viewModelCollectEmptyGetGet.get();
                    }
                // When collectEmpty is false, 0x40000000000 is set, and only then is
                // collectCountText read and registered below.
                if((dirtyFlags & 0x3001002L) != 0) {
                    if(viewModelCollectEmptyGet) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            }

            // teenModeVisibility, id 15, later sets the visibility of layoutEmpty, the container
            // of the error layout.
            if ((dirtyFlags & 0x3008000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstErrorVisibility
                        viewModelFirstErrorVisibilityGet = viewModel.teenModeVisibility;
                    }
                    updateRegistration(15, viewModelFirstErrorVisibilityGet);


                    if (viewModelFirstErrorVisibilityGet != null) {
                        // read viewModel.firstErrorVisibility.get()
                        viewModelFirstErrorVisibility = viewModelFirstErrorVisibilityGet.get();
                    }
            }

            // The flag read is commentEmpty, id 16; the mask also holds 0x4000, the comment count
            // text, because the comment label depends on both.
            if ((dirtyFlags & 0x3014000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.argueEmpty
                        viewModelArgueEmptyGetGet = viewModel.commentEmpty;
                    }
                    updateRegistration(16, viewModelArgueEmptyGetGet);


                    if (viewModelArgueEmptyGetGet != null) {
                        // read viewModel.argueEmpty.get()
                        viewModelArgueEmptyGet = viewModelArgueEmptyGetGet.get();
                    }
                // When commentEmpty is false, 0x10000000000 is set, which later lets
                // commentCountText be read.
                if((dirtyFlags & 0x3014000L) != 0) {
                    if(viewModelArgueEmptyGet) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
            }

            // loadingVisibility, id 17, is applied to the view the base class calls bottomDialog.
            if ((dirtyFlags & 0x3020000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bottomDialogVisibility
                        viewModelBottomDialogVisibilityGet = viewModel.loadingVisibility;
                    }
                    updateRegistration(17, viewModelBottomDialogVisibilityGet);


                    if (viewModelBottomDialogVisibilityGet != null) {
                        // read viewModel.bottomDialogVisibility.get()
                        viewModelBottomDialogVisibility = viewModelBottomDialogVisibilityGet.get();
                    }
            }

            // imageVisibility, id 18, later decides whether titleImage shows.
            if ((dirtyFlags & 0x3040000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleImageShow
                        viewModelTitleImageShowGet = viewModel.imageVisibility;
                    }
                    updateRegistration(18, viewModelTitleImageShowGet);


                    if (viewModelTitleImageShowGet != null) {
                        // read viewModel.titleImageShow.get()
                        viewModelTitleImageShow = viewModelTitleImageShowGet.get();
                    }
            }
        }

        // This bit is set only in this pass, by the collectEmpty branch above, so the collect
        // count text is read and observed only while collectEmpty is false.
        if ((dirtyFlags & 0x40000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textCollect
                    viewModelTextCollectGetGet = viewModel.collectCountText;
                }
                updateRegistration(1, viewModelTextCollectGetGet);


                if (viewModelTextCollectGetGet != null) {
                    // read viewModel.textCollect.get()
                    viewModelTextCollectGet = viewModelTextCollectGetGet.get();
                }
        }
        // Set only when likeEmpty was false above. Example: with likeEmpty true, the like count is
        // neither read nor re-registered, and the label shows the fixed string.
        if ((dirtyFlags & 0x4000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textLike
                    viewModelTextLikeGetGet = viewModel.likeCountText;
                }
                updateRegistration(5, viewModelTextLikeGetGet);


                if (viewModelTextLikeGetGet != null) {
                    // read viewModel.textLike.get()
                    viewModelTextLikeGet = viewModelTextLikeGetGet.get();
                }
        }
        // Set only when commentEmpty was false, so the comment count is read only when it will be
        // shown.
        if ((dirtyFlags & 0x10000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textComment
                    viewModelTextCommentGetGet = viewModel.commentCountText;
                }
                updateRegistration(14, viewModelTextCommentGetGet);


                if (viewModelTextCommentGetGet != null) {
                    // read viewModel.textComment.get()
                    viewModelTextCommentGet = viewModelTextCommentGetGet.get();
                }
        }
        // Example: likeEmpty false with likeCountText "12" gives "12"; likeEmpty true gives the
        // str_do_like string whatever the count holds.
        if ((dirtyFlags & 0x3000021L) != 0) {
                    // read viewModel.likeEmpty.get() ? @string/str_do_like : viewModel.textLike
                    viewModelTextLikeGetStrDoLike = ((viewModelLikeEmptyGet) ? (textLike.getResources().getString(com.eltetix.kjq.R.string.str_do_like)) : (viewModelTextLikeGet));
        }
        // Picks the mine_comment string when commentEmpty is true, and otherwise the comment count
        // text, which stays null if the view model is null.
        if ((dirtyFlags & 0x3014000L) != 0) {
                    // read viewModel.argueEmpty.get() ? @string/mine_comment : viewModel.textComment
                    viewModelTextCommentGetMineComment = ((viewModelArgueEmptyGet) ? (textComment.getResources().getString(com.eltetix.kjq.R.string.mine_comment)) : (viewModelTextCommentGet));
        }
        // Picks the mine_collect string when collectEmpty is true, and otherwise collectCountText.
        if ((dirtyFlags & 0x3001002L) != 0) {
                    // read viewModel.collectEmpty.get() ? @string/mine_collect : viewModel.textCollect
                    viewModelTextCollectGetMineCollect = ((viewModelCollectEmptyGet) ? (textCollect.getResources().getString(com.eltetix.kjq.R.string.mine_collect)) : (viewModelTextCollectGet));
        }
        // One value controls all three containers, so they always share the same visibility.
        if ((dirtyFlags & 0x3000100L) != 0) {

            this.activityFrame.setVisibility(viewModelAllPageVibility);
            this.coordinator.setVisibility(viewModelAllPageVibility);
            this.fullVideoFrame.setVisibility(viewModelAllPageVibility);
        }
        // Applies the colours, styles and the layoutLinear visibility computed together in the
        // isCommentTypeOne block, so they can only change together.
        if ((dirtyFlags & 0x3000004L) != 0) {

            this.allComment.setTextColor(allCommentTextColorColor_text_light_gray);
            TypefaceBindings.setTypeface(this.allComment, allCommentTypefaceBold);
            this.layoutLinear.setVisibility(viewModelOnlyPublisherGetInt1);
            this.onlyPublish.setTextColor(viewModelOnlyPublisherViewColorColor_post_list_3);
            TypefaceBindings.setTypeface(this.onlyPublish, viewModelOnlyPublisherViewTypefaceBold);
        }
        if ((dirtyFlags & 0x3000000L) != 0) {

            // Each onClickCommand call attaches the given command as the view's click action; the
            // trailing false and null are passed for the adapter's two extra parameters.
            BindingAdapters.onClickCommand(this.allComment, viewModelAllCommentCommand, false, null);
            BindingAdapters.onClickCommand(this.btnEdit, viewModelCommentPostCommand, false, null);
            BindingAdapters.onClickCommand(this.collectClick, viewModelCollectCommand, false, null);
            BindingAdapters.onClickCommand(this.commonClick, viewModelOpenInputCommand, false, null);
            BindingAdapters.onClickCommand(this.ivHead, viewModelAuthorClickCommand, false, null);
            BindingAdapters.onClickCommand(this.ivMore, viewModelMore, false, null);
            BindingAdapters.onClickCommand(this.likeClick, viewModelLikeCommand, false, null);
            // The two sort commands are bound to the like and collect count texts, whose
            // visibility the isOrderTypeThree flag controls.
            BindingAdapters.onClickCommand(this.textLikeCount, viewModelSortByTimeCommand, false, null);
            BindingAdapters.onClickCommand(this.textCollectCount, viewModelSortByHotCommand, false, null);
            BindingAdapters.onClickCommand(this.layoutEmpty, viewModelEmpty, false, null);
            BindingAdapters.onClickCommand(this.imageEmpty, viewModelCommonFinish, false, null);
            BindingAdapters.onClickCommand(this.onlyPublish, viewModelOrdinaryCommentCommand, false, null);
            // Both pull-to-refresh and load-more commands are attached to the SmartRefreshLayout
            // in one call.
            SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.smartRefreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
            BindingAdapters.onClickCommand(this.tvAttention, viewModelFollowCommand, false, null);
        }
        // Applied only after the videoVisibility block above has run, which uses the same mask.
        if ((dirtyFlags & 0x3000008L) != 0) {

            this.appBar.setVisibility(viewModelTitleVideoShow);
        }
        if ((dirtyFlags & 0x3020000L) != 0) {

            this.bottomDialog.setVisibility(viewModelBottomDialogVisibility);
        }
        // Applies the two opposite visibilities computed from isOrderTypeThree.
        if ((dirtyFlags & 0x3000200L) != 0) {

            // Like and other count texts take the inverse value, so exactly one pair shows
            // whenever the view model is set.
            this.textLikeCount.setVisibility(viewModelIsPositiveGetViewView10);
            this.textCommentCount.setVisibility(viewModelIsPositiveGetViewView);
            this.textCollectCount.setVisibility(viewModelIsPositiveGetViewView);
            this.textOtherCount.setVisibility(viewModelIsPositiveGetViewView10);
        }
        // emptyVisibility is passed straight through as a visibility constant.
        if ((dirtyFlags & 0x3000800L) != 0) {

            this.layoutRelative.setVisibility(viewModelDeletePostEmptyVisibility);
        }
        // Hiding this container also hides the included error layout inside it.
        if ((dirtyFlags & 0x3008000L) != 0) {

            this.layoutEmpty.setVisibility(viewModelFirstErrorVisibility);
        }
        // Runs only on invalidateAll; the error text and retry runnable do not depend on the view
        // model, so replacing the model leaves them as they are.
        if ((dirtyFlags & 0x2000000L) != 0) {

            // The message is looked up through the root view's resources, so it follows the
            // current configuration.
            this.mboundView31.setContent(getRoot().getResources().getString(R.string.network_is_error));
            this.mboundView31.setOnClickRunnable(mCallback);
        }
        // Runs when the list changed, the model was replaced, or everything was invalidated; the
        // list, its item binding and the adapter are then set again.
        if ((dirtyFlags & 0x3002000L) != 0) {

            // Hands the item binding and list to the RecyclerView adapter; the remaining optional
            // arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.rvList, viewModelItemBindingViewModel_0, viewModelObservableCommentList, null, null, null, null);
        }
        // The collect label is set from the value chosen from collectEmpty and collectCountText.
        if ((dirtyFlags & 0x3001002L) != 0) {

            TextViewBindingAdapter.setText(this.textCollect, viewModelTextCollectGetMineCollect);
        }
        if ((dirtyFlags & 0x3014000L) != 0) {

            TextViewBindingAdapter.setText(this.textComment, viewModelTextCommentGetMineComment);
        }
        if ((dirtyFlags & 0x3000021L) != 0) {

            TextViewBindingAdapter.setText(this.textLike, viewModelTextLikeGetStrDoLike);
        }
        if ((dirtyFlags & 0x3040000L) != 0) {

            this.titleImage.setVisibility(viewModelTitleImageShow);
        }
        if ((dirtyFlags & 0x3000040L) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, viewModelPostEmptyTextGet);
        }
        if ((dirtyFlags & 0x3000010L) != 0) {

            TextViewBindingAdapter.setText(this.tvGameName, viewModelGameName);
        }
        // Runs the included layout's own pending bindings in the same pass, after its content and
        // click runnable were set above.
        executeBindingsOn(mboundView31);
    }

    // retry click of the included error layout
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // viewModel is read at click time, so retry goes to the view model current then. With
        // none set, the click does nothing. sourceId is not checked; 1 is the only callback id
        // created.
        PostDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.retry();
        }
    }
}
