/*
 * Keeps typed references to the privacy settings views, which a subclass's constructor fills once,
 * and one bindable PrivacySetViewModel that the abstract setViewModel stores. The switches and
 * texts are public final fields. Reacting to switch changes is left to the subclass and its users,
 * and no getter reads the model back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.viewmodel.PrivacySetViewModel;
import com.eltetix.librarycommon.ui.view.SwitchButton;

/**
 * Binding of activity_privacy_set (PrivacySetActivity): one switch per list others may see
 * (follows, fans, collections, comments, posts) and the personalised-recommendation card with its
 * tip.
 */
public abstract class ActivityPrivacySetBinding extends ViewDataBinding {
    @NonNull
    public final SwitchButton commentSwitch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SwitchButton collectSwitch;
    @NonNull
    public final SwitchButton fansSwitch;
    @NonNull
    public final SwitchButton followSwitch;
    @NonNull
    public final SwitchButton postSwitch;
    @NonNull
    public final CardView recommendCard;
    /**
     * A ConstraintLayout Group has no children of its own; setting its visibility changes every
     * view it references.
     */
    @NonNull
    public final Group recommendLayout;
    @NonNull
    public final SwitchButton recommendSwitch;
    @NonNull
    public final TextView recommendOpenText;
    @NonNull
    public final TextView recommendTipView;
    @NonNull
    public final TextView recommendText;
    @NonNull
    public final CardView switchTopLayout;
    @NonNull
    public final TextView tvArgumentDes;
    @NonNull
    public final TextView tvCollectDes;
    @NonNull
    public final TextView tvFansDes;
    @NonNull
    public final TextView tvFlowDes;
    @NonNull
    public final TextView tvPostDes;
    /**
     * Stays null until the subclass's setViewModel stores a model. Nothing in this class reads it.
     */
    @Bindable
    protected PrivacySetViewModel mViewModel;

    /**
     * Eighteen views arrive positionally, among them six SwitchButtons and eight TextViews.
     * Because many share a type, a misordered argument still compiles but wires the wrong switch
     * or description.
     */
    protected ActivityPrivacySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchButton commentSwitch, ImageView ivBack, SwitchButton collectSwitch, SwitchButton fansSwitch,
            SwitchButton followSwitch, SwitchButton postSwitch, CardView recommendCard, Group recommendLayout,
            SwitchButton recommendSwitch, TextView recommendOpenText, TextView recommendTipView,
            TextView recommendText, CardView switchTopLayout, TextView tvArgumentDes, TextView tvCollectDes,
            TextView tvFansDes, TextView tvFlowDes, TextView tvPostDes) {
        // Must run before any field is assigned. ViewDataBinding keeps the root and uses
        // _localFieldCount as the count of observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentSwitch = commentSwitch;
        this.ivBack = ivBack;
        this.collectSwitch = collectSwitch;
        this.fansSwitch = fansSwitch;
        this.followSwitch = followSwitch;
        this.postSwitch = postSwitch;
        this.recommendCard = recommendCard;
        this.recommendLayout = recommendLayout;
        this.recommendSwitch = recommendSwitch;
        this.recommendOpenText = recommendOpenText;
        this.recommendTipView = recommendTipView;
        this.recommendText = recommendText;
        this.switchTopLayout = switchTopLayout;
        this.tvArgumentDes = tvArgumentDes;
        this.tvCollectDes = tvCollectDes;
        this.tvFansDes = tvFansDes;
        this.tvFlowDes = tvFlowDes;
        this.tvPostDes = tvPostDes;
    }

    public abstract void setViewModel(@Nullable PrivacySetViewModel viewModel);
}
