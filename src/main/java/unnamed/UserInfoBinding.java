/*
 * Binds a view tree whose root is a ConstraintLayout and whose other 31 views with ids are handed
 * to UserInfoBindingBase as typed fields. The public constructor has ViewDataBinding.mapBindings
 * collect the views into a 32-slot array using VIEWS_WITH_IDS, and the private one casts each slot
 * to its base field. There are no variables or observable fields, so the binding cycle only tracks
 * a dirty flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserInfoBinding extends UserInfoBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // is not looked up by id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bg, 1);
        // Ids come from several R classes, so the slot number, not the id value, ties each view to
        // its base field.
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.role_detail_click, 2);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.head_bottom_padding, 3);
        VIEWS_WITH_IDS.put(R.id.head, 4);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.name_head_padding, 5);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.game_f, 6);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.game_change, 7);
        VIEWS_WITH_IDS.put(R.id.game_name, 8);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.level, 9);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.level_j, 10);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.xunjie, 11);
        VIEWS_WITH_IDS.put(com.lxj.xpopup.R.id.barrier, 12);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.divider, 13);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.game_id, 14);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.user_day_tv_bottom_padding, 15);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.user_day_tv_bottom_padding1, 16);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.user_day, 17);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.user_day_tv, 18);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.role_name_bottom_padding, 19);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.socre_tv_top_padding1, 20);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.tv_game_socre, 21);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.tv_game_socre_tv, 22);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.day_tv_bottom_padding, 23);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.day_tv_bottom_padding1, 24);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.tv_game_login_day, 25);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.tv_game_login_day_tv, 26);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.user_num_tv_bottom_padding, 27);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.user_num_tv_bottom_padding1, 28);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.tv_game_user_num, 29);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.tv_game_user_num_tv, 30);
        VIEWS_WITH_IDS.put(com.eltetix.kjq.R.id.role_detail, 31);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts as -1 so hasPendingBindings reports true before the first executeBindings; any
     * nonzero value means pending.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Setting 1 under the lock before requestRebind makes hasPendingBindings report pending
        // until the scheduled executeBindings clears it.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the slot count, one more than the highest index, 31, in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, INCLUDES, VIEWS_WITH_IDS));
    }
    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the UserInfoBindingBase constructor parameters. Each slot index
        // must follow VIEWS_WITH_IDS, so the indexes here are not sequential. 0 means there are no
        // local observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.eltetix.librarycommon.ui.view.roundview.RoundedImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root, since no VIEWS_WITH_IDS entry uses index 0.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty and schedules a rebind, so the new binding starts with a full
        // pass.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
