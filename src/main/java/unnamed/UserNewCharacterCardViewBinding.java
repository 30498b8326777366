/*
 * Binds the character card's inflated views to typed fields and does nothing else. The public
 * constructor lets mapBindings walk the tree once and fill 19 slots from the id table, and the
 * private constructor casts each slot into its field. Every rebind method is a stub: invalidateAll
 * only requests a rebind, executeBindings is empty, and hasPendingBindings, setVariable and
 * onFieldChange each return false.
 */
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
 * background, game logo, server, level (or medal) with its label, role name and id, the stats
 * with their labels, the box entry, the game switch, the card settings and the id row. Each field
 * is named after its view id. It binds no variables.
 */
public class UserNewCharacterCardViewBinding extends ViewDataBinding {
    /**
     * Slot 0 is left for the root, so ids start at 1. Each slot number must match the index read
     * in the private constructor, and adding a view means adding both and raising the 19 passed to
     * mapBindings.
     */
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
    public final ImageView cardBg;
    @NonNull
    public final View cardBox;
    @NonNull
    public final ImageView cardSwitchGame;
    @NonNull
    public final View cardSetting;
    @NonNull
    public final ImageView cardGameLogo;
    @NonNull
    public final TextView cardServer;
    @NonNull
    public final TextView cardLevel;
    @NonNull
    public final TextView cardLevelLabel;
    @NonNull
    public final TextView cardMedal;
    @NonNull
    public final TextView cardRoleName;
    @NonNull
    public final View cardIdRow;
    @NonNull
    public final TextView cardRoleId;
    @NonNull
    public final TextView cardActiveDay;
    @NonNull
    public final TextView cardRoleNumLabel;
    @NonNull
    public final TextView cardRoleNum;
    @NonNull
    public final TextView cardScoreLabel;
    @NonNull
    public final TextView cardScore;
    @NonNull
    public final TextView cardCollect;

    public UserNewCharacterCardViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 covers slot 0 for the root plus the 18 ids. null is passed for included layouts,
        // so none are bound separately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    /**
     * A local field count of 0 means no observables are tracked, which is why onFieldChange has
     * nothing to handle. A view of the wrong type at one of the ids throws ClassCastException in
     * the casts below.
     */
    private UserNewCharacterCardViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardBg = (ImageView) bindings[1];
        this.cardBox = (View) bindings[2];
        this.cardSwitchGame = (ImageView) bindings[3];
        this.cardSetting = (View) bindings[4];
        this.cardGameLogo = (ImageView) bindings[5];
        this.cardServer = (TextView) bindings[6];
        this.cardLevel = (TextView) bindings[7];
        this.cardLevelLabel = (TextView) bindings[8];
        this.cardMedal = (TextView) bindings[9];
        this.cardRoleName = (TextView) bindings[10];
        this.cardIdRow = (View) bindings[11];
        this.cardRoleId = (TextView) bindings[12];
        this.cardActiveDay = (TextView) bindings[13];
        this.cardRoleNumLabel = (TextView) bindings[14];
        this.cardRoleNum = (TextView) bindings[15];
        this.cardScoreLabel = (TextView) bindings[16];
        this.cardScore = (TextView) bindings[17];
        this.cardCollect = (TextView) bindings[18];
        ((View) bindings[0]).setTag(null);
        // The root's layout tag has just been cleared; setRootTag then stores this binding on the
        // root so DataBindingUtil can return it for that view.
        setRootTag(root);
        // Kept for the ViewDataBinding contract; since executeBindings is empty, the pass it
        // requests changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is kept, so nothing is ever waiting to be bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejecting every id tells a caller that tries to set a variable that this layout has
        // none.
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
