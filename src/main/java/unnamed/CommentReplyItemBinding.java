/*
 * Binds a reply list item's views to a ListItem view model through Android data binding.
 * setViewModel and the four observable listeners only set bits in a shared dirty mask and request
 * a rebind. executeBindings then takes and clears that mask under the object lock and re-reads
 * only the view-model values whose bits are set. It re-registers listeners on the observables it
 * read, and applies visibility and command bindings to the text and image views. Construction ends
 * with invalidateAll, so the first pass binds everything.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentReplyItemBinding extends ReplyItemBindingBase  {

    /**
     * Both static tables are null, so mapBindings gets no included layouts and no id-to-index map
     * when it collects the six views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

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

    // dirty flags: 0x1 isLong, 0x2 entity, 0x4 isGif, 0x8 contentVisibility, 0x10 viewModel, 0x20 all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the six bound views of the root into an array in index order, which the
     * private constructor then unpacks into fields.
     */
    public CommentReplyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    private CommentReplyItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // The value 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // updateRegistration and onFieldChange; bindings[2] and bindings[3] become the inherited
        // imageContainer and imageView.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[2]
                , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[3]

        );

        this.container = (android.widget.LinearLayout) bindings[0];

        // Each captured view has its tag reset to null right after it is read into its field.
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

        // A full invalidate at the end of construction means the first executeBindings pass sees
        // bit 0x20 and binds every view, even before any view model is set.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assigns rather than ORs, because the 0x20 bit alone is part of every mask tested in
            // executeBindings (0x30, 0x31, 0x32, 0x34, 0x38), so other bits would add nothing.
            mDirtyFlags = 0x20L;

        }


        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any set bit counts as pending, including the initial -1 that exists until
            // invalidateAll overwrites it.
            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        boolean variableSet = true;

        // Only variable id 15 is accepted and cast to ListItem; any other id leaves the binding
        // untouched and returns false.
        if (15 == variableId) {

            setViewModel((ListItem) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public void setViewModel(@Nullable ListItem viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {

            // Bit 0x10 makes every read block in executeBindings reread from the new view model;
            // property 15 is then announced and a rebind scheduled.
            mDirtyFlags |= 0x10L;

        }

        notifyPropertyChanged(15);

        super.requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot passed to updateRegistration: 0 isLong, 1 entity, 2 isGif, 3
        // contentVisibility; any other slot returns false.
        switch (localFieldId) {

            case 0 :

                return onChangeViewModelIsLong((androidx.databinding.ObservableBoolean) object, fieldId);

            case 1 :

                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean>) object, fieldId);

            case 2 :

                return onChangeViewModelIsGif((androidx.databinding.ObservableBoolean) object, fieldId);

            case 3 :

                return onChangeViewModelContentVisibility((androidx.databinding.ObservableInt) object, fieldId);

        }

        return false;

    }

    private boolean onChangeViewModelIsLong(androidx.databinding.ObservableBoolean ViewModelIsLong, int fieldId) {

        // Here and in the three handlers below, only fieldId 0 sets the matching dirty bit and
        // returns true; any other field id is reported as unhandled.
        switch (fieldId) {

            case 0: {

                synchronized (this) {

                    mDirtyFlags |= 0x1L;

                }

                return true;

            }

        }

        return false;

    }

    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean> ViewModelEntity, int fieldId) {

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

        // The mask is copied and zeroed under the lock, so a change arriving while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        ListItem viewModel = this.viewModel;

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

        androidx.databinding.ObservableField<com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean> viewModelEntity = null;

        int viewModelIsGifViewModelVisibleViewModelGone = 0;

        int contentVisibility = 0;

        BindingCommand viewModelTextClickCommand = null;

        androidx.databinding.ObservableInt contentVisibility1 = null;

        BindingCommand viewModelImageClickCommand = null;

        com.eltetix.kjq.home.entity.CommentListResponse.PostCommentListBean.ReplyVosBean.ReplyContentBean contentBean = null;

        // 0x3f covers all six flag bits; each inner block tests its own source bit together with
        // 0x10 (view model) and 0x20 (all). Example: an isGif change leaves only 0x4, which
        // matches 0x34 but not 0x30, 0x31, 0x32 or 0x38, so only timeText's visibility is
        // recomputed and applied.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {

                    // read viewModel.isLong

                    viewModelIsLong1 = viewModel.isLong;

                }

                // Registers slot 0 on whatever isLong observable was just read, null when there is
                // no view model, so listening follows the observable the current view model holds.
                updateRegistration(0, viewModelIsLong1);

                if (viewModelIsLong1 != null) {

                    // read viewModel.isLong.get()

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


                    // read viewModel.isLong ? View.VISIBLE : View.GONE

                    viewModelIsLongViewModelGoneViewModelVisible = (viewModelIsLong) ? View.VISIBLE : View.GONE;

            }

            // With no view model, no entity or no content bean the content type stays 0, so the
            // comparison is false and imageContainer becomes GONE; only content type 2 makes it
            // VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {

                    // read viewModel.entity

                    viewModelEntity = viewModel.entity;

                }

                updateRegistration(1, viewModelEntity);

                if (viewModelEntity != null) {

                    // read viewModel.entity.get()

                    contentBean = viewModelEntity.get();

                }


                if (contentBean != null) {

                    // read viewModel.entity.get().getContentType()

                    contentBeanGetContentType = contentBean.getContentType();

                }


                    // read viewModel.entity.get().getContentType() == 2

                    viewModelEntityReplyContentBeanGetContentTypeInt0 = (contentBeanGetContentType) == (2);

                if((dirtyFlags & 0x32L) != 0) {

                    if(viewModelEntityReplyContentBeanGetContentTypeInt0) {

                            dirtyFlags |= 0x200L;

                    }

                    else {

                            dirtyFlags |= 0x100L;

                    }

                }


                    // read viewModel.entity.get().getContentType() == 2 ? View.VISIBLE : View.GONE

                    viewModelEntityReplyContentBeanGetContentTypeInt0VisibleGone = viewModelEntityReplyContentBeanGetContentTypeInt0 ? android.view.View.VISIBLE : android.view.View.GONE;

            }

            // The four commands are plain fields, not observables, so they are reread only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {

                    // read viewModel.imageCommand

                    viewModelImageCommand = viewModel.imageCommand;

                    // read viewModel.textClickCommand

                    viewModelTextClickCommand = viewModel.textClickCommand;

                    // read viewModel.textCommand

                    viewModelTextCommand = viewModel.textCommand;

                    // read viewModel.imageClickCommand

                    viewModelImageClickCommand = viewModel.imageClickCommand;

                }

            }

            // isGif true gives VISIBLE, while false or a missing observable gives GONE; the result
            // drives timeText.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {

                    // read viewModel.isGif

                    viewModelIsGif1 = viewModel.isGif;

                }

                updateRegistration(2, viewModelIsGif1);

                if (viewModelIsGif1 != null) {

                    // read viewModel.isGif.get()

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


                    // read viewModel.isGif ? View.VISIBLE : View.GONE

                    viewModelIsGifViewModelVisibleViewModelGone = (viewModelIsGif) ? View.VISIBLE : View.GONE;

            }

            // contentVisibility is read as a raw int and passed straight to setVisibility; without
            // a view model it stays 0, which equals View.VISIBLE.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {

                    // read viewModel.contentVisibility

                    contentVisibility1 = viewModel.contentVisibility;

                }

                updateRegistration(3, contentVisibility1);

                if (contentVisibility1 != null) {

                    // read viewModel.contentVisibility.get()

                    contentVisibility = contentVisibility1.get();

                }

            }

        }

        // Views are written only after every read, each guarded by the same mask as its read
        // block, so a view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x38L) != 0) {

            this.contentText.setVisibility(contentVisibility);

        }

        if ((dirtyFlags & 0x30L) != 0) {

            // contentText and imageView each get one plain command and one click command from the
            // view model; when the view model is absent all four are passed as null.
            BindingAdapters.replyCurrentView(this.contentText, viewModelTextCommand);

            BindingAdapters.onClickCommand(this.contentText, viewModelTextClickCommand, false, null);

            BindingAdapters.replyCurrentView(this.imageView, viewModelImageCommand);

            BindingAdapters.onClickCommand(this.imageView, viewModelImageClickCommand, false, null);

        }

        if ((dirtyFlags & 0x34L) != 0) {

            this.timeText.setVisibility(viewModelIsGifViewModelVisibleViewModelGone);

        }

        if ((dirtyFlags & 0x31L) != 0) {

                // authorText shows only when isLong is true; false or a missing view model hides
                // it with GONE.
                this.authorText.setVisibility(viewModelIsLongViewModelGoneViewModelVisible);
        }

        if ((dirtyFlags & 0x32L) != 0) {

                this.imageContainer.setVisibility(viewModelEntityReplyContentBeanGetContentTypeInt0VisibleGone);
        }

    }
}
