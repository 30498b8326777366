/*
 * Holds the role manager dialog's views: the close button, the game tab layout, the view pager of
 * role pages and the bind-role button. mapBindings fills a five-slot array with the root in slot
 * 0, and the private constructor copies slots 1 to 4 into the public fields. Nothing is bound to
 * variables, so rebinds run an empty executeBindings and no binding is ever pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of view_game_user_manger (GameUserView, the role manager dialog): a tab per game over the
 * pages of each game's roles, the close and bind-role buttons. It binds no variables.
 */
public class GameUserViewBinding extends ViewDataBinding {
    /**
     * Slots are btn_close 1, tab_layout 2, view_pager 3 and btn_bind_role 4, and the private
     * constructor reads the same indexes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.btn_bind_role, 4);
    }

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView btnBindRole;

    public GameUserViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GameUserViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClose = (ImageView) bindings[1];
        this.tabLayout = (KRCommonNewStyleTabLayout2) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.btnBindRole = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root after the tag that mapBindings used is cleared.
        setRootTag(root);
        // Schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
