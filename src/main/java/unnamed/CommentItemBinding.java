/*
 * Data binding for a comment-list header. Two observable flags and four click commands drive this
 * header: the colours and typefaces of the two filter tabs, a container's visibility, and which of
 * four labels show. Each setter records a dirty bit and asks for a rebind. executeBindings then
 * takes a snapshot of the bits, clears them, and recomputes and applies only the groups whose bits
 * are set. Bits 0x1 and 0x2 track the two flags. Bits 0x4, 0x8, 0x10 and 0x40 track the click
 * commands. Bit 0x80 means rebind everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentItemBinding extends PostManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final TextView secondLabel;
    @NonNull
    private final TextView thirdLabel;
    @NonNull
    private final TextView fourthLabel;
    /**
     * Starts with every bit set, so the first pass would refresh all views. The constructor's
     * invalidateAll then replaces it with 0x80, which is in every mask executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of views mapBindings collects into the array that the private
        // constructor reads at indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole observable changed, and only that marks bit 0x1. Returning true
     * tells the framework a rebind is needed.
     */
    private boolean onChangeIsOnlyPublisher(ObservableBoolean isOnlyPublisher, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 1);
        }
        return true;
    }

    /**
     * Same as onChangeIsOnlyPublisher, but it marks bit 0x2 for the positive flag.
     */
    private boolean onChangeIsPositive(ObservableBoolean isPositive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 2);
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so any change arriving during this pass
        // marks a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindingCommand invertedClick = this.mInvertedClick;
        BindingCommand positiveClick = this.mPositiveClick;
        BindingCommand allCommentClick = this.mAllCommentClick;
        ObservableBoolean isOnlyPublisher = this.mIsOnlyPublisher;
        ObservableBoolean isPositive = this.mIsPositive;
        BindingCommand onlyPublisherClick = this.mOnlyPublisherClick;
        int allCommentColor = 0;
        int containerVisibility = 0;
        int onlyPublishColor = 0;
        int onlyPublishTypeface = 0;
        int allCommentTypeface = 0;
        // Mask 0x81 means either the only-publisher flag changed or a full rebind was asked for.
        long onlyPublisherDirty = (dirtyFlags & 0x81L);
        int invertedTypeface;
        if (onlyPublisherDirty != 0L) {
            boolean onlyPublisherValue;
            // A null observable counts as false, so the header falls back to the all-comments
            // appearance.
            if (isOnlyPublisher != null) {
                onlyPublisherValue = isOnlyPublisher.get();
            } else {
                onlyPublisherValue = false;
            }
            if (onlyPublisherDirty != 0L) {
                if (onlyPublisherValue) {
                    dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x20000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L | 0x1000L | 0x10000L | 0x40000;
                }
            }
            final int onlyPublisherFlag = onlyPublisherValue ? 1 : 0;
            // This is the opposite of onlyPublisherFlag. When the flag is true, onlyPublish gets
            // typeface value 1 and allComment gets 0, and the reverse when it is false.
            invertedTypeface = (onlyPublisherValue ? 1 : 0) ^ 0x1;
            final TextView allComment = this.allComment;
            int colorFromResource;
            if (onlyPublisherValue) {
                colorFromResource = ViewDataBinding.getColorFromResource(allComment, R.color.color_text_light_gray);
            } else {
                colorFromResource = ViewDataBinding.getColorFromResource(allComment, R.color.color_222222);
            }
            allCommentColor = colorFromResource;
            // 8 is View.GONE and 0 is View.VISIBLE. The container is hidden exactly while
            // only-publisher mode is on.
            containerVisibility = (onlyPublisherValue ? 8 : 0);
            final TextView onlyPublish = this.onlyPublish;
            int onlyPublishColorFromResource;
            if (onlyPublisherValue) {
                onlyPublishColorFromResource = ViewDataBinding.getColorFromResource(onlyPublish, R.color.color_post_list_3);
            } else {
                onlyPublishColorFromResource = ViewDataBinding.getColorFromResource(onlyPublish, R.color.color_text_light_gray);
            }
            onlyPublishColor = onlyPublishColorFromResource;
            onlyPublishTypeface = onlyPublisherFlag;
            allCommentTypeface = invertedTypeface;
        }
        int labelVisibility = 0;
        int secondThirdVisibility = 0;
        int firstFourthVisibility = 0;
        // Mask 0x82 means the positive flag changed or a full rebind was asked for. A null
        // observable again counts as false.
        long positiveDirty = (dirtyFlags & 0x82L);
        if (positiveDirty != 0L) {
            boolean positiveValue;
            if (isPositive != null) {
                positiveValue = isPositive.get();
            } else {
                positiveValue = false;
            }
            if (positiveDirty != 0L) {
                if (positiveValue) {
                    dirtyFlags |= 0x8000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x100000L;
                }
            }
            // Example: when positive is true, the second and third labels get 0 (visible) and the
            // first and fourth get 8 (gone). When it is false, the pairs swap.
            if (positiveValue) {
                labelVisibility = 0;
            } else {
                labelVisibility = 8;
            }
            int visibility;
            if (positiveValue) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            secondThirdVisibility = labelVisibility;
            firstFourthVisibility = visibility;
        }
        long onlyPublisherClickDirty = (dirtyFlags & 0xC0L);
        // Each apply block uses the same mask as the block that computed its values, so the zero
        // defaults above are never applied on their own.
        if ((dirtyFlags & 0x81L) != 0L) {
            this.allComment.setTextColor(allCommentColor);
            TypefaceBindings.setTypeface(this.allComment, allCommentTypeface);
            this.container.setVisibility(containerVisibility);
            this.onlyPublish.setTextColor(onlyPublishColor);
            TypefaceBindings.setTypeface(this.onlyPublish, onlyPublishTypeface);
        }
        // 0x90 means the all-comments command changed or a full rebind. The other click blocks use
        // 0x88, 0x84 and 0xC0 for their own command bits.
        if ((dirtyFlags & 0x90L) != 0L) {
            BindingAdapters.onClickCommand(allComment, allCommentClick, false, null);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            this.firstLabel.setVisibility(firstFourthVisibility);
            this.secondLabel.setVisibility(secondThirdVisibility);
            this.thirdLabel.setVisibility(secondThirdVisibility);
            this.fourthLabel.setVisibility(firstFourthVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            BindingAdapters.onClickCommand(firstLabel, positiveClick, false, null);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            BindingAdapters.onClickCommand(thirdLabel, invertedClick, false, null);
        }
        if (onlyPublisherClickDirty != 0L) {
            BindingAdapters.onClickCommand(onlyPublish, onlyPublisherClick, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them. 0x80 alone is enough because every
            // mask in executeBindings includes it.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from updateRegistration: slot 0 holds the only-publisher observable
        // and slot 1 the positive one.
        switch (localFieldId) {
            default:
                return false;
            case 1:
                return this.onChangeIsPositive((ObservableBoolean) object, fieldId);
            case 0:
                return this.onChangeIsOnlyPublisher((ObservableBoolean) object, fieldId);
        }
    }

    @Override
    public void setAllCommentClick(@Nullable BindingCommand commentClick) {
        this.mAllCommentClick = commentClick;
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 0x10L);
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setInvertedClick(@Nullable BindingCommand invertedClick) {
        this.mInvertedClick = invertedClick;
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 0x4L);
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setIsOnlyPublisher(@Nullable ObservableBoolean onlyPublisher) {
        // Registering in slot 0 moves the change listener from the old observable to the new one,
        // so later flips reach onFieldChange. The two command-only setters need no registration.
        this.updateRegistration(0, onlyPublisher);
        this.mIsOnlyPublisher = onlyPublisher;
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 0x1L);
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setIsPositive(@Nullable ObservableBoolean positive) {
        this.updateRegistration(1, positive);
        this.mIsPositive = positive;
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 0x2L);
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setOnlyPublisherClick(@Nullable BindingCommand publisherClick) {
        this.mOnlyPublisherClick = publisherClick;
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 0x40L);
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPositiveClick(@Nullable BindingCommand positiveClick) {
        this.mPositiveClick = positiveClick;
        synchronized (this) {
            this.mDirtyFlags = (this.mDirtyFlags | 0x8L);
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Returns true only for the seven ids it handles. The ids match the ones the setters pass to
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (8 == variableId) {
            this.setInvertedClick((BindingCommand) variable);
            return true;
        } else if (13 == variableId) {
            this.setPositiveClick((BindingCommand) variable);
            return true;
        } else if (4 == variableId) {
            this.setAllCommentClick((BindingCommand) variable);
            return true;
        } else if (9 == variableId) {
            this.setIsOnlyPublisher((ObservableBoolean) variable);
            return true;
        } else if (10 == variableId) {
            this.setIsPositive((ObservableBoolean) variable);
            return true;
        } else if (15 == variableId) {
            this.setViewModel((PageViewModel) variable);
            return true;
        } else if (12 == variableId) {
            this.setOnlyPublisherClick((BindingCommand) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setViewModel(@Nullable PageViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used by the flag setters. The base class
        // receives the views at indices 6, 7 and 0.
        super(bindingComponent, root, 2, (TextView) bindings[6], (TextView) bindings[7], (FrameLayout) bindings[0]);
        // Clearing each tag removes the marker mapBindings used to find the view, once the
        // reference has been stored.
        this.allComment.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.firstLabel = (TextView) bindings[2];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[3];
        this.secondLabel.setTag(null);
        this.thirdLabel = (TextView) bindings[4];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (TextView) bindings[5];
        this.fourthLabel.setTag(null);
        this.onlyPublish.setTag(null);
        this.rlControl.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
