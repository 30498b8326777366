/*
 * Keeps a gold-record layout in step with a GoldRecordViewModel through the Android data binding
 * library. Construction maps the inflated view tree into a 13-slot array, hands the views to the
 * superclass and schedules a first bind. Setting the view model, or a change in its goldCount
 * field, ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and refreshes only ivBack's click command and tvGold's text, as far as the bits
 * require. Every read and write of dirtyFlags happens under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eltetix.kjq.R;
import com.eltetix.kjq.usergrowing.ui.viewmodel.GoldRecordViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class GoldRecordFragmentBinding extends ActivityGoldRecordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // 1: goldCount changed, 2: viewModel set, 4: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public GoldRecordFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 13 covers indices 0 to 12, which the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (15 == variableId) {
            setViewModel((GoldRecordViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable GoldRecordViewModel viewModel) {
        // The field is written before the dirty bit is set, so the pass that bit triggers reads
        // the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable registered (goldCount, in executeBindings), so any
        // other slot is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelMyGoldCoin((ObservableField<String>) object, fieldId);
    }

    private boolean onChangeViewModelMyGoldCoin(ObservableField<String> goldCount, int fieldId) {
        // Only fieldId 0 marks goldCount dirty and returns true so a rebind follows; other ids
        // change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        String goldText = null;
        GoldRecordViewModel vm = viewModel;
        BindingCommand close = null;
        // Mask 7 is any bit; mask 6 is viewModel set or full rebind. Example: a goldCount change
        // alone leaves dirty = 1, so 1 & 7 reloads the text while 1 & 6 = 0 keeps the current
        // click command.
        if ((dirty & 7L) != 0) {
            if ((dirty & 6L) != 0) {
                if (vm != null) {
                    close = vm.closeCommand;
                }
            }
            ObservableField<String> goldCount = vm != null ? vm.goldCount : null;
            // Registers goldCount as local field 0 so its later changes reach onFieldChange; with
            // no view model null is registered and goldText stays null.
            updateRegistration(0, goldCount);
            if (goldCount != null) {
                goldText = goldCount.get();
            }
        }
        if ((dirty & 6L) != 0) {
            // close stays null when vm is null, so the adapter then receives a null command.
            BindingAdapters.onClickCommand(this.ivBack, close, false, null);
        }
        if ((dirty & 7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGold, goldText);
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

    private GoldRecordFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observable slot used by updateRegistration(0, …); each cast
        // must match the layout's slot order or construction throws ClassCastException.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[3], (CollapsingToolbarLayout) bindings[4], (LinearLayout) bindings[5], (ImageView) bindings[2], (ImageView) bindings[6], (KRCommonNewStyleTabLayout2) bindings[9], (LinearLayout) bindings[7], (ConstraintLayout) bindings[11], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[12], (ViewPager) bindings[10]);
        // Tags on the root and the two bound views, slots 0 to 2 that viewsWithIds does not list,
        // are set to null after mapping.
        this.ivBack.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGold.setTag(null);
        // Attaches this binding to root, then invalidateAll sets dirty to 4, which passes both
        // masks, and requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Runs at class load, so the map is filled before any constructor passes it to
        // mapBindings.
        viewsWithIds.put(R.id.app_bar_layout, 3);
        viewsWithIds.put(R.id.collapsing_toolbar_layout, 4);
        viewsWithIds.put(R.id.head_layout, 5);
        viewsWithIds.put(R.id.iv_coin, 6);
        viewsWithIds.put(R.id.ll_to_task, 7);
        viewsWithIds.put(R.id.tv_desc, 8);
        viewsWithIds.put(R.id.ll_tabs, 9);
        viewsWithIds.put(R.id.viewPager, 10);
        viewsWithIds.put(com.eltetix.qr.R.id.toolbar, 11);
        viewsWithIds.put(R.id.tvFeed, 12);
    }
}
