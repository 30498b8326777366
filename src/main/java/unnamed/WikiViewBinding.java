/*
 * Abstract binding for the wiki_view layout that exposes its HorizontalScrollView and
 * OffWikiLinear; the static inflate overloads inflate that layout and bind wraps an already
 * inflated view, with the shorter forms filling in the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.OffWikiLinear;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class WikiViewBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView horizontalWiki;
    @NonNull
    public final OffWikiLinear wikiTab;

    public WikiViewBinding(Object bindingComponent, View view, int localFieldCount, HorizontalScrollView horizontalScrollView, OffWikiLinear offWikiLinear) {
        // localFieldCount tells ViewDataBinding how many observable field slots a concrete binding
        // will register.
        super(bindingComponent, view, localFieldCount);
        this.horizontalWiki = horizontalScrollView;
        this.wikiTab = offWikiLinear;
    }

    @NonNull
    public static WikiViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WikiViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WikiViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding that the data-binding registry maps to wiki_view, so
        // the cast needs that mapping to point at a subclass of this class.
        return (WikiViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wiki_view, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WikiViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the root is inflated without parent layout params and is not attached.
        return (WikiViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wiki_view, null, false, component);
    }

    public static WikiViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WikiViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated wiki_view layout for the registry to produce
        // this binding.
        return (WikiViewBinding) ViewDataBinding.bind(component, view, R.layout.wiki_view);
    }
}
