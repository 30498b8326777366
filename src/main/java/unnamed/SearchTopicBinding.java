/*
 * Binding for the fragment_search_topic layout. It holds the refresh footer, refresh header,
 * recycler list and refresh layout found in that layout, plus the bindable adapter and view model.
 * The static inflate and bind methods create or attach a binding, and a concrete subclass
 * implements the two setters.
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
import com.eltetix.kjq.home.ui.searchviewmodel.SearchTopicViewModel;
import com.eltetix.librarycommon.ui.refresh.KRRefreshHead;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class SearchTopicBinding extends ViewDataBinding {
  @NonNull
  public final KrClassicsFooter classicsFooter;

  @NonNull
  public final KRRefreshHead materialHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Read back by getAdapter. Values are assigned through setAdapter, which is implemented by the
   * concrete subclass.
   */
  @Bindable
  public BindingRecyclerViewAdapter mAdapter;

  @Bindable
  public SearchTopicViewModel mViewModel;

  public SearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KrClassicsFooter classicsFooter, KRRefreshHead materialHeader, RecyclerView rvList,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsFooter = classicsFooter;
    this.materialHeader = materialHeader;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Implementations assign the field and may refresh the bound views.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SearchTopicViewModel viewModel);

  @Nullable
  public SearchTopicViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with no parent, and therefore without attaching it.
   */
  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent together with attachToRoot = false means the caller must add the
    // returned root view itself.
    return ViewDataBinding.<SearchTopicBinding>inflateInternal(inflater, R.layout.fragment_search_topic, null, false, component);
  }

  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTopicBinding>inflateInternal(inflater, R.layout.fragment_search_topic, root, attachToRoot, component);
  }

  /**
   * Uses the default component to bind a view that was already inflated from
   * fragment_search_topic.
   */
  public static SearchTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the fragment_search_topic layout.
    return (SearchTopicBinding)bind(component, view, R.layout.fragment_search_topic);
  }
}
