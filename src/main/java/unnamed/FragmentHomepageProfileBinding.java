/*
 * Data-binding class for R.layout.fragment_homepage_profile. It holds twenty-two view references
 * from that layout as final fields, plus two bindable variables: a BindingRecyclerViewAdapter and
 * a ProfileHomepageViewModel. The abstract setters are supplied by the concrete generated binding,
 * while the getters return the stored fields. The static bind and inflate overloads resolve the
 * layout id and cast the ViewDataBinding they get back, and the overloads without a component pass
 * DataBindingUtil's default component on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.view.FixHeightImageView;
import com.eltetix.kjq.profile.ui.view.UserInformationView;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileHomepageViewModel;
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentHomepageProfileBinding extends ViewDataBinding {
    /**
     * View fields are assigned only in the constructor and marked NonNull; the fields declare the
     * types of the views the layout has to contain, such as AppBarLayout, ViewPager2 and
     * KRCommonNewStyleTabLayout2.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout blackOther;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView edit;
    @NonNull
    public final FixHeightImageView follow;
    @NonNull
    public final UserInformationView information;
    @NonNull
    public final ImageView ivBg2;
    @NonNull
    public final ShapeableImageView ivHead2;
    @NonNull
    public final FrameLayout llEmpty;
    @NonNull
    public final FrameLayout llTab;
    @NonNull
    public final TextView nickName2;
    @NonNull
    public final RelativeLayout rlBlack;
    @NonNull
    public final View rlScrollBg;
    @NonNull
    public final ConstraintLayout rlScrollHead;
    @NonNull
    public final ImageView scrollBtnClose;
    @NonNull
    public final KRCommonNewStyleTabLayout2 tabs;
    @NonNull
    public final LinearLayout toBlackOther;
    @NonNull
    public final ImageView toSearch;
    @NonNull
    public final View topArea;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final RecyclerView userNewCharacterCard;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Written by the concrete setAdapter; until then getAdapter returns null, so code reading it
     * before binding must cope with that.
     */
    @Bindable
    public BindingRecyclerViewAdapter mAdapter;
    /**
     * Same rule for the view model: null until setViewModel has run.
     */
    @Bindable
    public ProfileHomepageViewModel mViewModel;
    
    /**
     * Receives the views in declaration order; the positions of the view arguments must match the
     * order the concrete binding passes them in.
     */
    public FragmentHomepageProfileBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AppBarLayout appBar, final LinearLayout blackOther, final CollapsingToolbarLayout collapsingToolbar, final ImageView edit, final FixHeightImageView follow, final UserInformationView information, final ImageView ivBg2, final ShapeableImageView ivHead2, final FrameLayout llEmpty, final FrameLayout llTab, final TextView nickName2, final RelativeLayout rlBlack, final View rlScrollBg, final ConstraintLayout rlScrollHead, final ImageView scrollBtnClose, final KRCommonNewStyleTabLayout2 tabs, final LinearLayout toBlackOther, final ImageView toSearch, final View topArea, final TextView tvContent, final RecyclerView userNewCharacterCard, final ViewPager2 viewPager) {
        // ViewDataBinding is set up with the component, root and observed-field count before the
        // view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.blackOther = blackOther;
        this.collapsingToolbar = collapsingToolbar;
        this.edit = edit;
        this.follow = follow;
        this.information = information;
        this.ivBg2 = ivBg2;
        this.ivHead2 = ivHead2;
        this.llEmpty = llEmpty;
        this.llTab = llTab;
        this.nickName2 = nickName2;
        this.rlBlack = rlBlack;
        this.rlScrollBg = rlScrollBg;
        this.rlScrollHead = rlScrollHead;
        this.scrollBtnClose = scrollBtnClose;
        this.tabs = tabs;
        this.toBlackOther = toBlackOther;
        this.toSearch = toSearch;
        this.topArea = topArea;
        this.tvContent = tvContent;
        this.userNewCharacterCard = userNewCharacterCard;
        this.viewPager = viewPager;
    }
    
    /**
     * Binds an already inflated view with the default component.
     */
    public static FragmentHomepageProfileBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static FragmentHomepageProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Concrete setter that stores the adapter and is expected to refresh the bound views that use
     * it.
     */
    public abstract void setAdapter(@Nullable final BindingRecyclerViewAdapter adapter);
    
    public abstract void setViewModel(@Nullable final ProfileHomepageViewModel viewModel);
    
    /**
     * Returns the stored adapter field, not one read back from the views.
     */
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return this.mAdapter;
    }
    
    @Nullable
    public ProfileHomepageViewModel getViewModel() {
        return this.mViewModel;
    }
    
    @Deprecated
    public static FragmentHomepageProfileBinding bind(@NonNull final View view, @Nullable final Object component) {
        return (FragmentHomepageProfileBinding)bind(component, view, R.layout.fragment_homepage_profile);
    }
    
    @Deprecated
    @NonNull
    public static FragmentHomepageProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates fragment_homepage_profile into root when attachToRoot is true, otherwise only
        // uses root for layout params.
        return (FragmentHomepageProfileBinding)inflateInternal(inflater, R.layout.fragment_homepage_profile, root, attachToRoot, component);
    }
    
    @NonNull
    public static FragmentHomepageProfileBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static FragmentHomepageProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // Inflates with no parent, so the root element's layout params are dropped.
        return (FragmentHomepageProfileBinding)inflateInternal(inflater, R.layout.fragment_homepage_profile, null, false, component);
    }
}
