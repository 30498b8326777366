/*
 * Holds the views of a confirm dialog layout: a title, four label and value text pairs (activity,
 * city, info, time), a back and a confirm button, and a ConstraintLayout. A subclass finds these
 * views in the inflated layout and passes them to the protected constructor, which stores each in
 * a public final field. The class binds no variable and keeps no other state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of qr_confirm_entry_dialog (confirm a ticket before it is verified); its Impl is
 * ActivityDetailBinding, QrConfirmEntryView drives it. Each field is named after its view id.
 */
public abstract class ConfirmEntryDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvActivityName;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvLabelActivity;
    @NonNull
    public final TextView tvLabelCity;
    @NonNull
    public final TextView tvLabelInfo;
    @NonNull
    public final TextView tvLabelTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * bindingComponent, root and localFieldCount go straight to ViewDataBinding, where
     * localFieldCount is the number of observables the subclass watches. The view arguments must
     * come in the same order as the fields they fill.
     */
    protected ConfirmEntryDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnBack, TextView btnConfirm, ConstraintLayout rootView, TextView tvActivityName,
            TextView tvCity, TextView tvInfo, TextView tvLabelActivity, TextView tvLabelCity,
            TextView tvLabelInfo, TextView tvLabelTime, TextView tvTime, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.rootView = rootView;
        this.tvActivityName = tvActivityName;
        this.tvCity = tvCity;
        this.tvInfo = tvInfo;
        this.tvLabelActivity = tvLabelActivity;
        this.tvLabelCity = tvLabelCity;
        this.tvLabelInfo = tvLabelInfo;
        this.tvLabelTime = tvLabelTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
