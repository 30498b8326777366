/*
 * Holds the views of the landscape role manager: the title bar, content text, close and confirm
 * buttons, and the tabs with their view pager. mapBindings fills a seven-slot array with the root
 * in slot 0. The private constructor casts slots 1 to 6 into GameUserManageBinding's constructor.
 * The layout binds no variables, so rebinds are empty and nothing is ever pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import com.eltetix.librarycommon.ui.view.NoTouchParentViewPager;

/**
 * Generated-style binding of hor_view_game_user_manger (the landscape role manager,
 * HorGameUserView), the Impl of GameUserManageBinding: slot 0 is the root, the views with ids fill
 * the slots of sViewsWithIds. It binds no variables.
 */
public class GameUserManageBindingImpl extends GameUserManageBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot index; the indexes must match the ones read in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.content_text, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.plate_tabs, 4);
        sViewsWithIds.put(R.id.plate_view_pager, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    public GameUserManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GameUserManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, not slot order: close_button (slot 3) is
        // first, title_layout (slot 1) fourth and content_text (slot 2) last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (KRCommonNewStyleTabLayout2) bindings[4]
                , (NoTouchParentViewPager) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after the tag that mapBindings used is cleared.
        setRootTag(root);
        // Queues a rebind, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings sets nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable belongs to this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
