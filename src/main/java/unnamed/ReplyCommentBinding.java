/*
 * Binds a PostCommentItem to a reply-comment row made of the content text, an image with its
 * container, and GIF and long tags. Four observables of the view model (isImageLoaded, comment,
 * isGif and visibility) are registered as local fields 0 to 3. When one of them changes,
 * onFieldChange sets its dirty bit and returns true so a rebind is scheduled. executeBindings
 * takes a snapshot of the flags and clears them, then recomputes only the values whose masks
 * overlap the dirty bits, re-registering each observable it reads. It then applies visibilities
 * and binding commands to the views. image and imageLayout are base-class fields, supplied from
 * the mapped views at construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.home.entity.ReplyListResponse;
import com.eltetix.librarycommon.ui.view.HackyTextView;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;

public class ReplyCommentBinding extends BaseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final HackyTextView contentText;
    @NonNull
    private final TextView gifTag;
    @NonNull
    private final TextView longTag;
    // Bits 0x1-0x8 mark the observed fields, 0x10 the view model and 0x20 a full rebind.
    private long mDirtyFlags;

    public ReplyCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 makes mapBindings return six views: index 0 is the root layout, 1 the
        // content text, 2 the image container, 3 the image, 4 the GIF tag and 5 the long tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReplyCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields tracked through updateRegistration; the image
        // and its container go to the base class.
        super(bindingComponent, root, 4, (RoundedImageView) bindings[3], (FrameLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (HackyTextView) bindings[1];
        this.contentText.setTag(null);
        this.gifTag = (TextView) bindings[4];
        this.gifTag.setTag(null);
        this.longTag = (TextView) bindings[5];
        this.longTag.setTag(null);
        this.imageLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 32 is the full-rebind bit 0x20. Every mask in executeBindings includes it, so
                // the pass recomputes and applies all values.
                this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 15 is the view-model id; any other id returns false so the caller knows this layout
            // lacks that variable.
            if (15 == variableId) {
                setViewModel((PostCommentItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PostCommentItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every mask in executeBindings also includes 0x10, so a new view model refreshes
            // every view and re-registers every observable.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, so each case
        // maps one registered observable to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLong((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((ObservableField<ReplyListResponse.PostCommentBean.CommentContentBean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsGif((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelContentVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLong(ObservableBoolean ViewModelIsLong, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(ObservableField<ReplyListResponse.PostCommentBean.CommentContentBean> ViewModelEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGif(ObservableBoolean ViewModelIsGif, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets a change made during this pass set new bits and trigger
            // another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelEntityContentTypeViewVISIBLEViewGONE = 0;
        BindingCommand<ImageView> viewModelLoadImageCommand = null;
        PostCommentItem ViewModel = this.viewModel;
        int viewModelContentVisibilityGet = 0;
        boolean viewModelEntityContentTypeInt2 = false;
        BindingCommand viewModelCheckImagesCommand = null;
        int viewModelIsGifViewVISIBLEViewGONE = 0;
        BindingCommand<TextView> viewModelTextBindCommand = null;
        boolean viewModelIsGifViewModelIsGifGet = false;
        int viewModelIsLongViewVISIBLEViewGONE = 0;
        ObservableBoolean ViewModelIsLong = null;
        boolean viewModelIsLongGet = false;
        ObservableBoolean ViewModelIsGif = null;
        ObservableInt ViewModelContentVisibility = null;
        ObservableField<ReplyListResponse.PostCommentBean.CommentContentBean> ViewModelEntity = null;
        ReplyListResponse.PostCommentBean.CommentContentBean ViewModelEntityGet = null;
        // 63 covers all six bits above; with none of them set, nothing is recomputed or applied.
        if ((dirtyFlags & 63L) != 0) {
            // 49 is 0x20, 0x10 and 0x1. If only isImageLoaded changes, the flags are 0x1: 0x1 & 49
            // is nonzero, so the long tag is refreshed, while 0x1 & 50 is zero, so the comment is
            // left alone.
            if ((dirtyFlags & 49L) != 0) {
                    if (ViewModel != null) {
                        // The long tag follows the view model's isImageLoaded field.
                        ViewModelIsLong = ViewModel.isImageLoaded;
                    }
                    // Re-registering moves the change listener onto the current observable, so a
                    // replaced view model's old field no longer reaches onFieldChange.
                    updateRegistration(0, ViewModelIsLong);
                    // safeUnbox turns a missing observable into false, which hides the long tag.
                    viewModelIsLongGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsLong != null ? ViewModelIsLong.get() : null);
                if ((dirtyFlags & 49L) != 0) {
                    if (viewModelIsLongGet) {
                            dirtyFlags |= 128L;
                    }
                    else {
                            dirtyFlags |= 64L;
                    }
                }

                    viewModelIsLongViewVISIBLEViewGONE = viewModelIsLongGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 50L) != 0) {
                    if (ViewModel != null) {
                        ViewModelEntity = ViewModel.comment;
                    }
                    updateRegistration(1, ViewModelEntity);
                    if (ViewModelEntity != null) {
                        ViewModelEntityGet = ViewModelEntity.get();
                    }
                    // Only content type 2 shows the image container. A null comment counts as type
                    // 0, so the container becomes GONE.
                    viewModelEntityContentTypeInt2 = (ViewModelEntityGet != null ? ViewModelEntityGet.getContentType() : 0) == 2;
                if ((dirtyFlags & 50L) != 0) {
                    if (viewModelEntityContentTypeInt2) {
                            dirtyFlags |= 512L;
                    }
                    else {
                            dirtyFlags |= 256L;
                    }
                }
                    viewModelEntityContentTypeViewVISIBLEViewGONE = viewModelEntityContentTypeInt2 ? View.VISIBLE : View.GONE;
            }
            // 48 holds only the view-model and full-rebind bits. The three commands are plain
            // fields that are not observed, so they are reread only when the view model itself
            // changes.
            if ((dirtyFlags & 48L) != 0) {

                if (ViewModel != null) {
                        viewModelCheckImagesCommand = ViewModel.showCommentImagesCommand;
                        viewModelLoadImageCommand = ViewModel.loadImageCommand;
                        viewModelTextBindCommand = ViewModel.contentBindCommand;
                }
            }
            if ((dirtyFlags & 52L) != 0) {
                    if (ViewModel != null) {
                        ViewModelIsGif = ViewModel.isGif;
                    }
                    updateRegistration(2, ViewModelIsGif);
                    viewModelIsGifViewModelIsGifGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsGif != null ? ViewModelIsGif.get() : null);
                if ((dirtyFlags & 52L) != 0) {
                    if (viewModelIsGifViewModelIsGifGet) {
                            dirtyFlags |= 2048L;
                    }
                    else {
                            dirtyFlags |= 1024L;
                    }
                }

                    viewModelIsGifViewVISIBLEViewGONE = viewModelIsGifViewModelIsGifGet ? View.VISIBLE : View.GONE;
            }
            // The observed int is passed straight to setVisibility, so it must hold a View
            // visibility constant. A null observable leaves 0, which is View.VISIBLE.
            if ((dirtyFlags & 56L) != 0) {
                    if (ViewModel != null) {
                        ViewModelContentVisibility = ViewModel.visibility;
                    }
                    updateRegistration(3, ViewModelContentVisibility);

                    if (ViewModelContentVisibility != null) {
                        viewModelContentVisibilityGet = ViewModelContentVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 48L) != 0) {
            // The same image view gets both the load command and the click command that opens the
            // comment images.
            BindingAdapters.replyCurrentView(this.image, viewModelLoadImageCommand);
            BindingAdapters.onClickCommand(this.image, viewModelCheckImagesCommand, false, null);
            // The content text also receives a command, which is applied to it here.
            BindingAdapters.replyCurrentView(this.contentText, viewModelTextBindCommand);
        }
        if ((dirtyFlags & 56L) != 0) {
            // The content text's visibility comes directly from the view model, not from a boolean
            // mapping.
            this.contentText.setVisibility(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 52L) != 0) {
            this.gifTag.setVisibility(viewModelIsGifViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 49L) != 0) {
            this.longTag.setVisibility(viewModelIsLongViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 50L) != 0) {
            // The whole image container, and with it the image, is shown or hidden by the
            // comment's content type.
            this.imageLayout.setVisibility(viewModelEntityContentTypeViewVISIBLEViewGONE);
        }
    }
}
