/*
 * Holds the list and hint views of the layout; CommentAtBindingImpl finds them and passes them in.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of item_comment_at (the row of users to @ above the comment input).
 */
public abstract class CommentAtBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvUsers;
    @NonNull
    public final TextView tvTips;

    /**
     * The local field count goes through unchanged; this layout's binding passes 0.
     */
    protected CommentAtBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvUsers, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvUsers = rvUsers;
        this.tvTips = tvTips;
    }
}
