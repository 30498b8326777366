/*
 * Declares the abstract binding base for the drafts screen. It holds the
 * KRCommonNewStyleTabLayout2 tab strip, the ViewPager, and the bindable DraftViewModel, which a
 * subclass sets through the abstract setViewModel.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

/**
 * Binding of activity_draft (DraftActivity): the image/video tabs and their pages.
 */
public abstract class ActivityDraftBinding extends ViewDataBinding {
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected DraftViewModel mViewModel;

    /**
     * Stores both views unchanged; the subclass passes them from slots 2 and 3 of its mapped
     * array.
     */
    protected ActivityDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
            KRCommonNewStyleTabLayout2 tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable DraftViewModel viewModel);
}
