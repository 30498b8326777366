/*
 * Binds a list screen with a back button, a pull-to-refresh layout and a RecyclerView to a
 * SettingBlackShiledViewModel. setViewModel or invalidateAll sets dirty bits and requests a
 * rebind; executeBindings then reads the view model's commands, page state, items and item binding
 * and pushes them into the views through binding adapters. The items list is observed, so a change
 * to it rebinds only the RecyclerView. This binding is the PageStateForwarder's Callback and
 * passes page states it receives on to the view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.PageStatePacket;
import com.eltetix.basiclib.utils.LifeCycleSubject;
import com.eltetix.basiclib.utils.PageState;
import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.viewmodel.SettingBlackShiledViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BlackShieldListBinding extends SettingBlackShiledBinding implements PageStateForwarder.Callback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only views 4 to 6 are found by id; slots 1 to 3 are found through the tags cleared in the
   * constructor, and slot 0 is the root, giving 7 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_title, 4);
    sViewsWithIds.put(R.id.material_header, 5);
    sViewsWithIds.put(R.id.classics_footer, 6);
  }

  @NonNull
  private final FrameLayout mRoot;

  @Nullable
  private final PageStateListener mCallback0;

  /**
   * Bits: 1 items list changed, 4 view model replaced, 8 full invalidate; starts all-set so a
   * rebind is pending from the start.
   */
  private long mDirtyFlags = -1L;

  public BlackShieldListBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BlackShieldListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed fields: local field 0, the view model's items list.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (KrClassicsFooter) bindings[6]
        , (KRRefreshHead) bindings[5]
        , (FrameLayout) bindings[4]
        , (RecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[2]
        );
    // Drops the tags that mapBindings used to find the bound views, now that they are held in
    // fields.
    this.backView.setTag(null);
    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback0 = new PageStateForwarder(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 3 and 15 are accepted; any other returns false so the caller can tell it was not
    // handled.
    if (3 == variableId) {
      setAdapter((BindingRecyclerViewAdapter) variable);
    }
    else if (15 == variableId) {
      setViewModel((SettingBlackShiledViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
    this.adapter = Adapter;
  }
  @Override
  public void setViewModel(@Nullable SettingBlackShiledViewModel ViewModel) {
    // Sets bit 4, which falls in both the 0xc and 0xd masks, so the next pass re-reads every view
    // model property.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 4;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the items list registered in executeBindings; no other field is observed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableList((ObservableList<MultiItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> ViewModelObservableList, int fieldId) {
    // Field id 0 is what an observed list reports for any change, so every add, remove or replace
    // sets bit 1, and returning true makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock so changes arriving during this pass set fresh
    // bits and cause another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifeCycleSubject<PageStatePacket> viewModelPageState = null;
    BindingCommand viewModelRefreshCommand = null;
    BindingCommand viewModelLoadMoreCommand = null;
    BindingCommand viewModelCloseCommand = null;
    ItemBinding viewModelItemBinding = null;
    ObservableList viewModelItems = null;
    SettingBlackShiledViewModel viewModel = this.viewModel;

    // 0xd is bits 1, 4 and 8: a list change alone (1) re-reads items and item binding, but 1 & 0xc
    // is 0, so commands and page state stay as last bound.
    if ((dirtyFlags & 0xdL) != 0) {

      if (viewModel != null) {
        // read viewModel.items
        viewModelItems = viewModel.items;
        // read viewModel.itemBinding
        viewModelItemBinding = viewModel.itemBinding;
      }
      // Moves the list listener to the current items; with a null view model this passes null and
      // drops the old registration.
      updateRegistration(0, viewModelItems);

      if ((dirtyFlags & 0xcL) != 0) {
        if (viewModel != null) {
          // read viewModel.pageState
          viewModelPageState = viewModel.getPageState();
          // read viewModel.refreshCommand
          viewModelRefreshCommand = viewModel.refreshCommand;
          // read viewModel.closeCommand
          viewModelCloseCommand = viewModel.closeCommand;
          // read viewModel.loadMoreCommand
          viewModelLoadMoreCommand = viewModel.loadMoreCommand;
        }
      }
    }
    // With a null view model these adapters receive nulls for every command and the page state.
    if ((dirtyFlags & 0xcL) != 0) {
      BindingAdapters.onClickCommand(this.backView, viewModelCloseCommand, false, null);
      PageStateBindingAdapter.bindPageState(this.mRoot, viewModelPageState, R.id.smart_refresh_layout, this.mCallback0, 0);
      SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Runs for list changes as well as view model changes, so item updates reach the
      // RecyclerView.
      BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnPageState(int sourceId, PageState state) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    BaseViewModel viewModel = this.viewModel;

    // The view model is read once into a local so a concurrent setViewModel cannot null it between
    // check and call; with no view model the state is dropped.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onPageState(state);
    }
  }
}
