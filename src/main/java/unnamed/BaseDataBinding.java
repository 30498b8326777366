package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Base of the binding of reply_item (one reply in the reply list); ReplyItemBinding binds it.
 * The views are passed in the order of their field names.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView a;
    @NonNull
    public final View b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final HeadView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final RecyclerView g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView l;
    @NonNull
    public final TextSetZeroActionTextView m;
    @NonNull
    public final MaxTextLinearView n;

    @Bindable
    protected ReplyItemViewModel2 o;

    @Bindable
    protected BindingRecyclerViewAdapter p;

    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView a, View b, ImageView c, HeadView d, ImageView e, ImageView f, RecyclerView g, ImageView h, TextView i, TextView j, TextView k, TextView l, TextSetZeroActionTextView m, MaxTextLinearView n) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }

    public abstract void setViewModel(@Nullable ReplyItemViewModel2 viewModel);

    @Nullable
    public ReplyItemViewModel2 getViewModel() {
        return o;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return p;
    }
}
