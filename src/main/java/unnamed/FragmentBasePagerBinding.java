/*
 * Binds the fragment_base_pager layout to typed view fields. The static inflate and bind methods
 * pass the layout id to ViewDataBinding helpers, which reach the constructor taking a
 * DataBindingComponent. That constructor maps the layout's three views into an array, takes the
 * pager and top view from it and marks all bindings dirty. No expression reads the view model, so
 * executeBindings only clears the dirty flags.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.MainTopView;
import com.eltetix.kjq.home.ui.viewmodel.HomeViewModel;
import com.eltetix.librarycommon.ui.view.NoTouchParentViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;

public class FragmentBasePagerBinding extends ViewDataBinding {
  @NonNull
  public final MainTopView mainTopView;

  @NonNull
  public final NoTouchParentViewPager viewPager;

  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Passing localFieldCount 0, as the private constructor does, means no observable fields are
   * watched, which matches onFieldChange returning false.
   */
  public FragmentBasePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainTopView mainTopView, NoTouchParentViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTopView = mainTopView;
    this.viewPager = viewPager;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBasePagerBinding>inflateInternal(inflater, R.layout.fragment_base_pager, null, false, component);
  }

  @NonNull
  public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBasePagerBinding>inflateInternal(inflater, R.layout.fragment_base_pager, root, attachToRoot, component);
  }

  public static FragmentBasePagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasePagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBasePagerBinding)bind(component, view, R.layout.fragment_base_pager);
  }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so bindings count as pending before invalidateAll runs; invalidateAll sets it
     * to 2 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private FrameLayout mRootLayout;

    static {
        // These are slots in the array filled by mapBindings: 0 is the root FrameLayout, 1 the
        // pager and 2 the top view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.main_top_v, 2);
    }

    public FragmentBasePagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 3-slot array that the private constructor unpacks;
        // because sIncludes is null, no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // requestRebind schedules executeBindings, which clears the flags set above.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted, and its value must be a HomeViewModel or the cast
        // throws; any other id returns false so the caller knows the variable was not taken.
        if (15 == variableId) {
            this.setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    private FragmentBasePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, 0, (MainTopView)bindings[2], (NoTouchParentViewPager)bindings[1]);
        this.mRootLayout = (FrameLayout)bindings[0];
        // Clears the root layout's tag once it is mapped; setRootTag then links this binding to
        // root, and invalidateAll forces a first executeBindings.
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
