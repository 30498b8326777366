/*
 * Data-binding class for the item_inner_wiki_search layout that holds non-null references to four
 * of its views and a bindable SearchWikiItemViewModel. The four views are a padding view, a
 * rounded head image, an SVGA animation view and a title. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding to bind or inflate the layout by its resource id and cast the result to this
 * type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.ui.view.roundview.RoundedImageView;
import com.eltetix.svga.SVGAImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;

public abstract class ItemInnerWikiSearchBinding extends ViewDataBinding {
  @NonNull
  public final View bottomPadding;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView title;

  @Bindable
  public SearchWikiItemViewModel viewModel;

  /**
   * Receives the views the subclass has already located and stores them in final fields, so they
   * stay fixed for the life of the binding; _localFieldCount goes straight to ViewDataBinding.
   */
  public ItemInnerWikiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomPadding, RoundedImageView head, SVGAImageView svga, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPadding = bottomPadding;
    this.head = head;
    this.svga = svga;
    this.title = title;
  }

  public static ItemInnerWikiSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInnerWikiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implemented by a subclass; getViewModel below only returns the viewModel field, so it reads
   * null until something assigns that field.
   */
  public abstract void setViewModel(@Nullable SearchWikiItemViewModel viewModel);

  @Nullable
  public SearchWikiItemViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  public static ItemInnerWikiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one; the layout id tells
    // ViewDataBinding which binding to create before the cast.
    return (ItemInnerWikiSearchBinding)ViewDataBinding.bind(component, view, R.layout.item_inner_wiki_search);
  }

  @Deprecated
  @NonNull
  public static ItemInnerWikiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemInnerWikiSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_inner_wiki_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInnerWikiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInnerWikiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the caller has to add the returned root to a
    // view hierarchy.
    return (ItemInnerWikiSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_inner_wiki_search, null, false, component);
  }
}
