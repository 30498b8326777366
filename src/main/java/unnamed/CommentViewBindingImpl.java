/*
 * Finds the seventeen child views of the comment input panel by id and passes them to
 * CommentViewBinding, keeping the root FrameLayout for itself. No variables or observables are
 * bound. One dirty bit tracks whether the first pass has run, and executeBindings only clears it.
 * Callers work with the views through the base class fields.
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
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.at.CommentAtView;
import com.eltetix.kjq.webeditor.RichEditorComment;
import com.eltetix.librarycommon.ui.view.emojiKeyboard.EmojiKeyBoard;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The binding of comment_view: its views are found by id; the layout binds no variables.
 */
public class CommentViewBindingImpl extends CommentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 through 17. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alpha_emoji_view, 1);
        sViewsWithIds.put(R.id.at_image, 2);
        sViewsWithIds.put(R.id.cl_emoji_keyboard, 3);
        sViewsWithIds.put(R.id.comment_at, 4);
        sViewsWithIds.put(R.id.dialog_comment_bt, 5);
        sViewsWithIds.put(R.id.icon_img, 6);
        sViewsWithIds.put(R.id.iv_big_editor, 7);
        sViewsWithIds.put(R.id.iv_emoji, 8);
        sViewsWithIds.put(R.id.post_content, 9);
        sViewsWithIds.put(R.id.replay_to_username, 10);
        sViewsWithIds.put(R.id.rl_common_title, 11);
        sViewsWithIds.put(R.id.rl_emoji, 12);
        sViewsWithIds.put(R.id.rl_setmargin, 13);
        sViewsWithIds.put(R.id.root_bg, 14);
        sViewsWithIds.put(R.id.upload_img, 15);
        sViewsWithIds.put(R.id.view_edit_page_shade, 16);
        // post_out takes the last slot, 17, but is passed to the base constructor between slots 9
        // and 10. The argument order follows the base constructor, not the slot numbers, so a new
        // view needs both a slot here and the right argument position below.
        sViewsWithIds.put(R.id.post_out, 17);
    }

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus 17 ids, enough for index 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The casts must match the layout's view types, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (CommentAtView) bindings[4]
            , (TextView) bindings[5]
            , (ShapeableImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (RichEditorComment) bindings[9]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[11]
            , (EmojiKeyBoard) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[15]
            , (View) bindings[16]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag, then setRootTag, leaves the root tagged with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit means a pass is pending. The constructor's call schedules the first
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are reset, which makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
