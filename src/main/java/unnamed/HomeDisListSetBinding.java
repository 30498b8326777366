/*
 * Binds a HomeDisListSetQActivity to a list-settings layout by attaching three of its click
 * commands to views. The constructor maps the layout's views into a 12-slot array, passes most of
 * them to ActivityBindingBase, keeps the root and two further views, then marks everything dirty.
 * setAct or setVariable stores the activity and sets a dirty bit. executeBindings later reads and
 * clears the bits under the instance lock and reattaches the commands.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.HomeDisListSetQActivity;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeDisListSetBinding extends ActivityBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    // bit 0x1: act changed, bit 0x2: full rebind requested
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout boundRoot;
    @NonNull
    private final View boundView2;
    @NonNull
    private final View boundView3;

    static {
        // Views found by id fill slots 4 to 11; slots 0 to 3 have no entry here, so they are
        // filled from the layout's binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top_card, 4);
        viewsWithIds.put(androidx.media.R.id.title, 5);
        viewsWithIds.put(R.id.tv_flow_des, 6);
        viewsWithIds.put(R.id.double_check, 7);
        viewsWithIds.put(androidx.media.R.id.line1, 8);
        viewsWithIds.put(R.id.tv_fans_des, 9);
        viewsWithIds.put(R.id.signle_check, 10);
        viewsWithIds.put(com.downloader.R.id.bottom, 11);
    }

    public HomeDisListSetBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // 12 is the slot count, one more than the highest index used, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private HomeDisListSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[11], (ImageView) bindings[7], (ImageView) bindings[1], (View) bindings[8], (ImageView) bindings[10], (TextView) bindings[5], (CardView) bindings[4], (TextView) bindings[9], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        // Tags that served only to locate views during mapping are cleared from back, the root and
        // the two extra views.
        this.back.setTag(null);
        this.boundRoot = (ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.boundView2 = (View) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (View) bindings[3];
        this.boundView3.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with only the full-rebind bit 0x2, so the first
        // executeBindings attaches all three click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is absorbed; 0x2 alone already
                // passes the 0x3 mask in executeBindings.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and a value that is not a HomeDisListSetQActivity fails
        // the cast; any other id returns false and changes nothing.
        if (1 == variableId) {
            setAct((HomeDisListSetQActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAct(@Nullable HomeDisListSetQActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step, so a setAct that arrives during the
            // bind sets fresh bits and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeDisListSetQActivity Act = this.mAct;
        BindingCommand commonFinishAndroidViewViewOnClickListenerV1 = null;
        BindingCommand doubleClickAndroidViewViewOnClickListenerV2 = null;
        BindingCommand signleClickAndroidViewViewOnClickListenerV3 = null;

        // Mask 0x3 matches either bit: after setAct alone the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the commands are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the three commands stay null and are still passed on, replacing
            // any earlier commands.
            if(Act != null) {
                commonFinishAndroidViewViewOnClickListenerV1 = Act.commonFinish;
                doubleClickAndroidViewViewOnClickListenerV2 = Act.doubleClick;
                signleClickAndroidViewViewOnClickListenerV3 = Act.signleClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // back, boundView2 and boundView3 receive commonFinish, doubleClick and signleClick,
            // in that order.
            BindingAdapters.onClickCommand(this.back, commonFinishAndroidViewViewOnClickListenerV1, false, null);
            BindingAdapters.onClickCommand(this.boundView2, doubleClickAndroidViewViewOnClickListenerV2, false, null);
            BindingAdapters.onClickCommand(this.boundView3, signleClickAndroidViewViewOnClickListenerV3, false, null);
        }
    }
}
