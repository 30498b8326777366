/*
 * Holds the thirteen views of a comment row and declares no variable, setter or getter. A subclass
 * only resolves the views and hands them to the constructor. Nothing is bound from a model at this
 * level, so code that fills the row works through these public final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.home.ui.view.SpanTextView;
import com.eltetix.kjq.home.ui.view.TextSetZeroActionTextView;
import com.eltetix.kjq.profile.ui.view.MaxTextLinearView;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Base of ProfileItemBinding, a comment row of the profile: head, name with its badges, floor,
 * content, time, IP region and the like button with its count and animation.
 */
public abstract class ProfileItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView adminIcon;
    @NonNull
    public final View bottomArea;
    @NonNull
    public final SpanTextView content;
    @NonNull
    public final TextView ip;
    @NonNull
    public final ImageView ivFloor;
    @NonNull
    public final HeadView ivHead;
    @NonNull
    public final View likeClick;
    @NonNull
    public final LottieAnimationView likeLottie;
    @NonNull
    public final TextSetZeroActionTextView likeNum;
    @NonNull
    public final TextView name;
    @NonNull
    public final MaxTextLinearView nameLn;
    @NonNull
    public final ImageView rl;
    @NonNull
    public final TextView time;

    /**
     * Views are assigned in parameter order. Several neighbouring parameters share a type, such as
     * ImageView and TextView, so passing them in the wrong order would still compile but would
     * point a field at the wrong view.
     */
    protected ProfileItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView adminIcon, View bottomArea, SpanTextView content, TextView ip, ImageView ivFloor, HeadView ivHead, View likeClick, LottieAnimationView likeLottie, TextSetZeroActionTextView likeNum, TextView name, MaxTextLinearView nameLn, ImageView rl, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adminIcon = adminIcon;
        this.bottomArea = bottomArea;
        this.content = content;
        this.ip = ip;
        this.ivFloor = ivFloor;
        this.ivHead = ivHead;
        this.likeClick = likeClick;
        this.likeLottie = likeLottie;
        this.likeNum = likeNum;
        this.name = name;
        this.nameLn = nameLn;
        this.rl = rl;
        this.time = time;
    }
}
