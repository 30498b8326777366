/*
 * Binds a card layout holding two game entries and sets an icon for each on every full binding
 * pass. The constructor maps a 9-slot array from the root: slots 3 to 8 by id, and slots 1 and 2
 * through layout tags. It then invalidates, so the first executeBindings loads the icons for game
 * ids 3 and 2 from GameConfigUtils.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.basiclib.widget.shadow.ShadowLayout;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GameItemBinding extends BaseGameItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * All bits start set, so a pass is pending from construction; only bit 0x1 is ever tested.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootLayout;

  static {
    viewIdMap.put(R.id.shadow, 3);
    viewIdMap.put(com.eltetix.qr.R.id.root, 4);
    viewIdMap.put(R.id.item_game_1, 5);
    viewIdMap.put(R.id.tv_game_1, 6);
    viewIdMap.put(R.id.item_game_2, 7);
    viewIdMap.put(R.id.tv_game_2, 8);
  }

  public GameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag and means that both icons must be set again.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;

  }

  @Override
  public void executeBindings() {
    // Copy and reset the flags under the lock, so a request made during this pass sets a fresh bit
    // for the next one instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String gameIconById3 = null;
    String gameIconById2 = null;
    Drawable defaultGameIcon3 = null;
    Drawable defaultGameIcon2 = null;

    if ((dirtyFlags & 0x1L) != 0) {

        // Each game's icon string and fallback drawable are looked up here. Nothing is observed,
        // so they are read again only after invalidateAll.
        gameIconById3 = GameConfigUtils.getGameIconById(3);
        gameIconById2 = GameConfigUtils.getGameIconById(2);
        defaultGameIcon3 = GameConfigUtils.getDefaultGameIconDrawable(3);
        defaultGameIcon2 = GameConfigUtils.getDefaultGameIconDrawable(2);
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ImageBindingAdapter.setImageUri(this.optionThreeIndicator, gameIconById3, defaultGameIcon3, false);
      ImageBindingAdapter.setImageUri(this.optionTwoIndicator, gameIconById2, defaultGameIcon2, false);
    }
  }

  private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots; the casts follow the superclass constructor's parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (RoundedImageView) bindings[1]
        , (RoundedImageView) bindings[2]
        , (LinearLayout) bindings[4]
        , (ShadowLayout) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        );
    // Clears the tags on the two icon views after mapping, the same as for the root below.
    this.optionThreeIndicator.setTag(null);
    this.optionTwoIndicator.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
