/*
 * Holds the views of the profile fragment's layout and its one variable. A subclass resolves the
 * views from the inflated tree and passes them to the constructor, which keeps them in public
 * final fields. The subclass also implements setViewModel, which stores the ProfileViewModel in
 * mViewModel for getViewModel to read back. This class binds nothing itself; the subclass decides
 * which views get bound values.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.kjq.profile.ui.view.UserInformationView;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileViewModel;
import com.eltetix.librarycommon.ui.view.MHorExpandLayout;

/**
 * Base of the binding of fragment_profile (the "mine" tab): the views ProfileFragment reaches and
 * its one variable, the ProfileViewModel.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView bannerList;
    @NonNull
    public final TextView boldTextFirst;
    @NonNull
    public final TextView boldTextSecond;
    @NonNull
    public final TextView boldTextThird;
    @NonNull
    public final View guideAnchor;
    @NonNull
    public final UserInformationView headView;
    @NonNull
    public final ImageView scanView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MHorExpandLayout serviceView;

    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-registration
     * slots from it. ProfileFragmentBindingImpl passes 2.
     */
    protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bannerList, TextView boldTextFirst, TextView boldTextSecond, TextView boldTextThird, View guideAnchor, UserInformationView headView, ImageView scanView, NestedScrollView scrollView, MHorExpandLayout serviceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerList = bannerList;
        this.boldTextFirst = boldTextFirst;
        this.boldTextSecond = boldTextSecond;
        this.boldTextThird = boldTextThird;
        this.guideAnchor = guideAnchor;
        this.headView = headView;
        this.scanView = scanView;
        this.scrollView = scrollView;
        this.serviceView = serviceView;
    }

    /**
     * ProfileFragmentBindingImpl stores the model, sets dirty bit 0x4, notifies BR.viewModel and
     * then requests a rebind.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
