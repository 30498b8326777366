/*
 * Builds the user information binding from a view tree that is already inflated. The public
 * constructor has mapBindings walk the tree once and fill an array of 35 slots using the id table.
 * The private constructor then casts each slot, passes the slots to UserInformationBinding in its
 * parameter order and keeps the ConstraintLayout root. The rest of the ViewDataBinding contract is
 * kept minimal: invalidateAll sets a dirty flag under the instance lock, and executeBindings
 * clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.eltetix.qr.R;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserInformationBindingImpl extends UserInformationBinding {

  /**
   * Null tells mapBindings there are no included layouts to bind separately.
   */
  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each id maps a view to a fixed slot. Slots 1 to 34, plus the root at 0, fill the array of 35
   * passed to mapBindings. Ids come from several R classes, and an id not found in the inflated
   * layout leaves its slot null.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.head, 1);
    sViewsWithIds.put(com.eltetix.kjq.R.id.follow_btn, 2);
    sViewsWithIds.put(com.eltetix.kjq.R.id.self_page_bg, 3);
    sViewsWithIds.put(com.eltetix.kjq.R.id.self_page_tv, 4);
    sViewsWithIds.put(com.eltetix.kjq.R.id.self_page_icon, 5);
    sViewsWithIds.put(com.eltetix.kjq.R.id.to_home_page, 6);
    sViewsWithIds.put(com.lxj.xpopup.R.id.barrier, 7);
    sViewsWithIds.put(com.eltetix.kjq.R.id.name_area, 8);
    sViewsWithIds.put(com.eltetix.kjq.R.id.tv_login_now, 9);
    sViewsWithIds.put(com.eltetix.kjq.R.id.tv_login_desc, 10);
    sViewsWithIds.put(com.eltetix.kjq.R.id.nick_name, 11);
    sViewsWithIds.put(com.eltetix.kjq.R.id.center_line, 12);
    sViewsWithIds.put(com.eltetix.kjq.R.id.uid_str, 13);
    sViewsWithIds.put(com.eltetix.kjq.R.id.uid, 14);
    sViewsWithIds.put(com.eltetix.kjq.R.id.local_icon, 15);
    sViewsWithIds.put(com.eltetix.kjq.R.id.ip, 16);
    sViewsWithIds.put(com.downloader.R.id.top, 17);
    sViewsWithIds.put(com.eltetix.kjq.R.id.tvDsec, 18);
    sViewsWithIds.put(com.eltetix.kjq.R.id.rl_ch, 19);
    sViewsWithIds.put(com.eltetix.kjq.R.id.designation_main, 20);
    sViewsWithIds.put(com.eltetix.kjq.R.id.icon_mine_designation, 21);
    sViewsWithIds.put(com.eltetix.kjq.R.id.tv_mine_designation, 22);
    sViewsWithIds.put(com.eltetix.kjq.R.id.designation_empty, 23);
    sViewsWithIds.put(com.eltetix.kjq.R.id.admin_main, 24);
    sViewsWithIds.put(com.eltetix.kjq.R.id.admin_txt, 25);
    sViewsWithIds.put(com.eltetix.kjq.R.id.atten_num, 26);
    sViewsWithIds.put(com.eltetix.kjq.R.id.atten, 27);
    sViewsWithIds.put(com.eltetix.kjq.R.id.atten_index, 28);
    sViewsWithIds.put(com.eltetix.kjq.R.id.fans_num, 29);
    sViewsWithIds.put(com.eltetix.kjq.R.id.tv_fans, 30);
    sViewsWithIds.put(com.eltetix.kjq.R.id.fans_index, 31);
    sViewsWithIds.put(com.eltetix.kjq.R.id.like_num, 32);
    sViewsWithIds.put(com.eltetix.kjq.R.id.like, 33);
    sViewsWithIds.put(com.eltetix.kjq.R.id.rl_attenFanLike, 34);
  }

  // views
  @NonNull private final ConstraintLayout root;

  /**
   * Stays -1 until invalidateAll in the constructor sets the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public UserInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs before any field exists, because the array it returns is what this(...)
    // forwards to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }

  /**
   * Arguments follow the base constructor's parameter order, not slot order: slot 24 (admin_main)
   * goes first as layoutEditorIdentify, and slot 1 (head) comes thirteenth as headView. Each cast
   * runs on the mapped view, so a view of another type at one of these ids throws
   * ClassCastException here.
   */
  private UserInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means this layout registers no observables.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[27]
        , (android.view.View) bindings[28]
        , (android.widget.TextView) bindings[26]
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[23]
        , (android.widget.LinearLayout) bindings[20]
        , (android.view.View) bindings[31]
        , (android.widget.TextView) bindings[29]
        , (android.widget.ImageView) bindings[2]
        , (com.eltetix.kjq.profile.ui.view.head.HeadView) bindings[1]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[32]
        , (android.widget.ImageView) bindings[15]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.Group) bindings[34]
        , (com.eltetix.kjq.profile.ui.view.FirstGroupExpandLin) bindings[19]
        , (android.view.View) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]

    );
    // The root has no entry in the id table, so it is read from slot 0 and kept in this private
    // field rather than exposed.
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the layout puts on its root, which mapBindings has already read.
    this.root.setTag(null);
    // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
    // later.
    setRootTag(root);
    // Runs last, once every field and the root tag are set, so the pass it requests sees a
    // complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with the reads in hasPendingBindings and the clear in
    // executeBindings across threads.
    synchronized(this) {
        // 0x1 is the only flag this binding uses; it just marks a pass as pending.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock; requestRebind schedules executeBindings rather than running it at
    // once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered (count 0), so there is nothing to react to.
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views are bound from data. The pass only clears the flag, so hasPendingBindings returns
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
