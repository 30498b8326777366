package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.eltetix.kjq.profile.ui.activity.HomeDisListSetQActivity;

/**
 * Base of the binding of activity_home_dis_set (the home list style setting: single or double
 * picture list), with the activity as its variable for the click commands:
 * HomeDisListSetBinding binds it, HomeDisListSetQActivity drives it. back is the back button,
 * mAct the activity.
 */
public abstract class ActivityBindingBase extends ViewDataBinding {

    @NonNull
    public final View bottom;
    /** double_check */
    @NonNull
    public final ImageView ivDoubleCheck;
    /** the back button */
    @NonNull
    public final ImageView back;
    @NonNull
    public final View line1;
    /** signle_check */
    @NonNull
    public final ImageView ivSingleCheck;
    @NonNull
    public final TextView title;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final TextView tvFansDes;
    @NonNull
    public final TextView tvFlowDes;

    @Bindable
    protected HomeDisListSetQActivity mAct;

    protected ActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View bottom, ImageView doubleCheck,
                                  ImageView back, View line1, ImageView signleCheck, TextView title, CardView topCard,
                                  TextView tvFansDes, TextView tvFlowDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.ivDoubleCheck = doubleCheck;
        this.back = back;
        this.line1 = line1;
        this.ivSingleCheck = signleCheck;
        this.title = title;
        this.topCard = topCard;
        this.tvFansDes = tvFansDes;
        this.tvFlowDes = tvFlowDes;
    }

    public abstract void setAct(@Nullable HomeDisListSetQActivity act);

    @Nullable
    public HomeDisListSetQActivity getAct() {
        return mAct;
    }
}
