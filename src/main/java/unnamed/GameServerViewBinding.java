/*
 * Looks up the customer-service panel's close image, its two game rows and their logos by id, and
 * holds them as public fields for the panel's code. mapBindings fills a six-slot array from the
 * root in slot 0 and the five ids in sViewsWithIds. The private constructor copies slots 1 to 5
 * into the fields. With no variables, rebinds do nothing and no binding is ever pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of game_server_view (the game customer-service panel of GameServerView): the two games'
 * logos and rows and the close image. It binds no variables.
 */
public class GameServerViewBinding extends ViewDataBinding {
    /**
     * Maps each id to a slot, from iv_close at 1 through iv_logo_wwm at 5, and the private
     * constructor reads the same indexes back.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.ll_second_game, 2);
        sViewsWithIds.put(R.id.iv_logo_gt, 3);
        sViewsWithIds.put(R.id.ll_third_game, 4);
        sViewsWithIds.put(R.id.iv_logo_wwm, 5);
    }

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llSecondGame;
    @NonNull
    public final ImageView ivLogoGt;
    @NonNull
    public final LinearLayout llThirdGame;
    @NonNull
    public final ImageView ivLogoWwm;

    public GameServerViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus five ids, and null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GameServerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivClose = (ImageView) bindings[1];
        this.llSecondGame = (LinearLayout) bindings[2];
        this.ivLogoGt = (ImageView) bindings[3];
        this.llThirdGame = (LinearLayout) bindings[4];
        this.ivLogoWwm = (ImageView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after the tag that mapBindings used is cleared.
        setRootTag(root);
        // Schedules a rebind, which runs the empty executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings sets nothing and so nothing can be left to do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false to tell the caller that no variable id belongs to this layout.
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
