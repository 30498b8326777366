package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of user_new_character_card, the layout UserNewCharacterCard inflates into itself: card
 * background b, game logo j, server i, level l (or medal E) with its label m, role name g and id h,
 * the stats u/s/w/y with their labels v/x, the box entry p, the game switch f, the card settings
 * o and the id row e. The fields keep the names the card reads. It binds no variables.
 */
public class UserNewCharacterCardViewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_bg, 1);
        sViewsWithIds.put(R.id.card_box, 2);
        sViewsWithIds.put(R.id.card_switch_game, 3);
        sViewsWithIds.put(R.id.card_setting, 4);
        sViewsWithIds.put(R.id.card_game_logo, 5);
        sViewsWithIds.put(R.id.card_server, 6);
        sViewsWithIds.put(R.id.card_level, 7);
        sViewsWithIds.put(R.id.card_level_label, 8);
        sViewsWithIds.put(R.id.card_medal, 9);
        sViewsWithIds.put(R.id.card_role_name, 10);
        sViewsWithIds.put(R.id.card_id_row, 11);
        sViewsWithIds.put(R.id.card_role_id, 12);
        sViewsWithIds.put(R.id.card_active_day, 13);
        sViewsWithIds.put(R.id.card_role_num_label, 14);
        sViewsWithIds.put(R.id.card_role_num, 15);
        sViewsWithIds.put(R.id.card_score_label, 16);
        sViewsWithIds.put(R.id.card_score, 17);
        sViewsWithIds.put(R.id.card_collect, 18);
    }

    @NonNull
    public final ImageView b;
    @NonNull
    public final View p;
    @NonNull
    public final ImageView f;
    @NonNull
    public final View o;
    @NonNull
    public final ImageView j;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView E;
    @NonNull
    public final TextView g;
    @NonNull
    public final View e;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView y;
    @NonNull
    public final TextView x;
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView v;
    @NonNull
    public final TextView u;
    @NonNull
    public final TextView w;

    public UserNewCharacterCardViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private UserNewCharacterCardViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.b = (ImageView) bindings[1];
        this.p = (View) bindings[2];
        this.f = (ImageView) bindings[3];
        this.o = (View) bindings[4];
        this.j = (ImageView) bindings[5];
        this.i = (TextView) bindings[6];
        this.l = (TextView) bindings[7];
        this.m = (TextView) bindings[8];
        this.E = (TextView) bindings[9];
        this.g = (TextView) bindings[10];
        this.e = (View) bindings[11];
        this.h = (TextView) bindings[12];
        this.y = (TextView) bindings[13];
        this.x = (TextView) bindings[14];
        this.s = (TextView) bindings[15];
        this.v = (TextView) bindings[16];
        this.u = (TextView) bindings[17];
        this.w = (TextView) bindings[18];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
