/*
 * Builds the binding for post_view_layout by matching thirty view ids to slots and handing the
 * views to PostViewLayoutBinding's constructor. There are no variables and no observables. The
 * rebind cycle still runs once after construction, but executeBindings only clears the dirty flag.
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
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import com.eltetix.kjq.webeditor.RichEditorDetail;

/**
 * The binding of post_view_layout: its views are found by id; the layout binds no variables.
 */
public class PostViewLayoutBindingImpl extends PostViewLayoutBinding {

    /**
     * There are no included layouts, so mapBindings looks only for the root and the ids listed
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so numbering
        // starts at 1, and each number must match the cast at that index in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ai_label_layout, 1);
        sViewsWithIds.put(R.id.ai_label_text, 2);
        sViewsWithIds.put(R.id.article_follow_image, 3);
        sViewsWithIds.put(R.id.article_head_view, 4);
        sViewsWithIds.put(R.id.article_identify_image, 5);
        sViewsWithIds.put(R.id.article_identify_text, 6);
        sViewsWithIds.put(R.id.article_range_view, 7);
        sViewsWithIds.put(R.id.article_user_name_text, 8);
        sViewsWithIds.put(R.id.copyright_view, 9);
        sViewsWithIds.put(R.id.extra_view_container, 10);
        sViewsWithIds.put(R.id.fold_image, 11);
        sViewsWithIds.put(R.id.follow_image, 12);
        sViewsWithIds.put(R.id.game_forum_text, 13);
        sViewsWithIds.put(R.id.head_view, 14);
        sViewsWithIds.put(R.id.identify_image, 15);
        sViewsWithIds.put(R.id.identify_text, 16);
        sViewsWithIds.put(R.id.ip_region_text, 17);
        sViewsWithIds.put(R.id.last_edit_ip_region_text, 18);
        sViewsWithIds.put(R.id.last_edit_time_text, 19);
        sViewsWithIds.put(R.id.no_ai_label_view, 20);
        sViewsWithIds.put(R.id.play_count_icon, 21);
        sViewsWithIds.put(R.id.play_count_text, 22);
        sViewsWithIds.put(R.id.post_time_text, 23);
        sViewsWithIds.put(R.id.range_view, 24);
        sViewsWithIds.put(R.id.read_count_text, 25);
        sViewsWithIds.put(R.id.review_status_text, 26);
        sViewsWithIds.put(R.id.rich_editor, 27);
        sViewsWithIds.put(R.id.title_text, 28);
        sViewsWithIds.put(R.id.topic_layout, 29);
        sViewsWithIds.put(R.id.user_name_text, 30);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PostViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: the root plus the thirty ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private PostViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (HeadView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (HeadView) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (View) bindings[20]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (View) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (RichEditorDetail) bindings[27]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[29]
            , (TextView) bindings[30]);
        // The root LinearLayout is not one of the public fields, so it is kept here, and the tag
        // it carried for binding is cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit: hasPendingBindings reports true from here until the next
            // executeBindings clears it.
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
        // No variable is declared, so every id is refused, including 15, the view model id
        // ProfileChildBindingImpl accepts.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
