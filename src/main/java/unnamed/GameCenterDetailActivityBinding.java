/*
 * Maps the game center detail screen's FrameLayout root and sixteen views with ids into the fields
 * of GameCenterDetailBinding, then keeps only a dirty flag, because the layout binds no variables.
 * The public constructor has mapBindings fill a 17-slot array from the root. The private
 * constructor casts each slot into the base constructor, tags the root with this binding and
 * schedules the first rebind. executeBindings has nothing to set, so a rebind only clears the flag
 * that invalidateAll raised.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.gamecenter.R;
import com.eltetix.gamecenter.view.GameCenterDownloadBtn;

/**
 * Binding for gamecenter_detail_activity with no variables or expressions: it only maps the
 * layout's views into the GameCenterDetailBinding fields.
 */
public class GameCenterDetailActivityBinding extends GameCenterDetailBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index per view id: mapBindings puts the view with that id at this index of its array,
     * and the private constructor reads it back from the same index, so both must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.game_icon, 3);
        sViewsWithIds.put(R.id.game_name, 4);
        sViewsWithIds.put(R.id.game_content, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.txt, 8);
        sViewsWithIds.put(R.id.pre_view, 9);
        sViewsWithIds.put(R.id.error, 10);
        sViewsWithIds.put(R.id.error_btn, 11);
        sViewsWithIds.put(R.id.scroll_top_bg, 12);
        sViewsWithIds.put(R.id.scroll_top, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.down_line, 15);
        sViewsWithIds.put(R.id.down, 16);
    }

    /**
     * Starting at -1 makes hasPendingBindings true even before the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    public GameCenterDetailActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is one root slot plus the sixteen ids in sViewsWithIds, so it must cover
        // the highest index used, 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private GameCenterDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: banner (slot 6)
        // comes first as the RecyclerView, and top_bg (slot 1) is second to last.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[6]
                , (ImageView) bindings[14]
                , (GameCenterDownloadBtn) bindings[16]
                , (View) bindings[15]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (View) bindings[12]
                , (ScrollView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
        );
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on the root that mapBindings read, and setRootTag then stores this
        // binding on the root so it can be looked up from the view.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under this binding's monitor, the same lock
            // hasPendingBindings and executeBindings take.
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only marks them done.
            mDirtyFlags = 0L;
        }
    }
}
