/*
 * Holds the views of a role login screen as public final fields, each assigned once in the
 * constructor. It has no bindable variable and no abstract setter, so any state comes from code
 * that uses these fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of activity_role_login (pick the role a scanned device logs in with); its Impl is
 * ActivityRoleLoginBinding.
 */
public abstract class RoleLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final RecyclerView roleRecyclerView;
    @NonNull
    public final LinearLayout autoLoginLayout;
    @NonNull
    public final ImageView autoLoginIcon;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView cancelView;

    /**
     * Arguments are stored in declaration order. tipText, loginButton and cancelView are all
     * TextViews, and closeView and autoLoginIcon are both ImageViews, so the caller must keep
     * their order.
     */
    protected RoleLoginBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeView,
            TextView tipText, RecyclerView roleRecyclerView, LinearLayout autoLoginLayout, ImageView autoLoginIcon,
            TextView loginButton, TextView cancelView) {
        super(bindingComponent, root, localFieldCount);
        this.closeView = closeView;
        this.tipText = tipText;
        this.roleRecyclerView = roleRecyclerView;
        this.autoLoginLayout = autoLoginLayout;
        this.autoLoginIcon = autoLoginIcon;
        this.loginButton = loginButton;
        this.cancelView = cancelView;
    }
}
