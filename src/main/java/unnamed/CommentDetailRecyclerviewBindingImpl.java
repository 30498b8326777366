/*
 * Keeps the piece row in step with its CommentContentItemViewModel. The constructor maps six
 * tagged views. setViewModel and the four watched observables set bits in mDirtyFlags.
 * executeBindings copies and clears those bits, re-reads only the observables whose own bit or the
 * model bit is set, and writes the results into the views. Bit 0x1 is isLong, 0x2 is entity, 0x4
 * is isGif, 0x8 is contentVisibility, 0x10 is the model itself and 0x20 is the whole layout.
 */
package unnamed;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
/**
 * Binds one piece of a comment (comment_detail_recyclerview) to its CommentContentItemViewModel,
 * the same way CommentReplyItemBinding binds a piece of a reply.
 */
public class CommentDetailRecyclerviewBindingImpl extends CommentDetailRecyclerviewBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is found through the binding tags in the layout; the constructor
     * lists slots 0 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.eltetix.librarycommon.ui.view.HackyTextView contentText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView authorText;
    private long mDirtyFlags = -1L;
    public CommentDetailRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the content text, the image container, the image view and the two
        // other text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentDetailRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 4 reserves registration slots 0 to 3 for isLong, entity, isGif
        // and contentVisibility, the ids that onFieldChange switches on.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[2]
                , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[3]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's binding tag is cleared once the view is held in a field; the setTag
        // calls on the base class fields do the same for those views.
        this.container.setTag(null);
        this.contentText = (com.eltetix.librarycommon.ui.view.HackyTextView) bindings[1];
        this.contentText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[4];
        this.timeText.setTag(null);
        this.authorText = (android.widget.TextView) bindings[5];
        this.authorText.setTag(null);
        this.imageContainer.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough for a full rebind, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether the model's or an observable's, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 15 is viewModel here; other ids answer false, so the caller knows the layout
        // lacks them.
        if (15 == variableId) {
            setViewModel((CommentContentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable CommentContentItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask of executeBindings, so a new model makes the next pass re-read
            // and re-register all four observables and hand both commands their views again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot given to updateRegistration in
        // executeBindings; each branch sets that observable's own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLong((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.CommentContentBean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsGif((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelContentVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLong(androidx.databinding.ObservableBoolean ViewModelIsLong, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change of the whole observable, which is what set() on an
            // ObservableBoolean reports; any other id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.CommentContentBean> ViewModelEntity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsGif(androidx.databinding.ObservableBoolean ViewModelIsGif, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(androidx.databinding.ObservableInt ViewModelContentVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives during the pass sets its bit
            // again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentContentItemViewModel viewModel = this.viewModel;
        int viewModelIsLongViewModelGoneViewModelVisible = 0;
        boolean viewModelEntityReplyContentBeanGetContentTypeInt0 = false;
        int viewModelEntityReplyContentBeanGetContentTypeInt0VisibleGone = 0;
        boolean viewModelIsGif = false;
        BindingCommand<android.widget.TextView> viewModelTextCommand = null;
        BindingCommand<android.widget.ImageView> viewModelImageCommand = null;
        int contentBeanGetContentType = 0;
        androidx.databinding.ObservableBoolean viewModelIsGif1 = null;
        boolean viewModelIsLong = false;
        androidx.databinding.ObservableBoolean viewModelIsLong1 = null;
        androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.CommentContentBean> viewModelEntity = null;
        int viewModelIsGifViewModelVisibleViewModelGone = 0;
        int contentVisibility = 0;
        BindingCommand viewModelTextClickCommand = null;
        androidx.databinding.ObservableInt contentVisibility1 = null;
        BindingCommand viewModelImageClickCommand = null;
        com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.CommentContentBean contentBean = null;
        // 0x3f covers all six dirty bits. With none of them set, nothing is read, and because
        // every later mask is a subset of 0x3f, no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelIsLong1 = viewModel.isLong;
                }
                // updateRegistration moves slot 0's listener to the current isLong, or drops it
                // when there is no model; later changes to isLong come back through onFieldChange
                // as bit 0x1.
                updateRegistration(0, viewModelIsLong1);
                if (viewModelIsLong1 != null) {
                    viewModelIsLong = viewModelIsLong1.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsLong) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // A long picture shows authorText and anything else hides it; with no model
                    // isLong reads false, so authorText is hidden.
                    viewModelIsLongViewModelGoneViewModelVisible = (viewModelIsLong) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelEntity = viewModel.entity;
                }
                updateRegistration(1, viewModelEntity);
                if (viewModelEntity != null) {
                    contentBean = viewModelEntity.get();
                }
                if (contentBean != null) {
                    contentBeanGetContentType = contentBean.getContentType();
                }
                    // A piece of content type 2 shows imageContainer. Any other type hides it, and
                    // so does a missing bean, because the type then stays 0.
                    viewModelEntityReplyContentBeanGetContentTypeInt0 = (contentBeanGetContentType) == (2);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelEntityReplyContentBeanGetContentTypeInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    viewModelEntityReplyContentBeanGetContentTypeInt0VisibleGone = viewModelEntityReplyContentBeanGetContentTypeInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The commands are plain fields, not observables, so they are read again only on a
            // model change or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    viewModelImageCommand = viewModel.imageCommand;
                    viewModelTextClickCommand = viewModel.textClickCommand;
                    viewModelTextCommand = viewModel.textCommand;
                    viewModelImageClickCommand = viewModel.imageClickCommand;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelIsGif1 = viewModel.isGif;
                }
                updateRegistration(2, viewModelIsGif1);
                if (viewModelIsGif1 != null) {
                    viewModelIsGif = viewModelIsGif1.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsGif) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // timeText is shown only for GIF pieces.
                    viewModelIsGifViewModelVisibleViewModelGone = (viewModelIsGif) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    contentVisibility1 = viewModel.contentVisibility;
                }
                // textCommand writes contentVisibility, so a change it makes comes back through
                // onFieldChange as bit 0x8, and another pass applies it to contentText.
                updateRegistration(3, contentVisibility1);
                if (contentVisibility1 != null) {
                    contentVisibility = contentVisibility1.get();
                }
            }
        }
        // Views are written only after all values are read, each under the same mask that read its
        // value. A pass for one observable therefore leaves the other views alone: an isGif change
        // (0x4) matches only 0x34 and updates timeText alone.
        if ((dirtyFlags & 0x38L) != 0) {
            this.contentText.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Each view gets its content command through replyCurrentView and its tap command
            // through onClickCommand.
            BindingAdapters.replyCurrentView(this.contentText, viewModelTextCommand);
            BindingAdapters.onClickCommand(this.contentText, viewModelTextClickCommand, false, null);
            BindingAdapters.replyCurrentView(this.imageView, viewModelImageCommand);
            BindingAdapters.onClickCommand(this.imageView, viewModelImageClickCommand, false, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.timeText.setVisibility(viewModelIsGifViewModelVisibleViewModelGone);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                this.authorText.setVisibility(viewModelIsLongViewModelGoneViewModelVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                this.imageContainer.setVisibility(viewModelEntityReplyContentBeanGetContentTypeInt0VisibleGone);
        }
    }
}
