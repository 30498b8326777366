/*
 * Defines a binding for the emoji list screen that only locates views. mapBindings fills a
 * five-slot array with the root at slot 0 and the back view, the edit and done texts and the
 * recycler at slots 1-4, and the private constructor casts those slots into the public fields. The
 * layout declares no variables and no observable fields, so setVariable rejects every id,
 * executeBindings does nothing and hasPendingBindings always returns false.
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
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.librarycommon.R;

/**
 * Binding of activity_all_emoji (all emoji packets, with edit/done for reordering). It binds no
 * variables.
 */
public class ActivityAllEmojiBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot; the numbers must match the indices cast in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.edit_view, 2);
        sViewsWithIds.put(R.id.done_text, 3);
        sViewsWithIds.put(R.id.emoji_recycler, 4);
    }

    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView editView;
    @NonNull
    public final TextView doneText;
    @NonNull
    public final RecyclerView emojiRecycler;

    public ActivityAllEmojiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four views; null for includes because the layout has none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityAllEmojiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        this.backView = (ImageView) bindings[1];
        this.editView = (TextView) bindings[2];
        this.doneText = (TextView) bindings[3];
        this.emojiRecycler = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Only schedules a rebind, and executeBindings turns that rebind into a no-op.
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
