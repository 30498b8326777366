/*
 * Connects a notification-settings layout to a NotifySetActivity and a NotifySetViewModel through
 * the Android data binding library, binding only click commands. setView and setViewModel each
 * store their object, OR a bit into dirtyFlags and request a rebind. executeBindings later takes
 * and clears the bits, then rebinds backView from the view model's finishCommand and msgQaView and
 * pushQaView from the activity's two commands. No observable fields are registered, so
 * onFieldChange never schedules a rebind. Construction maps the view tree into 26 slots and
 * schedules the first bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.NotifySetActivity;
import com.eltetix.kjq.profile.ui.viewmodel.NotifySetViewModel;
import com.eltetix.librarycommon.ui.view.SwitchButton;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class NotifySetActivityBinding extends ActivityNotifySetBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // 1: view set, 2: viewModel set, 4: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public NotifySetActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 26 covers indices 0 to 25, which the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (14 == variableId) {
            setView((NotifySetActivity) variable);
        } else {
            if (15 != variableId) {
                return false;
            }
            setViewModel((NotifySetViewModel) variable);
        }
        return true;
    }

    @Override
    public void setView(@Nullable NotifySetActivity view) {
        // Written before bit 1 is set so the pass that bit triggers reads this activity;
        // notifyPropertyChanged(14) then reports the change.
        this.view = view;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NotifySetViewModel viewModel) {
        // Same order as setView, using bit 2 and property id 15.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding registers no observable fields; the superclass
        // constructor is given 0 of them.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Taking and clearing the bits in one locked step lets a setter called during this pass
        // set fresh bits for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        NotifySetActivity act = view;
        BindingCommand onMsgQa = null;
        BindingCommand onPushQa = null;
        NotifySetViewModel vm = viewModel;
        BindingCommand finish = null;
        // Mask 5 is view set or full rebind; mask 6 is viewModel set or full rebind. Example:
        // setView alone gives dirty = 1, so 1 & 5 reads both activity commands while 1 & 6 = 0
        // leaves backView's command as it was.
        if ((dirty & 5L) != 0 && act != null) {
            // With a null activity both commands stay null and the adapters below receive null
            // commands.
            onMsgQa = act.onMsgQaCommand;
            onPushQa = act.onPushQaCommand;
        }
        if ((dirty & 6L) != 0 && vm != null) {
            finish = vm.finishCommand;
        }
        if ((dirty & 6L) != 0) {
            // finish is null when no view model is set, so backView then gets a null command.
            BindingAdapters.onClickCommand(this.backView, finish, false, null);
        }
        if ((dirty & 5L) != 0) {
            // Both activity commands share bit 1, so they are always rebound together.
            BindingAdapters.onClickCommand(this.msgQaView, onMsgQa, false, null);
            BindingAdapters.onClickCommand(this.pushQaView, onPushQa, false, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private NotifySetActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable slots; each cast must follow the layout's slot order
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0, (SwitchButton) bindings[19], (ImageView) bindings[1], (SwitchButton) bindings[23], (SwitchButton) bindings[21], (SwitchButton) bindings[17], (SwitchButton) bindings[13], (View) bindings[10], (View) bindings[24], (ImageView) bindings[3], (View) bindings[11], (TextView) bindings[9], (View) bindings[5], (TextView) bindings[6], (ImageView) bindings[2], (SwitchButton) bindings[7], (TextView) bindings[4], (View) bindings[8], (FrameLayout) bindings[25], (TextView) bindings[18], (TextView) bindings[22], (TextView) bindings[20], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[14], (SwitchButton) bindings[15]);
        // Only the root and the three views that receive click commands have their tags set to
        // null after mapping.
        this.backView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msgQaView.setTag(null);
        this.pushQaView.setTag(null);
        // Attaches this binding to root, then invalidateAll sets dirty to 4, which passes both
        // masks, and requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Runs at class load, so the map is filled before any constructor passes it to
        // mapBindings.
        viewsWithIds.put(R.id.push_tv, 4);
        viewsWithIds.put(R.id.push_bg, 5);
        viewsWithIds.put(R.id.push_inner_tv, 6);
        viewsWithIds.put(R.id.push_reply_switch, 7);
        viewsWithIds.put(R.id.switch_click, 8);
        viewsWithIds.put(R.id.msg_tv, 9);
        viewsWithIds.put(R.id.msg_bg, 10);
        viewsWithIds.put(R.id.msg_top_padding, 11);
        viewsWithIds.put(R.id.tv_sys_des, 12);
        viewsWithIds.put(R.id.iv_sys_switch, 13);
        viewsWithIds.put(R.id.tv_tools_notify, 14);
        viewsWithIds.put(R.id.tv_tools_notify_switch, 15);
        viewsWithIds.put(R.id.tv_reply_des, 16);
        viewsWithIds.put(com.eltetix.qr.R.id.iv_reply_switch, 17);
        viewsWithIds.put(R.id.tv_at_des, 18);
        viewsWithIds.put(R.id.iv_at_switch, 19);
        viewsWithIds.put(R.id.tv_like_des, 20);
        viewsWithIds.put(R.id.iv_like_switch, 21);
        viewsWithIds.put(R.id.tv_follow_des, 22);
        viewsWithIds.put(R.id.iv_follow_switch, 23);
        viewsWithIds.put(R.id.msg_bottom, 24);
        viewsWithIds.put(R.id.tips_dialog, 25);
    }
}
