/*
 * Binds the information screen layout to an InformationFragment and an InfoViewModel, feeding the
 * recycler view, the settings view and the refresh layout. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose inputs changed. Bit 1 marks the items list, 2
 * the login flag, 4 the fragment, 8 the view model and 16 a full invalidation.
 */
package unnamed;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.information.ui.fragment.InformationFragment;
import com.eltetix.kjq.information.ui.viewmodel.InfoViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;

public class InformationFragmentBinding extends FragmentInformationBinding {
   
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   private final ConstraintLayout mRootView;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.title, 4);
      sViewsWithIds.put(com.eltetix.kjq.R.id.material_header, 5);
   }
   
   public InformationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Six slots: the root at 0 and the five child views at 1 to 5.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }
   
   private InformationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 2, (KRRefreshHead)bindings[5], (RecyclerView)bindings[3], (ImageView)bindings[1], (SmartRefreshLayout)bindings[2], (TextView)bindings[4]);
      // Starts with every bit set; invalidateAll below then narrows it to the full-refresh bit 16,
      // which every mask in executeBindings includes.
      this.mDirtyFlags = -1L;
      this.mRootView = (ConstraintLayout)bindings[0];
      this.mRootView.setTag(null);
      this.recyclerView.setTag(null);
      this.settingView.setTag(null);
      this.refreshLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }
   
   /**
    * Registered as local field 0, so any change to the items list marks bit 1 and the adapter is
    * reset on the next pass.
    */
   private boolean onChangeViewModelObservableList(ObservableList<MultiItemViewModel> viewModelObservableList, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }
   
   private boolean onChangeViewModelShowSetting(ObservableBoolean viewModelShowSetting, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }
   
   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      InformationFragment fragment = this.fragment;
      InfoViewModel viewModel = this.viewModel;
      // Mask 0x14 is bits 4 and 16, so the click command is read only after setFr or a full
      // invalidation.
      BindingCommand jumpToSettingCommand = (dirtyFlags & 0x14L) != 0L && fragment != null ? fragment.jumpToSetting : null;
      BindingCommand refreshCommand;
      int settingVisibility;
      ItemBinding itemBinding;
      ObservableList observableList;
      // 0x1b covers every input except the fragment. Example: after setViewModel only bit 8 is
      // set, which matches 0x19, 0x1a and 0x18, so the adapter, visibility and refresh command are
      // rebound while the click handler is left alone.
      if ((0x1bL & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x19L) != 0L) {
            if (viewModel != null) {
               observableList = viewModel.items;
               itemBinding = viewModel.itemBinding;
            } else {
               itemBinding = null;
               observableList = null;
            }
            // Registers local field 0 on the current list, so its later changes reach
            // onChangeViewModelObservableList.
            this.updateRegistration(0, observableList);
         } else {
            itemBinding = null;
            observableList = null;
         }
         refreshCommand = (dirtyFlags & 0x18L) != 0L && viewModel != null ? viewModel.refreshCommand : null;
         long showSettingFlags = dirtyFlags & 0x1aL;
         if (showSettingFlags != 0L) {
            ObservableBoolean showSetting;
            if (viewModel != null) {
               showSetting = viewModel.isLoggedIn;
            } else {
               showSetting = null;
            }
            // Likewise ties local field 1 to isLoggedIn, so a login change sets bit 2 and re-runs
            // this branch.
            this.updateRegistration(1, showSetting);
            boolean showSettingValue;
            if (showSetting != null) {
               showSettingValue = showSetting.get();
            } else {
               showSettingValue = false;
            }
            if (showSettingFlags != 0L) {
               dirtyFlags |= showSettingValue ? 64L : 32L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE: the settings view shows only while logged in,
            // and a missing view model hides it.
            settingVisibility = showSettingValue ? 0 : 8;
         } else {
            settingVisibility = 0;
         }
      } else {
         settingVisibility = 0;
         refreshCommand = null;
         itemBinding = null;
         observableList = null;
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, observableList, null, null, null, null);
      }
      if ((dirtyFlags & 0x1aL) != 0L) {
         this.settingView.setVisibility(settingVisibility);
      }
      if ((0x14L & dirtyFlags) != 0L) {
         BindingAdapters.onClickCommand(this.settingView, jumpToSettingCommand, false, null);
      }
      if ((dirtyFlags & 0x18L) != 0L) {
         SmartRefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, refreshCommand, null);
      }
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }
   
   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Only bit 16 is set, and every mask in executeBindings includes it, so the next pass
         // rebinds all four targets.
         this.mDirtyFlags = 16L;
      }
      
      this.requestRebind();
   }
   
   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids match the registrations made in executeBindings: 0 for the items list, 1
      // for the login flag.
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelObservableList((ObservableList)object, fieldId);
      case 1:
         return this.onChangeViewModelShowSetting((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }
   
   @Override
   public void setFr(@Nullable InformationFragment fr) {
      this.fragment = fr;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      
      this.notifyPropertyChanged(7);
      super.requestRebind();
   }
   
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // 7 and 15 are the same variable ids that setFr and setViewModel pass to
      // notifyPropertyChanged; any other id is reported as not handled.
      if (7 == variableId) {
         this.setFr((InformationFragment)variable);
         return true;
      } else if (15 == variableId) {
         this.setViewModel((InfoViewModel)variable);
         return true;
      } else {
         return false;
      }
   }
   
   @Override
   public void setViewModel(@Nullable InfoViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      
      this.notifyPropertyChanged(15);
      super.requestRebind();
   }
}
