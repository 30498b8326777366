/*
 * Binds the fragment_post_profile layout, a SmartRefreshLayout with header and footer around a
 * RecyclerView, to a list adapter and a ProfilePostViewModel. Callers get an instance from bind or
 * inflate, which pass the layout id to ViewDataBinding and cast the result. The adapter and view
 * model are then supplied through the abstract setters that the concrete subclass implements.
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
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The four view references are fixed at construction; only the adapter and view model can change
 * afterwards.
 */
public abstract class FragmentPostProfileBinding extends ViewDataBinding {
  @NonNull
  public final KrClassicsFooter classicsFooter;

  @NonNull
  public final KRRefreshHead materialHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public BindingRecyclerViewAdapter mAdapter;

  @Bindable
  public ProfilePostViewModel mViewModel;

  /**
   * The RecyclerView argument is stored in recyclerView; the component, root and local field count
   * go unchanged to ViewDataBinding.
   */
  public FragmentPostProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KrClassicsFooter classicsFooter, KRRefreshHead materialHeader,
      SmartRefreshLayout smartRefreshLayout, RecyclerView textImgRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsFooter = classicsFooter;
    this.materialHeader = materialHeader;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = textImgRecyclerview;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable ProfilePostViewModel viewModel);

  @Nullable
  public ProfilePostViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; the view is expected to be the root of a
   * fragment_post_profile layout.
   */
  public static FragmentPostProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPostProfileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind is given this class's layout id, so the downcast matches the binding it
    // returns.
    return (FragmentPostProfileBinding)bind(bindingComponent, view, R.layout.fragment_post_profile);
  }

  @NonNull
  public static FragmentPostProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPostProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPostProfileBinding)inflateInternal(inflater, R.layout.fragment_post_profile, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPostProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the view is inflated detached and without parent
    // layout params.
    return (FragmentPostProfileBinding)inflateInternal(inflater, R.layout.fragment_post_profile, null, false, bindingComponent);
  }
}
