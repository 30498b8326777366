/*
 * Binds a dialog layout's views to typed fields and has no data expressions. The constructor asks
 * mapBindings to walk the root into a 29-slot array, with viewIdMap placing each view found by id.
 * It then hands the slots to the superclass in that constructor's parameter order, and slot 0
 * becomes the root. A single dirty flag records whether a binding pass is owed, and
 * executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.view.FourSpaceEditText;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BindAccountDialogBinding extends HorBindGameUserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * pass.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  static {
    // Each entry maps a view id to its slot in the bindings array, and slots 1 to 28 all come from
    // here; a new entry needs a larger array size in the mapBindings call.
    viewIdMap.put(R.id.rl_title, 1);
    viewIdMap.put(R.id.btn_close, 2);
    viewIdMap.put(R.id.tv_text, 3);
    viewIdMap.put(com.eltetix.qr.R.id.scroll_view, 4);
    viewIdMap.put(R.id.content_ln, 5);
    viewIdMap.put(R.id.zs_main, 6);
    viewIdMap.put(R.id.zs_img, 7);
    viewIdMap.put(R.id.zs_tx, 8);
    viewIdMap.put(R.id.mc_main, 9);
    viewIdMap.put(R.id.mc_img, 10);
    viewIdMap.put(R.id.mc_tx, 11);
    viewIdMap.put(R.id.empty_main, 12);
    viewIdMap.put(R.id.rl_choose_server, 13);
    viewIdMap.put(R.id.tv_server_choose, 14);
    viewIdMap.put(R.id.tv_choose_server, 15);
    viewIdMap.put(R.id.iv_choose_down, 16);
    viewIdMap.put(R.id.tv_user_id, 17);
    viewIdMap.put(R.id.edit_user_id, 18);
    viewIdMap.put(R.id.tv_code, 19);
    viewIdMap.put(R.id.edit_code, 20);
    viewIdMap.put(R.id.viee_line, 21);
    viewIdMap.put(R.id.tv_msg_code_btn, 22);
    viewIdMap.put(R.id.detail, 23);
    viewIdMap.put(R.id.error_item, 24);
    viewIdMap.put(R.id.empty_image, 25);
    viewIdMap.put(com.eltetix.qr.R.id.tv_content, 26);
    viewIdMap.put(R.id.tv_bind_divide, 27);
    viewIdMap.put(R.id.tv_to_bind, 28);
  }

  public BindAccountDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 covers slot 0 for the root plus slots 1 to 28 from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, viewIdMap));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a pass only clears the pending flag.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The pass is marked as owed before requestRebind schedules it, so hasPendingBindings is
      // already true in between.
      this.dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered (the superclass gets a slot count of 0), so no field change can
    // trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // No variables exist; any id is accepted and nothing is stored.
      return true;
  }

  private BindAccountDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type the layout puts at that slot, or a ClassCastException is
    // thrown here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[23]
        , (EditText) bindings[20]
        , (FourSpaceEditText) bindings[18]
        , (ImageView) bindings[25]
        , (View) bindings[12]
        , (LinearLayout) bindings[24]
        , (ImageView) bindings[16]
        , (RoundedImageView) bindings[10]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[13]
        , (RelativeLayout) bindings[1]
        , (ScrollView) bindings[4]
        , (View) bindings[27]
        , (TextView) bindings[15]
        , (TextView) bindings[19]
        , (TextView) bindings[26]
        , (TextView) bindings[22]
        , (TextView) bindings[14]
        , (TextView) bindings[3]
        , (TextView) bindings[28]
        , (TextView) bindings[17]
        , (View) bindings[21]
        , (RoundedImageView) bindings[7]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[8]
        );
    // Slot 0 holds the layout root; its tag is cleared once mapping is done.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view; invalidateAll then queues the first pass.
    setRootTag(root);
    invalidateAll();
  }

}
