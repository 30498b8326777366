/*
 * Finds the reply row's views by id and hands them to CommentReplyItemViewBinding. With no
 * variables and no observables, a binding pass only clears the single dirty bit, so
 * hasPendingBindings turns false after the first pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.SpanTextView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * The binding of comment_reply_item: its views are found by id; the layout binds no variables.
 */
public class CommentReplyItemViewBindingImpl extends CommentReplyItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and the eleven
        // children take slots 1 through 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.editor_identify_view, 2);
        sViewsWithIds.put(R.id.iv_like, 3);
        sViewsWithIds.put(R.id.like_layout, 4);
        sViewsWithIds.put(R.id.like_lottie, 5);
        sViewsWithIds.put(R.id.publisher_tag, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_ip_region, 8);
        sViewsWithIds.put(R.id.tv_like_count, 9);
        sViewsWithIds.put(R.id.tv_reply_time, 10);
        sViewsWithIds.put(R.id.tv_user_name, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CommentReplyItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids, so the array reaches index 11, the highest slot in
        // the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CommentReplyItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (HeadView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[6]
            , (SpanTextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This records the binding on the root view so that it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for "everything". It stays set until executeBindings clears it.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
