/*
 * Holds the search-main layout's seven views and keeps the change-game text wired to the activity
 * set as variable 1. setVariable stores the activity and marks the binding dirty. requestRebind
 * later runs executeBindings, which clears the flag and attaches the activity's command to the
 * text. The dirty flag shared by these methods is read and written only inside synchronized
 * blocks.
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
import com.eltetix.kjq.home.ui.activity.SearchMainActivity;
import com.eltetix.kjq.home.ui.view.SearchGuessView;
import com.eltetix.kjq.profile.ui.view.ClearEditInput;

/**
 * Binding of activity_search_main (SearchMainActivity): the top bar, the search box, the fragment
 * container and the suggestion list; variable 1 (the activity) binds the game switch to changeGame.
 */
public class ActivitySearchMainBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1, the root and the change-game text, have no entry here. mapBindings gives
        // them their slots apart from this id map.
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.fragment_contain, 5);
        sViewsWithIds.put(R.id.search_guess_view, 6);
    }

    @NonNull
    public final FrameLayout layoutRoot;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvChangeGame;
    @NonNull
    public final ClearEditInput etSearch;
    @NonNull
    public final FrameLayout fragmentContain;
    @NonNull
    public final SearchGuessView searchGuessView;

    @Nullable
    private SearchMainActivity mActivity;
    /**
     * Starts true, and the constructor's invalidateAll sets it again, so the first executeBindings
     * always wires the click.
     */
    private boolean dirty = true;

    public ActivitySearchMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the change-game text and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySearchMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        layoutRoot = (FrameLayout) bindings[0];
        tvChangeGame = (TextView) bindings[1];
        layoutTop = (LinearLayout) bindings[2];
        ivBack = (ImageView) bindings[3];
        etSearch = (ClearEditInput) bindings[4];
        fragmentContain = (FrameLayout) bindings[5];
        searchGuessView = (SearchGuessView) bindings[6];
        // Only the two views filled without an id have their tags cleared. setRootTag then tags
        // the root for this binding.
        layoutRoot.setTag(null);
        tvChangeGame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 stores the activity, which may be null, and forces a rebind. The next
        // executeBindings reads this field.
        if (1 == variableId) {
            mActivity = (SearchMainActivity) variable;
            invalidateAll();
            return true;
        }
        // The view model (id 15) is not bound to any view.
        return 15 == variableId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        SearchMainActivity activity;
        // The flag is cleared and the activity copied in one locked step. A setVariable that runs
        // during the pass marks the binding dirty again instead of being lost.
        synchronized (this) {
            dirty = false;
            activity = mActivity;
        }
        // Rewires on every pass. When no activity is set, the command argument is null.
        BindingAdapters.onClickCommand(tvChangeGame, activity != null ? activity.changeGame : null, false, null);
    }
}
