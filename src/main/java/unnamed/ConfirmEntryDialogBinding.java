package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of qr_confirm_entry_dialog (confirm a ticket before it is verified); its Impl is
 * ActivityDetailBinding. The fields keep the short names QrConfirmEntryView reads: a back button,
 * b confirm button, d activity name, e city, f holder info, k time, l title, g..j the labels.
 */
public abstract class ConfirmEntryDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView a;
    @NonNull
    public final TextView b;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;
    @NonNull
    public final TextView i;
    @NonNull
    public final TextView j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView l;

    protected ConfirmEntryDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView a, TextView b, ConstraintLayout rootView, TextView d, TextView e, TextView f,
            TextView g, TextView h, TextView i, TextView j, TextView k, TextView l) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.rootView = rootView;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
