/*
 * Holds the eight views of the devices page as final fields. A subclass passes them in once
 * through the protected constructor, which forwards the binding component, root and observed-field
 * count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base of the binding of the logged-in devices list (a back button, two lines of text, an empty
 * text and a pull-to-refresh list): RefreshListBinding binds it, RoleManagerActivity drives it.
 */
public abstract class RefreshListBindingBase extends ViewDataBinding {

    /** back */
    @NonNull
    public final ImageView backView;
    @NonNull
    public final KrClassicsFooter classicsFooter;
    @NonNull
    public final TextView content1;
    @NonNull
    public final TextView content2;
    /** empty_txt */
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final KRRefreshHead materialHeader;
    /** recycle */
    @NonNull
    public final RecyclerView recyclerView;
    /** smart_refresh_layout */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters follow the layout ids in alphabetical order, so a subclass must pass the footer
     * right after back and the header right after emptyTxt.
     */
    protected RefreshListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView back,
                                     KrClassicsFooter classicsFooter, TextView content1, TextView content2, TextView emptyTxt,
                                     KRRefreshHead materialHeader, RecyclerView recycle, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // backView is the view passed as back, and emptyView the one passed as emptyTxt.
        this.backView = back;
        this.classicsFooter = classicsFooter;
        this.content1 = content1;
        this.content2 = content2;
        this.emptyView = emptyTxt;
        this.materialHeader = materialHeader;
        // recyclerView and refreshLayout hold the views passed as recycle and smartRefreshLayout.
        this.recyclerView = recycle;
        this.refreshLayout = smartRefreshLayout;
    }
}
