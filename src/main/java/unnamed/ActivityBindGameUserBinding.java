/*
 * Defines a binding for the game-role binding screen that only finds views and exposes them.
 * mapBindings walks the inflated tree into a twenty-slot array, with the root at slot 0 and
 * nineteen views with ids at the slots set in sViewsWithIds. The private constructor then casts
 * slots 1-19 into the public final fields. These cover a close button, a content layout with two
 * game tabs (each with an icon and a name) and a spacer, a bind form with the server row, role id
 * and code inputs, the send-code and detail texts, the empty_layout text, and a bottom bar holding
 * the bind button. There are no variables or observed fields, so setVariable rejects every id,
 * executeBindings is empty and hasPendingBindings is always false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;

/**
 * Binding of activity_bind_game_user (BindGameUserView, bind a game role): the game tabs, the server
 * picker, the role id and code inputs with the send-code button, the hint text and the bind button, or
 * the empty layout when no game can be bound. It binds no variables.
 */
public class ActivityBindGameUserBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot; every number must line up with the index cast for the
     * matching field in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.game_tab_2, 3);
        sViewsWithIds.put(R.id.game_icon_2, 4);
        sViewsWithIds.put(R.id.game_name_2, 5);
        sViewsWithIds.put(R.id.game_tab_3, 6);
        sViewsWithIds.put(R.id.game_icon_3, 7);
        sViewsWithIds.put(R.id.game_name_3, 8);
        sViewsWithIds.put(R.id.game_tab_space, 9);
        sViewsWithIds.put(R.id.bind_layout, 10);
        sViewsWithIds.put(R.id.server_layout, 11);
        sViewsWithIds.put(R.id.server_name, 12);
        sViewsWithIds.put(R.id.role_id_input, 13);
        sViewsWithIds.put(R.id.code_input, 14);
        sViewsWithIds.put(R.id.send_code_button, 15);
        sViewsWithIds.put(R.id.detail_text, 16);
        sViewsWithIds.put(R.id.empty_layout, 17);
        sViewsWithIds.put(R.id.bottom_layout, 18);
        sViewsWithIds.put(R.id.bind_button, 19);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout gameTab2;
    @NonNull
    public final ImageView gameIcon2;
    @NonNull
    public final TextView gameName2;
    @NonNull
    public final LinearLayout gameTab3;
    @NonNull
    public final ImageView gameIcon3;
    @NonNull
    public final TextView gameName3;
    @NonNull
    public final View gameTabSpace;
    @NonNull
    public final LinearLayout bindLayout;
    @NonNull
    public final LinearLayout serverLayout;
    @NonNull
    public final TextView serverName;
    @NonNull
    public final EditText roleIdInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView sendCodeButton;
    @NonNull
    public final TextView detailText;
    /**
     * Typed as TextView despite its name, and the cast in the constructor throws
     * ClassCastException if the layout declares another type at that id.
     */
    @NonNull
    public final TextView emptyLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView bindButton;

    public ActivityBindGameUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ActivityBindGameUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 because no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.contentLayout = (LinearLayout) bindings[2];
        this.gameTab2 = (LinearLayout) bindings[3];
        this.gameIcon2 = (ImageView) bindings[4];
        this.gameName2 = (TextView) bindings[5];
        this.gameTab3 = (LinearLayout) bindings[6];
        this.gameIcon3 = (ImageView) bindings[7];
        this.gameName3 = (TextView) bindings[8];
        // Cast to plain View, so any view type the layout uses for the spacer fits.
        this.gameTabSpace = (View) bindings[9];
        this.bindLayout = (LinearLayout) bindings[10];
        this.serverLayout = (LinearLayout) bindings[11];
        this.serverName = (TextView) bindings[12];
        this.roleIdInput = (EditText) bindings[13];
        this.codeInput = (EditText) bindings[14];
        this.sendCodeButton = (TextView) bindings[15];
        this.detailText = (TextView) bindings[16];
        this.emptyLayout = (TextView) bindings[17];
        this.bottomLayout = (LinearLayout) bindings[18];
        this.bindButton = (TextView) bindings[19];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so that a lookup from the view finds it.
        setRootTag(root);
        // Schedules a rebind that executeBindings turns into a no-op.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because no variable or field can ever be dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns false because the layout declares no variables.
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
