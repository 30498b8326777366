/*
 * Binds the fragment_search_user layout, a RecyclerView inside a SmartRefreshLayout with refresh
 * header and footer, to a list adapter and a SearchUserViewModel. bind and inflate resolve the
 * layout through ViewDataBinding with the default or a given component and cast the result. The
 * adapter and view model are then passed in through abstract setters implemented by the concrete
 * subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.widget.KrClassicsFooter;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchUserViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final KrClassicsFooter classicsFooter;

  @NonNull
  public final KRRefreshHead materialHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @Bindable
  public BindingRecyclerViewAdapter mAdapter;

  /**
   * Read back by getViewModel; holds null until a view model is assigned.
   */
  @Bindable
  public SearchUserViewModel mViewModel;

  /**
   * The rvList argument is stored in recyclerView; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  public FragmentSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, RecyclerView rvList,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsFooter = classicsFooter;
    this.materialHeader = materialHeader;
    this.recyclerView = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SearchUserViewModel viewModel);

  @Nullable
  public SearchUserViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSearchUserBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_search_user root using DataBindingUtil's default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSearchUserBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The downcast matches because the binding is looked up for this class's layout id.
    return (FragmentSearchUserBinding)bind(bindingComponent, view, R.layout.fragment_search_user);
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; when attachToRoot is false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the overload below uses a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout id and creates its binding in one step.
    return (FragmentSearchUserBinding)inflateInternal(inflater, R.layout.fragment_search_user, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentSearchUserBinding)inflateInternal(inflater, R.layout.fragment_search_user, null, false, bindingComponent);
  }
}
